package com.mi.milink.sdk.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.fg.smallgame.cube3.StringCipher;

import java.util.List;

public interface IPacketCallback extends IInterface {
    boolean onReceive(List<PacketData> list) throws RemoteException;

    public abstract static class Stub extends Binder implements IPacketCallback {
        private static final String DESCRIPTOR = StringCipher.decrypt("", "");
        static final int TRANSACTION_onReceive = 1;

        public Stub() {
            attachInterface(this, StringCipher.decrypt("", ""));
        }

        public static IPacketCallback asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface queryLocalInterface = iBinder.queryLocalInterface(DESCRIPTOR);
            if (queryLocalInterface == null || !(queryLocalInterface instanceof IPacketCallback)) {
                return new Proxy(iBinder);
            }
            return (IPacketCallback) queryLocalInterface;
        }

        public IBinder asBinder() {
            return this;
        }

        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case TRANSACTION_onReceive:
                    data.enforceInterface(DESCRIPTOR);
                    boolean received = onReceive(data.createTypedArrayList(PacketData.CREATOR));
                    reply.writeNoException();
                    reply.writeInt(received ? 1 : 0);
                    return true;
                case Stub.INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        private static class Proxy implements IPacketCallback {
            private IBinder mRemote;

            Proxy(IBinder iBinder) {
                this.mRemote = iBinder;
            }

            public IBinder asBinder() {
                return this.mRemote;
            }

            public String getInterfaceDescriptor() {
                return StringCipher.decrypt("", "");
            }

            public boolean onReceive(List<PacketData> list) throws RemoteException {
                boolean result = true;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(StringCipher.decrypt("", ""));
                    data.writeTypedList(list);
                    this.mRemote.transact(Stub.TRANSACTION_onReceive, data, reply, 0);
                    reply.readException();
                    if (reply.readInt() == 0) {
                        result = false;
                    }
                    return result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
