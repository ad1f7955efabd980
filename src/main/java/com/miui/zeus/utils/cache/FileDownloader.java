package com.miui.zeus.utils.cache;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.fg.smallgame.cube3.StringCipher;
import com.miui.zeus.log.Logger;
import com.miui.zeus.utils.TimeUtils;
import com.miui.zeus.utils.device.NetworkUtils;
import com.miui.zeus.utils.file.IoUtils;
import com.miui.zeus.utils.network.UrlHttpClient;
import com.miui.zeus.utils.network.HttpRequest;
import com.miui.zeus.utils.network.HttpResponse;

import java.io.Closeable;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.concurrent.ConcurrentHashMap;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class FileDownloader extends Downloader {
    private static final String TAG = StringCipher.decode("", "");

    protected static final int timeoutMs = 5 * TimeUtils.ONE_SECOND;

    private Context appContext;

    private ExecutorService executor;
    private Set<String> pendingUrls;

    public FileDownloader(Context context) {
        executor = Executors.newFixedThreadPool(4);
        pendingUrls = ConcurrentHashMap.newKeySet();
        appContext = context.getApplicationContext();
    }

    @Override
    public void download(String url, String path, boolean wifiOnly) {
        if (pendingUrls.contains(url) || (wifiOnly && !NetworkUtils.isWifiConnected(appContext)) || TextUtils.isEmpty(path)) {
            return;
        }

        pendingUrls.add(url);

        executor.execute(new DownloadTask(url, path));
    }

    private class DownloadTask implements Runnable {
        private String url;
        private String path;

        public DownloadTask(String url, String path) {
            this.url = url;
            this.path = path;
        }

        @Override
        public void run() {
            try {
                fetch();
            } finally {
                pendingUrls.remove(url);
            }
        }

        private void fetch() {
            HttpResponse response = new UrlHttpClient().executeWithTimeout(
                    HttpRequest.create(url), timeoutMs);
            if (response == null) {
                onFailure(url, -1);
                return;
            }
            if (response.isSuccessful()) {
                InputStream is = response.getInputStream();
                if (is != null) {
                    FileOutputStream fos = null;
                    try {
                        if (Build.VERSION.SDK_INT >= 26) {
                            Files.copy(is, Paths.get(path), StandardCopyOption.REPLACE_EXISTING);
                        } else {
                            byte[] buffer = new byte[8192];
                            int nRead = 0;

                            fos = new FileOutputStream(path);
                            while ((nRead = is.read(buffer, 0, 1024)) != -1) {
                                fos.write(buffer, 0, nRead);
                            }
                        }
                    } catch (IOException e) {
                        Logger.error(TAG, StringCipher.decode("", ""), e);
                        onFailure(url, -1);
                        return;
                    } finally {
                        IoUtils.closeQuietly(fos);
                        IoUtils.closeQuietly((Closeable) is);
                    }
                }
                onSuccess(url);
            } else {
                onFailure(url, -1);
            }
        }
    }
}
