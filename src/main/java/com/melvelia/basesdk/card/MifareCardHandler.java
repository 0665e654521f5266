/*
 * Defines a Binder IPC contract with eleven operations: key verification, raw block read and
 * write, value-block read, write, increase and decrease, cancel, and ID, protocol and status
 * queries. The Proxy runs on the client side and turns each call into a Parcel tagged with a
 * transaction code. The Stub runs on the service side and decodes that Parcel in onTransact, then
 * calls the abstract method a service class implements. Both sides must write and read arguments
 * and results in the same order. Every request starts with the DESCRIPTOR token, which the Stub
 * checks before reading anything else.
 */
package com.melvelia.basesdk.card;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

/**
 * Every method declares RemoteException because asInterface may hand back a Proxy, so each call
 * can cross a process boundary.
 */
public interface MifareCardHandler extends IInterface {
    /**
     * Arguments travel in exactly this order (blockNo, keyType, key, cardId), and the boolean
     * result comes back as an int.
     */
    boolean verifyKey(int blockNo, int keyType, byte[] key, byte[] cardId) throws RemoteException;

    byte[] readBlock(int blockNo) throws RemoteException;

    boolean writeBlock(int blockNo, byte[] blockData) throws RemoteException;

    boolean writeValue(int blockNo, MoneyValue moneyValue) throws RemoteException;

    MoneyValue readValue(int blockNo) throws RemoteException;

    boolean increaseValue(int blockNo, int amount) throws RemoteException;

    boolean decreaseValue(int blockNo, int amount) throws RemoteException;

    boolean cancel() throws RemoteException;

    byte[] getID() throws RemoteException;

    int getProtocol() throws RemoteException;

    int getCardStatus() throws RemoteException;

    /**
     * A service extends Stub and implements the interface methods; the Stub handles only the
     * marshalling.
     */
    public static abstract class Stub extends Binder implements MifareCardHandler {
        /**
         * The token written by Proxy and checked by enforceInterface; any mismatch makes the Stub
         * reject the call, so both sides must use the identical string.
         */
        private static final String DESCRIPTOR = "com.melvelia.basesdk.card.MifareCardHandler";
        /**
         * These codes are the only link between a Proxy method and its Stub case, so each must
         * stay unique and identical on both sides; they start at 1, the first code free for user
         * calls.
         */
        static final int TRANSACTION_verifyKey = 1;
        static final int TRANSACTION_readBlock = 2;
        static final int TRANSACTION_writeBlock = 3;
        static final int TRANSACTION_writeValue = 4;
        static final int TRANSACTION_readValue = 5;
        static final int TRANSACTION_increaseValue = 6;
        static final int TRANSACTION_decreaseValue = 7;
        static final int TRANSACTION_cancel = 8;
        static final int TRANSACTION_getID = 9;
        static final int TRANSACTION_getProtocol = 10;
        static final int TRANSACTION_getCardStatus = 11;

