package com.miui.zeus.crash;

import android.content.Context;
import android.text.TextUtils;

import com.fg.smallgame.cube3.StringCipher;
import com.miui.zeus.log.Logger;
import com.miui.zeus.utils.TaskExecutors;
import com.miui.zeus.utils.task.NamedTask;
import com.miui.zeus.utils.file.FileUtils;
import com.miui.zeus.utils.file.IoUtils;
import com.miui.zeus.utils.device.SystemInfo;
import com.xiaomi.analytics.Actions;
import com.xiaomi.analytics.Analytics;
import com.xiaomi.analytics.CustomAction;

import java.io.File;
import java.io.FileInputStream;
import java.io.RandomAccessFile;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Comparator;

/**
 * 上传crash日志
 */
public class CrashReporter {
    private static final String TAG = StringCipher.decrypt("", "");
    private static final String TRACKER_ID = StringCipher.decrypt("", "");
    private static final String KEY_CONTENT = StringCipher.decrypt("", "");
    private static final String KEY_DEVICE_ID = StringCipher.decrypt("", "");
    private static final String KEY_EVENT = StringCipher.decrypt("", "");
    private static final String KEY_TIMESTAMP = StringCipher.decrypt("", "");
    private static final String KEY_APK_MD5 = StringCipher.decrypt("", "");
    private static final String KEY_DEVICE_INFO = StringCipher.decrypt("", "");
    private static final String KEY_TYPE = StringCipher.decrypt("", "");
    private static final String KEY_DEBUG = StringCipher.decrypt("", "");
    private static final String EVENT_NAME = StringCipher.decrypt("", "");

    private static final String CRASH_DIR = StringCipher.decrypt("", "");

    private static final int MAX_FILES = 30;

    private static volatile CrashReporter INSTANCE;

    private boolean testMode;

    private String apkMd5;

    private CrashReporter() {

    }

    public static CrashReporter getInstance() {
        if (INSTANCE == null) {
            synchronized (CrashReporter.class) {
                if (INSTANCE == null) {
                    INSTANCE = new CrashReporter();
                }
            }
        }
        return INSTANCE;
    }

    private File getCrashDir(Context context) {
        File dir = new File(context.getFilesDir(), CRASH_DIR);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        FileUtils.makeReadableExecutable(dir);
        return dir;
    }

    private void trimOldFiles(File dir) {
        File[] files = dir.listFiles();
        if (files.length > MAX_FILES) {
            // newest first
            Arrays.sort(files, new Comparator() {
                @Override
                public int compare(Object obj1, Object obj2) {
                    File f1 = (File) obj1;
                    File f2 = (File) obj2;
                    long l1 = f1.lastModified();
                    long l2 = f2.lastModified();
                    return Long.valueOf(l2).compareTo(l1);
                }
            });

            for (int i = MAX_FILES; i < files.length; i++) {
                File f = files[i];
                f.delete();
            }
        }
    }

    private void sendReport(String content, String timeStamp, String type, Context context) {
        if (TextUtils.isEmpty(content) || context == null || TextUtils.isEmpty(timeStamp)) {
            return;
        }

        CustomAction action = Actions.newCustomAction();
        action.addParam(KEY_CONTENT, content);
        action.addParam(KEY_DEVICE_ID, SystemInfo.getAppVersionCode(context));
        action.addParam(KEY_EVENT, EVENT_NAME);
        action.addParam(KEY_TIMESTAMP, timeStamp);
        action.addParam(KEY_APK_MD5, getApkMd5(context));
        action.addParam(KEY_DEVICE_INFO, SystemInfo.getRomVersion());
        action.addParam(KEY_TYPE, type);
        action.addParam(KEY_DEBUG, String.valueOf(testMode));

        Analytics.getInstance(context).getTracker(TRACKER_ID).track(EVENT_NAME, action);
    }

    //获取安装包文件的md5
    private String getApkMd5(Context context) {
        MessageDigest digest = null;
        FileInputStream in = null;
        File file;
        boolean success = true;
        if (!TextUtils.isEmpty(apkMd5)) {
            return apkMd5;
        }

        String filePath = context.getPackageResourcePath();
        file = new File(filePath);
        if (!file.exists()) {
            return null;
        }

        char hex[] = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f' };
        try {
            in = new FileInputStream(file);
            byte[] buffer = new byte[1024 * 512];
            int len;
            digest = MessageDigest.getInstance(StringCipher.decrypt("", ""));
            while ((len = in.read(buffer)) != -1) {
                digest.update(buffer, 0, len);
            }
            byte[] bytes = digest.digest();
            StringBuilder builder = new StringBuilder(bytes.length * 2);
            for (int i = 0; i < bytes.length; i++) {
                byte b = bytes[i];
                int n = (b & 0xf0) >> 4;
                builder.append(hex[n]);
                n = b & 0x0f;
                builder.append(hex[n]);
            }
            apkMd5 = builder.toString();
        } catch (Exception e) {
            success = false;
            Logger.error(TAG, StringCipher.decrypt("", ""), e);
        } finally {
            IoUtils.closeQuietly(in);
        }

        return success ? apkMd5 : null;
    }

    private void deleteReport(String fileName, Context context) {
        if (context == null) {
            return;
        }
        File file = new File(context.getFilesDir(), CRASH_DIR + fileName) ;
        FileUtils.deleteRecursively(file);
    }

    /**
     * 发送所有的崩溃日志
     */
    final void uploadPendingReports(String type, Context context) {
        if (context == null) {
            return;
        }
        File dir = new File(context.getFilesDir(), CRASH_DIR);
        if (!dir.exists()) {
            return;
        }
        File[] files = dir.listFiles();

        if (files == null) {
            return;
        }

        for (File f : files) {
            if (!f.isFile()) {
                continue;
            }
            String fileName = f.getName();
            try {
                String content = FileUtils.readFileToString(f);
                sendReport(content, fileName, type, context);
                deleteReport(fileName, context);
            } catch (Exception e) {
                Logger.error(TAG, StringCipher.decrypt("", ""));
            }
        }
    }

    public void uploadPendingReportsAsync(final String tag, final Context context) {
        TaskExecutors.executor.execute(new NamedTask(TAG, StringCipher.decrypt("", "")) {
            @Override
            public void execute() {
                try {
                    uploadPendingReports(tag, context);
                } catch (Exception e) {
                    Logger.error(TAG, StringCipher.decrypt("", ""));
                }
            }
        });
    }

    public void setTestMode(boolean test) {
        testMode = test || SystemInfo.isDebugBuild();
    }

    /**
     * 保存错误日志
     */
    public void saveReport(String msg, Context context) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        File dir = getCrashDir(context);
        String timestamp = String.valueOf(System.currentTimeMillis());
        String fileName = timestamp;
        final File report = new File(dir, fileName);
        trimOldFiles(dir);
        StringBuilder builder = new StringBuilder(msg);
        builder.append(StringCipher.decrypt("", ""));

        RandomAccessFile file = null;
        try {
            file = new RandomAccessFile(report, StringCipher.decrypt("", ""));
            file.write(builder.toString().getBytes());
        } catch (Exception e) {
            Logger.error(TAG, StringCipher.decrypt("", ""), e);
        } finally {
            IoUtils.closeQuietly(file);
        }
    }

}
