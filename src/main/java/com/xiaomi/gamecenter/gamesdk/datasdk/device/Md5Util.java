package com.xiaomi.gamecenter.gamesdk.datasdk.device;

import com.fg.smallgame.cube3.StringCipher;

public final class Md5Util {
    public static String md5ShortHex(byte[] bytes) {
        if (bytes == null) {
            return null;
        }

        try {
            java.security.MessageDigest messageDigest = java.security.MessageDigest.getInstance(StringCipher.decrypt("Kixa", "gho3n^tyuk*8"));
            messageDigest.update(bytes);
            StringBuffer hexString = new StringBuffer();
            byte hash[] = messageDigest.digest();

            for (int i = 0; i < hash.length; ++i) {
                int tmp = hash[i];

                if (tmp < 0) {
                    tmp = 256 + tmp;
                }

                if (tmp < 16) {
                    hexString.append(StringCipher.decrypt("Vw==", "gho3n^tyuk*8"));
                }

                hexString.append(Integer.toHexString(tmp));
            }

            return hexString.toString().substring(8, 24);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    public static boolean bytesEqual(byte[] first, byte[] second) {
        if ((first == null) || (second == null)) {
            return false;
        }

        if (first.length != second.length) {
            return false;
        }

        int size = first.length;

        for (int i = 0; i < size; i++) {
            if (first[i] != second[i]) {
                return false;
            }
        }

        return true;
    }

    public static byte[] md5Bytes(byte[] bytes) {
        if (bytes == null) {
            return null;
        }

        try {
            java.security.MessageDigest messageDigest = java.security.MessageDigest.getInstance(StringCipher.decrypt("Kixa", "gho3n^tyuk*8"));
            messageDigest.update(bytes);
            return messageDigest.digest();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    public static String md5Hex(byte[] bytes) {
        if (bytes == null) {
            return null;
        }

        try {
            java.security.MessageDigest messageDigest = java.security.MessageDigest.getInstance(StringCipher.decrypt("Kixa", "gho3n^tyuk*8"));
            messageDigest.update(bytes);
            StringBuffer hexString = new StringBuffer();
            byte hash[] = messageDigest.digest();

            for (int i = 0; i < hash.length; ++i) {
                int tmp = hash[i];

                if (tmp < 0) {
                    tmp = 256 + tmp;
                }

                if (tmp < 16) {
                    hexString.append(StringCipher.decrypt("Vw==", "gho3n^tyuk*8"));
                }

                hexString.append(Integer.toHexString(tmp));
            }

            return hexString.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /** The MD5 of a file's content, in lower-case hex. */
    public static String md5File(String path) throws Exception {
        java.security.MessageDigest messageDigest = java.security.MessageDigest.getInstance("MD5");
        try (java.io.InputStream in = new java.io.FileInputStream(path)) {
            byte[] buffer = new byte[8192];
            for (int read = in.read(buffer); read > 0; read = in.read(buffer)) {
                messageDigest.update(buffer, 0, read);
            }
        }
        StringBuilder hex = new StringBuilder();
        for (byte b : messageDigest.digest()) {
            hex.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
        }
        return hex.toString();
    }
}
