package com.miui.zeus.utils.cache;

import android.content.Context;
import android.text.TextUtils;

import com.fg.smallgame.cube3.StringCipher;
import com.miui.zeus.log.Logger;
import com.miui.zeus.utils.AppUtils;
import com.miui.zeus.utils.CollectionUtils;
import com.miui.zeus.utils.DeviceUtils;
import com.miui.zeus.utils.TaskExecutors;
import com.miui.zeus.utils.task.NamedTask;
import com.miui.zeus.utils.device.SystemInfo;
import com.miui.zeus.utils.device.NetworkUtils;
import com.xiaomi.analytics.Action;
import com.xiaomi.analytics.Actions;
import com.xiaomi.analytics.Analytics;
import com.xiaomi.analytics.LogEvent;
import com.xiaomi.analytics.Tracker;

import java.util.HashMap;
import java.util.Map;

public class AnalyticsReporter implements Reporter {

    private static final String LOG_TAG = StringCipher.decrypt("", "");
    private long startTime;
    private boolean submitted;
    private boolean async = true;

    String status;
    String detail;
    long   duration;
    private Context context;
    private String appId;
    private String version;
    private Map<String, String> params = new HashMap<>();
    private boolean finished;

    public AnalyticsReporter(Context context, String appId, String version, boolean async) {
        this.context = context;
        this.appId = appId;
        this.version = version;
        this.async = async;
    }

    private boolean hasMarker(String reason) {
        return !TextUtils.isEmpty(reason) && reason.contains(StringCipher.decrypt("", ""));
    }

    final Action buildAction() {
        Action action = Actions.newCustomAction();
        action.addParam(StringCipher.decrypt("", ""), StringCipher.decrypt("", ""))
              .addParam(StringCipher.decrypt("", ""), status)
              .addParam(StringCipher.decrypt("", ""), NetworkUtils.getNetworkType(context))
              .addParam(StringCipher.decrypt("", ""), AppUtils.getContext().getPackageName())
              .addParam(StringCipher.decrypt("", ""), appId)
              .addParam(StringCipher.decrypt("", ""), SystemInfo.getAvailableDataSpace())
              .addParam(StringCipher.decrypt("", ""), duration)
              .addParam(StringCipher.decrypt("", ""), version)
              .addParam(StringCipher.decrypt("", ""), AppUtils.getSessionId());
        if (!TextUtils.isEmpty(detail)) {
            action.addParam(StringCipher.decrypt("", ""), detail);
        }
        if (!CollectionUtils.isEmpty(params)) {
            for (String key : params.keySet()) {
                action.addParam(key, params.get(key));
            }
        }
        return action;
    }

    final long elapsedTime() {
        return System.currentTimeMillis() - startTime;
    }

    @Override
    public void start() {
        this.startTime = System.currentTimeMillis();
    }

    @Override
    public void complete(String detail) {
        if (finished) {
            Logger.warn(LOG_TAG, String.format(StringCipher.decrypt("", ""), appId, version, detail));
            return;
        }
        Logger.info(LOG_TAG, String.format(StringCipher.decrypt("", ""), appId, version, detail));
        this.status = hasMarker(detail) ? StringCipher.decrypt("", "") : StringCipher.decrypt("", "");
        this.detail = detail;
        finished = true;
    }

    @Override
    public void addParams(Map<String, String> params) {
        this.params.putAll(params);
    }

    @Override
    public void fail() {
        if (finished) {
            Logger.warn(LOG_TAG, String.format(StringCipher.decrypt("", ""), appId, version));
            return;
        }
        Logger.info(LOG_TAG, String.format(StringCipher.decrypt("", ""), appId, version));
        this.status = StringCipher.decrypt("", "");
        finished = true;
    }

    @Override
    public void cancel() {
        if (finished) {
            Logger.warn(LOG_TAG, String.format(StringCipher.decrypt("", ""), appId, version));
            return;
        }
        Logger.info(LOG_TAG, String.format(StringCipher.decrypt("", ""), appId, version));
        this.status = StringCipher.decrypt("", "");
        finished = true;
    }

    @Override
    public void report() {
        // Submits at most once, on a background executor when async, else on the caller's thread
        if (submitted) {
            Logger.warn(LOG_TAG, String.format(StringCipher.decrypt("", ""), status, detail));
            return;
        }
        submitted = true;
        NamedTask task = new NamedTask(LOG_TAG, StringCipher.decrypt("", "")) {
            @Override
            protected void execute() throws Exception {
                duration = elapsedTime();
                Action action = buildAction();
                Logger.info(StringCipher.decrypt("", ""), String.format(StringCipher.decrypt("", ""), status, detail));
                Tracker tracker = Analytics.getInstance(AppUtils.getContext()).getTracker(StringCipher.decrypt("", ""));
                if (!DeviceUtils.isInternational()) {
                    tracker.track(StringCipher.decrypt("", ""), action);
                } else if (DeviceUtils.isTrackingAllowed(AppUtils.getContext())) {
                    tracker.track(StringCipher.decrypt("", ""), action, LogEvent.IdType.TYPE_GUID);
                } else {
                    Logger.error(StringCipher.decrypt("", ""), StringCipher.decrypt("", ""));
                }
            }
        };
        if (async) {
            TaskExecutors.EXECUTOR.execute(task);
        } else {
            task.run();
        }
    }

}
