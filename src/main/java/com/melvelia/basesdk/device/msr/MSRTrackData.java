/*
 * Holds the details and raw track bytes of one magnetic card read as a mutable bean that crosses
 * Binder as a Parcelable. A Parcel stores values without names, so writeToParcel and the Parcel
 * constructor must walk the fields in one fixed order. CREATOR calls that constructor on the
 * receiving side, for example when OnMagCardSearchListener's Stub decodes a swipe result.
 */
package com.melvelia.basesdk.device.msr;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Data read from a magnetic stripe swipe: card details and the raw contents of tracks 1 to 3.
 */
public class MSRTrackData implements Parcelable {
    private int cardType;
    private String expiryDate;
    private int cardArea;
    private String cardNo;
    private String serialNum;
    private byte[] track1;
    private byte[] track2;
    private byte[] track3;

    public MSRTrackData() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    protected MSRTrackData(Parcel in) {
        this.cardType = in.readInt();
        this.expiryDate = in.readString();
        this.cardArea = in.readInt();
        this.cardNo = in.readString();
        this.serialNum = in.readString();
        // createByteArray returns null when the writer passed null to writeByteArray, so any track
        // may be null after a round trip; the strings keep null the same way.
        this.track1 = in.createByteArray();
        this.track2 = in.createByteArray();
        this.track3 = in.createByteArray();
    }

    public int getCardType() {
        return cardType;
    }

    public void setCardType(int cardType) {
        this.cardType = cardType;
    }

    public String getExpiryDate() {
        return expiryDate;
    }

    public void setExpiryDate(String expiryDate) {
        this.expiryDate = expiryDate;
    }

    public int getCardArea() {
        return cardArea;
    }

    public void setCardArea(int cardArea) {
        this.cardArea = cardArea;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getSerialNum() {
        return serialNum;
    }

    public void setSerialNum(String serialNum) {
        this.serialNum = serialNum;
    }

    /**
     * Returns the stored array itself rather than a copy, so changes made by the caller show up in
     * this object.
     */
    public byte[] getTrack1() {
        return track1;
    }

    /**
     * Keeps the caller's array reference without copying it.
     */
    public void setTrack1(byte[] track1) {
        this.track1 = track1;
    }

    public byte[] getTrack2() {
        return track2;
    }

    public void setTrack2(byte[] track2) {
        this.track2 = track2;
    }

    public byte[] getTrack3() {
        return track3;
    }

    public void setTrack3(byte[] track3) {
        this.track3 = track3;
    }

    @Override
    public int describeContents() {
        // 0 means the parcelled data holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A new field must be written here and read in the Parcel constructor at the same
        // position. If the two orders differ, every later field is read from the wrong place;
        // swapping expiryDate and cardArea here, for instance, would make the reader take a
        // string's bytes as an int.
        dest.writeInt(this.cardType);
        dest.writeString(this.expiryDate);
        dest.writeInt(this.cardArea);
        dest.writeString(this.cardNo);
        dest.writeString(this.serialNum);
        dest.writeByteArray(this.track1);
        dest.writeByteArray(this.track2);
        dest.writeByteArray(this.track3);
    }

    public static final Parcelable.Creator<MSRTrackData> CREATOR = new Parcelable.Creator<MSRTrackData>() {
        @Override
        public MSRTrackData createFromParcel(Parcel source) {
            return new MSRTrackData(source);
        }

        @Override
        public MSRTrackData[] newArray(int size) {
            return new MSRTrackData[size];
        }
    };
}
