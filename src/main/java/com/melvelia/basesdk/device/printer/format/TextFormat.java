package com.melvelia.basesdk.device.printer.format;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Text print settings. Defaults are medium font size and left alignment.
 */
public class TextFormat implements Parcelable {
    private PrintFontSize fontSize = PrintFontSize.FORMAT_FONT_SIZE_MEDIUM;
    private PrintAlign align = PrintAlign.FORMAT_ALIGN_LEFT;

    public TextFormat() {
    }

    /**
     * Reads fontSize and align in the order writeToParcel writes them; -1 restores null.
     */
    protected TextFormat(Parcel in) {
        int tmpFontSize = in.readInt();
        this.fontSize = tmpFontSize == -1 ? null : PrintFontSize.values()[tmpFontSize];
        int tmpAlign = in.readInt();
        this.align = tmpAlign == -1 ? null : PrintAlign.values()[tmpAlign];
    }

    public PrintFontSize getFontSize() {
        return fontSize;
    }

    public void setFontSize(PrintFontSize fontSize) {
        this.fontSize = fontSize;
    }

    public PrintAlign getAlign() {
        return align;
    }

    public void setAlign(PrintAlign align) {
        this.align = align;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Enums go as ordinals and null as -1, so both ends need the same constant order.
        dest.writeInt(this.fontSize == null ? -1 : this.fontSize.ordinal());
        dest.writeInt(this.align == null ? -1 : this.align.ordinal());
    }

    public static final Parcelable.Creator<TextFormat> CREATOR = new Parcelable.Creator<TextFormat>() {
        @Override
        public TextFormat createFromParcel(Parcel source) {
            return new TextFormat(source);
        }

        @Override
        public TextFormat[] newArray(int size) {
            return new TextFormat[size];
        }
    };
}
