package com.xiaomi.analytics;

public final class LogEvent {
    /** Which id the event is counted under: the default device id, or a random one (international builds). */
    public enum IdType {
        /**
         * Tracker sends the constant's name, so renaming one changes the reported value.
         */
        TYPE_DEFAULT, TYPE_GUID
    }

    private LogEvent() {
    }
}
