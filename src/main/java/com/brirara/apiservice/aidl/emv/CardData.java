/*
 * Carries one EMV card record across a Binder boundary as a Parcelable: a TLV blob, AID, RID,
 * public-key bytes, an index byte, a kind byte and extra bytes. writeToParcel and
 * CREATOR.createFromParcelData must handle the seven fields in the same order: tlv, kind, aid,
 * rid, pk, index, ext. A Parcel has no field names, so a mismatch shifts every later value.
 * UemvService's proxy writes it this way for addAid and setCardParam, after a 1 marker.
 */
package com.brirara.apiservice.aidl.emv;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * EMV CardData
 */
public class CardData implements Parcelable {
    /**
     * Any array may be null: writeByteArray records a null and createByteArray gives null back, so
     * a receiver must check each array before using it.
     */
    byte[] tlv;
    byte kind;
    byte[] aid;
    byte[] rid;
    byte[] pk;
    byte index;
    byte[] ext;

    /**
     * newArrayOf and createFromParcelData hold the logic. The two overrides below only forward to
     * them, so changes belong in those helpers.
     */
    public static final Creator<CardData> CREATOR = new Creator<CardData>() {
        public CardData[] newArrayOf(int i) {
            return new CardData[i];
        }

        public CardData createFromParcelData(Parcel parcel) {
            CardData cardData = new CardData();
            cardData.setTlv(parcel.createByteArray());
            cardData.setKind(parcel.readByte());
            cardData.setAid(parcel.createByteArray());
            cardData.setRid(parcel.createByteArray());
            cardData.setPk(parcel.createByteArray());
            cardData.setIndex(parcel.readByte());
            cardData.setExt(parcel.createByteArray());
            return cardData;
        }

        @Override
        public CardData createFromParcel(Parcel parcel) {
            return createFromParcelData(parcel);
        }

        @Override
        public CardData[] newArray(int i) {
            return newArrayOf(i);
        }
    };

    /**
     * Returns 0 because only bytes and byte arrays are written, with no file descriptors.
     */
    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeByteArray(tlv);
        parcel.writeByte(kind);
        parcel.writeByteArray(aid);
        parcel.writeByteArray(rid);
        parcel.writeByteArray(pk);
        parcel.writeByte(index);
        parcel.writeByteArray(ext);
    }

    /**
     * Getters and setters hand over the array reference itself, with no copy. Changing an array
     * after passing it to a setter, or after getting it from a getter, also changes this object's
     * contents.
     */
    public byte[] getTlv() {
        return this.tlv;
    }

    public byte getKind() {
        return this.kind;
    }

    public byte[] getAid() {
        return this.aid;
    }

    public byte[] getRid() {
        return this.rid;
    }

    public byte[] getPk() {
        return this.pk;
    }

    public byte getIndex() {
        return this.index;
    }

    public byte[] getExt() {
        return this.ext;
    }

    public void setKind(byte b) {
        this.kind = b;
    }

    public void setIndex(byte b) {
        this.index = b;
    }

    public void setTlv(byte[] bArr) {
        this.tlv = bArr;
    }

    public void setAid(byte[] bArr) {
        this.aid = bArr;
    }

    public void setRid(byte[] bArr) {
        this.rid = bArr;
    }

    public void setPk(byte[] bArr) {
        this.pk = bArr;
    }

    public void setExt(byte[] bArr) {
        this.ext = bArr;
    }
}
