/*
 * Carries a card record of five byte arrays and six single bytes between processes as a
 * Parcelable. Fields are set one at a time through setters, and only bytes2, type2 and status3 can
 * be read back through getters. The other fields reach other code only as package-private fields
 * or through the parcel. writeToParcel and CREATOR.read must keep the same field sequence, because
 * the parcel carries no names or tags and a mismatch misaligns every following value.
 */
package com.brirara.apiservice.aidl.emv;

import android.os.Parcel;
import android.os.Parcelable;

public class EmvCardInfo implements Parcelable {
    /**
     * These fields are package-private, so classes in this package can read or write them directly
     * without going through the setters.
     */
    byte[] bytes1;
    byte[] bytes2;
    byte type1;
    byte type2;
    byte[] bytes3;
    byte status1;
    byte status2;
    byte status3;
    byte[] bytes4;
    byte type3;
    byte[] bytes5;

    public int describeContents() {
        return 0;
    }

    /**
     * Every array starts as null and every byte as 0 until the setters run.
     */
    public EmvCardInfo() {
    }

    public void setBytes1(byte[] bytes1) {
        this.bytes1 = bytes1;
    }

    public void setBytes2(byte[] bytes2) {
        this.bytes2 = bytes2;
    }

    public void setType1(byte type1) {
        this.type1 = type1;
    }

    public void setType2(byte type2) {
        this.type2 = type2;
    }

    public void setBytes3(byte[] bytes3) {
        this.bytes3 = bytes3;
    }

    public void setStatus1(byte status1) {
        this.status1 = status1;
    }

    public void setStatus2(byte status2) {
        this.status2 = status2;
    }

    public void setStatus3(byte status3) {
        this.status3 = status3;
    }

    public void setBytes4(byte[] bytes4) {
        this.bytes4 = bytes4;
    }

    public void setType3(byte type3) {
        this.type3 = type3;
    }

    public void setBytes5(byte[] bytes5) {
        this.bytes5 = bytes5;
    }

    public byte[] getBytes2() {
        return this.bytes2;
    }

    public byte getType2() {
        return this.type2;
    }

    public byte getStatus3() {
        return this.status3;
    }

    /**
     * Fields are written as bytes1, bytes2, type1, type2, bytes3, status1, status2, status3,
     * bytes4, type3, bytes5. Each array carries its own length, with -1 standing for null.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByteArray(this.bytes1);
        dest.writeByteArray(this.bytes2);
        dest.writeByte(this.type1);
        dest.writeByte(this.type2);
        dest.writeByteArray(this.bytes3);
        dest.writeByte(this.status1);
        dest.writeByte(this.status2);
        dest.writeByte(this.status3);
        dest.writeByteArray(this.bytes4);
        dest.writeByte(this.type3);
        dest.writeByteArray(this.bytes5);
    }

    public static final Creator<EmvCardInfo> CREATOR = new Creator() {
        // Mirrors writeToParcel line for line. Reading a byte where an array was written would
        // consume the wrong bytes and corrupt every remaining field.
        public EmvCardInfo read(Parcel source) {
            EmvCardInfo emvCardInfo = new EmvCardInfo();
            emvCardInfo.setBytes1(source.createByteArray());
            emvCardInfo.setBytes2(source.createByteArray());
            emvCardInfo.setType1(source.readByte());
            emvCardInfo.setType2(source.readByte());
            emvCardInfo.setBytes3(source.createByteArray());
            emvCardInfo.setStatus1(source.readByte());
            emvCardInfo.setStatus2(source.readByte());
            emvCardInfo.setStatus3(source.readByte());
            emvCardInfo.setBytes4(source.createByteArray());
            emvCardInfo.setType3(source.readByte());
            emvCardInfo.setBytes5(source.createByteArray());
            return emvCardInfo;
        }

        public EmvCardInfo[] createArray(int size) {
            return new EmvCardInfo[size];
        }

        public Object createFromParcel(Parcel source) {
            return this.read(source);
        }

        public Object[] newArray(int size) {
            return this.createArray(size);
        }
    };
}
