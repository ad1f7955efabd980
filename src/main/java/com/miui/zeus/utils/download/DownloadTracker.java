/*
 * Tracks downloads handed to the Android DownloadManager, one per URL, and relays their progress
 * and outcome to registered listeners and an optional per-download Reporter.
 * enqueueDownloadWithCallback enqueues a request, records the URL-to-id mapping, and registers a
 * DownloadObserver on a content URI. Each change notification schedules checkStatus on
 * TaskExecutors.executor, which queries the download's row by id and turns its status into
 * listener and Reporter calls. On success or failure the mapping is removed and the observer
 * unregistered, so the URL can be enqueued again. The id map, listener list and reason table are
 * static and shared through the singleton.
 */
package com.miui.zeus.utils.download;

import android.app.DownloadManager;
import android.app.DownloadManager.Query;
import android.app.DownloadManager.Request;
import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.fg.smallgame.cube3.StringCipher;
import com.miui.zeus.log.Logger;
import com.miui.zeus.utils.TaskExecutors;
import com.miui.zeus.utils.cache.Reporter;
import com.miui.zeus.utils.cache.SessionFactory;
import com.miui.zeus.utils.task.NamedTask;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class DownloadTracker {
    private static final String LOG_TAG = StringCipher.decode("", "");
    private static volatile DownloadTracker instance = null;
    /**
     * A URL's presence here means its download is in flight; it blocks a second enqueue of that
     * URL until finishTask or failTask removes it.
     */
    private static Map<String, Long> downloadIds = new ConcurrentHashMap<>();
    /**
     * Copy-on-write so the dispatch loops iterate a snapshot while listeners are added or removed
     * on other threads; the synchronized blocks make contains-then-add atomic, so a listener is
     * held at most once.
     */
    private static List<DownloadListener> listeners = new CopyOnWriteArrayList<>();
    private Context context;
    private DownloadManager downloadManager;

    /**
     * reasonMessages is static and initialized when the class loads, before any instance exists,
     * so filling it from here is safe even though it is declared further down.
     */
    private DownloadTracker(Context context) {
        this.context = context;
        initReasonMessages();
        downloadManager = (DownloadManager) this.context.
                getSystemService(StringCipher.decode("", ""));
    }

    /**
     * Only the first caller's context is kept; later calls return the same instance and ignore
     * their argument.
     */
    public static synchronized DownloadTracker getInstance(Context context) {
        if (instance == null) {
            instance = new DownloadTracker(context);
        }
        return instance;
    }

    public static void addListener(DownloadListener listener) {
        synchronized (listeners) {
            if (!listeners.contains(listener)) {
                listeners.add(listener);
            }
        }
    }

    /**
     * Dropping the mapping is what lets the same URL be enqueued again.
     */
    private void removeDownloadId(String url) {
        Logger.debug(LOG_TAG, StringCipher.decode("", "") + url);
        downloadIds.remove(url);
    }

    /**
     * Each listener call is wrapped so one throwing listener does not stop the rest from being
     * notified.
     */
    private void dispatchProgress(String url, int progress) {
        Logger.debug(LOG_TAG, String.format(StringCipher.decode("", ""), url, progress));
        for (DownloadListener listener : listeners) {
            try {
                listener.onProgress(url, progress);
            } catch (Exception e) {
                Logger.error(LOG_TAG);
                StringCipher.decode("", "");
            }
        }
    }

    /**
     * The mapping is removed and the observer unregistered before listeners run, so a listener
     * that re-enqueues the same URL from onFinished gets a new download instead of the early true
     * return.
     */
    private void finishTask(String url, ContentObserver observer) {
        removeDownloadId(url);
        context.getContentResolver().unregisterContentObserver(observer);
        Logger.debug(LOG_TAG, String.format(StringCipher.decode("", ""), url));
        for (DownloadListener listener : listeners) {
            try {
                listener.onFinished(url);
            } catch (Exception e) {
                Logger.error(LOG_TAG);
                StringCipher.decode("", "");
            }
        }
    }

    /**
     * Same order as finishTask, but listeners get onFailed with the reason text looked up in
     * checkStatus.
     */
    private void failTask(String url, String reason, ContentObserver observer) {
        removeDownloadId(url);
        context.getContentResolver().unregisterContentObserver(observer);
        Logger.debug(LOG_TAG, String.format(StringCipher.decode("", ""), url));
        for (DownloadListener listener : listeners) {
            try {
                listener.onFailed(url, reason);
            } catch (Exception e) {
                Logger.error(LOG_TAG);
                StringCipher.decode("", "");
            }
        }
    }

    /**
     * Keys are decimal strings because checkStatus looks up String.valueOf of the cursor's int, so
     * an int 1001 matches the key "1001"; any code not listed falls back to a default message.
     */
    private void initReasonMessages() {
        reasonMessages.put("1001", StringCipher.decode("", ""));
        reasonMessages.put("1002", StringCipher.decode("", ""));
        reasonMessages.put("1004", StringCipher.decode("", ""));
        reasonMessages.put("1005", StringCipher.decode("", ""));
        reasonMessages.put("1006", StringCipher.decode("", ""));
        reasonMessages.put("1007", StringCipher.decode("", ""));
        reasonMessages.put("1008", StringCipher.decode("", ""));
        reasonMessages.put("1009", StringCipher.decode("", ""));
        reasonMessages.put("1", StringCipher.decode("", ""));
        reasonMessages.put("2", StringCipher.decode("", ""));
        reasonMessages.put("3", StringCipher.decode("", ""));
        reasonMessages.put("4", StringCipher.decode("", ""));
    }

    /**
     * Synchronized on the same list as addListener so the two cannot interleave.
     */
    public static void removeListener(DownloadListener listener) {
        synchronized (listeners) {
            if (listeners.contains(listener)) {
                listeners.remove(listener);
            }
        }
    }

    /**
     * Called from checkStatus at most once per download, on the first running status with progress
     * above zero, and notifies each listener's onStarted.
     */
    private void cancelTask(String url) {
        Logger.debug(LOG_TAG, String.format(StringCipher.decode("", ""), url));
        for (DownloadListener listener : listeners) {
            try {
                listener.onStarted(url);
            } catch (Exception e) {
                Logger.error(LOG_TAG);
                StringCipher.decode("", "");
            }
        }
    }

    /**
     * Passes a null callback through to enqueueDownloadWithCallback.
     */
    public boolean enqueueDownload(String url, int allowedNetworkTypes, Uri destinationUri) {
        return enqueueDownloadWithCallback(url, allowedNetworkTypes, destinationUri, null);
    }

    /**
     * Returns true when the download was enqueued or its URL is already tracked; returns false for
     * an empty URL or when enqueueing or observer registration throws, after reporting onFailure
     * to the wrapped callback.
     */
    public boolean enqueueDownloadWithCallback(String url, int allowedNetworkTypes, Uri destinationUri, Reporter callback) {
        Reporter tempCallback = SessionFactory.wrap(callback);

        if (!TextUtils.isEmpty(url)) {
            Logger.debug(LOG_TAG, StringCipher.decode("", "") + url);
            // An in-flight URL returns true without enqueuing again and without touching the
            // callback.
            if (downloadIds.containsKey(url)) {
                return true;
            }
            try {
                Uri uri = Uri.parse(url);
                Request request = new Request(uri);
                request.setTitle(url);
                request.setAllowedNetworkTypes(allowedNetworkTypes);
                request.setNotificationVisibility(Request.VISIBILITY_HIDDEN);
                request.setDestinationUri(destinationUri);
                // The id is stored before the observer is registered, so the map already holds it
                // when notifications begin.
                long id = downloadManager.enqueue(request);
                downloadIds.put(url, id);

                Uri downloadUri = Uri.parse(StringCipher.decode("", ""));
                ContentObserver observer = new DownloadObserver(url, id, tempCallback);
                // Passing true also delivers changes on URIs below downloadUri to the observer.
                context.getContentResolver().registerContentObserver(
                        downloadUri, true, observer);
                return true;
            } catch (Exception e) {
                Logger.error(LOG_TAG);
                StringCipher.decode("", "");
                e.printStackTrace();
                // The failure reason is the exception's simple class name, for example
                // "SecurityException".
                tempCallback.onFailure(e.getClass().getSimpleName());
            }
        } else {
            Logger.warn(LOG_TAG, StringCipher.decode("", ""));
            tempCallback.onFailure(StringCipher.decode("", ""));
        }

        return false;
    }

    private static Map<String, String> reasonMessages = new HashMap<String, String>();

    /**
     * One observer per enqueued download; startNotified and ended make the start and end events
     * fire once each.
     */
    class DownloadObserver extends ContentObserver {
        private String url;
        private long downloadId;
        Reporter callback;
        private boolean startNotified;
        private boolean ended;

        public DownloadObserver(String url, long downloadId) {
            this(url, downloadId, null);
        }

        public DownloadObserver(String url, long downloadId, Reporter callback) {
            // No Handler is given, so onChange is not posted to a looper; the status check is
            // moved to the executor instead.
            super(null);
            this.url = url;
            this.downloadId = downloadId;
            this.callback = callback;
            Logger.debug(LOG_TAG, String.
                    format(StringCipher.decode("", ""), this.url, this.downloadId));
        }

        /**
         * Every notification schedules its own task, so several checks for one download may be
         * queued at once.
         */
        @Override
        public void onChange(boolean selfChange, Uri uri) {
            Logger.debug(LOG_TAG,
                    StringCipher.decode("", "") + downloadId +
                            StringCipher.decode("", "") +
                            uri + StringCipher.decode("", ""));
            // check the download status on the shared executor
            NamedTask namedTask = new NamedTask(LOG_TAG, StringCipher.decode("", "")) {
                @Override
                protected void execute() {
                    checkStatus(callback);
                }
            };
            TaskExecutors.executor.execute(namedTask);
        }

        /**
         * Synchronized on the observer, so queued checks for the same download run one at a time;
         * once ended is set, later checks return before querying.
         */
        final synchronized void checkStatus(Reporter callback) {
            Cursor c = null;
            Reporter tempCallback;
            if (ended) {
                return; // the download's end was already reported
            }
            try {
                tempCallback = SessionFactory.wrap(callback);
                Query query = new Query();
                query.setFilterById(downloadId);
                c = downloadManager.query(query);
                if (c != null && c.moveToFirst()) {
                    String columnFailedStr = StringCipher.decode("", "");
                    int columnFailedInt = c.getColumnIndex(columnFailedStr);
                    int columnLocalUri = c.getColumnIndex(StringCipher.decode("", ""));
                    int columnTotalBytes = c.getColumnIndex(StringCipher.decode("", ""));
                    int columnDownloadedBytes = c.getColumnIndex(StringCipher.decode("", ""));
                    int fail = c.getInt(columnFailedInt);
                    c.getString(columnLocalUri);

                    int allBytes = c.getInt(columnTotalBytes);
                    int downloadedBytes = c.getInt(columnDownloadedBytes);
                    // Multiplying by 100.0 keeps the math in double so large byte counts do not
                    // overflow int; 2,500 of 10,000 bytes gives 25, and 9,999 of 10,000 truncates
                    // to 99.
                    int progress = (int) (downloadedBytes * 100.0 / allBytes);
                    Logger.debug(LOG_TAG, String.format(StringCipher.decode("", ""), url, downloadId, progress, allBytes, downloadedBytes));

                    // A code missing from the table, such as 0, gets the default reason text
                    // instead of null.
                    String reasonString = reasonMessages.get(String.valueOf(fail));
                    if (!reasonMessages.containsKey(String.valueOf(fail))) {
                        reasonString = StringCipher.decode("", "");
                    }
                    String reason = reasonString;

                    int columnStatus = c.getInt(c.getColumnIndex(StringCipher.decode("", "")));
                    switch (columnStatus) {
                        case DownloadManager.STATUS_PAUSED:
                            Logger.debug(LOG_TAG, StringCipher.decode("", "") + reason);
                            break;

                        case DownloadManager.STATUS_PENDING:
                            Logger.debug(LOG_TAG, StringCipher.decode("", ""));
                            break;

                        case DownloadManager.STATUS_RUNNING:
                            Logger.debug(LOG_TAG, StringCipher.decode("", ""));
                            // Running reports at progress 0 only dispatch progress; the start
                            // event waits for the first report above zero.
                            if (!startNotified && progress > 0) {
                                cancelTask(url);
                                startNotified = true;
                            }
                            dispatchProgress(url, progress);
                            break;

                        case DownloadManager.STATUS_SUCCESSFUL:
                            // ended is set before any callback so a check already queued behind
                            // this one returns early instead of reporting a second end.
                            ended = true;
                            tempCallback.onSuccess();
                            finishTask(url, this);
                            break;

                        case DownloadManager.STATUS_FAILED:
                            Logger.warn(LOG_TAG, StringCipher.decode("", "") + reason);
                            // Same ordering as the success case: mark ended first, then report the
                            // reason to the Reporter and listeners.
                            ended = true;
                            tempCallback.onFailure(reason);
                            failTask(url, reason, this);
                            break;

                        default:
                            Logger.debug(LOG_TAG, StringCipher.decode("", "") + columnStatus + StringCipher.decode("", "") + progress + StringCipher.decode("", "") + reason);
                            break;
                    }
                }
            } catch (Exception e) {
                Logger.error(LOG_TAG);
                StringCipher.decode("", "");
            } finally {
                if (c != null) {
                    try {
                        c.close();
                    } catch (Exception e) {
                    }
                }
            }
        }
    }
}
