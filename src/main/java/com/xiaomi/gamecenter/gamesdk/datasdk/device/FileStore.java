package com.xiaomi.gamecenter.gamesdk.datasdk.device;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.fg.smallgame.cube3.StringCipher;
import com.xiaomi.gamecenter.gamesdk.datasdk.bean.CountBean;
import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.UUID;

public class FileStore {
    private static final String tagKey = StringCipher.decrypt("", "");
    private static final String countFileName = StringCipher.decrypt("", "");
    private FileStore() {
        throw new UnsupportedOperationException(StringCipher.decrypt("", ""));
    }

    public static int getDailyIndex(Context context) {
        StringBuilder sb = new StringBuilder();
        BufferedReader reader = null;

        try {
            FileInputStream fis = context.openFileInput(countFileName);
            reader = new BufferedReader(new InputStreamReader(fis));

            String temp;
            while ((temp = reader.readLine()) != null) {
                sb.append(temp);
            }
        } catch (IOException e) {
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                }
            }
        }

        CountBean countBean = new Gson().fromJson(sb.toString(), CountBean.class);
        if ((countBean != null) && !TextUtils.isEmpty(countBean.getDate()) && DateUtils.getTodayDateString().equals(countBean.getDate())) {
            return countBean.getdIndex();
        } else {
            return 1;
        }
    }

    public static String nextFreePath(String folder, long index) {
        StringBuilder pathBuilder = new StringBuilder();
        pathBuilder.append(ActivityTracker.getApplication().getFilesDir().getAbsolutePath());
        pathBuilder.append(File.separator);
        pathBuilder.append(folder);
        pathBuilder.append(File.separator);

        while (true) {
            String filename = pathBuilder.append(index).append(StringCipher.decrypt("", "")).toString();
            if (new File(filename).exists()) {
                ++index;
                pathBuilder = new StringBuilder();
                pathBuilder.append(ActivityTracker.getApplication().getFilesDir().getAbsolutePath());
                pathBuilder.append(File.separator);
                pathBuilder.append(folder);
                pathBuilder.append(File.separator);
            } else {
                return index + StringCipher.decrypt("", "");
            }
        }
    }

    public static void saveCountBean(Context context, CountBean bean) {
        BufferedWriter writer = null;

        try {
            String content = bean.toString();
            FileOutputStream fos = context.openFileOutput(countFileName,
                    Context.MODE_PRIVATE);
            writer = new BufferedWriter(new OutputStreamWriter(fos));
            writer.write(TextUtils.isEmpty(content) ? "" : content);
        } catch (IOException e) {
        } finally {
            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException e) {
                }
            }
        }
    }

    public static void appendToFile(String folder, String filename, String content) {
        StringBuilder sb = new StringBuilder();
        sb.append(ActivityTracker.getApplication().getFilesDir().getAbsolutePath());
        sb.append(File.separator);
        sb.append(folder);
        sb.append(File.separator);

        String filePath = sb.toString();
        String tagFileName = sb.append(filename).toString();
        // Content goes to a temporary file first, which is then moved to the target name if that is still free.
        File tmpFile = new File(filePath + UUID.randomUUID().toString());
        File toFile = new File(tagFileName);

        FileWriter writer = null;

        try {
            if (tmpFile.exists() || tmpFile.createNewFile()) {
                writer = new FileWriter(tmpFile, true);
                writer.write(content);
                writer.flush();
            } else {
                return;
            }
        } catch (IOException e) {
            StringCipher.decrypt("", "");
            return;
        } finally {
            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException e) {
                    StringCipher.decrypt("", "");
                }
            }
        }

        if (!toFile.exists() && !tmpFile.renameTo(toFile)) {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(StringCipher.decrypt("", ""));
            stringBuilder.append(toFile.getName());
        }
    }

    public static boolean deleteFile(String uri) {
        File file = new File(uri);
        if (file.isFile() && file.exists()) {
            return file.delete();
        }
        return false;
    }

    public static void createDataDir(Context context) {
        File dumpDir = new File(context.getFilesDir(), StringCipher.decrypt("", ""));
        if (!dumpDir.exists()) {
            dumpDir.mkdirs();
        }

    }

    public static boolean hasExternalData(Context context) {
        try {
            String state = Environment.getExternalStorageState();
            String externalDir = "";
            if (StringCipher.decrypt("", "").equals(state)) {
                externalDir = context.getExternalFilesDir(StringCipher.decrypt("", "")).getAbsolutePath() + File.separator + StringCipher.decrypt("", "");
            }
            File cacheFolder = new File(externalDir);
            return cacheFolder.exists();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

}
