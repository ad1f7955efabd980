package com.miui.zeus.utils.analytics;

import com.fg.smallgame.cube3.StringCipher;
import com.miui.zeus.utils.task.NamedTask;
import com.xiaomi.analytics.Action;

/**
 * Background task that sends an action to the analytics tracker.
 */
final class TrackTaskImpl extends NamedTask {

    final String tag;

    final Action action;

    TrackTaskImpl(String name, String id, String tag, Action act) {
        super(name, id);

        this.tag = tag;
        this.action = act;
    }

    @Override
    protected final void execute() throws Exception {
        AnalyticsTracker.analytics.getTracker(tag)
                .track(StringCipher.decrypt("", ""), action, AnalyticsTracker.getIdType());
    }

}
