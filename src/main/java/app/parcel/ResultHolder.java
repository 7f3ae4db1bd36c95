/*
 * Parcelable wrapper around a single nullable name string. It is written and read through one
 * writeString/readString pair, so the write and read sides must stay in the same order.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

public class ResultHolder implements Parcelable {
    private String name;

    public ResultHolder() {
    }

    protected ResultHolder(Parcel in) {
        readFromParcel(in);
    }
    public static final Parcelable.Creator<ResultHolder> CREATOR = new Parcelable.Creator<ResultHolder>() {
        @Override
        public ResultHolder createFromParcel(final Parcel source) {
            return new ResultHolder(source);
        }

        @Override
        public ResultHolder[] newArray(final int size) {
            return new ResultHolder[size];
        }
    };


    @Override
    public int describeContents() {
        return 0;
    }

    public String getName() {
        return name;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeString(name);
    }


    public void readFromParcel(Parcel source) {
        name = source.readString();
    }

    @Override
    public String toString() {
        // Returns null when no name was set or read.
        return name;
    }

    @Override
    public boolean equals(Object obj) {
        // A null name, a null argument or a non-ResultHolder falls back to Object identity
        // equality; otherwise the names are compared by value.
        if (name == null || obj == null || obj instanceof ResultHolder == false) {
            return super.equals(obj);
        }

        return name.equals(((ResultHolder) obj).getName());
    }

}
