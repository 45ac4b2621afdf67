/*
 * Builds an AlertDialog, shows it at once and fills it with a custom progress layout; the returned
 * dialog is already showing, and the caller has to dismiss it.
 */
package com.prirarix.car.lizi.util;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.prirarix.car.lizi.R;

public class LoadingDialogs {

    /**
     * Shows and returns a progress dialog, built like the senders' own: an empty text gets the
     * senders' default text.
     */
    public static Dialog create(Context context, String text) {
        Dialog dialog = new AlertDialog.Builder(context).create();
        // show() first, so the layout replaces the alert's content and loading_text can be found.
        dialog.show();
        // Replaces the alert's whole content, so nothing of the standard alert layout remains.
        dialog.setContentView(R.layout.loading_process_dialog_color);
        if (TextUtils.isEmpty(text)) {
            text = "努力进行中...";
        }
        ((TextView) dialog.findViewById(R.id.loading_text)).setText(text);
        return dialog;
    }
}
