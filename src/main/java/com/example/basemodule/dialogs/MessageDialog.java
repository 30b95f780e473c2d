/*
 * Chained holder for a one-button message: each setter stores a value and returns this. show
 * builds a new AlertDialog from the stored values on every call, so one instance can be shown more
 * than once.
 */
package com.example.basemodule.dialogs;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;

/**
 * A message with one button; the listener runs when the button is pressed.
 */
public class MessageDialog {
    /**
     * Defaults to the platform's OK string when setButtonText is not called.
     */
    @StringRes
    private int buttonText = android.R.string.ok;
    @StringRes
    private int message;
    /**
     * May stay null, and the button then only closes the dialog.
     */
    private DialogInterface.OnClickListener okClickListener;

    public MessageDialog setButtonText(@StringRes int buttonText) {
        this.buttonText = buttonText;
        return this;
    }

    public MessageDialog setMessage(@StringRes int message) {
        this.message = message;
        return this;
    }

    public MessageDialog setOkClickListener(DialogInterface.OnClickListener okClickListener) {
        this.okClickListener = okClickListener;
        return this;
    }

    public void show(Activity activity) {
        new AlertDialog.Builder(activity)
                .setMessage(message)
                .setPositiveButton(buttonText, okClickListener)
                .show();
    }
}
