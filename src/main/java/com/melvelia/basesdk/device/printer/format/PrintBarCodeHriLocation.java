/*
 * Lists where a barcode's HRI text goes: none, up, down, or both up and down. Each constant can be
 * parceled on its own as its ordinal. The int stored in each constant equals its ordinal here, but
 * writeToParcel and CREATOR use ordinal(), so only declaration order decides the value sent.
 */
package com.melvelia.basesdk.device.printer.format;

import android.os.Parcel;
import android.os.Parcelable;

public enum  PrintBarCodeHriLocation implements Parcelable {
    FORMAT_BARCODE_HRI_LOCATION_NONE(0),
    FORMAT_BARCODE_HRI_LOCATION_UP(1),
    FORMAT_BARCODE_HRI_LOCATION_DOWN(2),
    FORMAT_BARCODE_HRI_LOCATION_UP_DOWN(3);


    /**
     * This value is returned by getBarcodeHriLocation and plays no part in parceling.
     */
    private int barcodeHriLocation;

    PrintBarCodeHriLocation(int barcodeHriLocation) {
        this.barcodeHriLocation = barcodeHriLocation;
    }

    public int getBarcodeHriLocation() {
        return this.barcodeHriLocation;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.ordinal());
    }

    public static final Parcelable.Creator<PrintBarCodeHriLocation> CREATOR = new Parcelable.Creator<PrintBarCodeHriLocation>() {
        @Override
        public PrintBarCodeHriLocation createFromParcel(Parcel source) {
            // Looks up the constant whose ordinal matches the int read. For example, 2 gives
            // FORMAT_BARCODE_HRI_LOCATION_DOWN, while a negative or too-large value such as 4
            // gives null.
            int tmpOrdinal = source.readInt();
            int index = 0;
            for (PrintBarCodeHriLocation printBarCodeHriLocation : PrintBarCodeHriLocation.values()) {
                if (printBarCodeHriLocation.ordinal() == tmpOrdinal) {
                    return PrintBarCodeHriLocation.values()[index];
                }
                index++;
            }
            return null;
        }

        @Override
        public PrintBarCodeHriLocation[] newArray(int size) {
            return new PrintBarCodeHriLocation[size];
        }
    };
}
