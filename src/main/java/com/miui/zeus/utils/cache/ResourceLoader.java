package com.miui.zeus.utils.cache;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;

import com.fg.smallgame.cube3.StringCipher;
import com.miui.zeus.log.Logger;
import com.miui.zeus.utils.AppUtils;
import com.miui.zeus.utils.NetConfig;
import com.miui.zeus.utils.TaskExecutors;
import com.miui.zeus.utils.StorageUtils;
import com.miui.zeus.utils.task.NamedTask;
import com.miui.zeus.utils.device.SystemInfo;
import com.miui.zeus.utils.device.NetworkPolicy;
import com.miui.zeus.utils.device.NetworkUtils;
import com.miui.zeus.utils.download.DownloadListener;
import com.miui.zeus.utils.download.DownloadTracker;
import com.miui.zeus.utils.file.IoUtils;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

public class ResourceLoader implements Storage {
    private static final String TAG = StringCipher.decode("", "");
    private static final String TAG_ALT = StringCipher.decode("", "");
    private static final int MAX_SIZE = 50;
    private static ResourceLoader instance;
    private static final ExecutorService EXECUTOR;
    private Context context;
    private DiskCache store;
    private Map<String, Request> requests;
    private Map<String, Object> locks;
    private Queue<Request> pendingQueue;
    private String cacheDir;

    static {
        EXECUTOR = Executors.newFixedThreadPool(3);
    }

    private ResourceLoader(Context ctx) {
        requests = new ConcurrentHashMap();
        locks = new ConcurrentHashMap();
        pendingQueue = new ConcurrentLinkedQueue();
        context = ctx.getApplicationContext();
        cacheDir = StorageUtils.getCacheDirPath(context);
        store = new DiskCache(cacheDir, MAX_SIZE);
        DownloadTracker.addListener(new ResourceLoader.CacheEventListener());
    }

    public static ResourceLoader getInstance(Context ctx) {
        if (instance == null) {
            instance = new ResourceLoader(ctx);
        }
        return instance;
    }

