/*
 * Checks that an IPacketCallback stub still receives packets when it is called through a Binder
 * proxy instead of directly. A second Binder forwards each transaction to the stub, so asInterface
 * gives back a proxy that has to write the PacketData list into a Parcel. The stub's onReceive
 * adds what it reads back to a shared list, and the assertions check that list.
 */
package com.mi.milink.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Binder;
import android.os.Parcel;
import android.os.RemoteException;

import com.mi.milink.sdk.aidl.IPacketCallback;
import com.mi.milink.sdk.aidl.PacketData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PacketCallbackTest {
    @Test
    public void packetsCrossProcessesThroughTheCallbackBinder() throws RemoteException {
        List<PacketData> received = new ArrayList<>();
        IPacketCallback.Stub callback = new IPacketCallback.Stub() {
            @Override
            public boolean onReceive(List<PacketData> list) {
                received.addAll(list);
                return true;
            }
        };
        // a remote binder: it forwards the parcel, so the caller goes through the proxy
        Binder remote = new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
                return callback.transact(code, data, reply, flags);
            }
        };
        IPacketCallback proxy = IPacketCallback.Stub.asInterface(remote);
        // asInterface returns the stub itself only for a binder whose local interface is attached;
        // the forwarding Binder has none, so a separate proxy object is expected.
        assertTrue(proxy != callback);
        assertTrue(proxy.onReceive(Arrays.asList(new PacketData(new byte[]{1, 2}), new PacketData(new byte[]{3}))));
        assertEquals(2, received.size());
        // The second packet's only byte, 3, comes through the parcel write and read unchanged, and
        // the list keeps the order the packets were sent in.
        assertEquals(3, received.get(1).getData()[0]);
    }
}
