package com.zenberix.activity;

import android.app.AlertDialog;
import android.view.View;

final class DismissAndRequestClickListener implements View.OnClickListener {

    final BaseActivity activity;
    final AlertDialog dialog;

    DismissAndRequestClickListener(BaseActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
        activity.requestNecessaryPermission();
    }
}
