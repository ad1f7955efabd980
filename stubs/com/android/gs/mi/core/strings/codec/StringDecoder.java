// Stand-in for the ad SDK's decoder of its hidden strings: hidden strings stay hidden, so it hands the text to the
// game's own StringCipher, which decodes nothing.
package com.android.gs.mi.core.strings.codec;

import com.fg.smallgame.cube3.StringCipher;

public final class StringDecoder {
    public static String decode(String cipherText, String keyPhrase) {
        return StringCipher.decrypt(cipherText, keyPhrase);
    }
}
