/*
 * Binder interface with one call, beeps, carrying four ints: count, on time, off time and
 * frequency. Proxy writes the token and the four ints in order and blocks on transact.
 * Stub.onTransact checks the token, reads the ints back in the same order, calls beeps and writes
 * a success marker. A driver binder obtained from the device service is wrapped by
 * Stub.asInterface into one of these.
 */
package com.melvelia.basesdk.device.beeper;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder interface of the beeper.
 */
public interface BeeperDeviceDriver extends IInterface {
    /**
     * Neither Stub nor Proxy checks the four values; they reach the implementation exactly as the
     * caller passed them.
     */
    void beeps(int count, int onMs, int offMs, int frequency) throws RemoteException;

    /**
     * Implementing side: extend it and implement the methods. Both ends must use the same
     * DESCRIPTOR and transaction codes.
     */
    public static abstract class Stub extends Binder implements BeeperDeviceDriver {
        /**
         * Differs from the device service's own DESCRIPTOR, so a beeper parcel fails the service's
         * enforceInterface and the reverse.
         */
        private static final String DESCRIPTOR = "com.melvelia.basesdk.device.beeper.BeeperDeviceDriver";

        /**
         * The only code, offset 0 from FIRST_CALL_TRANSACTION.
         */
        static final int TRANSACTION_beeps = IBinder.FIRST_CALL_TRANSACTION + 0;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns null for a null binder, the local object when it lives in this process, and
         * otherwise a Proxy that marshals each call.
         */
        public static BeeperDeviceDriver asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof BeeperDeviceDriver) {
                return (BeeperDeviceDriver) iin;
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
                case TRANSACTION_beeps: {
                    data.enforceInterface(DESCRIPTOR);
                    // Read back in write order: beeps(3, 100, 50, 2000) arrives as _arg0 = 3,
                    // _arg1 = 100, _arg2 = 50, _arg3 = 2000.
                    int _arg0 = data.readInt();
                    int _arg1 = data.readInt();
                    int _arg2 = data.readInt();
                    int _arg3 = data.readInt();
                    beeps(_arg0, _arg1, _arg2, _arg3);
                    // No return value, so the reply holds just the success marker that Proxy's
                    // readException checks.
                    reply.writeNoException();
                    return true;
                }
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        /** Calling side for a binder in another process. */
        private static class Proxy implements BeeperDeviceDriver {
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
            public void beeps(int count, int onMs, int offMs, int frequency) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(count);
                    _data.writeInt(onMs);
                    _data.writeInt(offMs);
                    _data.writeInt(frequency);
                    // Flags 0: the caller waits until beeps has returned on the service side.
                    mRemote.transact(Stub.TRANSACTION_beeps, _data, _reply, 0);
                    // Rethrows a service-side exception; nothing else is read from the reply.
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}