        public Stub() {
            // Registering this object under DESCRIPTOR lets queryLocalInterface find it when
            // caller and service share a process.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns null for a null binder, the object itself when it lives in this process (calls
         * then skip all Parcel work), and otherwise a Proxy wrapping the remote binder.
         */
        public static MifareCardHandler asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface localInterface = binder.queryLocalInterface(DESCRIPTOR);
            if (localInterface instanceof MifareCardHandler) {
                return (MifareCardHandler) localInterface;
            }
            return new Proxy(binder);
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                // The framework uses this code to ask which interface the binder implements, so it
                // is answered without enforceInterface.
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_verifyKey: {
                    data.enforceInterface(DESCRIPTOR);
                    // Java evaluates arguments left to right, so the four reads consume blockNo,
                    // keyType, key and cardId in the order Proxy wrote them; reordering the
                    // parameters would shift every read.
                    boolean result = this.verifyKey(data.readInt(), data.readInt(), data.createByteArray(), data.createByteArray());
                    reply.writeNoException();
                    // A boolean goes out as 1 or 0, and Proxy reads any non-zero value as true.
                    reply.writeInt(result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_readBlock: {
                    data.enforceInterface(DESCRIPTOR);
                    byte[] blockData = this.readBlock(data.readInt());
                    reply.writeNoException();
                    reply.writeByteArray(blockData);
                    return true;
                }
                case TRANSACTION_writeBlock: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean result = this.writeBlock(data.readInt(), data.createByteArray());
                    reply.writeNoException();
                    reply.writeInt(result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_writeValue: {
                    data.enforceInterface(DESCRIPTOR);
                    int blockNo = data.readInt();
                    // A leading int flag tells whether a MoneyValue follows; flag 0 passes null to
                    // the implementation, and any other value parses the object from the remaining
                    // data.
                    MoneyValue moneyValue = data.readInt() != 0 ? MoneyValue.CREATOR.createFromParcel(data) : null;
                    boolean result = this.writeValue(blockNo, moneyValue);
                    reply.writeNoException();
                    reply.writeInt(result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_readValue: {
                    data.enforceInterface(DESCRIPTOR);
                    MoneyValue moneyValue = this.readValue(data.readInt());
                    reply.writeNoException();
                    // A null result is sent as flag 0 with no payload, which is what
                    // Proxy.readValue checks before parsing.
                    if (moneyValue != null) {
                        reply.writeInt(1);
                        // PARCELABLE_WRITE_RETURN_VALUE marks this write as a return value.
                        moneyValue.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                        return true;
                    }
                    reply.writeInt(0);
                    return true;
                }
                case TRANSACTION_increaseValue: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean result = this.increaseValue(data.readInt(), data.readInt());
                    reply.writeNoException();
                    reply.writeInt(result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_decreaseValue: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean result = this.decreaseValue(data.readInt(), data.readInt());
                    reply.writeNoException();
                    reply.writeInt(result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_cancel: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean result = this.cancel();
                    reply.writeNoException();
                    reply.writeInt(result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_getID: {
                    data.enforceInterface(DESCRIPTOR);
                    byte[] id = this.getID();
                    reply.writeNoException();
                    reply.writeByteArray(id);
                    return true;
                }
                case TRANSACTION_getProtocol: {
                    data.enforceInterface(DESCRIPTOR);
                    int protocol = this.getProtocol();
                    reply.writeNoException();
                    reply.writeInt(protocol);
                    return true;
                }
                case TRANSACTION_getCardStatus: {
                    data.enforceInterface(DESCRIPTOR);
                    int cardStatus = this.getCardStatus();
                    reply.writeNoException();
                    reply.writeInt(cardStatus);
                    return true;
                }
            }
            // Codes not listed above fall through to Binder's default handling, which covers the
            // framework's own codes.
            return super.onTransact(code, data, reply, flags);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        /**
         * Client-side marshaller: each method obtains a request and a reply Parcel, writes the
         * token and then the arguments, makes a blocking transact, rethrows any remote exception,
         * reads the result and recycles both Parcels.
         */
        private static class Proxy implements MifareCardHandler {
            /**
             * The remote binder that every call is sent through; asBinder returns it, not the
             * Proxy.
             */
            private IBinder mRemote;

            Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return this.mRemote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public boolean verifyKey(int blockNo, int keyType, byte[] key, byte[] cardId) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(blockNo);
                    data.writeInt(keyType);
                    data.writeByteArray(key);
                    data.writeByteArray(cardId);
                    // Flags 0 make this a two-way call that blocks until the Stub has written its
                    // reply.
                    this.mRemote.transact(TRANSACTION_verifyKey, data, reply, 0);
                    // The Stub writes an exception header before the result, so this must be read
                    // first; if the remote side reported an exception, it is rethrown here and the
                    // result is never read.
                    reply.readException();
                    boolean result = reply.readInt() != 0;
                    return result;
                }
                finally {
                    // Recycling in finally returns both Parcels to the pool even when transact or
                    // readException throws.
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public byte[] readBlock(int blockNo) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(blockNo);
                    this.mRemote.transact(TRANSACTION_readBlock, data, reply, 0);
                    reply.readException();
                    // If the service returned a null array, createByteArray yields null here as
                    // well, so callers must handle null.
                    byte[] blockData = reply.createByteArray();
                    return blockData;
                }
                finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public boolean writeBlock(int blockNo, byte[] blockData) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(blockNo);
                    data.writeByteArray(blockData);
                    this.mRemote.transact(TRANSACTION_writeBlock, data, reply, 0);
                    reply.readException();
                    boolean result = reply.readInt() != 0;
                    return result;
                }
                finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public boolean writeValue(int blockNo, MoneyValue moneyValue) throws RemoteException {
                // The result starts true and flips only on status 0, so any non-zero status counts
                // as success, the same rule the other boolean methods use.
                boolean result = true;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(blockNo);
                    // presence flag precedes the parcelable
                    if (moneyValue != null) {
                        data.writeInt(1);
                        // Flags 0 here, unlike the return-value flag the Stub uses for readValue,
                        // because this object is an argument.
                        moneyValue.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    this.mRemote.transact(TRANSACTION_writeValue, data, reply, 0);
                    reply.readException();
                    int status = reply.readInt();
                    if (status == 0) {
                        result = false;
                    }
                    return result;
                }
                finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public MoneyValue readValue(int blockNo) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    MoneyValue moneyValue;
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(blockNo);
                    this.mRemote.transact(TRANSACTION_readValue, data, reply, 0);
                    reply.readException();
                    // The flag is read before any object data; flag 0 means the service returned
                    // null and nothing else follows.
                    if (reply.readInt() != 0) {
                        moneyValue = MoneyValue.CREATOR.createFromParcel(reply);
                        return moneyValue;
                    }
                    moneyValue = null;
                    return moneyValue;
                }
                finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public boolean increaseValue(int blockNo, int amount) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(blockNo);
                    // The amount is sent unchanged with no range or sign check on this side.
                    data.writeInt(amount);
                    this.mRemote.transact(TRANSACTION_increaseValue, data, reply, 0);
                    reply.readException();
                    boolean result = reply.readInt() != 0;
                    return result;
                }
                finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public boolean decreaseValue(int blockNo, int amount) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(blockNo);
                    data.writeInt(amount);
                    this.mRemote.transact(TRANSACTION_decreaseValue, data, reply, 0);
                    reply.readException();
                    boolean result = reply.readInt() != 0;
                    return result;
                }
                finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public boolean cancel() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // No arguments follow the token; only the result int is read back.
                    this.mRemote.transact(TRANSACTION_cancel, data, reply, 0);
                    reply.readException();
                    boolean result = reply.readInt() != 0;
                    return result;
                }
                finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public byte[] getID() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    this.mRemote.transact(TRANSACTION_getID, data, reply, 0);
                    reply.readException();
                    // May be null when the service returned a null array.
                    byte[] id = reply.createByteArray();
                    return id;
                }
                finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public int getProtocol() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    this.mRemote.transact(TRANSACTION_getProtocol, data, reply, 0);
                    reply.readException();
                    // Passed back as the raw int the service wrote, with no mapping or validation.
                    int protocol = reply.readInt();
                    return protocol;
                }
                finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public int getCardStatus() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    this.mRemote.transact(TRANSACTION_getCardStatus, data, reply, 0);
                    reply.readException();
                    // Likewise returned as the raw int from the service.
                    int cardStatus = reply.readInt();
                    return cardStatus;
                }
                finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }

    }
}
