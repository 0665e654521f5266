package com.melvelia.basesdk.device.emv;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable result of onOnlineProc, holding one byte array and two strings; any of them may be
 * null.
 */
public class OnlineResult implements Parcelable {

    private byte[] field55;
    private String Field39;
    private String field38;

    public byte[] getField55() {
        return field55;
    }

    public void setField55(byte[] field55) {
        this.field55 = field55;
    }

    public String getField39() {
        return Field39;
    }

    public void setField39(String field39) {
        Field39 = field39;
    }

    public String getField38() {
        return field38;
    }

    public void setField38(String field38) {
        this.field38 = field38;
    }

    /**
     * Describe the kinds of special objects contained in this Parcelable's
     * marshaled representation.
     *
     * @return a bitmask indicating the set of special object types marshaled
     * by the Parcelable.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Flatten this object in to a Parcel.
     *
     * @param dest  The Parcel in which the object should be written.
     * @param flags Additional flags about how the object should be written. May be 0 or {@link #PARCELABLE_WRITE_RETURN_VALUE}.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeByteArray marks a null array with length -1, and createByteArray turns that back
        // into null; null strings also round-trip. The order byte array, Field39, field38 must
        // match the Parcel constructor.
        dest.writeByteArray(this.field55);
        dest.writeString(this.Field39);
        dest.writeString(this.field38);
    }

    public static final Creator<OnlineResult> CREATOR = new Creator<OnlineResult>(){
        @Override
        public OnlineResult createFromParcel(Parcel source) {
            return new OnlineResult(source);
        }

        @Override
        public OnlineResult[] newArray(int size) {
            return new OnlineResult[size];
        }
    };

    public OnlineResult() {
    }

    /**
     * Used only by CREATOR; reads in the order writeToParcel writes.
     */
    protected OnlineResult(Parcel in) {
        this.field55=in.createByteArray();
        this.Field39=in.readString();
        this.field38=in.readString();
    }
}
