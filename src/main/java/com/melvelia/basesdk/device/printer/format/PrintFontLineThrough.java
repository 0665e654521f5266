/*
 * Lists the text line styles: normal, strike-through, broken strike-through and underline. Each
 * can be parceled on its own as its ordinal. The int stored in each constant happens to equal its
 * ordinal, but the wire format relies on ordinal() alone, so inserting a constant shifts every
 * later value.
 */
package com.melvelia.basesdk.device.printer.format;

import android.os.Parcel;
import android.os.Parcelable;

public enum PrintFontLineThrough implements Parcelable {
    FORMAT_NORMAL(0),
    FORMAT_STRIKE_THROUGH(1),
    FORMAT_STRIKE_THROUGH_BROKEN(2),
    FORMAT_UNDERLINE(3);

    private int lineThrough;

    PrintFontLineThrough(int lineThrough) {
        this.lineThrough = lineThrough;
    }

    public int getLineThrough() {
        return this.lineThrough;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.ordinal());
    }

    public static final Parcelable.Creator<PrintFontLineThrough> CREATOR = new Parcelable.Creator<PrintFontLineThrough>() {
        @Override
        public PrintFontLineThrough createFromParcel(Parcel source) {
            // Looks up the constant by the ordinal read. For example, 3 gives FORMAT_UNDERLINE,
            // and anything outside 0 to 3 gives null.
            int tmpOrdinal = source.readInt();
            int index = 0;
            for (PrintFontLineThrough fontLineThrough : PrintFontLineThrough.values()) {
                if (fontLineThrough.ordinal() == tmpOrdinal) {
                    return PrintFontLineThrough.values()[index];
                }
                index++;
            }
            return null;
        }

        @Override
        public PrintFontLineThrough[] newArray(int size) {
            return new PrintFontLineThrough[size];
        }
    };
}
