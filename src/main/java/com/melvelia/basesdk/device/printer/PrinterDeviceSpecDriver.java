/*
 * Defines a Binder IPC contract through which a caller in another process queries a printer's
 * capabilities: six no-argument methods that return ints, booleans or an array of
 * PrintBarCodeType. The service side subclasses the nested Stub. asInterface gives a client either
 * that Stub itself, when it lives in the same process, or a Proxy that packs each call into a
 * Parcel. Both sides must agree on the transaction codes. The Proxy's writeInterfaceToken must
 * pair with the Stub's enforceInterface before any result is read back.
 */
package com.melvelia.basesdk.device.printer;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import com.melvelia.basesdk.device.printer.format.PrintBarCodeType;

public interface PrinterDeviceSpecDriver extends IInterface {

    /**
     * Base class for the service implementation. It extends Binder so that incoming transactions
     * reach onTransact, and it leaves the six query methods abstract for the subclass to answer.
     */
    abstract class Stub extends Binder implements PrinterDeviceSpecDriver {

        /**
         * The Proxy writes this string as the interface token, and enforceInterface in onTransact
         * checks it. Both processes must use the identical string, or every call is rejected with
         * a SecurityException.
         */
        private static final String DESCRIPTOR = "com.melvelia.basesdk.device.printer.PrinterDeviceSpecDriver";

        /**
         * Codes are consecutive from FIRST_CALL_TRANSACTION, so getCounts is
         * FIRST_CALL_TRANSACTION + 0 and canCutPaper is + 5. Client and service must be built with
         * the same numbering, and inserting a method in the middle would shift every later code.
         */
        static final int TRANSACTION_getCounts = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_canSetDensity = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_getBaseFontHeight = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_getWidth = IBinder.FIRST_CALL_TRANSACTION + 3;
        static final int TRANSACTION_getBarCodeFormat = IBinder.FIRST_CALL_TRANSACTION + 4;
        static final int TRANSACTION_canCutPaper = IBinder.FIRST_CALL_TRANSACTION + 5;


        public Stub() {
            // Registering this object under DESCRIPTOR lets queryLocalInterface find it, which is
            // what allows asInterface to skip the Proxy for callers in the same process.
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns null for a null binder. It returns the Stub itself when the binder is local to
         * this process, so same-process calls are plain method calls with no parceling. Otherwise
         * it returns a new Proxy that wraps the remote binder.
         */
        public static PrinterDeviceSpecDriver asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface iInterface = binder.queryLocalInterface(DESCRIPTOR);
            if (iInterface instanceof PrinterDeviceSpecDriver) {
                return (PrinterDeviceSpecDriver) iInterface;
            }
            return new Proxy(binder);
        }


        // Binder类的方法，在服务端执行，用于分发并处理客户端的接口方法调用
        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Each case runs the same steps: check the token, call the local implementation, write
            // the no-exception header, then write the result. The Proxy reads the reply back in
            // exactly this order, so the write order must not change on either side.
            switch (code) {
                // The system's descriptor query carries no interface token, so it is answered
                // without calling enforceInterface.
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_getCounts: {
                    data.enforceInterface(DESCRIPTOR);
                    int _result = getCounts();
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_canSetDensity: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean _result = canSetDensity();
                    reply.writeNoException();
                    // A boolean crosses the binder as an int, 1 or 0, which the Proxy turns back
                    // into a boolean with != 0.
                    reply.writeInt(_result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_getBaseFontHeight: {
                    data.enforceInterface(DESCRIPTOR);
                    int _result = getBaseFontHeight();
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_getWidth: {
                    data.enforceInterface(DESCRIPTOR);
                    int _result = getWidth();
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_getBarCodeFormat: {
                    data.enforceInterface(DESCRIPTOR);
                    PrintBarCodeType[] _result = getBarCodeFormat();
                    reply.writeNoException();
                    // writeTypedArray writes the array length and then each element's
                    // writeToParcel output, which for PrintBarCodeType is just its ordinal. A null
                    // array is written as length -1. PrintBarCodeType.writeToParcel ignores the
                    // flag passed here.
                    reply.writeTypedArray(_result, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    return true;
                }
                case TRANSACTION_canCutPaper: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean _result = canCutPaper();
                    reply.writeNoException();
                    reply.writeInt(_result ? 1 : 0);
                    return true;
                }
                default: {
                    // Any code not listed here, including the system's own codes, goes to Binder's
                    // default handling.
                    return super.onTransact(code, data, reply, flags);
                }
            }

        }

        @Override
        public IBinder asBinder() {
            // The Stub object is itself the binder that transactions are delivered to.
            return this;
        }


        /**
         * Client-side implementation, used when the service runs in another process. Each method
         * makes one blocking round trip over mRemote.
         */
        private static class Proxy implements PrinterDeviceSpecDriver {

            private IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            /**
             * This method is not declared by the interface; it returns the same descriptor that
             * the Stub checks.
             */
            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public int getCounts() throws RemoteException {
                // Parcels are taken from the shared pool and recycled in the finally block, so
                // they go back to the pool even when transact or readException throws.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                int _result;
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // Flag 0 makes the call synchronous: it returns only after the Stub has filled
                    // reply.
                    mRemote.transact(Stub.TRANSACTION_getCounts, data, reply, 0);
                    // Rethrows any exception the service recorded in the reply. This must come
                    // before the result is read, because onTransact writes the no-exception header
                    // first.
                    reply.readException();
                    _result = reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return _result;
            }

            @Override
            public boolean canSetDensity() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                boolean _result;
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_canSetDensity, data, reply, 0);
                    reply.readException();
                    // Any non-zero int counts as true, matching the 1 or 0 that onTransact writes.
                    _result = reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return _result;
            }

            @Override
            public int getBaseFontHeight() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                int _result;
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_getBaseFontHeight, data, reply, 0);
                    reply.readException();
                    _result = reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return _result;
            }

            @Override
            public int getWidth() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                int _result;
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_getWidth, data, reply, 0);
                    reply.readException();
                    _result = reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return _result;
            }

            @Override
            public PrintBarCodeType[] getBarCodeFormat() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                PrintBarCodeType[] _result;
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_getBarCodeFormat, data, reply, 0);
                    reply.readException();
                    // Rebuilds the array through PrintBarCodeType.CREATOR, which looks each
                    // element up by its ordinal. An ordinal this side does not know becomes a null
                    // element, and a length of -1 yields a null array.
                    _result = reply.createTypedArray(PrintBarCodeType.CREATOR);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return _result;
            }

            @Override
            public boolean canCutPaper() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                boolean _result;
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_canCutPaper, data, reply, 0);
                    reply.readException();
                    _result = reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return _result;
            }
        }
    }

    /**
     * The Stub dispatches to these methods and the Proxy forwards them. Each may throw
     * RemoteException when the call crosses processes.
     */
    int getCounts() throws RemoteException;

    boolean canSetDensity() throws RemoteException;

    int getBaseFontHeight() throws RemoteException;

    int getWidth() throws RemoteException;

    PrintBarCodeType[] getBarCodeFormat() throws RemoteException;

    boolean canCutPaper() throws RemoteException;

}
