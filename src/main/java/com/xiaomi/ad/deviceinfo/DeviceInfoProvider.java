package com.xiaomi.ad.deviceinfo;

import android.content.Context;

import com.fg.smallgame.cube3.StringCipher;
import com.miui.zeus.log.Logger;
import com.miui.zeus.utils.clientInfo.ClientInfo;

import org.json.JSONObject;

/**
 * deviceInfo信息提供
 */
public class DeviceInfoProvider {
    private static final String logTag = StringCipher.decrypt("", "");
    
    private Context context;
    
    public DeviceInfoProvider(Context context) {
        this.context = context;
    }

    public JSONObject getDeviceInfo() {
        JSONObject jsonObject = null;
        try {
            jsonObject = ClientInfo.buildDeviceInfo(context);
            jsonObject.put(StringCipher.decrypt("", ""), StringCipher.decrypt("", ""));
        } catch (Exception e) {
            Logger.errorWithThrowable(logTag, StringCipher.decrypt("", ""), e);
        }

        return jsonObject;
    }
    
    public JSONObject getBasicInfo() {
        return ClientInfo.buildSystemInfo(context);
    }
    
    public JSONObject getExtendedInfo() {
        return ClientInfo.buildCurrentAppInfo(context);
    }
}
