/*
 * Lists three print density levels, light, medium and dark, and parcels a single value as its
 * ordinal. The stored int equals the ordinal, but only declaration order decides what crosses the
 * Parcel.
 */
package com.melvelia.basesdk.device.printer.format;

import android.os.Parcel;
import android.os.Parcelable;

public enum PrintDensity implements Parcelable {
    FORMAT_DENSITY_LIGHT(0),
    FORMAT_DENSITY_MEDIUM(1),
    FORMAT_DENSITY_DARK(2);

    private int density;

    PrintDensity(int density) {
        this.density = density;
    }

    public int getDensity() {
        return this.density;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.ordinal());
    }

    public static final Parcelable.Creator<PrintDensity> CREATOR = new Parcelable.Creator<PrintDensity>() {
        @Override
        public PrintDensity createFromParcel(Parcel source) {
            // Finds the constant by ordinal. For example, 1 gives FORMAT_DENSITY_MEDIUM, while a
            // value outside 0 to 2 gives null instead of an exception.
            int tmpOrdinal = source.readInt();
            int index = 0;
            for (PrintDensity printDensity : PrintDensity.values()) {
                if (printDensity.ordinal() == tmpOrdinal) {
                    return PrintDensity.values()[index];
                }
                index++;
            }
            return null;
        }

        @Override
        public PrintDensity[] newArray(int size) {
            return new PrintDensity[size];
        }
    };
}
