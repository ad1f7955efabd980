package com.xiaomi.analytics.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.fg.smallgame.cube3.StringDecoder;
import com.miui.zeus.utils.HashUtils;
import com.miui.zeus.utils.device.SystemInfo;
import com.xiaomi.analytics.Analytics;
import com.xiaomi.analytics.system.Config;
import com.xiaomi.analytics.system.IoUtils;
import com.xiaomi.analytics.system.Logger;
import com.xiaomi.analytics.system.NetworkUtils;
import com.xiaomi.analytics.system.SignatureUtils;
import com.xiaomi.analytics.system.SystemFlags;
import com.xiaomi.analytics.system.TaskExecutor;

import java.io.File;
import java.io.FileOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Date;
import java.util.Random;

import org.json.JSONObject;

class UpdateChecker {
    interface UpdateListener {
        void onUpdateChecked(String path, boolean statusFlag);
    }

    private static final String androidIdKey = StringDecoder.decode("");
    private static final String baseUrl = StringDecoder.decode("");
    private static final String baseUrlSecure = StringDecoder.decode("");
    private static final String channelKey = StringDecoder.decode("");
    private static final String configKey = StringDecoder.decode("");
    private static final String deviceKey = StringDecoder.decode("");
    private static volatile UpdateChecker instance;
    private static final String lastUpdateKey = StringDecoder.decode("");
    private static final String logTag = StringDecoder.decode("");
    private static final String modelKey = StringDecoder.decode("");
    private static final String packageKey = StringDecoder.decode("");
    private static final String prefsName = StringDecoder.decode("");
    private static final String regionKey = StringDecoder.decode("");
    private static final String requestIdKey = StringDecoder.decode("");
    private static final String sdkKey = StringDecoder.decode("");
    private static final String sdkVersionKey = StringDecoder.decode("");
    private static final String signKey = StringDecoder.decode("");
    private static final String timeKey = StringDecoder.decode("");
    private static final long updateInterval = Config.updateCheckInterval;
    private static final String versionKey = StringDecoder.decode("");
    String downloadUrl = "";
    Runnable downloadTask = new Runnable() {
        @Override
        public void run() {
            HttpURLConnection connection = null;
            try {
                connection = (HttpURLConnection) new URL(UpdateChecker.this.downloadUrl).openConnection();
                connection.setRequestMethod(StringDecoder.decode(""));
                connection.setConnectTimeout(AnalyticsConfig.connectTimeout);
                connection.connect();
                if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    byte[] buffer = IoUtils.toByteArray(connection.getInputStream());
                    if (!TextUtils.isEmpty(UpdateChecker.this.expectedHash)) {
                        String hash = HashUtils.hash(buffer);
                        if (!UpdateChecker.this.expectedHash.equalsIgnoreCase(hash)) {
                            buffer = null;
                        }
                    }
                    if (buffer != null) {
                        Logger.addPrefix(UpdateChecker.logTag);
                        StringDecoder.decode("");
                        File temp = new File(UpdateChecker.this.filePath + StringDecoder.decode(""));
                        FileOutputStream fos = null;
                        try {
                            fos = new FileOutputStream(temp);
                            fos.write(buffer);
                            fos.flush();
                            fos.close();
                            boolean isTempFileValid = SignatureUtils.matchesExpectedSignature(SystemInfo.getArchiveSignatures(UpdateChecker.this.context, temp.getPath()));
                            if (isTempFileValid) {
                                Logger.addPrefix(UpdateChecker.logTag);
                                StringDecoder.decode("");
                                temp.renameTo(new File(UpdateChecker.this.filePath));
                                UpdateChecker.this.notifyListener();
                                return;
                            }
                            Logger.addPrefix(UpdateChecker.logTag);
                            StringDecoder.decode("");
                        } catch (Exception e) {
                            Logger.addPrefix(UpdateChecker.logTag);
                            StringDecoder.decode("");
                        } finally {
                            IoUtils.closeQuietly(fos);
                        }
                    }
                }
            } catch (Exception e) {
                Logger.addPrefix(UpdateChecker.logTag);
                StringDecoder.decode("");
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
            }
        }
    };
    String expectedHash = "";
    String filePath;
    int status;
    private UpdateListener listener;
    private Runnable requestTask = new Runnable() {
        @Override
        public void run() {
            AppVersion version = AnalyticsConfig.sdkVersion;
            AppVersion coreVersion = SdkCoreManager.getInstance(UpdateChecker.this.context).getVersion();
            long timestamp = System.currentTimeMillis();
            for (int attempt = 0; attempt < 2; attempt++) {
                try {
                    String region = SystemInfo.getMiuiRegion();
                    String romType = SystemInfo.getRomType();
                    String deviceId = SystemInfo.getHashedDeviceId(UpdateChecker.this.context);
                    String versionProperty = SystemInfo.getRomVersion();
                    int networkType = NetworkUtils.getNetworkTypeCode(UpdateChecker.this.context);
                    String requestId = UpdateChecker.this.generateRequestId();
                    String packageName = UpdateChecker.this.context.getPackageName();
                    String serialNumber = android.os.Build.SERIAL;
                    String incrementalVersion = SystemInfo.getOsIncremental();

                    // Signature over all request parameters
                    StringBuilder signSource = new StringBuilder();
                    signSource.append(versionKey + version);
                    signSource.append(configKey + coreVersion);
                    signSource.append(sdkKey + region);
                    signSource.append(deviceKey + romType);
                    if (!SystemFlags.isGlobalBuild()) {
                        signSource.append(androidIdKey + deviceId);
                    }
                    String sign = HashUtils.hash(signSource.append(modelKey + versionProperty)
                            .append(sdkVersionKey + networkType)
                            .append(requestIdKey + requestId)
                            .append(packageKey + packageName)
                            .append(regionKey + serialNumber)
                            .append(timeKey + timestamp)
                            .append(channelKey + incrementalVersion)
                            .append(signKey)
                            .toString());

                    StringBuilder url = new StringBuilder(SystemFlags.isGlobalBuild() ? baseUrlSecure : baseUrl);
                    url.append(StringDecoder.decode("") + version);
                    url.append(StringDecoder.decode("") + coreVersion);
                    url.append(StringDecoder.decode("") + region);
                    url.append(StringDecoder.decode("") + romType);
                    if (!SystemFlags.isGlobalBuild()) {
                        url.append(StringDecoder.decode("") + deviceId);
                    }
                    url.append(StringDecoder.decode("") + versionProperty);
                    url.append(StringDecoder.decode("") + networkType);
                    url.append(StringDecoder.decode("") + requestId);
                    url.append(StringDecoder.decode("") + packageName);
                    url.append(StringDecoder.decode("") + serialNumber);
                    url.append(StringDecoder.decode("") + timestamp);
                    url.append(StringDecoder.decode("") + incrementalVersion);
                    url.append(StringDecoder.decode("") + sign);
                    Logger.verbose(logTag, url.toString());

                    HttpURLConnection connection = (HttpURLConnection) new URL(url.toString()).openConnection();
                    connection.setRequestMethod(StringDecoder.decode(""));
                    connection.setConnectTimeout(AnalyticsConfig.connectTimeout);
                    connection.connect();
                    String response = new String(IoUtils.toByteArray(connection.getInputStream()));
                    Logger.verbose(logTag, StringDecoder.decode("") + response);

                    JSONObject json = new JSONObject(response);
                    String apkUrl = json.optString(StringDecoder.decode(""));
                    int code = json.optInt(StringDecoder.decode(""), 0);
                    String versionName = json.optString(StringDecoder.decode(""));
                    UpdateChecker.this.status = json.optInt(StringDecoder.decode(""), 0);
                    if (!TextUtils.isEmpty(apkUrl) && !TextUtils.isEmpty(versionName)) {
                        AppVersion remoteVersion = new AppVersion(versionName);
                        if (SystemFlags.isAlphaBuild() || remoteVersion.patch == 0) {
                            UpdateChecker.this.expectedHash = json.optString(StringDecoder.decode(""));
                            UpdateChecker.this.downloadUrl = apkUrl;
                            TaskExecutor.execute(UpdateChecker.this.downloadTask);
                        }
                        return;
                    }
                    if (code != -8) {
                        return;
                    }
                    // Retry once with the server supplied time
                    timestamp = UpdateChecker.this.parseTimestamp(json.optString(StringDecoder.decode("")));
                } catch (Exception e) {
                    UpdateChecker.this.saveLastUpdateTime(0L);
                    Logger.debug(logTag, StringDecoder.decode(""), e);
                }
            }
        }
    };
    Context context;

    private UpdateChecker(Context context) {
        this.context = SystemInfo.getAppContext(context);
    }

    public static synchronized UpdateChecker getInstance(Context context) {
        UpdateChecker updateChecker;
        synchronized (UpdateChecker.class) {
            if (instance == null) {
                instance = new UpdateChecker(context);
            }
            updateChecker = instance;
        }
        return updateChecker;
    }

    private synchronized void saveLastUpdateTime(long timeStamp) {
        SharedPreferences prefs = this.context.getSharedPreferences(prefsName, 0);
        SharedPreferences.Editor edit = prefs.edit();
        edit.putLong(lastUpdateKey, timeStamp);
        edit.apply();
    }

    private synchronized long loadLastUpdateTime() {
        return this.context.getSharedPreferences(prefsName, 0).getLong(lastUpdateKey, 0);
    }

    final long parseTimestamp(String config) {
        try {
            return Long.parseLong(config.split(StringDecoder.decode(""))[1]);
        } catch (Exception e) {
            return System.currentTimeMillis();
        }
    }

    final String generateRequestId() {
        Random random = new Random(System.nanoTime());
        try {
            return HashUtils.hash(this.context.getPackageName() + StringDecoder.decode("") + random.nextLong());
        } catch (Exception e) {
            return HashUtils.hash("" + random.nextLong());
        }
    }

    final void notifyListener() {
        if (this.listener != null) {
            this.listener.onUpdateChecked(this.filePath, this.status == 1);
        }
    }

    public void setListener(UpdateListener listener) {
        this.listener = listener;
    }

    public void startUpdate(String filePath) {
        if (!SystemFlags.logDisabledReason(this.context, logTag)) {
            Logger.verbose(logTag, StringDecoder.decode(""));
            this.filePath = filePath;
            TaskExecutor.execute(this.requestTask);
            saveLastUpdateTime(System.currentTimeMillis());
        }
    }

    public boolean shouldUpdate() {
        if (!(SystemFlags.logDisabledReason(this.context, logTag) || !Analytics.isUpdateEnable())) {
            long lastUpdateTime = loadLastUpdateTime();
            Logger.verbose(logTag, StringDecoder.decode("") + new Date(lastUpdateTime).toString());
            if (System.currentTimeMillis() - lastUpdateTime < updateInterval) {
                return false;
            }
            return true;
        }
        return false;
    }
}
