package com.xiaomi.analytics;

/** An event of the app's own. */
public class CustomAction extends Action {
    CustomAction() {
        // Every custom action is sent with the type "custom".
        super("custom");
    }
}
