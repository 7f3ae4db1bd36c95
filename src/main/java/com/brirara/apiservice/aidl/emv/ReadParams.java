/*
 * Parcelable holder for a read request: three bytes (mode, flag and level) plus a data array,
 * written and read back in exactly that order.
 */
package com.brirara.apiservice.aidl.emv;

import android.os.Parcel;
import android.os.Parcelable;

public class ReadParams implements Parcelable {
    byte mode;
    byte flag;
    byte level;
    byte[] data;
    /**
     * createFromParcelData must read mode, flag, level and data in the order writeToParcel writes
     * them. Swapping two byte reads would silently swap the values rather than fail.
     */
    public static final Creator<ReadParams> CREATOR = new Creator<ReadParams>() {
        public ReadParams[] newArrayOf(int i) {
            return new ReadParams[i];
        }

        public ReadParams createFromParcelData(Parcel parcel) {
            ReadParams r = new ReadParams();
            r.setMode(parcel.readByte());
            r.setFlag(parcel.readByte());
            r.setLevel(parcel.readByte());
            r.setData(parcel.createByteArray());
            return r;
        }

        @Override
        public ReadParams createFromParcel(Parcel parcel) {
            return createFromParcelData(parcel);
        }

        @Override
        public ReadParams[] newArray(int i) {
            return newArrayOf(i);
        }
    };

    /**
     * The flags argument is not used. A null data array is written as null and comes back as null
     * from createByteArray.
     */
    public void writeToParcel(Parcel out, int flags) {
        out.writeByte(this.mode);
        out.writeByte(this.flag);
        out.writeByte(this.level);
        out.writeByteArray(this.data);
    }

    public int describeContents() {
        return 0;
    }

    public void setMode(byte b) {
        this.mode = b;
    }

    public void setFlag(byte b) {
        this.flag = b;
    }

    public void setLevel(byte b) {
        this.level = b;
    }

    public void setData(byte[] d) {
        this.data = d;
    }

    public byte getMode() {
        return this.mode;
    }

    public byte getLevel() {
        return this.level;
    }

    public byte[] getData() {
        return this.data;
    }
}
