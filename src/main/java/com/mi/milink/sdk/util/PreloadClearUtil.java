package com.mi.milink.sdk.util;

public final class PreloadClearUtil {
    private PreloadClearUtil() {
    }

    /** Frees what the service's new process inherited and does not use. */
    public static void clearResources() {
        // Only a request to the runtime, which may not collect at once.
        Runtime.getRuntime().gc();
    }
}
