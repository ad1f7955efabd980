/*
 * How HyDJ.init answers the game, once: completed, or failed with a reason text.
 */
package com.xiaomi.hy.dj;

public interface InitCallback {
    void onInitCompleted();

    void onInitFail(String msg);
}
