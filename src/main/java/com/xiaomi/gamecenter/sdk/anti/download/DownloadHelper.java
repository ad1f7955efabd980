/*
 * Runs one APK download through the system DownloadManager and hands the finished file to the
 * package installer. start launches a DownloadTask off the main thread. The task first reuses the
 * file at targetFile if it passes the MD5 check, then skips enqueueing while checkDownload reports
 * the previous id as running, and otherwise enqueues a request and registers a ProgressObserver.
 * State changes are posted as MSG_* codes to a main-looper DownloadHandler, which forwards them to
 * the optional DownloadListener. DownloadReceiver, attached through register, calls back into
 * checkDownloadStatus and checkNetwork.
 */
package com.xiaomi.gamecenter.sdk.anti.download;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import com.xiaomi.hy.dj.log.Logger;
import com.xiaomi.gamecenter.gamesdk.datasdk.device.Md5Util;

import com.fg.smallgame.cube3.StringDecoder;

import java.io.File;

/**
 * 触发下载动作，安装apk的
 */

public class DownloadHelper {
    private static final String TAG = StringDecoder.decode("");
    private static final String PROGRESS_KEY = StringDecoder.decode("");
    private static final int MSG_START = 1000;//下载开始
    private static final int MSG_PAUSED = 1001;//下载暂停
    private static final int MSG_RESUME = 1002;//下载恢复
    private static final int MSG_PROGRESS = 1003;//下载中
    private static final int MSG_COMPLETE = 1004;//下载完成
    private static final int MSG_ERROR = 1005; //下载失败
    /**
     * Context used for file paths, system services, receiver registration and starting the
     * installer, held for the helper's whole lifetime.
     */
    private Context sContext;
    /**
     * Static, so every DownloadHelper instance shares it: each constructor or setFileName call
     * replaces the file that all instances verify and install.
     */
    private static File targetFile;//下载的apk文件
    private String url;//下载地址
    private String md5;
    private String title;//标题
    private String description;//描述
    private DownloadListener listener; //下载状态监听

    private Handler handler;
    private BroadcastReceiver receiver;
    private ProgressObserver observer;

    private DownloadManager downloadManager;
    /**
     * Stays -1 until DownloadTask enqueues a request; checkDownload and cancel treat any value <=
     * 0 as "nothing enqueued".
     */
    private long downloadId = -1;

    /**
     * Last DownloadManager status code read by checkDownloadStatus, exposed through getStatus;
     * stays -1 until the first status query finds the row.
     */
    private int status = -1;
    private String fileName;

    public DownloadHelper(Context context) {
        this(context, null);
    }

