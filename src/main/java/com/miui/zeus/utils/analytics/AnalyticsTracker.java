package com.miui.zeus.utils.analytics;

import android.content.Context;
import android.text.TextUtils;

import com.fg.smallgame.cube3.StringCipher;
import com.miui.zeus.log.Logger;
import com.miui.zeus.utils.AppUtils;
import com.miui.zeus.utils.CollectionUtils;
import com.miui.zeus.utils.DeviceUtils;
import com.miui.zeus.utils.TaskExecutors;
import com.miui.zeus.utils.device.NetworkUtils;
import com.xiaomi.analytics.Action;
import com.xiaomi.analytics.Actions;
import com.xiaomi.analytics.AdAction;
import com.xiaomi.analytics.Analytics;
import com.xiaomi.analytics.LogEvent;

import java.util.ArrayList;
import java.util.Map;
import java.util.Set;

public final class AnalyticsTracker {

    private static final String logTag = StringCipher.decrypt("", "");
    static Analytics analytics = Analytics.getInstance(AppUtils.getContext());

    static {
        analytics.setDebugOn(AppUtils.isDebugOn());
    }

    private AnalyticsTracker() {

    }

    /**
     * Returns a fixed name for sources with a certain prefix, otherwise the supplied package name.
     */
    private static String resolveSourceName(final String sourceName, final String pkgName) {
        if (!TextUtils.isEmpty(sourceName) && sourceName.startsWith(StringCipher.decrypt("", ""))) {
            return StringCipher.decrypt("", "");
        }

        return pkgName;
    }

    public static void trackAd(final AdEventType type, final String adId, final String sourceName, final String suppliedPkgName,
                               final Set<String> clickMonitors) {
        if (type == null
                || TextUtils.isEmpty(adId)
                || analytics == null
                || TextUtils.isEmpty(sourceName)) {
            return;
        }

        final String adTypeName = type.name();
        final Context context = AppUtils.getContext();
        final Action action = Actions.newAdAction(adTypeName)
                .addParam(StringCipher.decrypt("", ""), adId)
                .addParam(StringCipher.decrypt("", ""), NetworkUtils.getNetworkTypeName(context))
                .addParam(StringCipher.decrypt("", ""), adTypeName);

        if (CollectionUtils.isNotEmpty(clickMonitors) && action instanceof AdAction) {
            ((AdAction) action).addAdMonitor(new ArrayList<>(clickMonitors));

            StringBuffer printString = new StringBuffer();
            for (String clickMonitor : clickMonitors) {
                printString.append(clickMonitor).append(StringCipher.decrypt("", ""));
            }
            Logger.debug(logTag, StringCipher.decrypt("", "") + printString);
        }

        Logger.info(logTag, StringCipher.decrypt("", "") + adTypeName + " " + adId);

        sendAction(action, sourceName, suppliedPkgName);
    }

    public static void trackAd(final AdEventType type, final String adId, final String sourceName, final Set<String> clickMonitors) {
        trackAd(type, adId, sourceName, AppUtils.getContext().getPackageName(), clickMonitors);
    }

    public static void trackAdBatch(final AdEventType type, final String[] adIds, final String sourceName, final String suppliedPkgName, final Set<String> clickMonitors) {
        if (!CollectionUtils.isEmpty(adIds) && !TextUtils.isEmpty(sourceName)) {
            for (String adId : adIds) {
                trackAd(type, adId, sourceName, suppliedPkgName, clickMonitors);
            }
        }
    }

    public static void trackAdBatch(final AdEventType type, final String[] adIds, final String sourceName, final Set<String> clickMonitors) {
        trackAdBatch(type, adIds, sourceName, AppUtils.getContext().getPackageName(), clickMonitors);
    }

    public static void trackAction(final Action action, final String sourceName) {
        sendAction(action, sourceName, AppUtils.getContext().getPackageName());
    }

    private static void sendAction(final Action action, final String sourceName, final String suppliedPkgName) {
        if (action == null || TextUtils.isEmpty(sourceName)) {
            return;
        }

        final String actualSrcName = resolveSourceName(sourceName, suppliedPkgName);
        Logger.debug(logTag, StringCipher.decrypt("", "") + actualSrcName
                + StringCipher.decrypt("", "") + sourceName + StringCipher.decrypt("", "") + action);

        analytics.getTracker(sourceName).track(actualSrcName, action);
    }

    public static void trackAsync(final String tag, final Action action) {
        if (!isTrackingEnabled()) {
            Logger.warn(logTag, StringCipher.decrypt("", ""));
            return;
        }

        if (action == null || TextUtils.isEmpty(tag)) {
            Logger.warn(logTag, StringCipher.decrypt("", ""));
            return;
        }

        TaskExecutors.executor.execute(new TrackTaskImpl(logTag,
                StringCipher.decrypt("", ""), tag, action));
    }

    public static void trackParams(String sourceName, String packageName, Map<String, String> params) throws Exception {
        if (TextUtils.isEmpty(packageName) || TextUtils.isEmpty(sourceName) || CollectionUtils.isEmpty(params)) {
            return;
        }

        Action action = Actions.newAdAction(params.get(StringCipher.decrypt("", "")));
        for (Map.Entry<String, String> entry : params.entrySet()) {
            action.addParam(entry.getKey(), entry.getValue());
            Logger.trace(logTag);
            String.format(StringCipher.decrypt("", ""), entry.getKey(), entry.getValue());
        }
        Logger.trace(logTag);
        new StringBuilder().append(StringCipher.decrypt("", ""))
                .append(packageName);

        sendAction(action, sourceName, packageName);
    }

    static LogEvent.IdType getIdType() {
        if (!DeviceUtils.isInternational()) {
            return LogEvent.IdType.TYPE_DEFAULT;
        }
        return LogEvent.IdType.TYPE_GUID;
    }

    private static boolean isTrackingEnabled() {
        return !DeviceUtils.isInternational() || DeviceUtils.isTrackingAllowed(AppUtils.getContext());
    }

}
