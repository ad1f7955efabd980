package com.zenberix.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.ActivityCompat;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.fg.smallgame.cube3.StringCipher;
import com.zenberix.sdk.dialog.R;

import java.util.ArrayList;
import java.util.List;

public class BaseActivity extends Activity{
    private static final int REQUEST_PERMISSIONS_CODE = 100;
    private List<String> mNeedRequestPMSList = new ArrayList<>();
    private Handler mHandler = new Handler(Looper.getMainLooper());

    private boolean hasNecessaryPMSGranted() {
        return  ActivityCompat.checkSelfPermission(BaseActivity.this, StringCipher.decrypt("", "")) == PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(BaseActivity.this, StringCipher.decrypt("", "")) == PackageManager.PERMISSION_GRANTED;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(requestCode == REQUEST_PERMISSIONS_CODE){
            hasNecessaryPMSGranted();
        }
    }

    private void checkAndRequestPermissions() {
        int permissionState = ActivityCompat.checkSelfPermission(BaseActivity.this, StringCipher.decrypt("", ""));
        if(permissionState!=PackageManager.PERMISSION_GRANTED) {
            mNeedRequestPMSList.add(StringCipher.decrypt("", ""));
        }
        permissionState = ActivityCompat.checkSelfPermission(BaseActivity.this, StringCipher.decrypt("", ""));
        if(permissionState!=PackageManager.PERMISSION_GRANTED) {
            mNeedRequestPMSList.add(StringCipher.decrypt("", ""));
        }

        permissionState = ActivityCompat.checkSelfPermission(BaseActivity.this, StringCipher.decrypt("", ""));
        if(permissionState!=PackageManager.PERMISSION_GRANTED) {
            mNeedRequestPMSList.add(StringCipher.decrypt("", ""));
        }

        if(mNeedRequestPMSList.size() >0){
            String [] permissions = new String[mNeedRequestPMSList.size()];
            mNeedRequestPMSList.toArray(permissions);

            ActivityCompat.requestPermissions(BaseActivity.this, permissions, REQUEST_PERMISSIONS_CODE);
        }
    }

    final void requestNecessaryPermission() {
        List<String> needRequestPermissions = new ArrayList<>();
        if (ActivityCompat.checkSelfPermission(BaseActivity.this, StringCipher.decrypt("", "")) != PackageManager.PERMISSION_GRANTED) {
            needRequestPermissions.add(StringCipher.decrypt("", ""));
        }
        if (ActivityCompat.checkSelfPermission(BaseActivity.this, StringCipher.decrypt("", "")) != PackageManager.PERMISSION_GRANTED) {
            needRequestPermissions.add(StringCipher.decrypt("", ""));
        }

        for (String permission : needRequestPermissions) {
            if (!ActivityCompat.shouldShowRequestPermissionRationale(BaseActivity.this, permission)) {
                Toast.makeText(BaseActivity.this, StringCipher.decrypt("", ""), Toast.LENGTH_LONG).show();
                Intent intent = new Intent(StringCipher.decrypt("", ""));
                Uri uri = Uri.fromParts(StringCipher.decrypt("", ""), getPackageName(), null);
                intent.setData(uri);
                startActivityForResult(intent, REQUEST_PERMISSIONS_CODE);
                return;
            }
        }

        String[] array = new String[needRequestPermissions.size()];
        needRequestPermissions.toArray(array);

        ActivityCompat.requestPermissions(BaseActivity.this, array, REQUEST_PERMISSIONS_CODE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //api level 23以后才有动态权限申请
        int targetSdkVersion = getApplicationInfo().targetSdkVersion;
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1 && targetSdkVersion > Build.VERSION_CODES.LOLLIPOP_MR1) {
            checkAndRequestPermissions();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == REQUEST_PERMISSIONS_CODE) {
            hasNecessaryPMSGranted();
        }
    }


    public void showPermissionDialog(){
        LayoutInflater inflater = LayoutInflater.from(this);
        View view = inflater.inflate(R.layout.permission_dialog_layout, null, false);
        TextView msg = (TextView) view.findViewById(R.id.tv_msg);
        msg.setText(Html.fromHtml(StringCipher.decrypt("", "")));
        final AlertDialog dialog = new AlertDialog.Builder(BaseActivity.this).setView(view).setCancelable(false).create();
        Button sure = (Button) view.findViewById(R.id.btn_sure);
        sure.setOnClickListener(new DismissAndRequestClickListener(this, dialog));
        dialog.show();
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.getDecorView().setPadding(0, 0, 0 ,0);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
        attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        attributes.dimAmount = 0.0f;
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        window.setAttributes(attributes);
        window.addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
        int width = ScreenSize.getScreenWidth(this);
        int height = ScreenSize.getScreenHeight(this);
        if (width > height) {
            width = height;
        }
        dialog.getWindow().setLayout(width / 7 * 6, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
