/*
 * A Fragment base that creates its view model on attach, inflates the layout the view model names
 * through data binding, binds the view model into it, and forwards each lifecycle callback to it.
 * The order matters: vm exists from onAttach so onCreate and onCreateView can use it, and
 * initViews runs in onActivityCreated, after the binding exists. The root view plays a circular
 * reveal when a setting was given before onCreateView. Otherwise it plays the default enter
 * animation if a subclass turns that on.
 */
package com.example.basemodule.base.framents;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

import com.example.basemodule.R;
import com.example.basemodule.base.activities.BaseStackViewActivity;
import com.example.basemodule.base.vms.BaseVM;
import com.example.basemodule.utils.AnimationUtils;

public abstract class BaseBindingFragment<T extends BaseVM> extends Fragment {

    protected T vm;
    protected ViewDataBinding dataBinding;
    protected AnimationUtils.RevealAnimationSetting revealAnimationSetting;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // vm must be set here, before onCreate, which calls vm.onCreate() right away.
        vm = createViewModel();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        vm.onCreate();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        dataBinding = DataBindingUtil.inflate(inflater, vm.getLayoutResId(), container, false);
        dataBinding.setVariable(vm.getVariableId(), vm);
        // A reveal setting takes precedence; the default animation plays only when no setting was
        // given.
        if (revealAnimationSetting != null) {
            AnimationUtils.registerCircularRevealAnimation(getContext(), dataBinding.getRoot(), revealAnimationSetting);
        } else if (isDefaultAnimEnabled()) {
            startDefaultEnterAnimation(dataBinding.getRoot());
        }
        return dataBinding.getRoot();
    }

    private void startDefaultEnterAnimation(View view) {
        Animation enterAnimation = android.view.animation.AnimationUtils.loadAnimation(getContext(), R.anim.anim_enter_fragment);
        view.startAnimation(enterAnimation);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initViews(dataBinding.getRoot());
        vm.onActivityCreated();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        vm.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        vm.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        vm.onPause();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        vm.onConfigurationChanged(newConfig);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        vm.onActivityResult(requestCode, resultCode, data);
    }

    protected abstract T createViewModel();

    protected abstract void initViews(View rootView);

    /**
     * Off by default; a subclass returns true to get the anim_enter_fragment animation when no
     * reveal setting is present.
     */
    protected boolean isDefaultAnimEnabled() {
        return false;
    }

    public void dismiss() {
        // Outside a BaseStackViewActivity this call does nothing.
        if (getActivity() instanceof BaseStackViewActivity) {
            ((BaseStackViewActivity) getActivity()).popFragment();
        }
    }

    public T getVm() {
        return vm;
    }

    public ViewDataBinding getDataBinding() {
        return dataBinding;
    }

    public AnimationUtils.RevealAnimationSetting getRevealAnimationSetting() {
        return revealAnimationSetting;
    }

    public void setRevealAnimationSetting(AnimationUtils.RevealAnimationSetting revealAnimationSetting) {
        this.revealAnimationSetting = revealAnimationSetting;
    }

    public boolean forceHandleBackPress() {
        return false;
    }
}
