package com.miui.zeus.utils.device;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.fg.smallgame.cube3.StringCipher;
import com.miui.zeus.log.Logger;
import com.miui.zeus.utils.file.FileUtils;

/**
 * 从磁盘加载位图，可按目标尺寸下采样并缩放；解码出错时返回 {@code null}。
 */
public final class BitmapLoader {

    private static final String logTag = StringCipher.decrypt("", "");

    private BitmapLoader() {}

    private static int calculateInSampleSize(BitmapFactory.Options options,
                                            final int reqWidth,
                                            final int reqHeight) {
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;
        if (height > reqHeight || width > reqWidth) {
            final int halfHeight = height / 2;
            final int halfWidth = width / 2;
            while ((halfHeight / inSampleSize) > reqHeight
                    && (halfWidth / inSampleSize) > reqWidth) {
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }

    /** 把 {@code bitmap} 缩放到精确的 {@code width x height}。 */
    private static Bitmap scaleBitmap(Bitmap bitmap, int width, int height) {
        Bitmap newBmp = Bitmap.createScaledBitmap(bitmap, width, height, false);
        // createScaledBitmap 返回了新位图时，回收原位图。
        if (bitmap != newBmp) {
            bitmap.recycle();
        }
        return newBmp;
    }

    public static Bitmap decodeBitmap(String pathName) {
        return decodeScaledBitmap(pathName, -1, -1);
    }

    public static Bitmap decodeScaledBitmap(String pathName, int reqWidth, int reqHeight) {
        if (TextUtils.isEmpty(pathName) || !FileUtils.fileExists(pathName)) {
            return null;
        }

        Bitmap rst = null;
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            boolean scaled = reqWidth > 0 && reqHeight > 0;
            options.inJustDecodeBounds = scaled;
            rst = BitmapFactory.decodeFile(pathName, options);
            if (scaled) {
                options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
                options.inJustDecodeBounds = false;
                options.inPreferredConfig = Bitmap.Config.RGB_565;
                rst = scaleBitmap(BitmapFactory.decodeFile(pathName, options), reqWidth, reqHeight);
            }
        } catch (Exception e) {
            Logger.warn(logTag, StringCipher.decrypt("", "") + pathName, e);
        }
        return rst;
    }
}
