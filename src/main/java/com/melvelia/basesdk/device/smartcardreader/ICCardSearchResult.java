package com.melvelia.basesdk.device.smartcardreader;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Result of a contact card search, passed to OnICCardSearchListener. It carries no fields.
 */
public class ICCardSearchResult implements Parcelable {
    public ICCardSearchResult() {
    }

    protected ICCardSearchResult(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // No fields, so nothing is written.
    }

    public static final Parcelable.Creator<ICCardSearchResult> CREATOR = new Parcelable.Creator<ICCardSearchResult>() {
        @Override
        public ICCardSearchResult createFromParcel(Parcel source) {
            return new ICCardSearchResult(source);
        }

        @Override
        public ICCardSearchResult[] newArray(int size) {
            return new ICCardSearchResult[size];
        }
    };
}
