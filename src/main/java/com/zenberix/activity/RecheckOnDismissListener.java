package com.zenberix.activity;

import android.content.DialogInterface;

final class RecheckOnDismissListener implements DialogInterface.OnDismissListener {

    final ForceBaseActivity forceActivity;

    RecheckOnDismissListener(ForceBaseActivity activity) {
        this.forceActivity = activity;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        forceActivity.scheduleRecheck();
    }
}
