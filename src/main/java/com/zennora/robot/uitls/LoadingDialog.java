package com.zennora.robot.uitls;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.zennora.robot.R;

public class LoadingDialog {

    /**
     * Shows a dialog with a spinner and the message, and returns it.
     */
    public static Dialog createLoadingDialog(Context context, String msg) {
        Dialog dialog = new Dialog(context, R.style.AppTheme_Dialog_NoFrame_Shadow);
        dialog.setContentView(R.layout.dialog_loading);
        ((TextView) dialog.findViewById(R.id.tv_loading_msg)).setText(msg);
        dialog.setCancelable(false);
        dialog.show();
        return dialog;
    }

    /**
     * Callers check that the dialog is showing.
     */
    public static void closeDialog(Dialog dialog) {
        dialog.dismiss();
    }
}
