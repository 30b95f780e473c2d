/*
 * Binds a toolbar, a download progress view, a status text and a try-again button to a
 * LiveInitDataVM. The properties progress, text and tryAgainVisible each have their own dirty bit.
 * A new vm (0x1) or invalidateAll (0x10) hits every mask, so executeBindings refreshes all four
 * blocks. With a null vm the progress is set to 0 and the text to null, and the try-again button
 * is hidden with no click listener.
 */
package com.example.livewallpaper.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.example.livewallpaper.BR;
import com.example.livewallpaper.fragments.FrgLiveInitDataKt;
import com.example.livewallpaper.fragments.LiveInitDataVM;

/**
 * Dirty bits: 0x1 vm, 0x2 progress, 0x4 text, 0x8 tryAgainVisible, 0x10 full rebind.
 */
public class FragmentLiveInitDataBindingImpl extends FragmentLiveInitDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final com.example.basemodule.views.ExToolbar mboundView1;
    @NonNull
    private final com.pitt.library.fresh.FreshDownloadView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    // dirty flag
    private long mDirtyFlags = -1L;

    public FragmentLiveInitDataBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps the five layout views by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private FragmentLiveInitDataBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.example.basemodule.views.ExToolbar) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (com.pitt.library.fresh.FreshDownloadView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x10 is part of all four masks, so this bit alone refreshes every view.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.vm == variableId) {
            setVm((LiveInitDataVM) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setVm(@Nullable LiveInitDataVM Vm) {
        // Observes the new vm as local field 0; bit 0x1 makes every block run on the next pass.
        updateRegistration(0, Vm);
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Maps each observed property to its bit; an all-properties change sets 0x1, and an
        // unknown id returns false without a rebind.
        if (localFieldId != 0) return false;
        long flag;
        switch (fieldId) {
            case BR._all: flag = 0x1L; break;
            case BR.progress: flag = 0x2L; break;
            case BR.text: flag = 0x4L; break;
            case BR.tryAgainVisible: flag = 0x8L; break;
            default: return false;
        }
        synchronized(this) {
            mDirtyFlags |= flag;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Snapshotting and clearing under one lock keeps changes made during binding for the
            // next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LiveInitDataVM vm = mVm;

        if ((dirtyFlags & 0x11L) != 0) {
            // the Kotlin adapters take a non-null vm
            if (vm != null) {
                FrgLiveInitDataKt.setVM(this.mboundView1, vm);
                FrgLiveInitDataKt.setVM(this.mboundView2, vm);
            }
            // With a null vm the listener is cleared, not left pointing at a previous vm.
            this.mboundView4.setOnClickListener(vm != null ? vm::onTryAgainClicked : null);
        }
        if ((dirtyFlags & 0x13L) != 0) {
            // Mask 0x13 adds the progress bit; a null vm resets the view to 0f.
            FrgLiveInitDataKt.setProgress(this.mboundView2, vm != null ? vm.getProgress() : 0f);
        }
        if ((dirtyFlags & 0x15L) != 0) {
            // Mask 0x15 adds the text bit; a null vm sets null text.
            this.mboundView3.setText(vm != null ? vm.getText() : null);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // Mask 0x19 adds the tryAgainVisible bit; the button shows only when the vm reports
            // true and is hidden for a null vm.
            this.mboundView4.setVisibility(vm != null && vm.isTryAgainVisible() ? View.VISIBLE : View.GONE);
        }
    }
}
