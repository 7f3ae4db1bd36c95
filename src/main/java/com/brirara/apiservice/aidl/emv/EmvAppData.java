/*
 * Holds one application entry as raw byte arrays and single bytes, and moves it between processes
 * as a Parcelable. writeToParcel and CREATOR.read walk the nine fields in the same fixed order, so
 * the two must change together, because a reorder or insertion on one side shifts every later
 * field on the other. Only the label and id have getters, so a receiver reads just those two.
 */
package com.brirara.apiservice.aidl.emv;

import android.os.Parcel;
import android.os.Parcelable;

public class EmvAppData implements Parcelable {
    private byte[] appLabel;
    private byte[] appId;
    private byte[] appData;
    private byte flags;
    private byte status;
    private byte[] cardData;
    private byte mode;
    private byte level;
    private byte[] extra;

    public byte[] getAppLabel() {
        return this.appLabel;
    }

    public byte[] getAppId() {
        return this.appId;
    }

    public void setAppLabel(byte[] appLabel) {
        this.appLabel = appLabel;
    }

    public void setAppId(byte[] appId) {
        this.appId = appId;
    }

    public void setAppData(byte[] appData) {
        this.appData = appData;
    }

    public void setFlags(byte flags) {
        this.flags = flags;
    }

    public void setStatus(byte status) {
        this.status = status;
    }

    public void setCardData(byte[] cardData) {
        this.cardData = cardData;
    }

    public void setMode(byte mode) {
        this.mode = mode;
    }

    public void setLevel(byte level) {
        this.level = level;
    }

    public void setExtra(byte[] extra) {
        this.extra = extra;
    }

    public int describeContents() {
        return 0;
    }

    /**
     * appId is written first, ahead of appLabel, even though the fields are declared the other way
     * round, and read depends on this order. A null array is written with length -1 and comes back
     * from createByteArray as null, so nulls survive the trip.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByteArray(this.appId);
        dest.writeByteArray(this.appLabel);
        dest.writeByteArray(this.appData);
        dest.writeByte(this.flags);
        dest.writeByte(this.status);
        dest.writeByteArray(this.cardData);
        dest.writeByte(this.mode);
        dest.writeByte(this.level);
        dest.writeByteArray(this.extra);
    }

    public static final Creator<EmvAppData> CREATOR = new Creator() {
        // Builds an empty instance and fills it through the setters, reading each field with the
        // same kind of read and in the same order that writeToParcel used.
        public EmvAppData read(Parcel in) {
            EmvAppData traceEvent = new EmvAppData();
            traceEvent.setAppId(in.createByteArray());
            traceEvent.setAppLabel(in.createByteArray());
            traceEvent.setAppData(in.createByteArray());
            traceEvent.setFlags(in.readByte());
            traceEvent.setStatus(in.readByte());
            traceEvent.setCardData(in.createByteArray());
            traceEvent.setMode(in.readByte());
            traceEvent.setLevel(in.readByte());
            traceEvent.setExtra(in.createByteArray());
            return traceEvent;
        }

        public EmvAppData[] createArray(int size) {
            return new EmvAppData[size];
        }

        public Object createFromParcel(Parcel source) {
            return this.read(source);
        }

        public Object[] newArray(int size) {
            return this.createArray(size);
        }
    };
}
