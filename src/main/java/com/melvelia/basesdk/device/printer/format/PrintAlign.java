/*
 * Lists left, center and right alignment, and lets a single value cross a Parcel on its own. The
 * int given to each constant equals its ordinal, but parceling uses ordinal() rather than that
 * int, so reordering the constants changes what is sent.
 */
package com.melvelia.basesdk.device.printer.format;

import android.os.Parcel;
import android.os.Parcelable;

public enum  PrintAlign implements Parcelable {
    FORMAT_ALIGN_LEFT(0),
    FORMAT_ALIGN_CENTER(1),
    FORMAT_ALIGN_RIGHT(2);

    private int align;

    PrintAlign(int align) {
        this.align = align;
    }

    public int getAlign() {
        return this.align;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.ordinal());
    }

    public static final Parcelable.Creator<PrintAlign> CREATOR = new Parcelable.Creator<PrintAlign>() {
        @Override
        public PrintAlign createFromParcel(Parcel source) {
            // Scans values() for a matching ordinal. Because index tracks the loop position, a
            // match returns that same constant. An unknown int such as 7 returns null instead of
            // throwing.
            int tmpOrdinal = source.readInt();
            int index = 0;
            for (PrintAlign printAlign : PrintAlign.values()) {
                if (printAlign.ordinal() == tmpOrdinal) {
                    return PrintAlign.values()[index];
                }
                index++;
            }
            return null;
        }

        @Override
        public PrintAlign[] newArray(int size) {
            return new PrintAlign[size];
        }
    };
}
