package com.miui.zeus.utils.cache;

/** Gives the callers a reporter they may always call: the given one, or one that reports nothing. */
public final class SessionFactory {
    /**
     * One shared reporter whose steps all do nothing.
     */
    private static final Reporter NONE = new Reporter() {
    };

    private SessionFactory() {
    }

    public static Reporter create(Reporter reporter) {
        return reporter != null ? reporter : NONE;
    }

    /**
     * Same as create.
     */
    public static Reporter wrap(Reporter reporter) {
        return create(reporter);
    }
}
