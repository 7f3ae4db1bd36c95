/*
 * Carries two ints across a Parcel for AIDL calls. writeToParcel writes regionId and then kapNum,
 * and the Parcel constructor reads them back in that same order. The two orders must stay matched,
 * or the values swap.
 */
package com.brirara.apiservice.aidl.pinpad;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The pinpad key area a session is opened on: region and key-area number, in that order on the
 * wire.
 */
public class f_2 implements Parcelable {
    public int regionId;
    public int kapNum;

    public f_2(int regionId, int kapNum) {
        this.regionId = regionId;
        this.kapNum = kapNum;
    }

    protected f_2(Parcel in) {
        regionId = in.readInt();
        kapNum = in.readInt();
    }

    /**
     * Android builds incoming values through this static CREATOR field, so it must keep this name.
     */
    public static final Creator<f_2> CREATOR = new Creator<f_2>() {
        @Override
        public f_2 createFromParcel(Parcel source) {
            return new f_2(source);
        }

        @Override
        public f_2[] newArray(int size) {
            return new f_2[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero because the object holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(regionId);
        dest.writeInt(kapNum);
    }
}
