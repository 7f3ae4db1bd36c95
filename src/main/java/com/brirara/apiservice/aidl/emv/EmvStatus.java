/*
 * Holds a status as two ints, high and low, and parcels them as two ints in that order.
 */
package com.brirara.apiservice.aidl.emv;

import android.os.Parcel;
import android.os.Parcelable;

public class EmvStatus implements Parcelable {
    int high;
    int low;

    // Packs two bytes into a 16-bit word stored in low.
    public void setWord(int high, int low) {
        // Both inputs are cut to 8 bits first and the high field is left untouched; setWord(0x1FF,
        // 0x34) gives low = 0xFF34.
        this.low = low & 255 | (high & 255) << 8;
    }

    /**
     * Unlike setHigh and setWord, this applies no masking, so a value read from a parcel keeps all
     * 32 bits.
     */
    public void setLow(int low) {
        this.low = low;
    }

    public void setHigh(int high) {
        this.high = high & 255;
    }

    public EmvStatus() {
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.high);
        dest.writeInt(this.low);
    }

    public static final Creator<EmvStatus> CREATOR = new Creator() {
        public EmvStatus read(Parcel source) {
            EmvStatus emvStatus = new EmvStatus();
            emvStatus.setHigh(source.readInt());
            emvStatus.setLow(source.readInt());
            return emvStatus;
        }

        public EmvStatus[] createArray(int size) {
            return new EmvStatus[size];
        }

        public Object createFromParcel(Parcel source) {
            return this.read(source);
        }

        public Object[] newArray(int size) {
            return this.createArray(size);
        }
    };
}
