package com.ta.utdid2.device;

/** Readers of the forms older releases kept the utdid in; this build knows none of them, so they find no id. */
class LegacyUtdidDecoder {
    /**
     * Always null for any input.
     */
    String extractUtdid(String settingsValue) {
        return null;
    }

    /**
     * Always null for any input.
     */
    String decodeUtdid(String stored) {
        return null;
    }
}
