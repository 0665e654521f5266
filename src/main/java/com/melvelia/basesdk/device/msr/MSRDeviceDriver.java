/*
 * Starts a magnetic stripe read in the driver's process over Binder and passes along a callback
 * binder. The Proxy writes the interface token, the listener's binder and the timeout, then waits
 * for the call to return. Stub.onTransact reads these back in the same order, turns the binder
 * into an OnMagCardSearchListener and calls listenForSwipe. The call itself returns only the
 * exception header, never card data.
 */
package com.melvelia.basesdk.device.msr;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder interface of the magnetic stripe reader. The swipe result arrives on the listener.
 */
public interface MSRDeviceDriver extends IInterface {
    void listenForSwipe(OnMagCardSearchListener listener, int timeout) throws RemoteException;

    /**
     * Implementing side: extend it and implement the methods. Both ends must use the same
     * DESCRIPTOR and transaction codes.
     */
    public static abstract class Stub extends Binder implements MSRDeviceDriver {
        private static final String DESCRIPTOR = "com.melvelia.basesdk.device.msr.MSRDeviceDriver";

        /**
         * The only call, at offset 0 from FIRST_CALL_TRANSACTION; Proxy and onTransact must agree
         * on it.
         */
        static final int TRANSACTION_listenForSwipe = IBinder.FIRST_CALL_TRANSACTION + 0;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns null for a null binder, the local object when it lives in this process, and
         * otherwise a Proxy that marshals each call.
         */
        public static MSRDeviceDriver asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof MSRDeviceDriver) {
                return (MSRDeviceDriver) iin;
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
                case TRANSACTION_listenForSwipe: {
                    data.enforceInterface(DESCRIPTOR);
                    // OnMagCardSearchListener.Stub.asInterface rebuilds the listener from the
                    // binder. It returns the same object when the caller is in this process and a
                    // Proxy that calls back across processes otherwise. When the caller sent no
                    // listener, it returns null.
                    OnMagCardSearchListener _arg0 = OnMagCardSearchListener.Stub.asInterface(data.readStrongBinder());
                    int _arg1 = data.readInt();
                    listenForSwipe(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        /** Calling side for a binder in another process. */
        private static class Proxy implements MSRDeviceDriver {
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
            public void listenForSwipe(OnMagCardSearchListener listener, int timeout) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // The listener crosses as a binder object rather than as data, which lets the
                    // other side call back into it; a null listener goes as a null binder.
                    _data.writeStrongBinder(listener != null ? listener.asBinder() : null);
                    // The timeout is sent as given; its unit and range are set by the
                    // implementation.
                    _data.writeInt(timeout);
                    mRemote.transact(Stub.TRANSACTION_listenForSwipe, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}
