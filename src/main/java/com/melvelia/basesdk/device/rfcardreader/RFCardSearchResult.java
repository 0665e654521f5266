package com.melvelia.basesdk.device.rfcardreader;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Result of a contactless card search, passed to OnRFCardSearchListener. It carries no fields;
 * the card itself is reached through RFCardReaderDeviceDriver.getMifareCardHandler.
 */
public class RFCardSearchResult implements Parcelable {
    public RFCardSearchResult() {
    }

    protected RFCardSearchResult(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // No fields, so nothing is written.
    }

    public static final Parcelable.Creator<RFCardSearchResult> CREATOR = new Parcelable.Creator<RFCardSearchResult>() {
        @Override
        public RFCardSearchResult createFromParcel(Parcel source) {
            return new RFCardSearchResult(source);
        }

        @Override
        public RFCardSearchResult[] newArray(int size) {
            return new RFCardSearchResult[size];
        }
    };
}
