package com.brinetec.android.plugin.device;

import android.content.Context;
import android.os.Environment;

import com.fg.smallgame.cube3.StringCipher;

import java.io.File;
import java.util.Calendar;
import java.util.Random;

/**
 * 文件工具类
 */
public class FileUtils {
    /**
     * 获取缓存文件夹
     */
    public static File getCacheDirectory(Context context) {
        if (isExternalStorageAvailable())
            return context.getExternalCacheDir();
        else
            return context.getCacheDir();
    }

    /**
     * 获取缓存文件
     */
    public static File getCacheFile(Context context, String fileName) {
        File cacheDirectory = getCacheDirectory(context);
        if (cacheDirectory != null)
            return new File(cacheDirectory, fileName);
        else
            return null;
    }

    /**
     * 删除目录下所有文件（包括文件夹）
     *
     * @param path   目录路径
     * @param removeThis  是否移除当前目录
     */
    public static void deleteRecursively(String path, boolean removeThis) throws Exception {
        File file = new File(path);
        if (!file.exists()) {
            throw new Exception(StringCipher.decode("", ""));
        }
        String[] contents = file.list();
        for (int i = 0; i < contents.length; i++) { //递归删除目录中的子目录下
            String filepath = file.getPath() + File.separator + contents[i];
            File f = new File(filepath);
            if (f.isDirectory()) {
                deleteRecursively(f.toString(), true);
            }
            else {
                if (!f.delete()){
                    System.out.println(StringCipher.decode("", "")+f);
                }
            }
        }
        if (removeThis){
            if (!file.delete()){
                throw new Exception(StringCipher.decode("", ""));
            }
        }
    }

    public static boolean isExternalStorageAvailable(){
        String state = Environment.getExternalStorageState();
        if (!state.equals(StringCipher.decode("", ""))) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * 删除文件
     *
     * @param file 文件
     * @return 是否删除成功
     */
    public static boolean deleteFile(File file) {
        if (file == null || !file.exists()) {
            return false;
        }
        if (file.isDirectory()) {
            try {
                deleteRecursively(file.getAbsolutePath(), true);
            } catch (Exception e) {
                Logger.logError(DeviceUtils.getStackTraceString(e));
                return false;
            }
            return true;
        }
        return deleteIfFile(file);
    }

    /**
     * 判断文件或文件夹是否存在
     *
     * @param filePath 文件路径
     * @return 存在返回true，不存在返回false
     */
    public static boolean fileExists(String filePath) {
        return new File(filePath).exists();
    }

    /**
     * 创建缓存子目录
     */
    public static File getImageCacheDir(Context context) {
        File imageCacheDir = FileUtils.getCacheFile(context, StringCipher.decode("", ""));
        if (imageCacheDir != null && !imageCacheDir.exists()) {
            imageCacheDir.mkdir();
        }
        return imageCacheDir;
    }

    /**
     * 创建时间戳+随机数文件名
     */
    public static String buildTimestampName() {
        Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        int month = (c.get(Calendar.MONTH) + 1);
        int date = c.get(Calendar.DATE);
        int hour = c.get(Calendar.HOUR_OF_DAY);
        int minute = c.get(Calendar.MINUTE);
        int second = c.get(Calendar.SECOND);
        int millisecond = c.get(Calendar.MILLISECOND);
        Random rand = new Random();
        int num = rand.nextInt(1000);

        StringBuilder sBuilder = new StringBuilder()
                .append(String.valueOf(year)).append(String.valueOf(month))
                .append(String.valueOf(date)).append(String.valueOf(hour))
                .append(String.valueOf(minute)).append(String.valueOf(second))
                .append(String.valueOf(millisecond))
                .append(String.valueOf(num));
        return sBuilder.toString();
    }

    /**
     * 删除文件
     *
     * @param file 文件
     * @return 删除成功返回true，否则为false。
     */
    public static boolean deleteIfFile(File file) {
        if (file != null && file.exists() && file.isFile()) {
            return file.delete();
        }
        return false;
    }
}