    private File getCacheFile(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        } else {
            String filename = store.getFileName(url);
            if (TextUtils.isEmpty(filename)) {
                return null;
            } else {
                String path = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + filename;
                return new File(path);
            }
        }
    }

    private boolean deleteCacheFile(String url) {
        File f = getCacheFile(url);
        if (f != null && f.exists()) {
            return f.delete();
        } else {
            return false;
        }
    }

    private void removeRequest(String url) {
        Request request = requests.remove(url);
        PendingCache.save(request);
    }

    public String getLocalPath(ResourceLoader.Request r, long timeLimit) {
        return getLocalPath(r, timeLimit, null);
    }

    public String getLocalPath(ResourceLoader.Request req, long timeLimit, ResourceLoader.Listener listener) {
        return getLocalPath(req, timeLimit, listener, null);
    }

    public String getLocalPath(Request req, long timeLimit, Listener listener, Reporter callback) {
        Reporter cb = SessionFactory.create(callback);

        String result;
        try {
            cb.start();
            if (req != null && !TextUtils.isEmpty(req.url)) {
                Logger.info(TAG, StringCipher.decode("", "") + req.url);
                String path = store.getCachedPath(req.url);
                if (!TextUtils.isEmpty(path)) {
                    Logger.info(TAG, StringCipher.decode("", "") + path);
                    cb.cacheHit();
                    result = path;
                    return result;
                }

                long limit = Math.max(1L, Math.min(timeLimit, NetConfig.BASE_TIMEOUT * 10));
                Object lock = locks.get(req.url);
                if (lock != null) {
                    // another download of the same url is running; wait for it up to the limit
                    synchronized (lock) {
                        try {
                            Logger.info(TAG, StringCipher.decode("", ""));
                            lock.wait(limit);
                        } catch (Exception e) {
                            Logger.error(TAG);
                            StringCipher.decode("", "");
                        }
                    }
                }

                try {
                    FutureTask task = new FutureTask(new Callable<String>() {
                        @Override
                        public String call() throws Exception {
                            ResourceLoader.DownloadTask t = new ResourceLoader.DownloadTask(req, listener, cb);
                            t.run();
                            return t.result;
                        }
                    });
                    TaskExecutors.EXECUTOR.execute(task);
                    String etaResult = (String) task.get(limit, TimeUnit.MILLISECONDS);
                    Logger.debug(TAG, StringCipher.decode("", "") + etaResult);
                    if (!TextUtils.isEmpty(etaResult)) {
                        cb.succeed();
                    }

                    result = etaResult;
                    return result;
                } catch (Exception e) {
                    cb.fail(e.toString());
                    Logger.error(TAG);
                    new StringBuilder().append(StringCipher.decode("", ""))
                            .append(req.url).append(StringCipher.decode("", ""));
                    Logger.warn(TAG, StringCipher.decode("", ""));
                    return null;
                }
            }

            cb.fail(StringCipher.decode("", ""));
            Logger.warn(TAG, StringCipher.decode("", "") + req);
            result = null;
        } finally {
            cb.finish();
        }

        return result;
    }

    @Override
    public String getCachedPath(String url) {
        if (url == null) {
            return null;
        } else {
            Logger.info(TAG, StringCipher.decode("", "") + url);
            return store.getCachedPath(url);
        }
    }

    @Override
    public String getCachedPath(String url, long timeoutInMills) {
        return this.getLocalPath(ResourceLoader.Request.of(url), timeoutInMills);
    }

    public void submit(Request req) {
        if (req != null && !TextUtils.isEmpty(req.url)) {
            String url = req.url;
            Request queued = requests.get(url);
            if (queued == null) {
                pendingQueue.offer(req);
                EXECUTOR.execute(new ResourceLoader.QueueWorker());
            }
        } else {
            Logger.warn(TAG, StringCipher.decode("", "") + req);
        }
    }

    public boolean isCached(String url) {
        String path = store.getCachedPath(url);
        return !TextUtils.isEmpty(path);
    }

    private class CacheEventListener implements DownloadListener {
        private CacheEventListener() {
        }

        @Override
        public void onProgress(String url, int progress) {
        }

        @Override
        public void onFailed(String url, String localPath) {
            if (requests.containsKey(url)) {
                removeRequest(url);
                boolean res = deleteCacheFile(url);
                if (res) {
                    Logger.debug(ResourceLoader.TAG, StringCipher.decode("", ""));
                }

                Logger.debug(ResourceLoader.TAG, StringCipher.decode("", "") + url
                        + StringCipher.decode("", "") + localPath + StringCipher.decode("", ""));
            }
        }

        @Override
        public void onFinished(String url) {
            if (requests.containsKey(url)) {
                boolean res = store.copyFile(url, getCacheFile(url));
                if (!res) {
                    onFailed(url, StringCipher.decode("", ""));
                    return;
                }

                res = deleteCacheFile(url);
                Request r = requests.remove(url);
                PendingCache.remove(r);
                Logger.debug(ResourceLoader.TAG, StringCipher.decode("", "") + url
                        + StringCipher.decode("", ""));
                Object lock = locks.get(url);
                if (lock != null) {
                    synchronized (lock) {
                        lock.notifyAll();
                        Logger.info(ResourceLoader.TAG, StringCipher.decode("", ""));
                    }
                }
            }

        }

        @Override
        public void onStarted(String url) {
            Request r = requests.get(url);
            if (r != null) {
                Logger.debug(ResourceLoader.TAG, StringCipher.decode("", "") + url
                        + StringCipher.decode("", ""));
            }
        }
    }

    private class QueueWorker extends NamedTask {
        public QueueWorker() {
            super(StringCipher.decode("", ""),
                    StringCipher.decode("", ""));
        }

        @Override
        protected void execute() {
            while (!pendingQueue.isEmpty()) {
                Request req = pendingQueue.poll();
                if (req != null) {
                    (new ResourceLoader.DownloadTask(req)).run();
                }
            }

        }
    }

    public interface Listener {
        void onStart();

        void onFinish();

        void onWaitStart(long startTimeStamp);

        void onWaitEnd(long endTimeStamp);
    }

    public static class Request {
        final String url;
        final int networkType;
        final long maxAge;
        final String extra;
        boolean useCache;
        boolean keepRequest;

        private Request(String url, int networkType, long maxAge, String extra) {
            this.url = url;
            this.networkType = networkType;
            this.maxAge = maxAge;
            this.extra = extra;
        }

        public static Request of(String url) {
            return new Request(url, NetworkPolicy.NETWORK_ALL.getValue(), -1L, null);
        }

        public static Request of(String url, int networkType) {
            return create(url, networkType, -1L, null);
        }

        static Request create(String url, int networkType, long maxAge, String extra) {
            return new Request(url, networkType, maxAge, extra);
        }

        public static Request of(String url, int networkType, String extra) {
            return new Request(url, networkType, -1L, extra);
        }

        public Request setUseCache(boolean useCache) {
            this.useCache = useCache;
            return this;
        }

        public boolean isUseCache() {
            return useCache;
        }

        public Request setKeepRequest(boolean keepRequest) {
            this.keepRequest = keepRequest;
            return this;
        }

        @Override
        public String toString() {
            return String.format(StringCipher.decode("", ""),
                    url, Integer.valueOf(networkType), Long.valueOf(maxAge), extra);
        }
    }

    class DownloadTask implements Runnable {
        Request request;
        Listener listener;
        Reporter callback;
        String result;

        public DownloadTask(Request r) {
            this(r, null);
        }

        public DownloadTask(Request r, Listener l) {
            result = null;
            request = r;
            listener = l;
        }

        public DownloadTask(Request r, Listener l, Reporter callback) {
            result = null;
            request = r;
            listener = l;
            this.callback = callback;
        }

        private void startDownload(int networkType, String url) {
            if (TextUtils.isEmpty(url)) {
                Logger.debug(ResourceLoader.TAG, StringCipher.decode("", ""));
            } else {
                File tmp = getCacheFile(url);
                if (tmp == null) {
                    Logger.info(ResourceLoader.TAG, StringCipher.decode("", ""));
                    removeRequest(url);
                } else {
                    Uri uri = Uri.fromFile(tmp);
                    int allow;
                    // 3 when any mobile network type is permitted, otherwise 2
                    if ((NetworkPolicy.NETWORK_MOBILE.getValue() & networkType) == 0
                            && (NetworkPolicy.NETWORK_4G.getValue() & networkType) == 0
                            && (NetworkPolicy.NETWORK_3G.getValue() & networkType) == 0
                            && (NetworkPolicy.NETWORK_2G.getValue() & networkType) == 0) {
                        allow = 2;
                    } else {
                        allow = 3;
                    }

                    boolean successed = DownloadTracker.getInstance(AppUtils.getContext())
                            .enqueueDownloadWithCallback(url, allow, uri, callback);
                    if (!successed) {
                        Logger.error(ResourceLoader.TAG, StringCipher.decode("", "") + url
                                + StringCipher.decode("", ""));
                        removeRequest(url);
                        deleteCacheFile(url);
                    }

                }
            }
        }

        private boolean isLargeFile(String url) {
            try {
                if (SystemInfo.hasPermission(context, StringCipher.decode("", ""))
                        && SystemInfo.hasPermission(context, StringCipher.decode("", ""))
                        && SystemInfo.hasPermission(context, StringCipher.decode("", ""))) {
                    HttpURLConnection con = openConnection(url);
                    con.setRequestMethod(StringCipher.decode("", ""));
                    return con.getContentLength() > 1048576;
                } else {
                    return false;
                }
            } catch (IOException e) {
                Logger.error(ResourceLoader.TAG, StringCipher.decode("", ""), e);
                return false;
            }
        }

        private String downloadTo(String url) {
            InputStream in = null;
            String error;
            try {
                if (!NetworkUtils.isNetworkSuitable(context, request.networkType)) {
                    error = StringCipher.decode("", "");
                    return error;
                }

                byte[] data;
                try {
                    in = openStream(url);
                    data = IoUtils.readBytesQuietly(in);
                    store.putBytes(request.url, data);
                } catch (Exception e) {
                    Logger.error(ResourceLoader.TAG);
                    new StringBuilder().append(StringCipher.decode("", ""))
                            .append(url);
                    error = e.getClass().getSimpleName();
                    return error;
                }

                return null;
            } finally {
                IoUtils.closeQuietly(in);
                IoUtils.closeQuietly((Closeable) null);
                Logger.info(ResourceLoader.TAG, StringCipher.decode("", ""));
            }
        }

        protected HttpURLConnection openConnection(String urlStr) throws IOException {
            HttpURLConnection con = (HttpURLConnection) (new URL(urlStr)).openConnection();
            con.setConnectTimeout(5000);
            con.setReadTimeout(20000);
            return con;
        }

        protected InputStream openStream(String urlStr) throws IOException {
            HttpURLConnection con = openConnection(urlStr);

            for (int redirections = 0; con.getResponseCode() / 100 == 3 && redirections < 5; ++redirections) {
                con = openConnection(con.getHeaderField(StringCipher.decode("", "")));
            }

            InputStream in = con.getInputStream();
            if (con.getResponseCode() != 200) {
                IoUtils.closeQuietly(in);
                StringCipher.decode("", "");
                new StringBuilder()
                        .append(StringCipher.decode("", ""))
                        .append(con.getResponseCode());
            }

            return in;
        }

        @Override
        public void run() {
            Logger.info(ResourceLoader.TAG, StringCipher.decode("", "") + request.url);
            Reporter cb = SessionFactory.create(callback);

            try {
                cb.start();
                String path = store.getCachedPath(request.url);
                if (!TextUtils.isEmpty(path)) {
                    result = path;
                    PendingCache.remove(request);
                    cb.cacheHit();
                } else {
                    if (!NetworkUtils.isNetworkSuitable(context, request.networkType)) {
                        Logger.info(ResourceLoader.TAG, StringCipher.decode("", "")
                                + request.networkType);
                        PendingCache.save(request);
                        cb.fail(StringCipher.decode("", ""));
                    } else {
                        requests.put(request.url, request);
                        Logger.info(ResourceLoader.TAG, StringCipher.decode("", "") + request.url);
                        Object lock = new Object();
                        locks.put(request.url, lock);
                        if (isLargeFile(request.url)) {
                            // large files go through the download tracker, which notifies the lock on completion;
                            // every end of the download, failed or not, removes the request
                            startDownload(request.networkType, request.url);
                            synchronized (lock) {
                                try {
                                    Logger.info(ResourceLoader.TAG, StringCipher.decode("", ""));
                                    while (requests.containsKey(request.url)) {
                                        lock.wait(NetConfig.BASE_TIMEOUT);
                                    }
                                } catch (Exception e) {
                                    Logger.error(ResourceLoader.TAG);
                                    StringCipher.decode("", "");
                                }
                            }

                            path = store.getCachedPath(request.url);
                            result = path;
                        } else {
                            if (listener != null) {
                                listener.onWaitStart(System.currentTimeMillis());
                            }

                            String error = downloadTo(request.url);
                            if (TextUtils.isEmpty(error)) {
                                if (listener != null) {
                                    listener.onWaitEnd(System.currentTimeMillis());
                                }

                                result = store.getCachedPath(request.url);
                                if (listener != null) {
                                    listener.onFinish();
                                }

                                PendingCache.remove(request);
                                return;
                            }

                            if (listener != null) {
                                listener.onStart();
                            }

                            PendingCache.save(request);
                            cb.fail(error);
                        }
                    }
                }
            } catch (Exception e) {
                Logger.error(ResourceLoader.TAG);
                StringCipher.decode("", "");
                cb.fail(e.getClass().getSimpleName());
                PendingCache.save(request);
                return;
            } finally {
                Logger.info(ResourceLoader.TAG, StringCipher.decode("", "") + request.url);

                try {
                    if (!request.keepRequest) {
                        requests.remove(request.url);
                    }

                    Object lock = locks.remove(request.url);
                    if (lock != null) {
                        synchronized (lock) {
                            lock.notifyAll();
                        }
                    }
                } catch (Exception ignored) {
                }

            }

        }
    }
}
