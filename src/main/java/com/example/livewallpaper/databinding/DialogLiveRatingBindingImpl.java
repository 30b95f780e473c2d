/*
 * Wires the rating dialog's five views to a LiveRatingDialog.RatingVM. The root layout, close
 * image and submit text get click listeners that call the vm's handlers. The rating bar gets the
 * vm's ratingBarChangeListener, and the inner layout receives the vm through RatingVM.setVM.
 * setVm, or a whole-object vm change, sets flag 0x1 and invalidateAll sets 0x2. executeBindings
 * clears the mask under the instance lock and reapplies every binding whenever either bit is set.
 */
package com.example.livewallpaper.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.example.livewallpaper.BR;

public class DialogLiveRatingBindingImpl extends DialogLiveRatingBinding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds = null;

  // views
  @NonNull
  private final android.widget.FrameLayout mboundView0;

  @NonNull
  private final android.widget.LinearLayout mboundView1;

  @NonNull
  private final android.widget.ImageView mboundView2;

  @NonNull
  private final android.widget.TextView mboundView3;

  @NonNull
  private final android.widget.RatingBar mboundView4;

  // variables
  private OnClickListenerImpl mVmOnBackgroundCLickedAndroidViewViewOnClickListener;

  private OnClickListenerImpl1 mVmOnSubmitClickedAndroidViewViewOnClickListener;

  private OnClickListenerImpl2 mVmOnCloseClickedAndroidViewViewOnClickListener;

  /**
   * All bits start set, so the first executeBindings applies every binding even before setVm. With
   * a null vm, that pass clears the listeners.
   */
  private long mDirtyFlags = -1L;

  public DialogLiveRatingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings gathers 5 views at indexes 0 to 4, matching the casts in the private
    // constructor.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private DialogLiveRatingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // One observed local field, the vm, which setVm registers with id 0.
    super(bindingComponent, root, 1
        );
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.LinearLayout) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (android.widget.ImageView) bindings[2];
    this.mboundView2.setTag(null);
    this.mboundView3 = (android.widget.TextView) bindings[3];
    this.mboundView3.setTag(null);
    this.mboundView4 = (android.widget.RatingBar) bindings[4];
    this.mboundView4.setTag(null);
    setRootTag(root);
    // Marks everything dirty and requests a rebind, so the views get bound after construction.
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
    // Any nonzero flag, including the initial all-ones value, counts as a pending binding.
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
      // Only the vm variable is accepted; any other id returns false and leaves the binding
      // unchanged.
      if (BR.vm == variableId) {
        setVm((com.example.livewallpaper.dialogs.LiveRatingDialog.RatingVM) variable);
      }
      else {
        variableSet = false;
      }
    return variableSet;
  }

  public void setVm(@Nullable com.example.livewallpaper.dialogs.LiveRatingDialog.RatingVM Vm) {
    // Swaps the observed vm in local field 0, so whole-object notifications from the new vm reach
    // onFieldChange.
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
    // Only local field 0 exists; any other id reports no change.
    switch (localFieldId) {
      case 0 :
        return onChangeVm((com.example.livewallpaper.dialogs.LiveRatingDialog.RatingVM) object, fieldId);
    }
    return false;
  }
  private boolean onChangeVm(com.example.livewallpaper.dialogs.LiveRatingDialog.RatingVM Vm, int fieldId) {
    // Only a whole-object notification (BR._all) marks the vm dirty; single-property notifications
    // are ignored.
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
    synchronized(this) {
      // The mask is copied and zeroed inside the lock, so a setVm arriving during binding sets new
      // bits and schedules another pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.example.livewallpaper.dialogs.LiveRatingDialog.RatingVM vm = mVm;
    android.view.View.OnClickListener vmOnBackgroundCLickedAndroidViewViewOnClickListener = null;
    android.view.View.OnClickListener vmOnSubmitClickedAndroidViewViewOnClickListener = null;
    android.widget.RatingBar.OnRatingBarChangeListener vmRatingBarChangeListener = null;
    android.view.View.OnClickListener vmOnCloseClickedAndroidViewViewOnClickListener = null;

    // Example: after setVm the mask is 0x1, and 0x1 & 0x3 = 0x1, so all listeners are rebuilt. A
    // mask of 0 skips both blocks.
    if ((dirtyFlags & 0x3L) != 0) {



                // Each listener object is created once and cached in its field; later passes only
                // retarget it to the current vm.
                if (vm != null) {
                    // read vm.onBackgroundCLicked(View)
                    vmOnBackgroundCLickedAndroidViewViewOnClickListener = (((mVmOnBackgroundCLickedAndroidViewViewOnClickListener == null) ? (mVmOnBackgroundCLickedAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mVmOnBackgroundCLickedAndroidViewViewOnClickListener).setValue(vm));
                }




                if (vm != null) {
                    // read vm.onSubmitClicked(View)
                    vmOnSubmitClickedAndroidViewViewOnClickListener = (((mVmOnSubmitClickedAndroidViewViewOnClickListener == null) ? (mVmOnSubmitClickedAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mVmOnSubmitClickedAndroidViewViewOnClickListener).setValue(vm));
                }


                // The rating bar listener is copied from the vm field as is, so reassigning that
                // field takes effect only on the next rebind.
                if (vm != null) {
                    // read vm.ratingBarChangeListener
                    vmRatingBarChangeListener = vm.ratingBarChangeListener;
                }


                if (vm != null) {
                    // read vm.onCloseClicked(View)
                    vmOnCloseClickedAndroidViewViewOnClickListener = (((mVmOnCloseClickedAndroidViewViewOnClickListener == null) ? (mVmOnCloseClickedAndroidViewViewOnClickListener = new OnClickListenerImpl2()) : mVmOnCloseClickedAndroidViewViewOnClickListener).setValue(vm));
                }
    }
    if ((dirtyFlags & 0x3L) != 0) {

        this.mboundView0.setOnClickListener(vmOnBackgroundCLickedAndroidViewViewOnClickListener);
        // Hands the vm itself, possibly null, to RatingVM's static setVM for the inner layout.
        com.example.livewallpaper.dialogs.LiveRatingDialog.RatingVM.setVM(this.mboundView1, vm);
        this.mboundView2.setOnClickListener(vmOnCloseClickedAndroidViewViewOnClickListener);
        this.mboundView3.setOnClickListener(vmOnSubmitClickedAndroidViewViewOnClickListener);
        // Assigned through a BindingAdapters helper rather than directly on the rating bar.
        com.example.basemodule.BindingAdapters.setOnRatingBarChangeListener(this.mboundView4, vmRatingBarChangeListener);
    }
  }
  // Listener Stub Implementations
  public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.example.livewallpaper.dialogs.LiveRatingDialog.RatingVM value;
        public OnClickListenerImpl setValue(com.example.livewallpaper.dialogs.LiveRatingDialog.RatingVM value) {
            this.value = value;
            // A null vm yields no listener, so the view's click listener is removed rather than
            // left pointing at a null target.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onBackgroundCLicked(arg0); 
        }
    }
  /**
   * Same pattern as OnClickListenerImpl, but forwards clicks to onSubmitClicked on the submit text
   * view.
   */
  public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.example.livewallpaper.dialogs.LiveRatingDialog.RatingVM value;
        public OnClickListenerImpl1 setValue(com.example.livewallpaper.dialogs.LiveRatingDialog.RatingVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onSubmitClicked(arg0); 
        }
    }
  /**
   * Forwards clicks to onCloseClicked; this listener is set on the close image view.
   */
  public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private com.example.livewallpaper.dialogs.LiveRatingDialog.RatingVM value;
        public OnClickListenerImpl2 setValue(com.example.livewallpaper.dialogs.LiveRatingDialog.RatingVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onCloseClicked(arg0); 
        }
    }
  /* flag mapping
      flag 0 (0x1L): vm
      flag 1 (0x2L): null
    flag mapping end*/
}