    public DownloadHelper(Context context, DownloadListener listener) {
        this.fileName = StringDecoder.decode("");
        // Bound to the main looper, so listener callbacks run on the UI thread even when posted
        // from the AsyncTask thread or the observer.
        this.handler = new DownloadHandler(Looper.getMainLooper());
        this.receiver = new DownloadReceiver(this);
        sContext = context;
        this.listener = listener;
        // Built from the default fileName; setFileName rebuilds it so the verified path and the
        // download destination keep the same name.
        targetFile = new File(sContext.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), fileName);
    }

    /**
     * 开始下载
     */
    public void start() {
        // A null or empty url only logs and returns, so no task runs and the listener hears
        // nothing.
        if (TextUtils.isEmpty(this.url)) {
            Logger.error(TAG, StringDecoder.decode("") + this.url);
            return;
        }
        // Each call runs a new task; a repeat call after an enqueue relies on
        // checkDownload(downloadId) to avoid queuing the same download twice.
        new DownloadTask(this.url, this.md5).execute();
    }

    /**
     * 设置下载路径
     */
    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * 设置下载文件的md5值
     */
    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
        targetFile = new File(sContext.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), this.fileName);
    }

    /**
     * 设置下载标题
     */
    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * 设置descirption
     */
    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Returns silently when the file is missing; otherwise it starts the installer activity for
     * the file.
     */
    private void install(File file) {
        if (!file.exists()) {
            return;
        }
        Intent intent = new Intent();
        Uri uri;
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(sContext, sContext.getPackageName() + StringDecoder.decode(""), file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction(StringDecoder.decode(""));
        } else {
            intent.setAction(StringDecoder.decode(""));
            uri = Uri.fromFile(file);
        }
        intent.setDataAndType(uri, StringDecoder.decode(""));
        // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK.
        if (!(sContext instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        sContext.startActivity(intent);
    }

    /**
     * 查询下载任务状态，必要时移除任务
     * @return 是否视为仍在下载
     */
    private boolean checkDownload(long downloadId) {
        Logger.debug(TAG, StringDecoder.decode("") + downloadId);
        // Covers the initial -1, which means no request has been enqueued yet.
        if (downloadId <= 0) {
            return false;
        }
        boolean active = false;
        DownloadManager.Query query = new DownloadManager.Query();
        query.setFilterById(downloadId);
        // downloadId only becomes positive after DownloadTask has assigned downloadManager, so the
        // guard above keeps this call from seeing a null manager.
        Cursor cursor = this.downloadManager.query(query);
        try {
            if (cursor != null && cursor.moveToFirst()) {
                int columnIndex = cursor.getColumnIndex(StringDecoder.decode(""));
                // Only STATUS_RUNNING yields true; failed, paused and pending rows are removed so
                // the caller can enqueue a fresh request, and a successful row is left alone but
                // still returns false.
                switch (cursor.getInt(columnIndex)) {
                    //下载失败
                    case DownloadManager.STATUS_FAILED:
                        this.downloadManager.remove(downloadId);
                        break;

                    //下载暂停
                    case DownloadManager.STATUS_PAUSED:
                        this.downloadManager.remove(downloadId);
                        this.downloadManager.remove(downloadId);
                        break;

                    //下载
                    case DownloadManager.STATUS_PENDING:
                        this.downloadManager.remove(downloadId);
                        break;

                    //正在下载
                    case DownloadManager.STATUS_RUNNING:
                        active = true;
                        break;

                    //下载完成
                    case DownloadManager.STATUS_SUCCESSFUL:
                        break;
                    default:
                        break;
                }
            }
        } catch (Exception e) {
            // Any query failure counts as "not active", so the caller goes on to enqueue a new
            // download.
            Logger.error(TAG, StringDecoder.decode(""), e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        Logger.debug(TAG, downloadId + StringDecoder.decode("") + active);
        return active;
    }

    /**
     * md5值是否匹配
     * @param downloadFile 下载完的文件
     * @param fileMd5 文件md5值
     */
    private boolean isMd5Match(File downloadFile, String fileMd5) {
        boolean md5Match = false;
        try {
            if (downloadFile != null && downloadFile.exists()) {
                String realMd5 = Md5Util.md5File(downloadFile.getAbsolutePath());
                if (!TextUtils.isEmpty(realMd5) && !TextUtils.isEmpty(fileMd5)) {
                    md5Match = TextUtils.equals(realMd5.toLowerCase(), fileMd5.toLowerCase());
                    Logger.debug(TAG,  StringDecoder.decode("") + realMd5);
                    Logger.debug(TAG, StringDecoder.decode("") + fileMd5);
                }
            }
        } catch (Exception e) {
            Logger.error(TAG, StringDecoder.decode(""), e);
        }
        return md5Match;
    }

    /**
     * 校验文件
     */
    private boolean verifyFile(File file, String md5, boolean deleteIfInvalid) {
        boolean validate = false;
        try {
            if (file != null && file.exists()) {
                Logger.debug(TAG,  StringDecoder.decode("") + md5);
                if (TextUtils.isEmpty(md5)) {
                    validate = true;
                } else {
                    validate = isMd5Match(file, md5);
                }
                Logger.debug(TAG, file.getAbsolutePath() + StringDecoder.decode("") + validate);
                if (!validate && deleteIfInvalid) {
                    file.delete();
                }
            }
        } catch (Exception e) {
            Logger.error(TAG, StringDecoder.decode(""), e);
        }
        return validate;
    }

    /**
     * 检测网络联接状态
     *
     * @param context 上下文对象
     * @return 网络联接是否可用
     */
    private boolean isNetworkAvailable(Context context) {
        // No active network, or one that is not connected, counts as unavailable.
        NetworkInfo info = ((ConnectivityManager) context
                .getSystemService(StringDecoder.decode(""))).getActiveNetworkInfo();
        return (info != null && info.isConnected());
    }

    /**
     * 网络状态检测
     */
    void checkNetwork(Context context) {
        if (!isNetworkAvailable(context)) {
            if (listener != null) {
                listener.onNetworkUnavailable();
            }
            Logger.debug(TAG, StringDecoder.decode(""));
        }
    }

    /**
     * 按DownloadManager里面的状态查询，手动处理下载状态的UI状态
     */
    void checkDownloadStatus(Context context) {
        DownloadManager.Query query = new DownloadManager.Query();
        query.setFilterById(this.downloadId);
        // Fetched lazily because the broadcast can arrive before any DownloadTask has assigned the
        // manager in this instance.
        if (this.downloadManager == null) {
            this.downloadManager = (DownloadManager) context.getSystemService(StringDecoder.decode(""));
        }
        Cursor cursor = this.downloadManager.query(query);
        try {
            if (cursor != null && cursor.moveToFirst()) {
                //当前的状态码
                status = cursor.getInt(cursor.getColumnIndex(StringDecoder.decode("")));
                switch (status) {
                    //下载暂停
                    case DownloadManager.STATUS_PAUSED:
                        this.handler.sendEmptyMessage(MSG_PAUSED);
                        break;

                    // MSG_COMPLETE is posted before the file is checked, so the listener hears
                    // "complete" even if verification then fails and the file is deleted.
                    case DownloadManager.STATUS_SUCCESSFUL:
                        this.handler.sendEmptyMessage(MSG_COMPLETE);

                        String apkUrl = cursor.getString(cursor.getColumnIndex(StringDecoder.decode("")));
                        //版本6.0以上用返回一个uri路径
                        String localUrl;
                        // Above Android M the path comes from parsing one decoded column as a Uri;
                        // on older versions another decoded column is read as a plain path.
                        if (Build.VERSION.SDK_INT  > Build.VERSION_CODES.M) {
                            localUrl = apkUrl == null ? null : Uri.parse(apkUrl).getPath();
                        } else {
                            localUrl = cursor.getString(cursor.getColumnIndex(StringDecoder.decode("")));
                        }

                        Logger.debug(TAG, StringDecoder.decode("") + localUrl);
                        Logger.debug(TAG, StringDecoder.decode("") + apkUrl);
                        // A null localUrl makes new File throw NullPointerException, which the
                        // catch below only logs.
                        File apkFile = new File(localUrl);
                        // Verification deletes a mismatching file, so only a file that passes the
                        // check reaches the installer.
                        if (verifyFile(apkFile, this.md5, true)) {
                            install(apkFile);
                        }
                        break;

                    //下载失败
                    case DownloadManager.STATUS_FAILED:
                        this.handler.sendEmptyMessage(MSG_ERROR);
                        break;
                    default:
                        break;
                }
            }

        } catch (Exception e) {
            Logger.error(TAG, "", e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }


    /**
     * 取消下载
     */
    public void cancel() {
        // Does nothing until a request has been enqueued; otherwise it removes every row matching
        // the id and then detaches the progress observer.
        if (this.downloadId > 0) {
            DownloadManager.Query query = new DownloadManager.Query();
            query.setFilterById(this.downloadId);
            Cursor cursor = this.downloadManager.query(query);
            if (cursor != null) {
                // On an empty cursor moveToFirst leaves it after the last row, so the loop body
                // never runs.
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    long id = cursor.getLong(cursor.getColumnIndex(StringDecoder.decode("")));
                    this.downloadManager.remove(id);
                    Logger.debug(TAG,  StringDecoder.decode("") + id);
                    cursor.moveToNext();
                }
                cursor.close();
            }
            if (this.observer != null) {
                sContext.getContentResolver().unregisterContentObserver(observer);
            }
        }
    }
    /**
     * Reuses checkDownload, so asking also removes failed, paused or pending entries as a side
     * effect.
     */
    public boolean isDownloadActive() {
        return checkDownload(this.downloadId);
    }

    /**
     * 注册系统广播receiver
     */
    public void register() {
        // Listens for two decoded broadcast actions, which DownloadReceiver tells apart and
        // routes.
        IntentFilter filter = new IntentFilter();
        filter.addAction(StringDecoder.decode(""));
        filter.addAction(StringDecoder.decode(""));
        sContext.registerReceiver(this.receiver, filter);
    }

    /**
     * unregister
     */
    public void unregister() {
        // Must follow a matching register; unregistering a receiver that is not registered throws
        // IllegalArgumentException.
        sContext.unregisterReceiver(this.receiver);
    }

    public void setListener(DownloadListener listener) {
        this.listener = listener;
    }

    public int getStatus() {
        return this.status;
    }

    /**
     * 下载状态监听
     */
    public interface DownloadListener {

        void onProgress(int progress);

        void onDownloadStart();

        void onPaused();

        void onResumed();

        void onComplete();

        void onError();

        void onNetworkUnavailable();
    }

    /**
     * Reads the listener field when each message is handled, so a listener set after a message was
     * posted still receives it, and a null listener drops it.
     */
    private class DownloadHandler extends Handler {

        public DownloadHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_START:
                    if (listener != null) {
                        listener.onDownloadStart();
                    }
                    break;

                case MSG_PAUSED:
                    if (listener != null) {
                        listener.onPaused();
                    }
                    break;

                case MSG_RESUME:
                    if (listener != null) {
                        listener.onResumed();
                    }
                    break;

                case MSG_PROGRESS:
                    if (listener != null) {
                        // Value written under PROGRESS_KEY by ProgressObserver, in the range 0 to
                        // 99.
                        int progress = msg.getData().getInt(PROGRESS_KEY);
                        listener.onProgress(progress);
                    }
                    break;

                case MSG_COMPLETE:
                    if (listener != null) {
                        listener.onComplete();
                    }
                    break;

                case MSG_ERROR:
                    if (listener != null) {
                        listener.onError();
                    }
                    break;

                default:
                    break;
            }
        }
    }

    /**
     * Registered with the main-looper handler, so onChange runs on the main thread; each change
     * re-queries this download's byte counts and posts MSG_PROGRESS.
     */
    class ProgressObserver extends ContentObserver {

        private Handler handler;
        private long downloadId;
        private Context context;

        public ProgressObserver(Handler handler, Context context, long downloadId) {
            super(handler);
            this.handler = handler;
            this.downloadId = downloadId;
            this.context = context;
        }

        @Override
        public void onChange(boolean selfChange) {
            Cursor cursor = null;
            try {
                Logger.debug(StringDecoder.decode(""), String.valueOf(this.downloadId));
                super.onChange(selfChange);
                DownloadManager.Query query = new DownloadManager.Query().setFilterById(this.downloadId);
                cursor = ((DownloadManager) this.context
                        .getSystemService(StringDecoder.decode(""))).query(query);
                while (cursor != null && cursor.moveToNext()) {
                    int downloadBytes = cursor.getInt(cursor
                            .getColumnIndexOrThrow(StringDecoder.decode("")));
                    int totalBytes = cursor.getInt(cursor
                            .getColumnIndexOrThrow(StringDecoder.decode("")));
                    int progress = 0;
                    if (totalBytes > 0) {
                        // Uses long arithmetic so the multiplication cannot overflow int, and it
                        // tops out at 99; e.g. 5,000,000 of 10,000,000 bytes gives
                        // 99*5,000,000/10,000,000 = 49. An unknown total (<= 0) reports 0.
                        progress = (int) (99L * downloadBytes / totalBytes);
                    }
                    Message message = this.handler.obtainMessage(MSG_PROGRESS);
                    message.getData().putInt(PROGRESS_KEY, progress);
                    message.sendToTarget();
                }
            } catch (Exception e) {
                Logger.error(StringDecoder.decode(""), StringDecoder.decode(""), e);
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }

        }
    }

    private class DownloadTask extends AsyncTask<Void, Void, Void> {

        /**
         * url and md5 are captured at start, so later setUrl or setMd5 calls do not affect a task
         * already running.
         */
        private String url;
        private String md5;

        public DownloadTask(String url, String md5) {
            this.url = url;
            this.md5 = md5;
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                //1. 文件校验
                boolean validate = verifyFile(targetFile, this.md5, true);
                if (validate) { //已下载，不用再重复下载，需要显示为下载完成
                    // Reuses an already downloaded, verified file: it reports complete and
                    // installs without touching DownloadManager.
                    handler.sendEmptyMessage(MSG_COMPLETE);
                    //直接安装
                    install(targetFile);
                    return null;
                }

                //2. 下载文件 先检查引用
                boolean referenced = checkDownload(downloadId);
                if (referenced) {
                    Logger.debug(TAG, StringDecoder.decode("") + downloadId);
                    return null;
                }

                //3. 不在下载状态，开始下载
                handler.sendEmptyMessage(MSG_START);
                //判断网络状态
                checkNetwork(sContext);

                DownloadManager.Request request = new DownloadManager.Request(Uri.parse(this.url));
                request.setAllowedOverRoaming(false);
                MimeTypeMap mimeTypeMap = MimeTypeMap.getSingleton();
                // The MIME type is derived from the URL's extension and is null when the extension
                // is unknown.
                String mimeString = mimeTypeMap.getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(this.url));
                request.setMimeType(mimeString);
                //在通知栏中显示
                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
                request.setTitle(title);
                request.setDescription(description);
                request.setVisibleInDownloadsUi(true);
                //设置下载的路径
                try {
                    // If this throws IllegalStateException, the file goes to the public downloads
                    // directory under the same name instead.
                    request.setDestinationInExternalFilesDir(sContext, Environment.DIRECTORY_DOWNLOADS, fileName);
                } catch (IllegalStateException e) {
                    request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);
                    Logger.error(StringDecoder.decode(""), StringDecoder.decode(""), e);
                }
                request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);
                downloadManager = (DownloadManager) sContext.getSystemService(StringDecoder.decode(""));
                // The returned id is what checkDownload, cancel, checkDownloadStatus and the
                // observer later filter by.
                downloadId = downloadManager.enqueue(request); //加入下载队列
                observer = new ProgressObserver(handler, sContext, downloadId);
                // notifyForDescendants is true, so changes under any child Uri of the decoded Uri
                // also trigger onChange.
                sContext.getContentResolver().registerContentObserver(Uri.parse(StringDecoder.decode("")), true, observer);
            } catch (Exception e) {
                // Failures here are only printed; no MSG_ERROR is posted, so the listener gets no
                // error callback.
                e.printStackTrace();
            }
            return null;

        }
    }

}
