package com.melvelia.basesdk.device.emv;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable reply of onInputAmount, holding a return code and two amounts as longs.
 */
public class InputAmountResult implements Parcelable {

    private int retCode;
    private long amount;
    private long amountOther;
    public int getRetCode() {
        return retCode;
    }
    public void setRetCode(int retCode) {
        this.retCode = retCode;
    }
    public long getAmount() {
        return amount;
    }
    public void setAmount(long amount) {
        this.amount = amount;
    }
    public long getAmountOther() {
        return amountOther;
    }
    public void setAmountOther(long amountOther) {
        this.amountOther = amountOther;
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
        // No file descriptors are written, so no content flags are set.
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
        // This order is the wire format. The Parcel constructor must read int, long, long in the
        // same sequence, or every value after the first mismatch is misread.
        dest.writeInt(retCode);
        dest.writeLong(amount);
        dest.writeLong(amountOther);
    }

    public static final Creator<InputAmountResult> CREATOR = new Creator<InputAmountResult>() {
        @Override
        public InputAmountResult createFromParcel(Parcel source) {
            return new InputAmountResult(source);
        }

        @Override
        public InputAmountResult[] newArray(int size) {
            return new InputAmountResult[size];
        }
    };

    public InputAmountResult() {

    }

    /**
     * Used only by CREATOR; mirrors the order in writeToParcel.
     */
    protected InputAmountResult(Parcel in) {
        this.retCode = in.readInt();
        this.amount=in.readLong();
        this.amountOther=in.readLong();
    }
}
