/*
 * Delivers PIN entry events from the PIN pad's process to the client over Binder: key activity
 * through onSendKey, and a return code with the PIN block bytes through onInputResult. The client
 * extends Stub and hands it to PINPadDeviceDriver.listenForPinBlock. The driver side reaches it as
 * a Proxy, which writes the token and arguments and waits while the client's onTransact decodes
 * them and runs the handler. The two calls differ only in code and arguments and share no state.
 */
package com.melvelia.basesdk.device.pinpad;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Callback, implemented by the client, for PIN entry: each key press and the final PIN block.
 */
public interface OnPinPadInputListener extends IInterface {
    void onInputResult(int retCode, byte[] pinBlock) throws RemoteException;

    void onSendKey(int length, byte keyCode) throws RemoteException;

    /**
     * Implementing side: extend it and implement the methods. Both ends must use the same
     * DESCRIPTOR and transaction codes.
     */
    public static abstract class Stub extends Binder implements OnPinPadInputListener {
        private static final String DESCRIPTOR = "com.melvelia.basesdk.device.pinpad.OnPinPadInputListener";

        /**
         * Codes 0 and 1 from FIRST_CALL_TRANSACTION. Proxy and onTransact must use the same pair;
         * swapping them would send key events to the result handler and results to the key
         * handler.
         */
        static final int TRANSACTION_onInputResult = IBinder.FIRST_CALL_TRANSACTION + 0;
        static final int TRANSACTION_onSendKey = IBinder.FIRST_CALL_TRANSACTION + 1;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns null for a null binder, the local object when it lives in this process, and
         * otherwise a Proxy that marshals each call.
         */
        public static OnPinPadInputListener asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof OnPinPadInputListener) {
                return (OnPinPadInputListener) iin;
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
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_onInputResult: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
                    // A PIN block sent as null arrives as null, since createByteArray returns null
                    // for what writeByteArray(null) wrote.
                    byte[] _arg1 = data.createByteArray();
                    onInputResult(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onSendKey: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
                    // The key code is a single byte, read with readByte to match the Proxy's
                    // writeByte.
                    byte _arg1 = data.readByte();
                    onSendKey(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        /** Calling side for a binder in another process. */
        private static class Proxy implements OnPinPadInputListener {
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
            public void onInputResult(int retCode, byte[] pinBlock) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(retCode);
                    // The array goes with its length prefix, so an empty array stays empty and
                    // null stays null on the other side.
                    _data.writeByteArray(pinBlock);
                    mRemote.transact(Stub.TRANSACTION_onInputResult, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onSendKey(int length, byte keyCode) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(length);
                    // Written after length; onTransact reads the int first and the byte second.
                    _data.writeByte(keyCode);
                    mRemote.transact(Stub.TRANSACTION_onSendKey, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}
