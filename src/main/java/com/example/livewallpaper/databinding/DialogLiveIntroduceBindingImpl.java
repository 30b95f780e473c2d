/*
 * Keeps the dialog's button click listener in step with the bound LiveIntroduceVM through a
 * dirty-flag bitmask. setVm, or a whole-object change of the vm, sets bit 0x1, and invalidateAll
 * sets 0x2. A rebind request later runs executeBindings, which clears the flags and wires the
 * button to vm.onEnjoyClicked. The flag field is only touched under the instance lock.
 */
package com.example.livewallpaper.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.example.livewallpaper.BR;

public class DialogLiveIntroduceBindingImpl extends DialogLiveIntroduceBinding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds = null;

  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  @NonNull
  private final android.widget.Button mboundView1;

  // variables
  private OnClickListenerImpl mVmOnEnjoyClickedAndroidViewViewOnClickListener;

  /**
   * Starts with all bits set, so the first executeBindings finds every flag dirty and binds
   * everything.
   */
  private long mDirtyFlags = -1L;

  public DialogLiveIntroduceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings collects 2 views, the root at index 0 and the button at index 1, into the array
    // read by the private constructor.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  private DialogLiveIntroduceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 1 is the number of observed local fields; the vm is local field 0, registered in setVm.
    super(bindingComponent, root, 1
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.Button) bindings[1];
    this.mboundView1.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      if (BR.vm == variableId) {
        setVm((com.example.livewallpaper.dialogs.LiveIntroduceVM) variable);
      }
      else {
        variableSet = false;
      }
    return variableSet;
  }

  public void setVm(@Nullable com.example.livewallpaper.dialogs.LiveIntroduceVM Vm) {
    // Registers the new vm as observed local field 0, replacing any previous one, so the vm's
    // change notifications reach onFieldChange.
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
    switch (localFieldId) {
      case 0 :
        return onChangeVm((com.example.livewallpaper.dialogs.LiveIntroduceVM) object, fieldId);
    }
    return false;
  }
  private boolean onChangeVm(com.example.livewallpaper.dialogs.LiveIntroduceVM Vm, int fieldId) {
    // Only a whole-object change (BR._all) marks the vm dirty. Single-property notifications
    // return false and trigger no rebind.
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Copies and clears the flags under the lock, so changes made during binding set fresh bits
    // and cause another pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.example.livewallpaper.dialogs.LiveIntroduceVM vm = mVm;
    android.view.View.OnClickListener vmOnEnjoyClickedAndroidViewViewOnClickListener = null;

    // Example: after setVm the mask is 0x1, and 0x1 & 0x3 is nonzero, so the listener is rebuilt.
    // A mask of 0 skips the work.
    if ((dirtyFlags & 0x3L) != 0) {



                // A null vm leaves the listener null, which clears the button's click listener.
                // Otherwise the cached OnClickListenerImpl is reused and pointed at the current
                // vm.
                if (vm != null) {
                    // read vm.onEnjoyClicked(View)
                    vmOnEnjoyClickedAndroidViewViewOnClickListener = (((mVmOnEnjoyClickedAndroidViewViewOnClickListener == null) ? (mVmOnEnjoyClickedAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mVmOnEnjoyClickedAndroidViewViewOnClickListener).setValue(vm));
                }
    }
    if ((dirtyFlags & 0x3L) != 0) {

        this.mboundView1.setOnClickListener(vmOnEnjoyClickedAndroidViewViewOnClickListener);
    }
  }
  // Listener Stub Implementations
  public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.example.livewallpaper.dialogs.LiveIntroduceVM value;
        public OnClickListenerImpl setValue(com.example.livewallpaper.dialogs.LiveIntroduceVM value) {
            this.value = value;
            // Returns null for a null vm, so no listener is installed that would fail on click.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onEnjoyClicked(arg0); 
        }
    }
  /* flag mapping
      flag 0 (0x1L): vm
      flag 1 (0x2L): null
    flag mapping end*/
}
