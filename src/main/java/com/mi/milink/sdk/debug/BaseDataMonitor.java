package com.mi.milink.sdk.debug;

import android.os.Handler;
import android.os.HandlerThread;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Collects request statistics by command and posts them on a worker thread: every {@link #UPLOAD_INTERVAL_MS} while
 * it loops, or at once when asked. With sampling on, one success in {@link #SAMPLE_RATE} is kept; failures always.
 */
public abstract class BaseDataMonitor {
    static final long UPLOAD_INTERVAL_MS = 5 * 60 * 1000;
    static final int SAMPLE_RATE = 10;
    /**
     * One worker thread shared by every monitor, created on first upload.
     */
    private static Handler handler;
    protected final String mTag;
    protected boolean mSamplingStatisticsSwitch = true;
    protected final ConcurrentHashMap<String, List<MonitorItem>> mMonitorItemMap = new ConcurrentHashMap<>();
    protected volatile boolean mLoopPost = true;
    private int successes;
    private final Runnable uploadTask = new Runnable() {
        @Override
        public void run() {
            MiLinkLog.v(mTag, "upload");
            // Reschedules if the post asks for a retry or looping is on; otherwise nothing runs
            // until startUpload is called again.
            if (doPostData() || mLoopPost) {
                startUpload(UPLOAD_INTERVAL_MS);
            }
        }
    };

    protected BaseDataMonitor(String tag) {
        mTag = tag;
    }

    private static synchronized Handler handler() {
        if (handler == null) {
            HandlerThread thread = new HandlerThread("milink-monitor");
            thread.start();
            handler = new Handler(thread.getLooper());
        }
        return handler;
    }

    public void addMonitorItem(MonitorItem item) {
        // Counts only successes that reach this check: the 1st, 11th and 21st are kept, and the
        // rest are dropped.
        if (item.isSuccess && mSamplingStatisticsSwitch && successes++ % SAMPLE_RATE != 0) {
            return;
        }
        List<MonitorItem> items = mMonitorItemMap.get(item.cmd);
        if (items == null) {
            // putIfAbsent then get, so two threads adding a command's first item end up with one
            // shared list.
            mMonitorItemMap.putIfAbsent(item.cmd, new CopyOnWriteArrayList<MonitorItem>());
            items = mMonitorItemMap.get(item.cmd);
        }
        items.add(item);
    }

    protected void startUpload(long delayMs) {
        // At most one upload is pending per monitor; a new call moves it.
        handler().removeCallbacks(uploadTask);
        handler().postDelayed(uploadTask, delayMs);
    }

    /** Where the statistics go: the server's URL, then its IP with its host name; none is configured in this build. */
    protected String getStatisticServerAddr() {
        return "";
    }

    protected String getStatisticServerIp() {
        return "";
    }

    protected String getStatisticServerHost() {
        return "";
    }

    /** Posts what was collected; true when it should be tried again soon. */
    protected abstract boolean doPostData();

    protected abstract String toJson(ConcurrentHashMap<String, List<MonitorItem>> items);
}
