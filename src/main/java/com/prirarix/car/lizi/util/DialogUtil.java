/*
 * Both public methods build the same dialog through showFinishDialog and differ only in name. The
 * positive button's listener holds the activity and finishes it after dismissing the dialog; the
 * negative button has a null listener, which for AlertDialog means a press just dismisses.
 */
package com.prirarix.car.lizi.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

/**
 * Yes/no dialogs whose "确定" closes the given activity; "取消" only closes the dialog.
 */
public class DialogUtil {

    /**
     * Asks before leaving the app's main screen.
     */
    public static void showExitDialog(Activity activity, String msg) {
        showFinishDialog(activity, msg);
    }

    /**
     * Asks before throwing away a post that is being written.
     */
    public static void showConfirmDialog(Activity activity, String msg) {
        showFinishDialog(activity, msg);
    }

    private static void showFinishDialog(Activity activity, String msg) {
        // The dialog is not cancelable-restricted, so the back key or an outside touch closes it
        // like "取消", leaving the activity open.
        new AlertDialog.Builder(activity)
                .setMessage(msg)
                .setPositiveButton("确定", new FinishListener(activity))
                .setNegativeButton("取消", null)
                .show();
    }

    private static class FinishListener implements DialogInterface.OnClickListener {
        private final Activity activity;

        FinishListener(Activity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            // Dismissing first keeps the dialog from staying attached to the window of an activity
            // that is finishing.
            dialog.dismiss();
            activity.finish();
        }
    }
}
