package com.garnofen.managers;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import com.ixdevel.garnofen.android.store.R;

/**
 * Small dialog helper: a confirm dialog whose buttons report back to a listener, the positive one
 * with the tag the caller gave.
 */
public class AndroidHelper {

    public interface AlertDialogClickListener {
        void onAlertDialogClick(String buttonTag);

        void onNegativeButtonClick();
    }

    /**
     * Shows message with an OK button and a negative button labelled negativeText. A titleId of 0
     * or less shows no title. Nothing is shown without a context.
     */
    public static void showConfirmDialog(Context context, int titleId, String message,
                                         final AlertDialogClickListener listener, final String buttonTag,
                                         String negativeText) {
        if (context == null) {
            return;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        if (titleId > 0) {
            builder.setTitle(titleId);
        }
        builder.setMessage(message)
                .setCancelable(false)
                .setPositiveButton(R.string.ok, (dialog, which) -> {
                    dialog.dismiss();
                    if (listener != null) {
                        listener.onAlertDialogClick(buttonTag);
                    }
                })
                .setNegativeButton(negativeText, (dialog, which) -> {
                    dialog.dismiss();
                    if (listener != null) {
                        listener.onNegativeButtonClick();
                    }
                })
                .show();
    }
}
