/*
 * Carries one received payload across processes as a Parcelable, written and read as a single byte
 * array.
 */
package com.mi.milink.sdk.aidl;

import android.os.Parcel;
import android.os.Parcelable;

/** One packet received over the long connection: its payload. */
public class PacketData implements Parcelable {
    private final byte[] data;

    public PacketData(byte[] data) {
        this.data = data;
    }

    public byte[] getData() {
        return data;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The array is the only field, so writing and reading stay in step; a null array is
        // written and reads back as null.
        dest.writeByteArray(data);
    }

    public static final Creator<PacketData> CREATOR = new Creator<PacketData>() {
        @Override
        public PacketData createFromParcel(Parcel source) {
            return new PacketData(source.createByteArray());
        }

        @Override
        public PacketData[] newArray(int size) {
            return new PacketData[size];
        }
    };
}
