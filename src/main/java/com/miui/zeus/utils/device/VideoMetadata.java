package com.miui.zeus.utils.device;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.text.TextUtils;

import com.miui.zeus.utils.AppUtils;

import java.io.File;
import java.io.IOException;

/**
 * 基于 {@link android.media.MediaMetadataRetriever} 的媒体元数据工具。
 */
public class VideoMetadata {

    public static int getVideoHeight(Uri uri) {
        try {
            String s = extractMetadata(uri, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
            if (TextUtils.isDigitsOnly(s)) {
                return Integer.valueOf(s);
            }
        } catch (Exception e) {
            // ignore
        }
        return 0;
    }

    public static Bitmap getFrameAtTime(long timeUs, String path) throws IOException {
        if (TextUtils.isEmpty(path) || !new File(path).exists()) {
            return null;
        }

        MediaMetadataRetriever mf = new MediaMetadataRetriever();
        try {
            mf.setDataSource(path);
            return mf.getFrameAtTime(timeUs, MediaMetadataRetriever.OPTION_CLOSEST);
        } catch (RuntimeException ex) {
            return null;
        } finally {
            try {
                mf.release();
            } catch (RuntimeException ex) {
                // ignore
            }
        }
    }

    public static Bitmap getThumbnail(String path) throws IOException {
        return getFrameAtTime(1000L, path);
    }

    private static String extractMetadata(Uri uri, int key) {
        if (uri == null) {
            return null;
        }
        MediaMetadataRetriever mf = new MediaMetadataRetriever();
        try {
            mf.setDataSource(AppUtils.getContext(), uri);
            String value = mf.extractMetadata(key);
            return value;
        } catch (Exception e) {
        } finally {
            try {
                mf.release();
            } catch (Exception ex) {
                // ignore
            }
        }
        return null;
    }

    public static int getVideoWidth(Uri uri) {
        try {
            String s = extractMetadata(uri, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
            if (TextUtils.isDigitsOnly(s)) {
                return Integer.valueOf(s);
            }
        } catch (Exception e) {
            // ignore
        }
        return 0;
    }

    /** 判断本地媒体文件是否带有音轨。 */
    public static boolean hasAudio(String path) {
        if (TextUtils.isEmpty(path) || !new File(path).exists()) return false;
        MediaMetadataRetriever mf = new MediaMetadataRetriever();
        try {
            mf.setDataSource(path);
            String hasAudio = mf.extractMetadata(MediaMetadataRetriever.METADATA_KEY_HAS_AUDIO);
            return !TextUtils.isEmpty(hasAudio);
        } catch (Exception e) {
            return false;
        } finally {
            try {
                mf.release();
            } catch (Exception ex) {
                // ignore
            }
        }
    }
}
