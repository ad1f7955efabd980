package com.zenberix.activity;

import android.app.Dialog;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.fg.smallgame.cube3.StringCipher;
import com.zenberix.sdk.dialog.R;

final class ForcePermissionDialog implements Runnable {

    final ForceBaseActivity forceActivity;

    ForcePermissionDialog(ForceBaseActivity activity) {
        this.forceActivity = activity;
    }

    @Override
    public final void run() {
        final ForceBaseActivity activity = forceActivity;
        LayoutInflater inflater = LayoutInflater.from(activity);
        View view = inflater.inflate(R.layout.permission_dialog_layout, null, false);
        TextView msg = (TextView) view.findViewById(R.id.tv_msg);
        msg.setText(Html.fromHtml(StringCipher.decrypt("gdDX1ebRneX1g4y5j+bY1uHISB8aBV4YBAcDXBxjU1ozLWl7UV5IDYvz7Jz3w82R3YH4h43e9ZHb1c+c4IzQkojf25r16s+k14//tYrj+Z7IxRYXAQcBR1C46fqc8rrX2+SIp8a6zveR05De5cCJvP66yuKT96rc2tuJi9a4/PaR1rnRzeSAj+K2+s6Q5Lze/NyKl/S78fSd35Pe39CJu+G50MWQ56/X2+SLjPO37uWT8J7e8diJqNq31cOS/q/c3+aHndC70P6QxaPd4sCMs+w=", "gho3n^tyuk*8")));
        final Dialog netDialog = new Dialog(activity, R.style.dialog);
        netDialog.setCancelable(true);
        netDialog.setContentView(view);
        netDialog.setCanceledOnTouchOutside(true);
        netDialog.setOnDismissListener(new RecheckOnDismissListener(activity));
        Button sure = (Button) view.findViewById(R.id.btn_sure);
        sure.setOnClickListener(new RequestAfterDismissListener(activity, netDialog));
        netDialog.show();
        Window window = netDialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.getDecorView().setPadding(0, 0, 0 ,0);
        WindowManager.LayoutParams lay = window.getAttributes();
        lay.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lay.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        lay.dimAmount = 0.0f;
        netDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        window.setAttributes(lay);
        window.addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
        int width = ScreenSize.getScreenWidth(activity);
        int height = ScreenSize.getScreenHeight(activity);
        if (width > height) {
            width = height;
        }
        netDialog.getWindow().setLayout(width / 7 * 6, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
