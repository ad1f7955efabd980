// Stand-in for the long connection's session engine, which talks to the servers and is not here: the service hands
// out a plain binder.
package com.mi.milink.sdk.service;

import android.os.Binder;
import android.os.IBinder;

public class MnsServiceBinder extends Binder {
    private static final MnsServiceBinder instance = new MnsServiceBinder();

    public static IBinder getInstance() {
        return instance;
    }
}
