/*
 * Defines the cross-process printer contract. Proxy turns each print call into a Parcel holding
 * the interface token, a 1/0 presence flag with the format's fields, and then the string, and
 * sends it under that method's own transaction code. Stub.onTransact reads the same fields back in
 * the same order and dispatches to the subclass's implementation. Format objects travel by value
 * through their writeToParcel and CREATOR methods. The OnPrintListener travels as a binder, so the
 * service can call back into the client process. Each call waits for the reply and rethrows any
 * exception the service recorded there.
 */
package com.melvelia.basesdk.device.printer;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.melvelia.basesdk.device.printer.format.BarCodeFormat;
import com.melvelia.basesdk.device.printer.format.QrCodeFormat;
import com.melvelia.basesdk.device.printer.format.TextFormat;

/**
 * Binder interface of the printer. Content is queued by the print calls and printed by
 * startPrint, which reports on the listener.
 */
public interface PrinterDeviceDriver extends IInterface {
    /**
     * On the service side, format is rebuilt from the parcel, or is null when the caller passed
     * null; text may also be null, since writeString and readString carry null.
     */
    void printText(TextFormat format, String text) throws RemoteException;

    void printQrCode(QrCodeFormat format, String content) throws RemoteException;

    void printBarCode(BarCodeFormat format, String content) throws RemoteException;

    /**
     * The listener reaches the service wrapped by OnPrintListener.Stub.asInterface. It is null
     * when the caller passed null, and a Proxy when the client lives in another process.
     */
    void startPrint(OnPrintListener listener) throws RemoteException;

    /**
     * Implementing side: extend it and implement the methods. Both ends must use the same
     * DESCRIPTOR and transaction codes.
     */
    public static abstract class Stub extends Binder implements PrinterDeviceDriver {
        /**
         * Every Proxy call writes this string as the interface token, and enforceInterface in
         * onTransact checks it, throwing a SecurityException when it differs, so both ends need
         * this exact string.
         */
        private static final String DESCRIPTOR = "com.melvelia.basesdk.device.printer.PrinterDeviceDriver";

        /**
         * Each code is the method's position added to FIRST_CALL_TRANSACTION, so printText is + 0
         * and startPrint is + 3; reordering or inserting a method shifts the codes, and both ends
         * must then be rebuilt together.
         */
        static final int TRANSACTION_printText = IBinder.FIRST_CALL_TRANSACTION + 0;
        static final int TRANSACTION_printQrCode = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_printBarCode = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_startPrint = IBinder.FIRST_CALL_TRANSACTION + 3;

        public Stub() {
            // Registering under DESCRIPTOR lets queryLocalInterface in asInterface return this
            // object to callers in the same process, so their calls skip marshalling.
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns null for a null binder, the local object when it lives in this process, and
         * otherwise a Proxy that marshals each call.
         */
        public static PrinterDeviceDriver asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            // A local object registered under this descriptor but of another type fails this check
            // and gets wrapped in a Proxy instead.
            if (iin instanceof PrinterDeviceDriver) {
                return (PrinterDeviceDriver) iin;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Codes not listed here go to Binder.onTransact, which returns false for codes it does
            // not handle itself.
            switch (code) {
                // Answered without enforceInterface, because this is how a remote side asks which
                // descriptor the binder has.
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_printText: {
                    data.enforceInterface(DESCRIPTOR);
                    TextFormat _arg0;
                    // The leading int is the presence flag written by Proxy. 0 means the caller
                    // passed null; any other value means the format's fields follow and are read
                    // by its CREATOR.
                    if (data.readInt() != 0) {
                        _arg0 = TextFormat.CREATOR.createFromParcel(data);
                    } else {
                        _arg0 = null;
                    }
                    // The string is read after the format, matching the write order in
                    // Proxy.printText; reading it first would consume the flag and format ints as
                    // string data.
                    String _arg1 = data.readString();
                    printText(_arg0, _arg1);
                    // This is reached only when the implementation returns normally, and it writes
                    // the header that the caller's readException checks.
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_printQrCode: {
                    data.enforceInterface(DESCRIPTOR);
                    QrCodeFormat _arg0;
                    if (data.readInt() != 0) {
                        _arg0 = QrCodeFormat.CREATOR.createFromParcel(data);
                    } else {
                        _arg0 = null;
                    }
                    String _arg1 = data.readString();
                    printQrCode(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_printBarCode: {
                    data.enforceInterface(DESCRIPTOR);
                    BarCodeFormat _arg0;
                    if (data.readInt() != 0) {
                        _arg0 = BarCodeFormat.CREATOR.createFromParcel(data);
                    } else {
                        _arg0 = null;
                    }
                    String _arg1 = data.readString();
                    printBarCode(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_startPrint: {
                    data.enforceInterface(DESCRIPTOR);
                    // readStrongBinder gives back the binder the client wrote, or null, and
                    // asInterface maps null to null.
                    OnPrintListener _arg0 = OnPrintListener.Stub.asInterface(data.readStrongBinder());
                    startPrint(_arg0);
                    reply.writeNoException();
                    return true;
                }
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        /** Calling side for a binder in another process. */
        private static class Proxy implements PrinterDeviceDriver {
            /**
             * Every call on this Proxy transacts on this remote binder.
             */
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
            public void printText(TextFormat format, String text) throws RemoteException {
                // Both parcels come from the pool and are returned in finally, so they are
                // recycled even when transact or readException throws.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // A non-null format is written as 1 followed by its fields, and null as a
                    // single 0, which is the layout Stub reads for TRANSACTION_printText.
                    if (format != null) {
                        _data.writeInt(1);
                        format.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    _data.writeString(text);
                    // Flag 0 makes the call synchronous, so transact returns only after the
                    // service's onTransact finishes; a dead service surfaces as a RemoteException.
                    mRemote.transact(Stub.TRANSACTION_printText, _data, _reply, 0);
                    // Rethrows on this side any exception the service recorded in the reply.
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void printQrCode(QrCodeFormat format, String content) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Uses the same flag layout as printText; QrCodeFormat's own writeToParcel
                    // decides which fields follow.
                    if (format != null) {
                        _data.writeInt(1);
                        format.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    _data.writeString(content);
                    // The code selects the service method, so a wrong code here would run another
                    // method on these bytes.
                    mRemote.transact(Stub.TRANSACTION_printQrCode, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void printBarCode(BarCodeFormat format, String content) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Uses the same flag layout; BarCodeFormat's writeToParcel supplies the
                    // fields.
                    if (format != null) {
                        _data.writeInt(1);
                        format.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    _data.writeString(content);
                    mRemote.transact(Stub.TRANSACTION_printBarCode, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void startPrint(OnPrintListener listener) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // The listener goes as a binder rather than by value, so the service holds a
                    // reference back into this process; null is written as a null binder and
                    // arrives as null.
                    _data.writeStrongBinder(listener != null ? listener.asBinder() : null);
                    mRemote.transact(Stub.TRANSACTION_startPrint, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}
