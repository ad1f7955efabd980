/*
 * Gathers device identifiers and many hardware, system and environment readings into a map for the
 * info cache. Five identifiers are read live from DeviceInfo, and each blank one is replaced by
 * the matching value from the record returned by TokenLoader.loadRecord. The merged five are
 * written as a JSON object through SecureStore, both as a property and as a context value. Every
 * other entry is read from DeviceInfo at call time and is not stored.
 */
package com.alipay.apmobilesecuritysdk.collector;

import android.content.Context;

import com.alipay.apmobilesecuritysdk.common.DebugLog;
import com.alipay.apmobilesecuritysdk.token.TokenInfo;
import com.alipay.apmobilesecuritysdk.token.TokenLoader;
import com.alipay.apmobilesecuritysdk.storage.SecureStore;
import com.alipay.security.mobile.module.device.DeviceInfo;
import com.alipay.security.mobile.module.util.CommonUtils;
import com.fg.smallgame.cube3.StringCipher;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public final class ProfileCollector {
    public static Map<String, String> collectProfile(Context context) {
        DeviceInfo instance = DeviceInfo.getInstance();
        // May be null; then no fallback happens and blank live values stay blank.
        TokenInfo stored = TokenLoader.loadRecord(context);
        String deviceId = DeviceInfo.getDeviceId(context);
        String subscriberId = DeviceInfo.getSubscriberId(context);
        String wifiMacAddress = DeviceInfo.getWifiMacAddress(context);
        String deviceUniqueId = DeviceInfo.getDeviceUniqueId(context);
        String androidId = DeviceInfo.getAndroidId(context);
        // fall back to the previously stored values where the device gives none
        if (stored != null) {
            if (CommonUtils.isBlank(deviceId)) {
                deviceId = stored.getDeviceId();
            }
            if (CommonUtils.isBlank(subscriberId)) {
                subscriberId = stored.getSubscriberId();
            }
            if (CommonUtils.isBlank(wifiMacAddress)) {
                wifiMacAddress = stored.getWifiMacAddress();
            }
            if (CommonUtils.isBlank(deviceUniqueId)) {
                deviceUniqueId = stored.getDeviceUniqueId();
            }
            if (CommonUtils.isBlank(androidId)) {
                androidId = stored.getAndroidId();
            }
        }
        // Holds the merged identifiers for the JSON only. The map below uses the local variables,
        // which hold the same values.
        TokenInfo tokenInfo = new TokenInfo(deviceId, subscriberId, wifiMacAddress, deviceUniqueId, androidId);
        // With a null context nothing is written, but the map is still built, and the DeviceInfo
        // calls below still receive the null context.
        if (context != null) {
            try {
                JSONObject jSONObject = new JSONObject();
                jSONObject.put(StringCipher.decrypt("", ""), tokenInfo.getDeviceId());
                jSONObject.put(StringCipher.decrypt("", ""), tokenInfo.getSubscriberId());
                jSONObject.put(StringCipher.decrypt("", ""), tokenInfo.getWifiMacAddress());
                jSONObject.put(StringCipher.decrypt("", ""), tokenInfo.getDeviceUniqueId());
                jSONObject.put(StringCipher.decrypt("", ""), tokenInfo.getAndroidId());
                String profileJson = jSONObject.toString();
                // Both writes get the same JSON string. If the property write throws, the context
                // write is skipped.
                SecureStore.writeProperty(StringCipher.decrypt("", ""), StringCipher.decrypt("", ""), profileJson);
                SecureStore.writeValue(context, StringCipher.decrypt("", ""), StringCipher.decrypt("", ""), profileJson);

            } catch (Exception e) {
                DebugLog.logThrowable(e);
            }
        }
        Map<String, String> hashMap = new HashMap<>();
        hashMap.put(StringCipher.decrypt("", ""), deviceId);
        hashMap.put(StringCipher.decrypt("", ""), subscriberId);
        hashMap.put(StringCipher.decrypt("", ""), DeviceInfo.getNetworkOperatorName(context));
        hashMap.put(StringCipher.decrypt("", ""), DeviceInfo.getScreenResolution(context));
        hashMap.put(StringCipher.decrypt("", ""), DeviceInfo.getScreenWidth(context));
        hashMap.put(StringCipher.decrypt("", ""), DeviceInfo.getScreenHeight(context));
        hashMap.put(StringCipher.decrypt("", ""), wifiMacAddress);
        hashMap.put(StringCipher.decrypt("", ""), DeviceInfo.getSimSerialNumber(context));
        hashMap.put(StringCipher.decrypt("", ""), androidId);
        hashMap.put(StringCipher.decrypt("", ""), DeviceInfo.getCpuSerial());
        // getFileCount is the only reading taken from the DeviceInfo instance; every other
        // DeviceInfo reading here is a static call.
        hashMap.put(StringCipher.decrypt("", ""), instance.getFileCount());
        hashMap.put(StringCipher.decrypt("", ""), DeviceInfo.getMacAddressFromSystem());
        hashMap.put(StringCipher.decrypt("", ""), DeviceInfo.getMemTotal());
        hashMap.put(StringCipher.decrypt("", ""), DeviceInfo.getTotalDataStorage());
        hashMap.put(StringCipher.decrypt("", ""), DeviceInfo.getExternalTotalSpace());
        hashMap.put(StringCipher.decrypt("", ""), "");
        hashMap.put(StringCipher.decrypt("", ""), deviceUniqueId);
        hashMap.put(StringCipher.decrypt("", ""), DeviceInfo.getNetworkTypeCode(context));
        hashMap.put(StringCipher.decrypt("", ""), DeviceInfo.getSystemPropertyReflective());
        hashMap.put(StringCipher.decrypt("", ""), DeviceInfo.getReservedEmpty());
        hashMap.put(StringCipher.decrypt("", ""), "");
        hashMap.put(StringCipher.decrypt("", ""), DeviceInfo.getBuildSerial());
        // The sensor JSON is kept only as the digest from CommonUtils.digestHex, not as raw text.
        hashMap.put(StringCipher.decrypt("", ""), CommonUtils.digestHex(DeviceInfo.getSensorsJson(context)));
        hashMap.put(StringCipher.decrypt("", ""), DeviceInfo.getSimOperator(context));
        hashMap.put(StringCipher.decrypt("", ""), DeviceInfo.getRootIndicators());
        hashMap.put(StringCipher.decrypt("", ""), DeviceInfo.getEmulatorFileFlags());
        hashMap.put(StringCipher.decrypt("", ""), DeviceInfo.getSystemPropertyFlags());
        hashMap.put(StringCipher.decrypt("", ""), DeviceInfo.getHookFrameworkFlag());
        hashMap.put(StringCipher.decrypt("", ""), DeviceInfo.getBuildPropertyFlags());
        hashMap.put(StringCipher.decrypt("", ""), DeviceInfo.getBootTime());
        hashMap.put(StringCipher.decrypt("", ""), DeviceInfo.getUptime());
        hashMap.put(StringCipher.decrypt("", ""), DeviceInfo.getLockScreenTimestamp(context));
        hashMap.put(StringCipher.decrypt("", ""), DeviceInfo.getBatteryStatus(context));
        hashMap.put(StringCipher.decrypt("", ""), DeviceInfo.getNetworkInfoString(context));
        hashMap.put(StringCipher.decrypt("", ""), DeviceInfo.getTimeZoneName());
        hashMap.put(StringCipher.decrypt("", ""), DeviceInfo.getLocale());
        hashMap.put(StringCipher.decrypt("", ""), DeviceInfo.getAdbEnabledFlag(context));
        hashMap.put(StringCipher.decrypt("", ""), DeviceInfo.getAudioProfile(context));
        hashMap.put(StringCipher.decrypt("", ""), DeviceInfo.getDataAvailableSpace());
        hashMap.put(StringCipher.decrypt("", ""), DeviceInfo.getExternalAvailableSpace());
        hashMap.put(StringCipher.decrypt("", ""), DeviceInfo.getWifiBssid(context));
        return hashMap;
    }
}
