package com.brinetec.android.plugin;

import android.app.Application;
import android.content.Context;

/** The plug-in's application: the host's, as the system gives it to the process. */
public final class AppContext {
    private AppContext() {
    }

    /**
     * Any reflective failure becomes an IllegalStateException, never a null result.
     */
    public static Application getInstance() {
        try {
            return (Application) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public static Context getContext() {
        return getInstance();
    }
}
