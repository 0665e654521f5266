/*
 * Holds the alignment, density and size for printing a bitmap and parcels them as four ints: the
 * align ordinal, the density ordinal (each -1 when null), then width and height. The Parcel
 * constructor reads them back in that same order, so adding a field means changing both methods
 * together.
 */
package com.melvelia.basesdk.device.printer.format;

import android.os.Parcel;
import android.os.Parcelable;

public class BitmapFormat implements Parcelable {
    private PrintAlign align = PrintAlign.FORMAT_ALIGN_LEFT;
    private PrintDensity density = PrintDensity.FORMAT_DENSITY_MEDIUM;
    /**
     * Width and height default to 0 and are kept exactly as set; nothing here validates them.
     */
    private int width;
    private int height;

    public BitmapFormat() {
    }

    /**
     * A value of -1 restores null, and any other value indexes values() directly. Both processes
     * must declare the enum constants in the same order, or the wrong constant comes back, or an
     * index past the end throws ArrayIndexOutOfBoundsException.
     */
    protected BitmapFormat(Parcel in) {
        int tmpAlign = in.readInt();
        this.align = tmpAlign == -1 ? null : PrintAlign.values()[tmpAlign];
        int tmpDensity = in.readInt();
        this.density = tmpDensity == -1 ? null : PrintDensity.values()[tmpDensity];
        this.width = in.readInt();
        this.height = in.readInt();
    }

    public PrintAlign getAlign() {
        return align;
    }

    public void setAlign(PrintAlign align) {
        this.align = align;
    }

    public PrintDensity getDensity() {
        return density;
    }

    public void setDensity(PrintDensity density) {
        this.density = density;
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
        // Example: the default alignment and density with a 384 x 100 size write the ints 0, 1,
        // 384, 100.
        dest.writeInt(this.align == null ? -1 : this.align.ordinal());
        dest.writeInt(this.density == null ? -1 : this.density.ordinal());
        dest.writeInt(this.width);
        dest.writeInt(this.height);
    }

    public static final Parcelable.Creator<BitmapFormat> CREATOR = new Parcelable.Creator<BitmapFormat>() {
        @Override
        public BitmapFormat createFromParcel(Parcel source) {
            return new BitmapFormat(source);
        }

        @Override
        public BitmapFormat[] newArray(int size) {
            return new BitmapFormat[size];
        }
    };
}
