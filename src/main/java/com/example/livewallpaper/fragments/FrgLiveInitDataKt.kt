@file:JvmName("FrgLiveInitDataKt")

package com.example.livewallpaper.fragments

import android.view.View

import androidx.databinding.BindingAdapter

import com.example.basemodule.views.ExToolbar
import com.pitt.library.fresh.FreshDownloadView

@BindingAdapter("vm")
fun setVM(toolbar: ExToolbar, vm: LiveInitDataVM) {
    toolbar.setNavigationOnClickListener { v ->
        vm.menuClickListener?.onClick(v)
    }
}

@BindingAdapter("vm")
fun setVM(progressView: FreshDownloadView, vm : LiveInitDataVM) {
    vm.progressView = progressView
}

@BindingAdapter("progress")
fun setProgress(view: FreshDownloadView, progress: Float) {
    when {
        progress < 0 -> {
            view.showDownloadError()
        }
        progress >= 1 -> {
            view.showDownloadOk()
        }
        else -> {
            view.upDateProgress(progress)
        }
    }
}
