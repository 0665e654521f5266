/*
 * Exposes PIN pad operations across processes over Binder: loading and replacing keys, encrypting
 * data, computing a MAC and starting PIN entry. Each Proxy method writes the interface token and
 * its arguments in declaration order, transacts with its own code and waits for the reply.
 * Stub.onTransact checks the token, reads the arguments in the same order, calls the abstract
 * method, and writes the exception header followed by any result. The four key calls return a
 * boolean sent as an int, and encryptData and calculateMac return a byte array. listenForPinBlock
 * returns nothing; PIN results reach the caller through the OnPinPadInputListener it passes.
 */
package com.melvelia.basesdk.device.pinpad;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder interface of the PIN pad: key loading, encryption, MAC and PIN entry.
 */
public interface PINPadDeviceDriver extends IInterface {
    /**
     * Returns the implementation's success flag, which crosses processes as the int 1 or 0.
     */
    boolean updateMasterKeyCheckByOldMasterKey(int index, byte[] oldKey, byte[] newKey) throws RemoteException;

    /**
     * The key bytes are written into the parcel unchanged; this layer applies no transformation.
     */
    boolean loadPlainKey(int index, byte[] key) throws RemoteException;

    boolean updateMasterKeyCheckByProtectKey(int mainKeyIndex, int protectKeyIndex, byte[] key, byte[] checkValue) throws RemoteException;

    boolean updateUserKey(int mainKeyIndex, int keyType, int index, byte[] key, byte[] checkValue) throws RemoteException;

    byte[] encryptData(int index, int mode, byte[] data) throws RemoteException;

    byte[] calculateMac(int index, int mode, byte[] data) throws RemoteException;

    /**
     * Returns when the implementation's listenForPinBlock returns. The PIN block and key presses
     * come through listener rather than as a return value.
     */
    void listenForPinBlock(int index, String pan, boolean bypass, OnPinPadInputListener listener, int timeout) throws RemoteException;

    /**
     * Implementing side: extend it and implement the methods. Both ends must use the same
     * DESCRIPTOR and transaction codes.
     */
    public static abstract class Stub extends Binder implements PINPadDeviceDriver {
        private static final String DESCRIPTOR = "com.melvelia.basesdk.device.pinpad.PINPadDeviceDriver";

