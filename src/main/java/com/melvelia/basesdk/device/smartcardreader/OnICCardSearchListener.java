/*
 * Defines the Binder callback for the result of a contact card search: a return code plus an
 * optional ICCardSearchResult. The client extends Stub and hands it to
 * SmartCardReaderDeviceDriver.listenForCard, and the service calls it, through a Proxy when the
 * client is in another process. The result object is sent inline behind a presence flag, so a null
 * result survives the trip as null.
 */
package com.melvelia.basesdk.device.smartcardreader;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Callback, implemented by the client, that receives the result of a contact card search.
 */
public interface OnICCardSearchListener extends IInterface {
    void handleCardReaderResult(int retCode, ICCardSearchResult result) throws RemoteException;

    /**
     * Implementing side: extend it and implement the methods. Both ends must use the same
     * DESCRIPTOR and transaction codes.
     */
    public static abstract class Stub extends Binder implements OnICCardSearchListener {
        /**
         * Token written by Proxy and checked by enforceInterface before retCode is read.
         */
        private static final String DESCRIPTOR = "com.melvelia.basesdk.device.smartcardreader.OnICCardSearchListener";

        static final int TRANSACTION_handleCardReaderResult = IBinder.FIRST_CALL_TRANSACTION + 0;

        public Stub() {
            // Lets asInterface hand this object back unwrapped to a caller in the same process.
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns null for a null binder, the local object when it lives in this process, and
         * otherwise a Proxy that marshals each call.
         */
        public static OnICCardSearchListener asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof OnICCardSearchListener) {
                return (OnICCardSearchListener) iin;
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
                case TRANSACTION_handleCardReaderResult: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
                    ICCardSearchResult _arg1;
                    // Any nonzero flag means an object follows. For example, a flag of 1 leads to
                    // createFromParcel, while 0 makes the argument null without reading further.
                    if (data.readInt() != 0) {
                        // ICCardSearchResult reads no fields, so nothing more of this call is
                        // consumed after the flag.
                        _arg1 = ICCardSearchResult.CREATOR.createFromParcel(data);
                    } else {
                        _arg1 = null;
                    }
                    handleCardReaderResult(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        /** Calling side for a binder in another process. */
        private static class Proxy implements OnICCardSearchListener {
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
            public void handleCardReaderResult(int retCode, ICCardSearchResult result) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(retCode);
                    // Null-safe encoding: a 1 followed by the object's fields, or a lone 0 that
                    // the Stub turns back into null.
                    if (result != null) {
                        _data.writeInt(1);
                        // ICCardSearchResult writes nothing, so a non-null result costs only the
                        // flag, and the body is token, retCode, 1.
                        result.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    // Blocks until the client's handleCardReaderResult has returned, because flag
                    // 0 requests a two-way call.
                    mRemote.transact(Stub.TRANSACTION_handleCardReaderResult, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    // Parcels are recycled whether or not the call threw.
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}
