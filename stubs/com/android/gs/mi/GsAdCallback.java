// Stand-in for the ad SDK's result callback. Codes, as the game's callbacks read them: 2 shown, 3 not shown, 4 closed.
package com.android.gs.mi;

public interface GsAdCallback {
    void result(int code);
}
