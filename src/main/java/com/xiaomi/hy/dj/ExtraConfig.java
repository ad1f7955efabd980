package com.xiaomi.hy.dj;

public class ExtraConfig {
    /** Whether requests go over the long connection; this build has no long-connection client, so they go over HTTP. */
    public static boolean isMilink() {
        return false;
    }
}
