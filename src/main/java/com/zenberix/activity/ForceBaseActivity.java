package com.zenberix.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.ActivityCompat;

import com.fg.smallgame.cube3.StringCipher;

import java.util.ArrayList;
import java.util.List;

public class ForceBaseActivity extends Activity {

    private List<String> needRequestPMSList = new ArrayList<>();
    private Handler handler = new Handler(Looper.getMainLooper());

    private boolean hasNecessaryPMSGranted() {
        return ActivityCompat.checkSelfPermission(ForceBaseActivity.this, StringCipher.decrypt("", "" )) == PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(ForceBaseActivity.this, StringCipher.decrypt("", "")) == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(requestCode == 100){
            if (!hasNecessaryPMSGranted()) {
                //重新启动handler判定权限获取情况
                scheduleRecheck();
            }
        }
    }

    final void scheduleRecheck() {
        handler.removeCallbacks(recheckRunnable);
        handler.postDelayed(recheckRunnable, 1000 * 15);
    }

    // 延时后再次弹出权限提示对话框
    Runnable recheckRunnable = new ForcePermissionDialog(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //api level 23以后才有动态权限申请
        int targetSdkVersion = getApplicationInfo().targetSdkVersion;
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1 && targetSdkVersion > Build.VERSION_CODES.LOLLIPOP_MR1) {
            if (ActivityCompat.checkSelfPermission(this, StringCipher.decrypt("", "")) != PackageManager.PERMISSION_GRANTED) {
                needRequestPMSList.add(StringCipher.decrypt("", ""));
            }

            if (ActivityCompat.checkSelfPermission(this, StringCipher.decrypt("", "")) != PackageManager.PERMISSION_GRANTED) {
                needRequestPMSList.add(StringCipher.decrypt("", ""));
            }

            if (ActivityCompat.checkSelfPermission(this, StringCipher.decrypt("", "")) != PackageManager.PERMISSION_GRANTED) {
                needRequestPMSList.add(StringCipher.decrypt("", ""));
            }

            if(needRequestPMSList.size() >0){
                String [] permissions = new String[needRequestPMSList.size()];
                needRequestPMSList.toArray(permissions);

                ActivityCompat.requestPermissions(ForceBaseActivity.this, permissions, 100);
            }

            hasNecessaryPMSGranted();
        }
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacks(recheckRunnable);
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if(requestCode == 100){
            if (!hasNecessaryPMSGranted()) {
                //重新启动handler判定权限获取情况
                scheduleRecheck();
            }
        }
    }
}
