/*
 * Lists five font sizes, from extra small to extra large, and parcels a single value as its
 * ordinal. Each constant's stored int equals its ordinal. Serialization ignores that int, so the
 * constants must keep the same order in every process that exchanges them.
 */
package com.melvelia.basesdk.device.printer.format;

import android.os.Parcel;
import android.os.Parcelable;

public enum PrintFontSize implements Parcelable {
    FORMAT_FONT_SIZE_EXTRA_SMALL(0),
    FORMAT_FONT_SIZE_SMALL(1),
    FORMAT_FONT_SIZE_MEDIUM(2),
    FORMAT_FONT_SIZE_LARGE(3),
    FORMAT_FONT_SIZE_EXTRA_LARGE(4);

    private int fontSize;

    PrintFontSize(int fontSize) {
        this.fontSize = fontSize;
    }

    public int getFontSize() {
        return this.fontSize;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.ordinal());
    }

    public static final Parcelable.Creator<PrintFontSize> CREATOR = new Parcelable.Creator<PrintFontSize>() {
        @Override
        public PrintFontSize createFromParcel(Parcel source) {
            // Searches values() for a matching ordinal. For example, 4 gives
            // FORMAT_FONT_SIZE_EXTRA_LARGE, and 5 or any negative value gives null.
            int tmpOrdinal = source.readInt();
            int index = 0;
            for (PrintFontSize fontSize : PrintFontSize.values()) {
                if (fontSize.ordinal() == tmpOrdinal) {
                    return PrintFontSize.values()[index];
                }
                index++;
            }
            return null;
        }

        @Override
        public PrintFontSize[] newArray(int size) {
            return new PrintFontSize[size];
        }
    };
}
