package com.example.basemodule.dialogs;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.example.basemodule.R;

/**
 * A question with Yes and No; only Yes runs the listener.
 */
public class YesNoQuestionDialog {
    private String message;
    private DialogInterface.OnClickListener yesClickListener;

    public YesNoQuestionDialog setMessage(String message) {
        this.message = message;
        return this;
    }

    public YesNoQuestionDialog setYesClickListener(DialogInterface.OnClickListener yesClickListener) {
        this.yesClickListener = yesClickListener;
        return this;
    }

    /**
     * context must belong to an activity (a view's context or the activity itself).
     */
    public void show(Context context) {
        new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(R.string.dialog_yes, yesClickListener)
                .setNegativeButton(R.string.dialog_no, null)
                .show();
    }
}
