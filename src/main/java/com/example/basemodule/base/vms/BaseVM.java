/*
 * A data-binding view model base that receives its host fragment's lifecycle callbacks and logs
 * each one under a per-class tag. It exposes three bindable properties: empty-view visibility,
 * loading visibility and empty-view mode. Each setter stores the value and calls
 * notifyPropertyChanged with its generated BR id so bound layouts refresh. onDestroy disposes the
 * shared CompositeDisposable that subclasses add their subscriptions to.
 */
package com.example.basemodule.base.vms;

import android.content.Intent;
import android.content.res.Configuration;
import android.util.Log;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;
import androidx.fragment.app.Fragment;

import com.example.basemodule.BR;
import com.example.basemodule.views.EmptyView;

import io.reactivex.disposables.CompositeDisposable;

public abstract class BaseVM extends BaseObservable implements IViewModel {
    private boolean emptyVisible;
    /**
     * An EmptyView mode, applied by the bound layout to its empty view.
     */
    private int emptyMode = EmptyView.MODE_NO_DATA;
    protected CompositeDisposable compositeDisposable = new CompositeDisposable();
    private Fragment parentFragment;
    private boolean loadingVisible;
    /**
     * Built from getClass(), so each subclass logs under its own name; a subclass named LoginVM
     * logs as "Lifecycle: LoginVM".
     */
    protected String TAG = "Lifecycle: " + getClass().getSimpleName();

    public void onCreate() {
        Log.d(TAG, "onCreate() called");
    }

    public void onActivityCreated() {
        Log.d(TAG, "onActivityCreated() called");
    }

    public void onDestroy() {
        Log.d(TAG, "onDestroy() called");
        // Once disposed, the composite disposes anything added later right away, so subscriptions
        // must be made before onDestroy.
        compositeDisposable.dispose();
    }

    public void onResume() {
        Log.d(TAG, "onResume() called");
    }

    public void onPause() {
        Log.d(TAG, "onPause() called");
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        Log.d(TAG, "onConfigurationChanged() called with: newConfig = [" + newConfig + "]");
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d(TAG, "onActivityResult() called with: requestCode = [" + requestCode + "], " +
            "resultCode = [" + resultCode + "], data = [" + data + "]");
    }

    @Bindable
    public boolean isEmptyVisible() {
        return emptyVisible;
    }

    public void setEmptyVisible(boolean emptyVisible) {
        this.emptyVisible = emptyVisible;
        // The data binding compiler generates BR.emptyVisible from the @Bindable getter
        // isEmptyVisible, and the two names must stay in step.
        notifyPropertyChanged(BR.emptyVisible);
    }

    @Bindable
    public boolean isLoadingVisible() {
        return loadingVisible;
    }

    public void setLoadingVisible(boolean loadingVisible) {
        this.loadingVisible = loadingVisible;
        notifyPropertyChanged(BR.loadingVisible);
    }

    @Bindable
    public int getEmptyMode() {
        return emptyMode;
    }

    public void setEmptyMode(int emptyMode) {
        this.emptyMode = emptyMode;
        notifyPropertyChanged(BR.emptyMode);
    }

    public Fragment getParentFragment() {
        return parentFragment;
    }

    /**
     * Returns this so the call can be chained right after creating the view model.
     */
    public BaseVM setParentFragment(Fragment fragment) {
        parentFragment = fragment;
        return this;
    }
}
