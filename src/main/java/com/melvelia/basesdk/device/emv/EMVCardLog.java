package com.melvelia.basesdk.device.emv;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One card log entry returned by EMVDeviceDriver.queryLogRecord. It carries no fields.
 */
public class EMVCardLog implements Parcelable {
    public EMVCardLog() {
    }

    protected EMVCardLog(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // No fields, so nothing is written.
    }

    public static final Parcelable.Creator<EMVCardLog> CREATOR = new Parcelable.Creator<EMVCardLog>() {
        @Override
        public EMVCardLog createFromParcel(Parcel source) {
            return new EMVCardLog(source);
        }

        @Override
        public EMVCardLog[] newArray(int size) {
            return new EMVCardLog[size];
        }
    };
}
