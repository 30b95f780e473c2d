package com.example.basemodule.base.vms;

import android.content.res.Configuration;

/**
 * What BaseBindingFragment needs from a view model: its layout and the binding variable it is set
 * to.
 */
public interface IViewModel {
    int getLayoutResId();

    int getVariableId();

    void onConfigurationChanged(Configuration newConfig);
}
