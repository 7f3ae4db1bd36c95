/*
 * Carries a text with x and y offsets and flattens into a Parcel so it can pass between
 * components. writeToParcel writes text, offsetX and offsetY in that order, and CREATOR rebuilds a
 * Stamp through the Parcel constructor, which reads them back in the same order.
 */
package model;

import android.os.Parcel;
import android.os.Parcelable;

public class Stamp implements  Parcelable{
    private final String text;
    private final float offsetX;
    private final float offsetY;


    /**
     * Reads must mirror the order used by writeToParcel; a mismatch shifts every later value.
     */
    protected Stamp(Parcel in) {
        text = in.readString();
        offsetX = in.readFloat();
        offsetY = in.readFloat();
    }

    public Stamp(String text, float offsetX, float offsetY) {
        this.text = text;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(text);
        parcel.writeFloat(offsetX);
        parcel.writeFloat(offsetY);
    }

    /**
     * Android looks up this field by name to unparcel Stamp objects and arrays.
     */
    public static final Creator<Stamp> CREATOR = new Creator<Stamp>() {
        @Override
        public Stamp createFromParcel(Parcel in) {
            return new Stamp(in);
        }

        @Override
        public Stamp[] newArray(int size) {
            return new Stamp[size];
        }
    };

    public String getText() {
        return text;
    }

    public float getOffsetX() {
        return offsetX;
    }

    public float getOffsetY() {
        return offsetY;
    }
}
