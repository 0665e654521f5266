/*
 * Holds the settings for printing one barcode (alignment, HRI location, density, barcode type,
 * width and height) and carries them across processes as a Parcelable. The enum fields start with
 * defaults and can be set to null. writeToParcel encodes each enum as its ordinal, with -1
 * standing for null, followed by the two ints. The Parcel constructor reads them back in the same
 * order.
 */
package com.melvelia.basesdk.device.printer.format;

import android.os.Parcel;
import android.os.Parcelable;

public class BarCodeFormat implements Parcelable {
    /**
     * These defaults apply only to objects made with the no-argument constructor, because the
     * Parcel constructor overwrites every field.
     */
    private PrintAlign align = PrintAlign.FORMAT_ALIGN_LEFT;
    private PrintBarCodeHriLocation hriLocation = PrintBarCodeHriLocation.FORMAT_BARCODE_HRI_LOCATION_DOWN;
    private PrintDensity density = PrintDensity.FORMAT_DENSITY_MEDIUM;
    private PrintBarCodeType barCodeType = PrintBarCodeType.BARCODE_TYPE_CODE39;
    /**
     * Both sizes start at 0 and are stored as given, with no range check in this class.
     */
    private int width;
    private int height;

    public BarCodeFormat() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. A value of -1 becomes null, and
     * any other value indexes values() directly. Sender and receiver must therefore declare the
     * enum constants in the same order, and an index past the end throws
     * ArrayIndexOutOfBoundsException.
     */
    protected BarCodeFormat(Parcel in) {
        int tmpAlign = in.readInt();
        this.align = tmpAlign == -1 ? null : PrintAlign.values()[tmpAlign];
        int tmpHriLocation = in.readInt();
        this.hriLocation = tmpHriLocation == -1 ? null : PrintBarCodeHriLocation.values()[tmpHriLocation];
        int tmpDensity = in.readInt();
        this.density = tmpDensity == -1 ? null : PrintDensity.values()[tmpDensity];
        int tmpBarCodeType = in.readInt();
        this.barCodeType = tmpBarCodeType == -1 ? null : PrintBarCodeType.values()[tmpBarCodeType];
        this.width = in.readInt();
        this.height = in.readInt();
    }

    public PrintAlign getAlign() {
        return align;
    }

    public void setAlign(PrintAlign align) {
        this.align = align;
    }

    public PrintBarCodeHriLocation getHriLocation() {
        return hriLocation;
    }

    public void setHriLocation(PrintBarCodeHriLocation hriLocation) {
        this.hriLocation = hriLocation;
    }

    public PrintDensity getDensity() {
        return density;
    }

    public void setDensity(PrintDensity density) {
        this.density = density;
    }

    public PrintBarCodeType getBarCodeType() {
        return barCodeType;
    }

    public void setBarCodeType(PrintBarCodeType barCodeType) {
        this.barCodeType = barCodeType;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Example: align CENTER, hriLocation null, density DARK, type CODE128 and a 200 x 80 size
        // write the ints 1, -1, 2, 8, 200, 80.
        dest.writeInt(this.align == null ? -1 : this.align.ordinal());
        dest.writeInt(this.hriLocation == null ? -1 : this.hriLocation.ordinal());
        dest.writeInt(this.density == null ? -1 : this.density.ordinal());
        dest.writeInt(this.barCodeType == null ? -1 : this.barCodeType.ordinal());
        dest.writeInt(this.width);
        dest.writeInt(this.height);
    }

    /**
     * Used by Parcel reads of single objects and typed arrays; it rebuilds each instance through
     * the Parcel constructor.
     */
    public static final Parcelable.Creator<BarCodeFormat> CREATOR = new Parcelable.Creator<BarCodeFormat>() {
        @Override
        public BarCodeFormat createFromParcel(Parcel source) {
            return new BarCodeFormat(source);
        }

        @Override
        public BarCodeFormat[] newArray(int size) {
            return new BarCodeFormat[size];
        }
    };
}
