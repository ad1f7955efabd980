/*
 * Converts between byte arrays and hexadecimal text, and joins two byte arrays. toHex splits each
 * byte into two nibbles that hexDigitChar turns into uppercase digits. fromHex pairs characters
 * back into bytes through hexDigitValue, which accepts either case. A bad digit raises a checked
 * Exception.
 */
package com.brinetec.android.plugin.crypto;

import com.fg.smallgame.cube3.StringCipher;

public class HexCodec {

    private static byte hexDigitValue(char hex) throws Exception {
        byte value;
        if (hex >= 'a' && hex <= 'f') {
            value = (byte) ((hex - 'a') + 10);
        } else if (hex >= 'A' && hex <= 'F') {
            value = (byte) ((hex - 'A') + 10);
        } else if (hex >= '0' && hex <= '9') {
            value = (byte) (hex - '0');
        } else {
            throw new Exception(StringCipher.decrypt("", "") + hex + StringCipher.decrypt("", ""));
        }
        return value;
    }

    private static char hexDigitChar(byte value) throws Exception {
        if (value > 0xf) {
            throw new Exception(StringCipher.decrypt("", "") + value + StringCipher.decrypt("", ""));
        }
        char hex;
        if (value < 10) {
            hex = (char) (value + '0');
        } else {
            hex = (char) (value + 'A' - 10);
        }
        return hex;
    }

    public static String toHex(byte[] data) throws Exception {
        StringBuffer hex = new StringBuffer(data.length * 2);
        for (int i = 0; i < data.length; i++) {
            // Masking after the shift drops sign extension: byte 0xA3 (-93) shifts to -6, and -6 &
            // 0xf gives 0xA, so the output is "A3".
            byte highBits = (byte) ((data[i] >> 4) & 0xf);
            byte lowBits = (byte) (data[i] & 0xf);
            hex.append(hexDigitChar(highBits));
            hex.append(hexDigitChar(lowBits));
        }
        return hex.toString();
    }

    public static byte[] fromHex(String hex) throws Exception {
        // The array gets one byte per two characters. With an odd length such as 3 it holds one
        // byte, and the loop then indexes past it and throws.
        byte[] data = new byte[hex.length() / 2];
        int numBytes = 0;
        for (int i = 0; i < hex.length(); i++) {
            // Each pass reads two characters: i++ here takes the high digit and the loop update
            // moves past the low one. The shifted nibble leaves the low four bits zero, so adding
            // the low digit never carries: "a3" gives 0xA0 + 3 = 0xA3.
            data[numBytes] = (byte) (hexDigitValue(hex.charAt(i++)) << 4);
            data[numBytes] += hexDigitValue(hex.charAt(i));
            numBytes++;
        }
        return data;
    }
    
    /**
     * Returns block1's bytes followed by block2's; either may be empty.
     */
    public static byte[] concat(byte[] block1, byte[] block2) {
        byte[] block = new byte[block1.length + block2.length];
        int index = 0;
        for (int i = 0; i < block1.length; i++) {
            block[index++] = block1[i];
        }
        for (int j = 0; j < block2.length; j++) {
            block[index++] = block2[j];
        }
        return block;
    }

}
