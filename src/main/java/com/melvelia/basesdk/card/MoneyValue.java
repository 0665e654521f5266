/*
 * Carries a byte array and an int amount across Binder as a Parcelable. writeToParcel writes the
 * array and then the int, and the Parcel constructor reads them back in that order, so the two
 * must change together.
 */
package com.melvelia.basesdk.card;

import android.os.Parcel;
import android.os.Parcelable;

public class MoneyValue implements Parcelable {
    private byte[] userData;
    private int money;

    /**
     * Used by both Stub and Proxy to rebuild a MoneyValue once the presence flag is non-zero.
     */
    public static final Creator<MoneyValue> CREATOR = new Creator<MoneyValue>() {
        @Override
        public MoneyValue createFromParcel(Parcel in) {
            return new MoneyValue(in);
        }

        @Override
        public MoneyValue[] newArray(int size) {
            return new MoneyValue[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeByteArray(userData);
        parcel.writeInt(money);
    }


    public MoneyValue(byte[] userData, int money) {
        // The array is stored by reference, not copied.
        this.userData = userData;
        this.money = money;
    }

    public byte[] getUserData() {
        return userData;
    }

    public int getMoney() {
        return money;
    }

    protected MoneyValue(Parcel in) {
        userData = in.createByteArray();
        money = in.readInt();
    }
}
