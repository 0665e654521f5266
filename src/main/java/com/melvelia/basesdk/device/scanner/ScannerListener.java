/*
 * Defines the Binder callback through which a scanner service reports back: onScanResult with the
 * scanned text, or onError with a numeric code. The client extends Stub and passes it as the
 * listener of ScannerDeviceDriver.startScan. The service side receives it through
 * Stub.asInterface, which gives a Proxy when the client lives in another process, so each callback
 * becomes a blocking transaction into the client.
 */
package com.melvelia.basesdk.device.scanner;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Callback, implemented by the client, that receives a scanned code or an error.
 */
public interface ScannerListener extends IInterface {
    void onScanResult(String result) throws RemoteException;

    void onError(int errorCode) throws RemoteException;

    /**
     * Implementing side: extend it and implement the methods. Both ends must use the same
     * DESCRIPTOR and transaction codes.
     */
    public static abstract class Stub extends Binder implements ScannerListener {
        /**
         * Checked by enforceInterface on every incoming call; a caller writing another token is
         * rejected before any argument is read.
         */
        private static final String DESCRIPTOR = "com.melvelia.basesdk.device.scanner.ScannerListener";

        /**
         * onScanResult and onError take the first two call codes in declaration order, and both
         * ends must share this numbering.
         */
        static final int TRANSACTION_onScanResult = IBinder.FIRST_CALL_TRANSACTION + 0;
        static final int TRANSACTION_onError = IBinder.FIRST_CALL_TRANSACTION + 1;

        public Stub() {
            // Registers this callback so that a service in the same process gets it back unwrapped
            // from asInterface.
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns null for a null binder, the local object when it lives in this process, and
         * otherwise a Proxy that marshals each call.
         */
        public static ScannerListener asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof ScannerListener) {
                return (ScannerListener) iin;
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
                case TRANSACTION_onScanResult: {
                    data.enforceInterface(DESCRIPTOR);
                    // A null string written by the Proxy reads back as null, so onScanResult may
                    // receive null.
                    String _arg0 = data.readString();
                    onScanResult(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onError: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
                    onError(_arg0);
                    // Written only after the callback has returned; the calling Proxy waits for it
                    // in readException.
                    reply.writeNoException();
                    return true;
                }
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        /** Calling side for a binder in another process. */
        private static class Proxy implements ScannerListener {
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
            public void onScanResult(String result) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // writeString also accepts null, which the Stub reads back as null.
                    _data.writeString(result);
                    // Flag 0 makes the service wait until the client's onScanResult has run, so a
                    // slow callback holds up the caller.
                    mRemote.transact(Stub.TRANSACTION_onScanResult, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onError(int errorCode) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(errorCode);
                    // Same blocking round trip as onScanResult, under the second transaction code.
                    mRemote.transact(Stub.TRANSACTION_onError, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    // Parcels are recycled even if the transaction or readException throws.
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}
