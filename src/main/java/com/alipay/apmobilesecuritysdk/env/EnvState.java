/*
 * Process-wide singleton holding an int mode that starts at 0, with getModeName mapping the mode
 * to a decrypted label.
 */
package com.alipay.apmobilesecuritysdk.env;

import com.fg.smallgame.cube3.StringCipher;

public final class EnvState {
    private static EnvState instance = new EnvState();
    private int mode = 0;

    public static EnvState getInstance() {
        return instance;
    }

    public final void setMode(int mode) {
        this.mode = mode;
    }

    public final int getMode() {
        return this.mode;
    }

    public final String getModeName() {
        String str;
        // Modes 1, 3 and 4 each pick their own argument; 0, 2 and every other value share the
        // default case.
        switch (this.mode) {
            case 1:
                str = "";
                break;
            case 3:
                str = "";
                break;
            case 4:
                str = "";
                break;
            default:
                str = "";
                break;
        }
        return StringCipher.decrypt(str, "");
    }
}
