/*
 * Bundles EMV transaction parameters, eight single-byte settings and eight byte arrays, into a
 * Parcelable for Binder calls. The wire order is set in writeToParcel and mirrored in
 * createFromParcelData: flags, mode, aid, timeout, status, tags, option, level, key, ctrl, data,
 * limit, iccData, pan, track, extra. It mixes bytes and arrays and does not follow the field
 * declaration order. A new field must therefore go at the same position in both methods.
 */
package com.brirara.apiservice.aidl.emv;

import android.os.Parcel;
import android.os.Parcelable;

public class EmvParams implements Parcelable {
    static final byte[] EMPTY_BYTES = new byte[0];
    /**
     * Reads each field with the call that matches how writeToParcel wrote it: readByte for a
     * single byte, and createByteArray for an array, which yields null where a null array was
     * written. Reading a byte where an array was written would misalign every later field.
     */
    public static final Creator<EmvParams> CREATOR = new Creator<EmvParams>() {
        public EmvParams[] newArrayOf(int i) {
            return new EmvParams[i];
        }

        public EmvParams createFromParcelData(Parcel parcel) {
            EmvParams emvParams = new EmvParams();
            emvParams.setFlags(parcel.readByte());
            emvParams.setMode(parcel.readByte());
            emvParams.setAid(parcel.createByteArray());
            emvParams.setTimeout(parcel.readByte());
            emvParams.setStatus(parcel.readByte());
            emvParams.setTags(parcel.createByteArray());
            emvParams.setOption(parcel.readByte());
            emvParams.setLevel(parcel.readByte());
            emvParams.setKey(parcel.createByteArray());
            emvParams.setCtrl(parcel.readByte());
            emvParams.setData(parcel.createByteArray());
            emvParams.setLimit(parcel.readByte());
            emvParams.setIccData(parcel.createByteArray());
            emvParams.setPan(parcel.createByteArray());
            emvParams.setTrack(parcel.createByteArray());
            emvParams.setExtra(parcel.createByteArray());
            return emvParams;
        }

        @Override
        public EmvParams createFromParcel(Parcel parcel) {
            return createFromParcelData(parcel);
        }

        @Override
        public EmvParams[] newArray(int i) {
            return newArrayOf(i);
        }
    };
    /**
     * The declaration order here is not the parcel order; writeToParcel is the reference for the
     * wire layout.
     */
    byte flags;
    byte mode;
    byte option;
    byte status;
    byte timeout;
    byte[] aid;
    byte[] tags;
    byte level;
    byte[] key;
    byte[] data;
    byte ctrl;
    byte[] iccData;
    byte[] pan;
    byte[] track;
    byte limit;
    byte[] extra;

    public EmvParams() {
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Writes the 16 fields in one fixed sequence; the flags argument is ignored. Example: with aid
     * = {0xA0, 0x00}, the parcel holds flags, then mode, then a length of 2 and the two bytes,
     * then timeout.
     */
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeByte(flags);
        parcel.writeByte(mode);
        parcel.writeByteArray(aid);
        parcel.writeByte(timeout);
        parcel.writeByte(status);
        parcel.writeByteArray(tags);
        parcel.writeByte(option);
        parcel.writeByte(level);
        parcel.writeByteArray(key);
        parcel.writeByte(ctrl);
        parcel.writeByteArray(data);
        parcel.writeByte(limit);
        parcel.writeByteArray(iccData);
        parcel.writeByteArray(pan);
        parcel.writeByteArray(track);
        parcel.writeByteArray(extra);
    }

    public byte getMode() {
        return this.mode;
    }

    public byte getOption() {
        return this.option;
    }

    public byte getFlags() {
        return this.flags;
    }

    public byte[] getExtra() {
        return this.extra;
    }

    public void setMode(byte b) {
        this.mode = b;
    }

    public void setOption(byte b) {
        this.option = b;
    }

    public void setFlags(byte b) {
        this.flags = b;
    }

    public void setTimeout(byte b) {
        this.timeout = b;
    }

    public void setStatus(byte b) {
        this.status = b;

    }

    public void setLevel(byte b) {
        this.level = b;
    }

    public void setCtrl(byte b) {
        this.ctrl = b;
    }

    public void setLimit(byte b) {
        this.limit = b;
    }

    /**
     * Setters store the caller's array reference without copying. A null array is allowed and is
     * written to the parcel as null.
     */
    public void setAid(byte[] bArr) {
        this.aid = bArr;
    }

    public void setTags(byte[] bArr) {
        this.tags = bArr;
    }

    public void setKey(byte[] bArr) {
        this.key = bArr;
    }

    public void setData(byte[] bArr) {
        this.data = bArr;
    }

    public void setIccData(byte[] bArr) {
        this.iccData = bArr;
    }

    public void setPan(byte[] bArr) {
        this.pan = bArr;
    }

    public void setTrack(byte[] bArr) {
        this.track = bArr;
    }

    public void setExtra(byte[] bArr) {
        this.extra = bArr;
    }
}
