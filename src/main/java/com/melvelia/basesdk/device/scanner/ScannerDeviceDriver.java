/*
 * Defines the Binder contract for starting a barcode scan, with Stub for the service process and
 * Proxy for callers in another process. A startScan call carries a mode, a timeout and a
 * ScannerListener binder. The outcome is delivered through that listener rather than as a return
 * value.
 */
package com.melvelia.basesdk.device.scanner;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder interface of the barcode scanner. Results arrive on the listener.
 */
public interface ScannerDeviceDriver extends IInterface {
    void startScan(int mode, long timeout, ScannerListener listener) throws RemoteException;

    /**
     * Implementing side: extend it and implement the methods. Both ends must use the same
     * DESCRIPTOR and transaction codes.
     */
    public static abstract class Stub extends Binder implements ScannerDeviceDriver {
        /**
         * Interface token written by Proxy and checked by enforceInterface; it also keys
         * queryLocalInterface.
         */
        private static final String DESCRIPTOR = "com.melvelia.basesdk.device.scanner.ScannerDeviceDriver";

        static final int TRANSACTION_startScan = IBinder.FIRST_CALL_TRANSACTION + 0;

        public Stub() {
            // Makes asInterface return this object directly to callers in the same process.
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns null for a null binder, the local object when it lives in this process, and
         * otherwise a Proxy that marshals each call.
         */
        public static ScannerDeviceDriver asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof ScannerDeviceDriver) {
                return (ScannerDeviceDriver) iin;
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
                case TRANSACTION_startScan: {
                    data.enforceInterface(DESCRIPTOR);
                    // Read order must mirror Proxy.startScan: int mode, then long timeout, then
                    // listener binder. Reading the timeout as an int would misalign the listener
                    // read that follows it.
                    int _arg0 = data.readInt();
                    long _arg1 = data.readLong();
                    // A null listener binder reaches startScan as null.
                    ScannerListener _arg2 = ScannerListener.Stub.asInterface(data.readStrongBinder());
                    startScan(_arg0, _arg1, _arg2);
                    reply.writeNoException();
                    return true;
                }
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        /** Calling side for a binder in another process. */
        private static class Proxy implements ScannerDeviceDriver {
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
            public void startScan(int mode, long timeout, ScannerListener listener) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(mode);
                    // Written as a long, eight bytes, matching readLong on the Stub side.
                    _data.writeLong(timeout);
                    _data.writeStrongBinder(listener != null ? listener.asBinder() : null);
                    // Flag 0 blocks until the service's startScan has returned and the reply is
                    // written.
                    mRemote.transact(Stub.TRANSACTION_startScan, _data, _reply, 0);
                    // Rethrows an exception the service side wrote into the reply; otherwise
                    // returns quietly.
                    _reply.readException();
                } finally {
                    // Parcels go back to the pool whether or not the call threw.
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}