        /**
         * Seven codes, offsets 0 to 6 from FIRST_CALL_TRANSACTION, in declaration order. Inserting
         * a call in the middle would shift every later code and break peers built with the old
         * numbering.
         */
        static final int TRANSACTION_updateMasterKeyCheckByOldMasterKey = IBinder.FIRST_CALL_TRANSACTION + 0;
        static final int TRANSACTION_loadPlainKey = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_updateMasterKeyCheckByProtectKey = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_updateUserKey = IBinder.FIRST_CALL_TRANSACTION + 3;
        static final int TRANSACTION_encryptData = IBinder.FIRST_CALL_TRANSACTION + 4;
        static final int TRANSACTION_calculateMac = IBinder.FIRST_CALL_TRANSACTION + 5;
        static final int TRANSACTION_listenForPinBlock = IBinder.FIRST_CALL_TRANSACTION + 6;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns null for a null binder, the local object when it lives in this process, and
         * otherwise a Proxy that marshals each call.
         */
        public static PINPadDeviceDriver asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof PINPadDeviceDriver) {
                return (PINPadDeviceDriver) iin;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                // Answers the framework's descriptor query without an interface token check.
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_updateMasterKeyCheckByOldMasterKey: {
                    // Checks the token the Proxy wrote and throws on a different descriptor before
                    // any key bytes are read.
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
                    byte[] _arg1 = data.createByteArray();
                    byte[] _arg2 = data.createByteArray();
                    boolean _result = updateMasterKeyCheckByOldMasterKey(_arg0, _arg1, _arg2);
                    reply.writeNoException();
                    // The boolean result goes as an int after the exception header, 1 for true and
                    // 0 for false; the Proxy reads it back as readInt() != 0.
                    reply.writeInt(_result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_loadPlainKey: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
                    byte[] _arg1 = data.createByteArray();
                    boolean _result = loadPlainKey(_arg0, _arg1);
                    reply.writeNoException();
                    reply.writeInt(_result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_updateMasterKeyCheckByProtectKey: {
                    data.enforceInterface(DESCRIPTOR);
                    // mainKeyIndex is read before protectKeyIndex, the order the Proxy writes
                    // them. Both are plain ints, so a change of order on either side would swap
                    // them without any error.
                    int _arg0 = data.readInt();
                    int _arg1 = data.readInt();
                    byte[] _arg2 = data.createByteArray();
                    byte[] _arg3 = data.createByteArray();
                    boolean _result = updateMasterKeyCheckByProtectKey(_arg0, _arg1, _arg2, _arg3);
                    reply.writeNoException();
                    reply.writeInt(_result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_updateUserKey: {
                    data.enforceInterface(DESCRIPTOR);
                    // Reads three ints, mainKeyIndex, keyType and index, then key and checkValue.
                    // As in the other cases, only their positions tell these values apart.
                    int _arg0 = data.readInt();
                    int _arg1 = data.readInt();
                    int _arg2 = data.readInt();
                    byte[] _arg3 = data.createByteArray();
                    byte[] _arg4 = data.createByteArray();
                    boolean _result = updateUserKey(_arg0, _arg1, _arg2, _arg3, _arg4);
                    reply.writeNoException();
                    reply.writeInt(_result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_encryptData: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
                    int _arg1 = data.readInt();
                    byte[] _arg2 = data.createByteArray();
                    byte[] _result = encryptData(_arg0, _arg1, _arg2);
                    reply.writeNoException();
                    // A null result is written as length -1 and reaches the Proxy as null.
                    reply.writeByteArray(_result);
                    return true;
                }
                case TRANSACTION_calculateMac: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
                    int _arg1 = data.readInt();
                    byte[] _arg2 = data.createByteArray();
                    byte[] _result = calculateMac(_arg0, _arg1, _arg2);
                    reply.writeNoException();
                    reply.writeByteArray(_result);
                    return true;
                }
                case TRANSACTION_listenForPinBlock: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
                    String _arg1 = data.readString();
                    // Arguments are read in the order index, pan, bypass, listener, timeout,
                    // matching the Proxy's writes; bypass counts as true for any nonzero int.
                    boolean _arg2 = data.readInt() != 0;
                    // A null binder yields null here, so the implementation can receive no
                    // listener.
                    OnPinPadInputListener _arg3 = OnPinPadInputListener.Stub.asInterface(data.readStrongBinder());
                    int _arg4 = data.readInt();
                    listenForPinBlock(_arg0, _arg1, _arg2, _arg3, _arg4);
                    reply.writeNoException();
                    return true;
                }
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        /** Calling side for a binder in another process. */
        private static class Proxy implements PINPadDeviceDriver {
            private IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public boolean updateMasterKeyCheckByOldMasterKey(int index, byte[] oldKey, byte[] newKey) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                // _result is assigned inside try and returned after finally, so both parcels are
                // recycled before the value leaves.
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(index);
                    _data.writeByteArray(oldKey);
                    _data.writeByteArray(newKey);
                    mRemote.transact(Stub.TRANSACTION_updateMasterKeyCheckByOldMasterKey, _data, _reply, 0);
                    _reply.readException();
                    // Read only after readException, because the result sits behind the exception
                    // header. A thrown exception skips this read, and finally still recycles both
                    // parcels.
                    _result = _reply.readInt() != 0;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public boolean loadPlainKey(int index, byte[] key) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(index);
                    _data.writeByteArray(key);
                    mRemote.transact(Stub.TRANSACTION_loadPlainKey, _data, _reply, 0);
                    _reply.readException();
                    // For a true result, the reply holds the no-exception header and then 1, which
                    // reads back as true here.
                    _result = _reply.readInt() != 0;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public boolean updateMasterKeyCheckByProtectKey(int mainKeyIndex, int protectKeyIndex, byte[] key, byte[] checkValue) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(mainKeyIndex);
                    _data.writeInt(protectKeyIndex);
                    // key goes before checkValue, each with its own length prefix; the transport
                    // would not detect the two arrays passed in the wrong order.
                    _data.writeByteArray(key);
                    _data.writeByteArray(checkValue);
                    mRemote.transact(Stub.TRANSACTION_updateMasterKeyCheckByProtectKey, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt() != 0;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public boolean updateUserKey(int mainKeyIndex, int keyType, int index, byte[] key, byte[] checkValue) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(mainKeyIndex);
                    _data.writeInt(keyType);
                    _data.writeInt(index);
                    _data.writeByteArray(key);
                    _data.writeByteArray(checkValue);
                    mRemote.transact(Stub.TRANSACTION_updateUserKey, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt() != 0;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public byte[] encryptData(int index, int mode, byte[] data) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                byte[] _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(index);
                    _data.writeInt(mode);
                    // data may be null; it then reaches the implementation as null, not as an
                    // empty array.
                    _data.writeByteArray(data);
                    mRemote.transact(Stub.TRANSACTION_encryptData, _data, _reply, 0);
                    _reply.readException();
                    // createByteArray reads the length the Stub wrote and allocates a new array of
                    // that size, or returns null for length -1.
                    _result = _reply.createByteArray();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public byte[] calculateMac(int index, int mode, byte[] data) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                byte[] _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(index);
                    _data.writeInt(mode);
                    // Same wire layout as encryptData. Only the transaction code tells the two
                    // calls apart, so a wrong code would run the other operation on the same
                    // arguments.
                    _data.writeByteArray(data);
                    mRemote.transact(Stub.TRANSACTION_calculateMac, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.createByteArray();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public void listenForPinBlock(int index, String pan, boolean bypass, OnPinPadInputListener listener, int timeout) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(index);
                    // pan travels as a nullable string; null stays null.
                    _data.writeString(pan);
                    // bypass goes as 1 or 0, since the arguments are written as ints.
                    _data.writeInt(bypass ? 1 : 0);
                    // Only the listener's binder crosses the process boundary; the driver side
                    // calls back into it through an OnPinPadInputListener Proxy.
                    _data.writeStrongBinder(listener != null ? listener.asBinder() : null);
                    _data.writeInt(timeout);
                    mRemote.transact(Stub.TRANSACTION_listenForPinBlock, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}
