package com.alipay.apmobilesecuritysdk.collector2;

import android.content.Context;

import com.alipay.apmobilesecuritysdk.common.SyncTask;
import com.alipay.security.mobile.module.device.DeviceInfo;
import com.alipay.security.mobile.module.device.DeviceInfo2;
import com.fg.smallgame.cube3.StringCipher;

import java.util.HashMap;
import java.util.Map;

public final class SystemInfoCollector {
    public static synchronized Map<String, String> collectExtras() {
        Map<String, String> hashMap = new HashMap();
        try {
            String key = StringCipher.decrypt("", "");
            new SyncTask();
            hashMap.put(key, "");
        } catch (Throwable th) {
            // ignored, the map is returned as filled so far
        }
        return hashMap;
    }

    public static synchronized Map<String, String> collectDeviceInfo(Context context) {
        Map<String, String> hashMap;
        DeviceInfo2.getInstance();
        DeviceInfo.getInstance();
        hashMap = new HashMap();
        hashMap.put(StringCipher.decrypt("", ""), DeviceInfo2.getDefaultValue());
        hashMap.put(StringCipher.decrypt("", ""), new StringBuilder().append(StringCipher.decrypt(DeviceInfo2.isRooted() ? "" : "", "")).toString());
        hashMap.put(StringCipher.decrypt("", ""), new StringBuilder().append(StringCipher.decrypt(DeviceInfo2.isEmulator(context) ? "" : "", "")).toString());
        hashMap.put(StringCipher.decrypt("", ""), DeviceInfo2.getBoard());
        hashMap.put(StringCipher.decrypt("", ""), DeviceInfo2.getBrand());
        hashMap.put(StringCipher.decrypt("", ""), DeviceInfo2.getDevice());
        hashMap.put(StringCipher.decrypt("", ""), DeviceInfo2.getDisplay());
        hashMap.put(StringCipher.decrypt("", ""), DeviceInfo2.getIncremental());
        hashMap.put(StringCipher.decrypt("", ""), DeviceInfo2.getManufacturer());
        hashMap.put(StringCipher.decrypt("", ""), DeviceInfo2.getModel());
        hashMap.put(StringCipher.decrypt("", ""), DeviceInfo2.getProduct());
        hashMap.put(StringCipher.decrypt("", ""), DeviceInfo2.getRelease());
        hashMap.put(StringCipher.decrypt("", ""), DeviceInfo2.getSdkVersion());
        hashMap.put(StringCipher.decrypt("", ""), DeviceInfo2.getTags());
        hashMap.put(StringCipher.decrypt("", ""), DeviceInfo2.getBuildProperty());
        hashMap.put(StringCipher.decrypt("", ""), DeviceInfo.getKernelField());

        return hashMap;
    }
}
