/*
 * Static factories over the package-private action constructors: custom actions, or ad actions
 * carrying their ad type.
 */
package com.xiaomi.analytics;

public final class Actions {
    private Actions() {
    }

    public static CustomAction newCustomAction() {
        return new CustomAction();
    }

    public static Action newAdAction(String adType) {
        return new AdAction(adType);
    }
}
