/*
 * Carries a swipe result, a return code and an optional MSRTrackData, from the reader's process
 * back to the client over Binder. The client extends Stub and passes it to
 * MSRDeviceDriver.listenForSwipe, and the reader side holds it as a Proxy. The Proxy's
 * handleSwipeResult writes the token, the code, a presence flag and, when present, the track data.
 * It then waits while the client's onTransact reads them back and runs the client's handler.
 */
package com.melvelia.basesdk.device.msr;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Callback, implemented by the client, that receives the result of a magnetic card swipe.
 */
public interface OnMagCardSearchListener extends IInterface {
    void handleSwipeResult(int retCode, MSRTrackData trackData) throws RemoteException;

    /**
     * Implementing side: extend it and implement the methods. Both ends must use the same
     * DESCRIPTOR and transaction codes.
     */
    public static abstract class Stub extends Binder implements OnMagCardSearchListener {
        private static final String DESCRIPTOR = "com.melvelia.basesdk.device.msr.OnMagCardSearchListener";

        /**
         * The single call, at offset 0; it must match the code that the reader side's Proxy sends.
         */
        static final int TRANSACTION_handleSwipeResult = IBinder.FIRST_CALL_TRANSACTION + 0;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns null for a null binder, the local object when it lives in this process, and
         * otherwise a Proxy that marshals each call.
         */
        public static OnMagCardSearchListener asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof OnMagCardSearchListener) {
                return (OnMagCardSearchListener) iin;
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
                case TRANSACTION_handleSwipeResult: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
                    MSRTrackData _arg1;
                    // A leading int says whether track data follows. A 0 means null, and any other
                    // value means an MSRTrackData body comes next, read through its CREATOR.
                    if (data.readInt() != 0) {
                        _arg1 = MSRTrackData.CREATOR.createFromParcel(data);
                    } else {
                        _arg1 = null;
                    }
                    handleSwipeResult(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        /** Calling side for a binder in another process. */
        private static class Proxy implements OnMagCardSearchListener {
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
            public void handleSwipeResult(int retCode, MSRTrackData trackData) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(retCode);
                    // A nullable Parcelable is preceded by a flag so the reader knows whether to
                    // parse a body. For retCode 5 and null data, the parcel holds the token, then
                    // 5, then 0. With data, it holds the token, 5 and 1, then the eight fields in
                    // MSRTrackData's write order.
                    if (trackData != null) {
                        _data.writeInt(1);
                        trackData.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    // The call is two-way, so the reader side's thread waits until the client's
                    // handleSwipeResult has returned.
                    mRemote.transact(Stub.TRANSACTION_handleSwipeResult, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}
