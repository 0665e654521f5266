package com.melvelia.basesdk.device.emv;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * EMV terminal configuration passed to and from EMVDeviceDriver. It carries no fields.
 */
public class EMVTermConfig implements Parcelable {
    public EMVTermConfig() {
    }

    protected EMVTermConfig(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // No fields, so nothing is written.
    }

    public static final Parcelable.Creator<EMVTermConfig> CREATOR = new Parcelable.Creator<EMVTermConfig>() {
        @Override
        public EMVTermConfig createFromParcel(Parcel source) {
            return new EMVTermConfig(source);
        }

        @Override
        public EMVTermConfig[] newArray(int size) {
            return new EMVTermConfig[size];
        }
    };
}
