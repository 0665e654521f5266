package com.melvelia.basesdk.device.emv;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable result of onCardHolderPwd, holding a result code plus the bytes in pindata, which may
 * be null.
 */
public class PINResult implements Parcelable {

    private int resultCode;
    private byte[] pindata;

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    /**
     * Returns the stored array itself, so changes made by the caller show in this object.
     */
    public byte[] getPindata() {
        return pindata;
    }

    public void setPindata(byte[] pindata) {
        this.pindata = pindata;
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
        // The int must precede the array to match the Parcel constructor. A null pindata
        // round-trips as null.
        dest.writeInt(resultCode);
        dest.writeByteArray(pindata);
    }

    public static final Creator<PINResult> CREATOR = new Creator<PINResult>() {
        @Override
        public PINResult createFromParcel(Parcel source) {
            return new PINResult(source);
        }

        @Override
        public PINResult[] newArray(int size) {
            return new PINResult[size];
        }
    };

    public PINResult() {
    }

    protected PINResult(Parcel in) {
        this.resultCode = in.readInt();
        this.pindata = in.createByteArray();
    }
}
