/*
 * A dialog button handler that closes the dialog and passes the stored context, path and listener
 * to SchemeRouter.openUrl.
 */
package com.xiaomi.hy.dj.support;

import android.content.Context;
import android.content.DialogInterface;

/** "Get the app": routes to where it can be had. */
final class ConfirmClickListener implements DialogInterface.OnClickListener {
    final Context context;
    final String dPath;
    final SchemeRouter.SchemeListener listener;

    ConfirmClickListener(Context context, String dPath, SchemeRouter.SchemeListener listener) {
        this.context = context;
        this.dPath = dPath;
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Dismissed before routing, so the dialog is closed before openUrl runs.
        dialog.dismiss();
        SchemeRouter.openUrl(context, dPath, listener);
    }
}
