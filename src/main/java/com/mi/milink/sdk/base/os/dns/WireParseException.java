package com.mi.milink.sdk.base.os.dns;

import java.io.IOException;

/** A DNS answer that cannot be read. */
public class WireParseException extends IOException {
    /**
     * An IOException, so callers of Lookup.run catch it with network errors.
     */
    public WireParseException(String message) {
        super(message);
    }
}
