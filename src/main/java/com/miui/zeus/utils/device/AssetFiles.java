package com.miui.zeus.utils.device;

import android.content.Context;
import android.text.TextUtils;

import com.fg.smallgame.cube3.StringCipher;
import com.miui.zeus.log.Logger;
import com.miui.zeus.utils.HashUtils;
import com.miui.zeus.utils.file.IoUtils;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * assets 资源读取与复制的静态工具。
 */
public final class AssetFiles {

    private static final String logTag = StringCipher.decrypt("", "");

    private AssetFiles() {}

    /** 把 asset 文本按行拼接后整段读出来（不保留换行）；失败返回 {@code null}。 */
    public static String readAssetText(Context ctx, String name) {
        BufferedReader reader = null;
        InputStream is = null;
        try {
            is = ctx.getResources().getAssets().open(name);
            StringBuilder content = new StringBuilder();
            reader = new BufferedReader(new InputStreamReader(is, StringCipher.decrypt("", "")));
            String s;
            while ((s = reader.readLine()) != null) {
                content.append(s);
            }
            return content.toString();
        } catch (IOException e) {
            Logger.error(logTag, StringCipher.decrypt("", ""), e);
            return null;
        } finally {
            IoUtils.closeQuietly(reader);
            IoUtils.closeQuietly((Closeable) is);
        }
    }

    /**
     * 把 {@code assetName} 复制到 {@code dstPath}；如果目标文件与源文件的摘要一致就跳过。
     * 所有流都会在返回或异常路径上关闭。
     *
     * @return 写入了目标文件返回 true；内容未变或出错返回 false。
     */
    public static boolean copyAssetIfChanged(Context ctx, String assetName, String dstPath) {
        InputStream is = null;
        InputStream cur = null;
        FileOutputStream out = null;
        try {
            is = ctx.getAssets().open(assetName);
            byte[] nsSource = IoUtils.readBytesQuietly(is);

            File outFile = new File(dstPath);
            boolean needWrite = true;
            if (outFile.exists()) {
                cur = new FileInputStream(outFile);
                byte[] nsCurrent = IoUtils.readBytesQuietly(cur);
                String hexNs = HashUtils.bytesToHex(nsSource);
                String hexCur = HashUtils.bytesToHex(nsCurrent);
                if (!TextUtils.isEmpty(hexCur) && hexCur.equals(hexNs)) {
                    needWrite = false;
                }
            }
            if (needWrite) {
                out = new FileOutputStream(outFile);
                out.write(nsSource);
                out.flush();
            }
            return needWrite;
        } catch (Exception e) {
            Logger.error(logTag, StringCipher.decrypt("", ""), e);
            return false;
        } finally {
            IoUtils.closeQuietly((Closeable) is);
            IoUtils.closeQuietly((Closeable) cur);
            IoUtils.closeQuietly(out);
        }
    }
}
