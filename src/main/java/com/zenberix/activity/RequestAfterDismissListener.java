package com.zenberix.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.widget.Toast;

import com.fg.smallgame.cube3.StringCipher;

import java.util.ArrayList;
import java.util.List;

final class RequestAfterDismissListener implements View.OnClickListener {

    final ForceBaseActivity activity;
    final Dialog dialog;

    RequestAfterDismissListener(ForceBaseActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.setOnDismissListener(null);
        dialog.dismiss();
        List<String> needRequestPermissions = new ArrayList<>();
        if (ActivityCompat.checkSelfPermission(activity, StringCipher.decrypt("", "")) != PackageManager.PERMISSION_GRANTED) {
            needRequestPermissions.add(StringCipher.decrypt("", ""));
        }
        if (ActivityCompat.checkSelfPermission(activity, StringCipher.decrypt("", "")) != PackageManager.PERMISSION_GRANTED) {
            needRequestPermissions.add(StringCipher.decrypt("", ""));
        }

        for (String permission : needRequestPermissions) {
            if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                Toast.makeText(activity, StringCipher.decrypt("", ""), Toast.LENGTH_LONG).show();
                Intent intent = new Intent(StringCipher.decrypt("", ""));
                Uri uri = Uri.fromParts(StringCipher.decrypt("", ""), activity.getPackageName(), null);
                intent.setData(uri);
                activity.startActivityForResult(intent, 100);
                return;
            }
        }

        String[] array = new String[needRequestPermissions.size()];
        needRequestPermissions.toArray(array);

        ActivityCompat.requestPermissions(activity, array, 100);
    }
}
