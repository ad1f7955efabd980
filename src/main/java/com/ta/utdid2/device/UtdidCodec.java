package com.ta.utdid2.device;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/** The form in which the utdid is kept in shared settings: its bytes masked with a fixed key, in Base64. */
class UtdidCodec {
    private static final byte[] MASK = "utdid2".getBytes(StandardCharsets.UTF_8);

    private static byte[] mask(byte[] data) {
        byte[] masked = new byte[data.length];
        for (int i = 0; i < data.length; i++) {
            // XOR with the key repeating every six bytes, so masking twice restores the input.
            masked[i] = (byte) (data[i] ^ MASK[i % MASK.length]);
        }
        return masked;
    }

    String packUtdid(String utdid) {
        return utdid == null ? null : Base64.encodeToString(mask(utdid.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
    }

    String packBytes(byte[] rawId) {
        // Packs the Base64 text of rawId, so unpack returns that text, not the raw bytes.
        return packUtdid(Base64.encodeToString(rawId, Base64.NO_WRAP));
    }

    /** The utdid of a packed value; null when it is not one. */
    String unpack(String packed) {
        try {
            return new String(mask(Base64.decode(packed, Base64.NO_WRAP)), StandardCharsets.UTF_8);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
