/*
 * Lists the nine barcode types a printer may support, from UPC-A to CODE128. It is parceled by
 * ordinal, both on its own and as the elements of the array returned by
 * PrinterDeviceSpecDriver.getBarCodeFormat. The stored int matches the ordinal for each constant,
 * but the wire value comes from declaration order.
 */
package com.melvelia.basesdk.device.printer.format;

import android.os.Parcel;
import android.os.Parcelable;

public enum PrintBarCodeType implements Parcelable {
    BARCODE_TYPE_UPC_A(0),
    BARCODE_TYPE_UPC_E(1),
    BARCODE_TYPE_JAN13(2),
    BARCODE_TYPE_JAN8(3),
    BARCODE_TYPE_CODE39(4),
    BARCODE_TYPE_ITF(5),
    BARCODE_TYPE_CODABAR(6),
    BARCODE_TYPE_CODE93(7),
    BARCODE_TYPE_CODE128(8);

    private int barcodeType;

    PrintBarCodeType(int barcodeType) {
        this.barcodeType = barcodeType;
    }

    public int getBarcodeType() {
        return this.barcodeType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.ordinal());
    }

    public static final Parcelable.Creator<PrintBarCodeType> CREATOR = new Parcelable.Creator<PrintBarCodeType>() {
        @Override
        public PrintBarCodeType createFromParcel(Parcel source) {
            // Scans values() for the matching ordinal. For example, 8 gives BARCODE_TYPE_CODE128,
            // while 9 or -1 gives null, and in an array read that null becomes a null element.
            int tmpOrdinal = source.readInt();
            int index = 0;
            for (PrintBarCodeType barCodeType : PrintBarCodeType.values()) {
                if (barCodeType.ordinal() == tmpOrdinal) {
                    return PrintBarCodeType.values()[index];
                }
                index++;
            }
            return null;
        }

        @Override
        public PrintBarCodeType[] newArray(int size) {
            return new PrintBarCodeType[size];
        }
    };
}
