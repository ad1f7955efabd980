/*
 * Keeps one progress dialog per integer id in a single instance. Every show and dismiss is posted
 * to the main looper, so callers on any thread reach the map only from the main thread.
 */
package com.brinetec.android.plugin.view;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

/** The waiting dialogs the page shows, by id; they are shown and closed on the main thread. */
public final class ProgressManager {
    private static final ProgressManager INSTANCE = new ProgressManager();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Touched only inside posted tasks, so it needs no lock.
     */
    private final Map<Integer, ProgressDialog> dialogs = new HashMap<>();

    private ProgressManager() {
    }

    public static ProgressManager getInstance() {
        return INSTANCE;
    }

    public void show(Context context, int id, boolean cancelable, String message) {
        mainHandler.post(() -> {
            ProgressDialog dialog = dialogs.get(id);
            // A show for an id already held reuses that dialog and updates its message and
            // cancelability, even when it was built with another context.
            if (dialog == null) {
                dialog = new ProgressDialog(context);
                dialogs.put(id, dialog);
            }
            dialog.setCancelable(cancelable);
            dialog.setMessage(message);
            dialog.show();
        });
    }

    public void dismiss(int id) {
        mainHandler.post(() -> {
            // Removing the dialog first means a later show for the same id builds a new one; a
            // dismiss for an unknown id does nothing.
            ProgressDialog dialog = dialogs.remove(id);
            if (dialog != null) {
                dialog.dismiss();
            }
        });
    }
}
