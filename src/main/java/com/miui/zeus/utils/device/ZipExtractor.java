package com.miui.zeus.utils.device;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.text.TextUtils;

import com.fg.smallgame.cube3.StringCipher;
import com.miui.zeus.log.Logger;
import com.miui.zeus.utils.file.IoUtils;

import java.io.BufferedInputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;

/**
 * 从 zip 包中按候选标签提取文件。
 *
 * <p>条目的父目录视为标签；只提取父目录出现在 {@link #getCandidates} 中的条目，
 * 同名文件出现在多个父目录下时，取在候选列表中排位最靠前的那份。
 */
public final class ZipExtractor {

    private static final String logTag = StringCipher.decrypt("", "");

    private ZipExtractor() {
    }

    private static final String fallback = StringCipher.decrypt("", "");

    private static int indexOfIgnoreCase(List<String> a, String b) {
        for (int i = 0; a != null && i < a.size(); i++) {
            if (!TextUtils.isEmpty(b) && b.equalsIgnoreCase(a.get(i))) {
                return i;
            }
        }
        return -1;
    }

    private static String lastSegment(String p) {
        if (p != null) {
            String[] segs = p.split(StringCipher.decrypt("", ""));
            if (segs != null && segs.length > 0) p = segs[segs.length - 1];
        }
        return p;
    }

    /**
     * 候选标签列表，按优先级排序：匹配冲突时，越靠前的项胜出。
     */
    public static List<String> getCandidates(Context ctx) {
        List<String> out = new ArrayList<String>();
        String fieldValue = readApplicationField(ctx);
        if (!TextUtils.isEmpty(fieldValue)) out.add(fieldValue);
        String firstProperty = PropertyReader.getPropertyWithDefault(StringCipher.decrypt("", ""), "");
        if (!TextUtils.isEmpty(firstProperty)) out.add(firstProperty);
        String secondProperty = PropertyReader.getPropertyWithDefault(StringCipher.decrypt("", ""), "");
        if (!TextUtils.isEmpty(secondProperty)) out.add(secondProperty);
        String listProperty = PropertyReader.getPropertyWithDefault(StringCipher.decrypt("", ""), "");
        if (!TextUtils.isEmpty(listProperty)) {
            String[] bs = listProperty.split(StringCipher.decrypt("", ""));
            for (int i = 0; bs != null && i < bs.length; i++) {
                if (!TextUtils.isEmpty(bs[i])) out.add(bs[i]);
            }
        }
        out.add(fallback);
        return out;
    }

    /**
     * 遍历 zip 中指定前缀下的文件条目，按候选列表为每个文件名选出父目录，
     * 并把选中的条目复制到 {@code outDir}。
     *
     * @param zipPath     zip 文件路径
     * @param outDir      目标目录
     * @return 遍历完成返回 true，出错返回 false
     */
    public static boolean extractMatchingEntries(Context ctx, String zipPath, String outDir) {
        java.util.zip.ZipFile zip = null;
        try {
            StringCipher.decrypt("", "");
            if (outDir != null && !outDir.endsWith(File.separator)) outDir = outDir + File.separator;
            File outDirFile = new File(outDir);
            if (!outDirFile.exists()) outDirFile.mkdirs();
            StringBuilder sb2 = new StringBuilder();
            sb2.append(StringCipher.decrypt("", "")).append(outDirFile.getAbsolutePath());
            outDirFile.setExecutable(true);
            outDirFile.setReadable(true);

            java.util.HashMap<String, String> picked = new HashMap<String, String>();
            List<String> candidates = getCandidates(ctx);

            zip = new java.util.zip.ZipFile(zipPath);
            Enumeration<?> entries = zip.entries();
            byte[] buffer = new byte[1024];
            while (entries.hasMoreElements()) {
                java.util.zip.ZipEntry ze = (java.util.zip.ZipEntry) entries.nextElement();
                Logger.debug(logTag, StringCipher.decrypt("", "") + ze.getName());
                if (!ze.getName().startsWith(StringCipher.decrypt("", "")) || ze.isDirectory()) continue;
                String fileName = lastSegment(ze.getName());
                String parentTag = parentSegment(ze.getName());
                Logger.info(Logger.formatMessage(logTag), StringCipher.decrypt("", "") + parentTag);
                String prev = picked.get(fileName);
                if (!TextUtils.isEmpty(prev)) {
                    int curRank = indexOfIgnoreCase(candidates, parentTag);
                    int prevRank = indexOfIgnoreCase(candidates, prev);
                    if (curRank < 0 || curRank >= prevRank) continue;
                } else {
                    if (indexOfIgnoreCase(candidates, parentTag) < 0) continue;
                }
                Logger.debug(logTag, StringCipher.decrypt("", "") + parentTag);
                picked.put(fileName, parentTag);
                File out = new File(outDir + fileName);
                if (out.exists()) out.delete();
                StringBuilder sb = new StringBuilder();
                sb.append(StringCipher.decrypt("", "")).append(out.getAbsolutePath());
                FileOutputStream fos = new FileOutputStream(out);
                InputStream unzip = new BufferedInputStream(zip.getInputStream(ze));
                int len;
                while ((len = unzip.read(buffer, 0, 1024)) != -1) {
                    fos.write(buffer, 0, len);
                }
                IoUtils.closeQuietly((Closeable) unzip);
                IoUtils.closeQuietly(fos);
            }
            return true;
        } catch (Exception e) {
            Logger.error(logTag, StringCipher.decrypt("", "") + zipPath, e);
            return false;
        } finally {
            if (zip != null) {
                try {
                    zip.close();
                } catch (Exception e) {
                    Logger.error(logTag, StringCipher.decrypt("", "") + zipPath, e);
                }
            }
        }
    }

    /** 通过反射读取 applicationInfo 上的一个字符串字段；失败返回 {@code null}。 */
    public static String readApplicationField(Context ctx) {
        try {
            ApplicationInfo ai = ctx.getApplicationInfo();
            Field f = Class.forName(StringCipher.decrypt("", "")).getDeclaredField(StringCipher.decrypt("", ""));
            f.setAccessible(true);
            Object v = f.get(ai);
            return (String) v;
        } catch (Throwable ignore) {
            return null;
        }
    }

    private static String parentSegment(String entryName) {
        if (entryName != null) {
            String[] segs = entryName.split(StringCipher.decrypt("", ""));
            if (segs != null && segs.length > 1) {
                return segs[segs.length - 2];
            }
        }
        return fallback;
    }
}
