/*
 * Carries two byte arrays and a flag byte between processes as a Parcelable, with getters for
 * bytes1 and the flag but none for bytes2.
 */
package com.brirara.apiservice.aidl.emv;

import android.os.Parcel;
import android.os.Parcelable;

public class EmvTagInfo implements Parcelable {
    byte[] bytes1;
    byte flag;
    byte[] bytes2;

    public byte getFlag() {
        return this.flag;
    }

    public void setFlag(byte flag) {
        this.flag = flag;
    }

    public void setBytes2(byte[] bytes2) {
        this.bytes2 = bytes2;
    }

    public int describeContents() {
        return 0;
    }

    public byte[] getBytes1() {
        return this.bytes1;
    }

    public void setBytes1(byte[] bytes1) {
        this.bytes1 = bytes1;
    }

    public EmvTagInfo() {
    }

    public void writeToParcel(Parcel dest, int flags) {
        // Fields are written as bytes1, flag, bytes2, and CREATOR.read consumes them in that
        // order. A null array round-trips as null through its -1 length.
        dest.writeByteArray(this.bytes1);
        dest.writeByte(this.flag);
        dest.writeByteArray(this.bytes2);
    }

    public static final Creator<EmvTagInfo> CREATOR = new Creator() {
        // Rebuilds the object through the setters, so every field is restored, including bytes2,
        // even though bytes2 has no getter.
        public EmvTagInfo read(Parcel source) {
            EmvTagInfo emvTagInfo = new EmvTagInfo();
            emvTagInfo.setBytes1(source.createByteArray());
            emvTagInfo.setFlag(source.readByte());
            emvTagInfo.setBytes2(source.createByteArray());
            return emvTagInfo;
        }

        public EmvTagInfo[] createArray(int size) {
            return new EmvTagInfo[size];
        }

        public Object createFromParcel(Parcel source) {
            return this.read(source);
        }

        public Object[] newArray(int size) {
            return this.createArray(size);
        }
    };
}
