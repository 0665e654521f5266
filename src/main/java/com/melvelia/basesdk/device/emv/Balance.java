package com.melvelia.basesdk.device.emv;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Electronic cash balance returned by EMVDeviceDriver.queryECBalance. It carries no fields.
 */
public class Balance implements Parcelable {
    public Balance() {
    }

    protected Balance(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // No fields, so nothing is written.
    }

    public static final Parcelable.Creator<Balance> CREATOR = new Parcelable.Creator<Balance>() {
        @Override
        public Balance createFromParcel(Parcel source) {
            return new Balance(source);
        }

        @Override
        public Balance[] newArray(int size) {
            return new Balance[size];
        }
    };
}
