/*
 * Shows at most one non-cancellable spinner: the single static dialog is dismissed before a new
 * one is built, and dismissLoading clears the reference so the next call starts fresh.
 */
package com.example.basemodule.dialogs;

import android.app.Activity;
import android.widget.ProgressBar;

import androidx.appcompat.app.AlertDialog;

import com.example.basemodule.base.BaseApplication;
import com.example.basemodule.utils.ViewUtils;

/**
 * One modal spinner over the current activity (BaseApplication.activity).
 */
public class LoadingDialog {
    private static AlertDialog dialog;

    /**
     * Replaces a spinner already showing. Nothing is shown without a live activity.
     */
    public static void showLoading() {
        dismissLoading();
        Activity activity = BaseApplication.activity;
        // A missing or finishing activity is skipped, and dialog stays null.
        if (activity == null || activity.isFinishing()) return;
        ProgressBar progressBar = new ProgressBar(activity);
        int padding = ViewUtils.dp2px(24);
        progressBar.setPadding(padding, padding, padding, padding);
        dialog = new AlertDialog.Builder(activity)
                .setView(progressBar)
                .setCancelable(false)
                .create();
        dialog.show();
    }

    public static void dismissLoading() {
        if (dialog != null) {
            // Only a showing dialog is dismissed, but the reference is dropped either way.
            if (dialog.isShowing()) dialog.dismiss();
            dialog = null;
        }
    }
}
