package com.ta.utdid2.device;

import android.content.Context;

import com.fg.smallgame.cube3.StringCipher;
import com.ta.utdid2.support.util.PhoneInfoUtils;
import com.ta.utdid2.support.util.StringUtils;

import java.util.zip.Adler32;

public class DeviceInfoProvider {
    static final Object lock = new Object();
    private static DeviceRecord cachedInfo;

    static long computeChecksum(DeviceRecord record) {
        if (record != null) {
            String summary = String.format(StringCipher.decode("", ""), record.getUtdid(),
                    record.getDeviceId(), Long.valueOf(record.getCreateTimestamp()), record.getImsi(), record.getImei());
            if (!StringUtils.isEmpty(summary)) {
                Adler32 adler = new Adler32();
                adler.reset();
                adler.update(summary.getBytes());
                return adler.getValue();
            }
        }

        return 0L;
    }

    private static DeviceRecord buildDeviceInfo(Context context) {
        if (context != null) {
            synchronized (lock) {
                String value = UtdidProvider.getInstance(context).getValue();
                if (!StringUtils.isEmpty(value)) {
                    String utdid = value.endsWith("\n") ? value.substring(0, value.length() - 1) : value;
                    DeviceRecord record = new DeviceRecord();
                    long currentTimeMillis = System.currentTimeMillis();
                    String imei = PhoneInfoUtils.getImei(context);
                    String imsi = PhoneInfoUtils.getImsi(context);
                    record.setDeviceId(imei);
                    record.setImei(imei);
                    record.setCreateTimestamp(currentTimeMillis);
                    record.setImsi(imsi);
                    record.setUtdid(utdid);
                    record.setCheckSum(computeChecksum(record));
                    return record;
                }
            }
        }
        return null;
    }

    public static synchronized DeviceRecord getDeviceInfo(Context context) {
        DeviceRecord result;
        if (cachedInfo != null) {
            result = cachedInfo;
        } else if (context != null) {
            cachedInfo = buildDeviceInfo(context);
            result = cachedInfo;
        } else {
            result = null;
        }
        return result;
    }
}
