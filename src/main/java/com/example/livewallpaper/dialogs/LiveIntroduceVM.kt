/*
 * View model for the introduction dialog: it binds dialog_live_introduce to BR.vm, and its enjoy
 * handler clears the show flag and pops the dialog.
 */
package com.example.livewallpaper.dialogs

import android.view.View

import com.example.basemodule.disableViewTemporarily
import com.example.basemodule.base.BaseApplication
import com.example.basemodule.base.vms.BaseVM
import com.example.basemodule.utils.SavedStore
import com.example.livewallpaper.BR
import com.example.livewallpaper.Constant
import com.example.livewallpaper.R

class LiveIntroduceVM : BaseVM() {
    override fun getLayoutResId(): Int = R.layout.dialog_live_introduce

    override fun getVariableId(): Int = BR.vm

    fun onEnjoyClicked(view: View) {
        // Disabling the view for 500 ms keeps a quick second tap from popping a further fragment.
        view.disableViewTemporarily(500)
        // Once false, LiveIntroduceDialog.show returns early on every later call.
        SavedStore.saveBoolean(Constant.PREFS_SHOW_LIVE_INTRODUCE, false)
        BaseApplication.stackViewActivity().popFragment()
    }
}
