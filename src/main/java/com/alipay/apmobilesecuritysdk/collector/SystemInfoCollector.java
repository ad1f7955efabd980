/*
 * Two map builders for the info cache. collectExtras runs on every getInfo call. collectDeviceInfo
 * reads build and system fields from DeviceInfo each time the cache is loaded.
 */
package com.alipay.apmobilesecuritysdk.collector;

import android.content.Context;

import com.alipay.apmobilesecuritysdk.common.SyncTask;
import com.alipay.security.mobile.module.device.DeviceInfo;
import com.fg.smallgame.cube3.StringCipher;

import java.util.HashMap;
import java.util.Map;

public final class SystemInfoCollector {
    public static synchronized Map<String, String> collectExtras() {
        Map<String, String> hashMap = new HashMap<>();
        try {
            // If decrypt or the SyncTask constructor throws, the catch returns the map without
            // this entry, so getInfo merges nothing from here.
            String key = StringCipher.decrypt("", "");
            // The new SyncTask is not kept; only its construction happens here.
            new SyncTask();
            // The stored value is always an empty string, not any result from the task.
            hashMap.put(key, "");
        } catch (Throwable th) {
            // ignored, the map is returned as filled so far
        }
        return hashMap;
    }

    public static synchronized Map<String, String> collectDeviceInfo(Context context) {
        Map<String, String> hashMap = new HashMap<>();
        hashMap.put(StringCipher.decrypt("", ""), DeviceInfo.getDefaultValue());
        // isRooted picks which first argument goes to decrypt, so this entry holds one of two
        // fixed strings. The emulator entry below works the same way with isEmulator.
        hashMap.put(StringCipher.decrypt("", ""), StringCipher.decrypt(DeviceInfo.isRooted() ? "" : "", ""));
        hashMap.put(StringCipher.decrypt("", ""), StringCipher.decrypt(DeviceInfo.isEmulator(context) ? "" : "", ""));
        hashMap.put(StringCipher.decrypt("", ""), DeviceInfo.getBoard());
        hashMap.put(StringCipher.decrypt("", ""), DeviceInfo.getBrand());
        hashMap.put(StringCipher.decrypt("", ""), DeviceInfo.getDevice());
        hashMap.put(StringCipher.decrypt("", ""), DeviceInfo.getDisplay());
        hashMap.put(StringCipher.decrypt("", ""), DeviceInfo.getIncremental());
        hashMap.put(StringCipher.decrypt("", ""), DeviceInfo.getManufacturer());
        hashMap.put(StringCipher.decrypt("", ""), DeviceInfo.getModel());
        hashMap.put(StringCipher.decrypt("", ""), DeviceInfo.getProduct());
        hashMap.put(StringCipher.decrypt("", ""), DeviceInfo.getRelease());
        hashMap.put(StringCipher.decrypt("", ""), DeviceInfo.getSdkVersion());
        hashMap.put(StringCipher.decrypt("", ""), DeviceInfo.getTags());
        hashMap.put(StringCipher.decrypt("", ""), DeviceInfo.getBuildProperty());
        hashMap.put(StringCipher.decrypt("", ""), DeviceInfo.getKernelField());
        return hashMap;
    }
}
