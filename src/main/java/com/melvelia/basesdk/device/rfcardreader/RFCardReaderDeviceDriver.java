/*
 * Defines the Binder contract of the contactless card reader together with both ends of it: a
 * client passes a callback binder and a timeout to listenForCard, then fetches a card handler with
 * getMifareCardHandler. Stub is extended in the service process and turns each incoming
 * transaction into a call on its own methods. Proxy is what asInterface hands out for a binder in
 * another process. It packs the interface token and arguments into a Parcel, sends it under the
 * matching code and rethrows any exception the reply carries.
 */
package com.melvelia.basesdk.device.rfcardreader;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.melvelia.basesdk.card.MifareCardHandler;

/**
 * Binder interface of the contactless card reader. A found card is reported on the listener
 * and then accessed through getMifareCardHandler.
 */
public interface RFCardReaderDeviceDriver extends IInterface {
    void listenForCard(OnRFCardSearchListener listener, int timeout) throws RemoteException;

    MifareCardHandler getMifareCardHandler() throws RemoteException;

    /**
     * Implementing side: extend it and implement the methods. Both ends must use the same
     * DESCRIPTOR and transaction codes.
     */
    public static abstract class Stub extends Binder implements RFCardReaderDeviceDriver {
        /**
         * Sent first by every Proxy call and checked by enforceInterface. It is also the key that
         * attachInterface and queryLocalInterface match on, so both ends must agree on it.
         */
        private static final String DESCRIPTOR = "com.melvelia.basesdk.device.rfcardreader.RFCardReaderDeviceDriver";

        /**
         * Codes follow declaration order from FIRST_CALL_TRANSACTION, so adding a method in the
         * middle shifts the later codes on both ends.
         */
        static final int TRANSACTION_listenForCard = IBinder.FIRST_CALL_TRANSACTION + 0;
        static final int TRANSACTION_getMifareCardHandler = IBinder.FIRST_CALL_TRANSACTION + 1;

        public Stub() {
            // Lets queryLocalInterface in asInterface return this very object within the same
            // process, so local callers skip marshalling.
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns null for a null binder, the local object when it lives in this process, and
         * otherwise a Proxy that marshals each call.
         */
        public static RFCardReaderDeviceDriver asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof RFCardReaderDeviceDriver) {
                return (RFCardReaderDeviceDriver) iin;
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
                case TRANSACTION_listenForCard: {
                    data.enforceInterface(DESCRIPTOR);
                    // Reads in the order Proxy.listenForCard writes, listener binder then timeout;
                    // a null binder gives a null listener.
                    OnRFCardSearchListener _arg0 = OnRFCardSearchListener.Stub.asInterface(data.readStrongBinder());
                    int _arg1 = data.readInt();
                    listenForCard(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_getMifareCardHandler: {
                    data.enforceInterface(DESCRIPTOR);
                    MifareCardHandler _result = getMifareCardHandler();
                    // The no-exception header must come before the result, since the Proxy calls
                    // readException before it reads the binder.
                    reply.writeNoException();
                    reply.writeStrongBinder(_result != null ? _result.asBinder() : null);
                    return true;
                }
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        /** Calling side for a binder in another process. */
        private static class Proxy implements RFCardReaderDeviceDriver {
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
            public void listenForCard(OnRFCardSearchListener listener, int timeout) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeStrongBinder(listener != null ? listener.asBinder() : null);
                    _data.writeInt(timeout);
                    // Flag 0 makes the call two-way and blocking: transact returns only after the
                    // remote onTransact has filled the reply.
                    mRemote.transact(Stub.TRANSACTION_listenForCard, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    // Both Parcels return to the pool even when transact or readException throws.
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public MifareCardHandler getMifareCardHandler() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                MifareCardHandler _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_getMifareCardHandler, _data, _reply, 0);
                    _reply.readException();
                    // Read inside the try, because the finally block recycles the reply Parcel
                    // before the method returns.
                    _result = MifareCardHandler.Stub.asInterface(_reply.readStrongBinder());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }
        }
    }
}
