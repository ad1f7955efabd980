package com.xiaomi.hy.dj.ui;

import android.app.FragmentManager;
import android.os.Bundle;

public class FragmentHelper {
    /** Shows the screen before the current SDK screen (the close button's step). */
    public static void show(FragmentManager manager, Bundle args) {
        // popBackStack is asynchronous, so the pop takes effect on the manager's next pass.
        manager.popBackStack();
    }
}
