/*
 * Carries a terminal's serial number across Binder calls as a Parcelable with a single string
 * field.
 */
package com.melvelia.basesdk.device.terminal;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Terminal description returned by TerminalDeviceDriver.getTerminalSpec.
 */
public class TerminalSpec implements Parcelable {
    private String serialNumber;

    public TerminalSpec() {
    }

    protected TerminalSpec(Parcel in) {
        // Fields must be read in the order writeToParcel writes them. With one string the order is
        // trivial, but a new field has to go at the same position in both.
        this.serialNumber = in.readString();
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString accepts null, so an unset serial number reads back as null.
        dest.writeString(this.serialNumber);
    }

    public static final Parcelable.Creator<TerminalSpec> CREATOR = new Parcelable.Creator<TerminalSpec>() {
        @Override
        public TerminalSpec createFromParcel(Parcel source) {
            return new TerminalSpec(source);
        }

        @Override
        public TerminalSpec[] newArray(int size) {
            return new TerminalSpec[size];
        }
    };
}
