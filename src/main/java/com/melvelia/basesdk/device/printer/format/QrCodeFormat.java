/*
 * Holds the alignment, density and size for printing a QR code and sends them across processes as
 * four ints: the align ordinal, the density ordinal (each -1 when null), then width and height.
 * writeToParcel and the Parcel constructor must keep the same field order.
 */
package com.melvelia.basesdk.device.printer.format;

import android.os.Parcel;
import android.os.Parcelable;

public class QrCodeFormat implements Parcelable {
    private PrintAlign align = PrintAlign.FORMAT_ALIGN_LEFT;
    private PrintDensity density = PrintDensity.FORMAT_DENSITY_MEDIUM;
    /**
     * Width and height stay 0 until set, and any int is accepted.
     */
    private int width;
    private int height;

    public QrCodeFormat() {
    }

    /**
     * A value of -1 maps back to null, and any other value indexes values() directly. A mismatch
     * in enum order between processes yields the wrong constant, or an
     * ArrayIndexOutOfBoundsException for an index past the end.
     */
    protected QrCodeFormat(Parcel in) {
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
        // Example: align RIGHT, density null and a 150 x 150 size write the ints 2, -1, 150, 150.
        dest.writeInt(this.align == null ? -1 : this.align.ordinal());
        dest.writeInt(this.density == null ? -1 : this.density.ordinal());
        dest.writeInt(this.width);
        dest.writeInt(this.height);
    }

    public static final Parcelable.Creator<QrCodeFormat> CREATOR = new Parcelable.Creator<QrCodeFormat>() {
        @Override
        public QrCodeFormat createFromParcel(Parcel source) {
            return new QrCodeFormat(source);
        }

        @Override
        public QrCodeFormat[] newArray(int size) {
            return new QrCodeFormat[size];
        }
    };
}
