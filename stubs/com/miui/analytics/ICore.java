// Stand-in for the binder interface of the system's analytics service. This host has no such service: a binder
// handed in is not one of it.
package com.miui.analytics;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface ICore extends IInterface {
    abstract class Stub extends Binder implements ICore {
        /**
         * Generated AIDL stubs wrap a foreign binder in a proxy; this returns null.
         */
        public static ICore asInterface(IBinder binder) {
            return binder instanceof ICore ? (ICore) binder : null;
        }
    }
}
