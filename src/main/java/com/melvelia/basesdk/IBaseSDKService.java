/*
 * Defines a Binder interface for a device service that reports which devices exist and returns one
 * driver binder per device type, with Stub on the serving side and Proxy on the calling side. A
 * caller passes the service's IBinder to Stub.asInterface. Each Proxy method writes the interface
 * token and its arguments into a Parcel, transacts with a fixed code, rethrows any exception the
 * service wrote and reads the result. onTransact checks the token, calls the matching abstract
 * method and writes the reply in the order Proxy reads it. Driver results travel as binders and
 * are wrapped again by each driver's own Stub.asInterface.
 */
package com.melvelia.basesdk;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.melvelia.basesdk.device.beeper.BeeperDeviceDriver;
import com.melvelia.basesdk.device.emv.EMVDeviceDriver;
import com.melvelia.basesdk.device.hsm.HSMDeviceDriver;
import com.melvelia.basesdk.device.led.LEDDeviceDriver;
import com.melvelia.basesdk.device.led.LEDDeviceSpecDriver;
import com.melvelia.basesdk.device.msr.MSRDeviceDriver;
import com.melvelia.basesdk.device.pinpad.PINPadDeviceDriver;
import com.melvelia.basesdk.device.pinpad.PINPadDeviceSpecDriver;
import com.melvelia.basesdk.device.printer.PrinterDeviceDriver;
import com.melvelia.basesdk.device.printer.PrinterDeviceSpecDriver;
import com.melvelia.basesdk.device.rfcardreader.RFCardReaderDeviceDriver;
import com.melvelia.basesdk.device.scanner.ScannerDeviceDriver;
import com.melvelia.basesdk.device.smartcardreader.SmartCardReaderDeviceDriver;
import com.melvelia.basesdk.device.terminal.TerminalDeviceDriver;

/**
 * Binder interface of the base SDK system service: lists the devices and hands out one driver
 * interface per device.
 */
public interface IBaseSDKService extends IInterface {
    /**
     * Names cross processes as a string array; if the service returns null, writeStringArray sends
     * length -1 and the caller's createStringArray gives null.
     */
    String[] listDevices() throws RemoteException;

    /**
     * The type string goes out after the interface token, and the answer comes back as an int, 1
     * for true and 0 for false.
     */
    boolean isDeviceExist(String type) throws RemoteException;

    /**
     * Every driver getter returns an interface that is sent as a binder; a null from the service
     * reaches the caller as null, and a non-null one as a Proxy or the local object.
     */
    BeeperDeviceDriver getBeeperDeviceDriver() throws RemoteException;

    EMVDeviceDriver getEMVDeviceDriver() throws RemoteException;

    HSMDeviceDriver getHSMDeviceDriver() throws RemoteException;

    LEDDeviceDriver getLEDDeviceDriver() throws RemoteException;

    /**
     * LED, PIN pad and printer each have a plain and a Spec driver, requested with separate codes
     * and returned as separate binders.
     */
    LEDDeviceSpecDriver getLEDDeviceSpecDriver() throws RemoteException;

    MSRDeviceDriver getMSRDeviceDriver() throws RemoteException;

    PINPadDeviceDriver getPINPadDeviceDriver() throws RemoteException;

    PINPadDeviceSpecDriver getPINPadDeviceSpecDriver() throws RemoteException;

    PrinterDeviceDriver getPrinterDeviceDriver() throws RemoteException;

    PrinterDeviceSpecDriver getPrinterDeviceSpecDriver() throws RemoteException;

    RFCardReaderDeviceDriver getRFCardReaderDeviceDriver() throws RemoteException;

    SmartCardReaderDeviceDriver getSmartCardReaderDeviceDriver() throws RemoteException;

    ScannerDeviceDriver getScannerDeviceDriver() throws RemoteException;

    /**
     * Last of the sixteen methods; its code is offset 15, the highest one onTransact handles
     * besides INTERFACE_TRANSACTION.
     */
    TerminalDeviceDriver getTerminalDeviceDriver() throws RemoteException;

    /**
     * Implementing side: extend it and implement the methods. Both ends must use the same
     * DESCRIPTOR and transaction codes.
     */
    public static abstract class Stub extends Binder implements IBaseSDKService {
        /**
         * The same string is attached in the constructor, written as the token by every Proxy
         * call, checked by enforceInterface in onTransact, and looked up by queryLocalInterface in
         * asInterface.
         */
        private static final String DESCRIPTOR = "com.melvelia.basesdk.IBaseSDKService";

        /**
         * Codes are offsets 0 to 15 from FIRST_CALL_TRANSACTION, one per method; a new method
         * needs a new offset, since renumbering an existing one would route older callers to a
         * different method.
         */
        static final int TRANSACTION_listDevices = IBinder.FIRST_CALL_TRANSACTION + 0;
        static final int TRANSACTION_isDeviceExist = IBinder.FIRST_CALL_TRANSACTION + 1;
        /**
         * Offset 2 is the first driver getter; from here to offset 15 each code returns one driver
         * binder.
         */
        static final int TRANSACTION_getBeeperDeviceDriver = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_getEMVDeviceDriver = IBinder.FIRST_CALL_TRANSACTION + 3;
        static final int TRANSACTION_getHSMDeviceDriver = IBinder.FIRST_CALL_TRANSACTION + 4;
        static final int TRANSACTION_getLEDDeviceDriver = IBinder.FIRST_CALL_TRANSACTION + 5;
        static final int TRANSACTION_getLEDDeviceSpecDriver = IBinder.FIRST_CALL_TRANSACTION + 6;
        static final int TRANSACTION_getMSRDeviceDriver = IBinder.FIRST_CALL_TRANSACTION + 7;
        static final int TRANSACTION_getPINPadDeviceDriver = IBinder.FIRST_CALL_TRANSACTION + 8;
        static final int TRANSACTION_getPINPadDeviceSpecDriver = IBinder.FIRST_CALL_TRANSACTION + 9;
        static final int TRANSACTION_getPrinterDeviceDriver = IBinder.FIRST_CALL_TRANSACTION + 10;
        static final int TRANSACTION_getPrinterDeviceSpecDriver = IBinder.FIRST_CALL_TRANSACTION + 11;
        /**
         * Offset 12 serves the RF reader and offset 13 the smart card reader; scanner and terminal
         * follow at 14 and 15.
         */
        static final int TRANSACTION_getRFCardReaderDeviceDriver = IBinder.FIRST_CALL_TRANSACTION + 12;
        static final int TRANSACTION_getSmartCardReaderDeviceDriver = IBinder.FIRST_CALL_TRANSACTION + 13;
        static final int TRANSACTION_getScannerDeviceDriver = IBinder.FIRST_CALL_TRANSACTION + 14;
        static final int TRANSACTION_getTerminalDeviceDriver = IBinder.FIRST_CALL_TRANSACTION + 15;

        /**
         * attachInterface registers this object under DESCRIPTOR, which lets asInterface find it
         * through queryLocalInterface when caller and service share a process.
         */
        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns null for a null binder, the local object when it lives in this process, and
         * otherwise a Proxy that marshals each call.
         */
        public static IBaseSDKService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            // queryLocalInterface gives back the object attached under DESCRIPTOR only for a
            // binder in this process; for a binder from another process it gives null.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            // instanceof is false for null, so a remote binder falls through to a Proxy; each call
            // on a remote binder makes a fresh Proxy.
            if (iin instanceof IBaseSDKService) {
                return (IBaseSDKService) iin;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            // The Stub is itself the binder, so handing it across Binder passes this object, and a
            // caller in this process gets it back from asInterface.
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Each case reads arguments in the order the matching Proxy method wrote them, and
            // writes the reply in the order Proxy reads it back.
            switch (code) {
                // The framework's descriptor query, answered with DESCRIPTOR before any token
                // check.
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_listDevices: {
                    // enforceInterface throws SecurityException when the parcel's token differs
                    // from DESCRIPTOR, so a parcel meant for another interface never reaches
                    // listDevices.
                    data.enforceInterface(DESCRIPTOR);
                    // When called from another process this runs on a Binder thread of the
                    // service's process, so several callers may enter the implementation at once.
                    String[] _result = listDevices();
                    // The success marker goes before the result; Proxy's readException consumes it
                    // and only then reads the array.
                    reply.writeNoException();
                    reply.writeStringArray(_result);
                    return true;
                }
                case TRANSACTION_isDeviceExist: {
                    data.enforceInterface(DESCRIPTOR);
                    // The one argument, read right after the token where Proxy's writeString put
                    // it.
                    String _arg0 = data.readString();
                    boolean _result = isDeviceExist(_arg0);
                    reply.writeNoException();
                    // A boolean travels as an int: true as 1, false as 0.
                    reply.writeInt(_result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_getBeeperDeviceDriver: {
                    data.enforceInterface(DESCRIPTOR);
                    // Whatever object the implementation returns; only its binder crosses the
                    // process.
                    BeeperDeviceDriver _result = getBeeperDeviceDriver();
                    reply.writeNoException();
                    // The driver goes out as its binder; for a null driver a null binder is
                    // written, and the caller's asInterface turns it back into null.
                    reply.writeStrongBinder(_result != null ? _result.asBinder() : null);
                    return true;
                }
                case TRANSACTION_getEMVDeviceDriver: {
                    data.enforceInterface(DESCRIPTOR);
                    EMVDeviceDriver _result = getEMVDeviceDriver();
                    reply.writeNoException();
                    reply.writeStrongBinder(_result != null ? _result.asBinder() : null);
                    return true;
                }
                case TRANSACTION_getHSMDeviceDriver: {
                    data.enforceInterface(DESCRIPTOR);
                    HSMDeviceDriver _result = getHSMDeviceDriver();
                    reply.writeNoException();
                    reply.writeStrongBinder(_result != null ? _result.asBinder() : null);
                    return true;
                }
                case TRANSACTION_getLEDDeviceDriver: {
                    data.enforceInterface(DESCRIPTOR);
                    LEDDeviceDriver _result = getLEDDeviceDriver();
                    reply.writeNoException();
                    reply.writeStrongBinder(_result != null ? _result.asBinder() : null);
                    return true;
                }
                case TRANSACTION_getLEDDeviceSpecDriver: {
                    data.enforceInterface(DESCRIPTOR);
                    // A Spec driver is a distinct interface, so the caller wraps this binder with
                    // LEDDeviceSpecDriver.Stub.asInterface, not the plain LED one.
                    LEDDeviceSpecDriver _result = getLEDDeviceSpecDriver();
                    reply.writeNoException();
                    reply.writeStrongBinder(_result != null ? _result.asBinder() : null);
                    return true;
                }
                case TRANSACTION_getMSRDeviceDriver: {
                    data.enforceInterface(DESCRIPTOR);
                    MSRDeviceDriver _result = getMSRDeviceDriver();
                    reply.writeNoException();
                    // MSR driver at offset 7, written as a binder or as null like the others.
                    reply.writeStrongBinder(_result != null ? _result.asBinder() : null);
                    return true;
                }
                case TRANSACTION_getPINPadDeviceDriver: {
                    data.enforceInterface(DESCRIPTOR);
                    PINPadDeviceDriver _result = getPINPadDeviceDriver();
                    reply.writeNoException();
                    reply.writeStrongBinder(_result != null ? _result.asBinder() : null);
                    return true;
                }
                case TRANSACTION_getPINPadDeviceSpecDriver: {
                    data.enforceInterface(DESCRIPTOR);
                    PINPadDeviceSpecDriver _result = getPINPadDeviceSpecDriver();
                    reply.writeNoException();
                    reply.writeStrongBinder(_result != null ? _result.asBinder() : null);
                    return true;
                }
                case TRANSACTION_getPrinterDeviceDriver: {
                    data.enforceInterface(DESCRIPTOR);
                    PrinterDeviceDriver _result = getPrinterDeviceDriver();
                    reply.writeNoException();
                    reply.writeStrongBinder(_result != null ? _result.asBinder() : null);
                    return true;
                }
                case TRANSACTION_getPrinterDeviceSpecDriver: {
                    data.enforceInterface(DESCRIPTOR);
                    PrinterDeviceSpecDriver _result = getPrinterDeviceSpecDriver();
                    reply.writeNoException();
                    reply.writeStrongBinder(_result != null ? _result.asBinder() : null);
                    return true;
                }
                case TRANSACTION_getRFCardReaderDeviceDriver: {
                    data.enforceInterface(DESCRIPTOR);
                    RFCardReaderDeviceDriver _result = getRFCardReaderDeviceDriver();
                    reply.writeNoException();
                    reply.writeStrongBinder(_result != null ? _result.asBinder() : null);
                    return true;
                }
                case TRANSACTION_getSmartCardReaderDeviceDriver: {
                    data.enforceInterface(DESCRIPTOR);
                    SmartCardReaderDeviceDriver _result = getSmartCardReaderDeviceDriver();
                    reply.writeNoException();
                    // Smart card reader driver at offset 13, read back by the matching Proxy
                    // getter.
                    reply.writeStrongBinder(_result != null ? _result.asBinder() : null);
                    return true;
                }
                case TRANSACTION_getScannerDeviceDriver: {
                    data.enforceInterface(DESCRIPTOR);
                    ScannerDeviceDriver _result = getScannerDeviceDriver();
                    reply.writeNoException();
                    reply.writeStrongBinder(_result != null ? _result.asBinder() : null);
                    return true;
                }
                case TRANSACTION_getTerminalDeviceDriver: {
                    data.enforceInterface(DESCRIPTOR);
                    // Last case, offset 15, in the same order as the rest: token check, call,
                    // success marker, binder.
                    TerminalDeviceDriver _result = getTerminalDeviceDriver();
                    reply.writeNoException();
                    reply.writeStrongBinder(_result != null ? _result.asBinder() : null);
                    return true;
                }
                // Codes not listed here go to Binder.onTransact, which handles the framework's own
                // codes and returns false for any other.
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        /** Calling side for a binder in another process. */
        private static class Proxy implements IBaseSDKService {
            /**
             * The service's binder; every method sends its parcel through its transact, and
             * asBinder returns it.
             */
            private IBinder mRemote;

            Proxy(IBinder remote) {
                // Held for the Proxy's lifetime; asInterface creates a Proxy only for binders that
                // are not local.
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                // A Proxy stands for the remote binder, so handing it to Binder again passes that
                // binder rather than the Proxy.
                return mRemote;
            }

            /**
             * Not part of IBaseSDKService; gives the same DESCRIPTOR that each call writes as its
             * token.
             */
            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public String[] listDevices() throws RemoteException {
                // Both parcels come from the pool and are recycled in finally, also when transact
                // or readException throws.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String[] _result;
                try {
                    // The token must come first because onTransact checks it with enforceInterface
                    // before reading anything else.
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Flags 0 makes this a two-way call: the calling thread blocks until the
                    // service has filled the reply.
                    mRemote.transact(Stub.TRANSACTION_listDevices, _data, _reply, 0);
                    // readException rethrows an exception the service wrote in place of the
                    // success marker, so _result is never read from a failed reply.
                    _reply.readException();
                    // createStringArray reads the length and then each string; a length of -1
                    // yields null.
                    _result = _reply.createStringArray();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                // The array was built from the parcel before recycling, so it stays valid after
                // finally.
                return _result;
            }

            @Override
            public boolean isDeviceExist(String type) throws RemoteException {
                // Same parcel handling as listDevices, with one string argument added after the
                // token.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Written after the token, at the spot where onTransact reads it with
                    // readString.
                    _data.writeString(type);
                    mRemote.transact(Stub.TRANSACTION_isDeviceExist, _data, _reply, 0);
                    _reply.readException();
                    // Any nonzero int counts as true; the service writes 1 or 0.
                    _result = _reply.readInt() != 0;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public BeeperDeviceDriver getBeeperDeviceDriver() throws RemoteException {
                // Each getter sends nothing beyond the token and gets back one binder.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                BeeperDeviceDriver _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_getBeeperDeviceDriver, _data, _reply, 0);
                    _reply.readException();
                    // readStrongBinder yields the driver's binder or null, and the driver's own
                    // asInterface wraps it: null stays null, a local driver comes back as itself,
                    // a remote one as a new Proxy.
                    _result = BeeperDeviceDriver.Stub.asInterface(_reply.readStrongBinder());
                } finally {
                    // Recycling in finally returns both parcels to the pool whether or not the
                    // call succeeded; the wrapped driver no longer needs the reply parcel.
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public EMVDeviceDriver getEMVDeviceDriver() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                EMVDeviceDriver _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_getEMVDeviceDriver, _data, _reply, 0);
                    _reply.readException();
                    // Driver getters differ only in the code sent and in which Stub.asInterface
                    // wraps the result; the two must match the case that onTransact runs for that
                    // code.
                    _result = EMVDeviceDriver.Stub.asInterface(_reply.readStrongBinder());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public HSMDeviceDriver getHSMDeviceDriver() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                HSMDeviceDriver _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_getHSMDeviceDriver, _data, _reply, 0);
                    _reply.readException();
                    _result = HSMDeviceDriver.Stub.asInterface(_reply.readStrongBinder());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public LEDDeviceDriver getLEDDeviceDriver() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                LEDDeviceDriver _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_getLEDDeviceDriver, _data, _reply, 0);
                    _reply.readException();
                    _result = LEDDeviceDriver.Stub.asInterface(_reply.readStrongBinder());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public LEDDeviceSpecDriver getLEDDeviceSpecDriver() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                LEDDeviceSpecDriver _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_getLEDDeviceSpecDriver, _data, _reply, 0);
                    _reply.readException();
                    // Read with the Spec driver's asInterface, matching the LEDDeviceSpecDriver
                    // the service wrote for offset 6.
                    _result = LEDDeviceSpecDriver.Stub.asInterface(_reply.readStrongBinder());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public MSRDeviceDriver getMSRDeviceDriver() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                MSRDeviceDriver _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_getMSRDeviceDriver, _data, _reply, 0);
                    _reply.readException();
                    _result = MSRDeviceDriver.Stub.asInterface(_reply.readStrongBinder());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public PINPadDeviceDriver getPINPadDeviceDriver() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                PINPadDeviceDriver _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_getPINPadDeviceDriver, _data, _reply, 0);
                    _reply.readException();
                    _result = PINPadDeviceDriver.Stub.asInterface(_reply.readStrongBinder());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public PINPadDeviceSpecDriver getPINPadDeviceSpecDriver() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                PINPadDeviceSpecDriver _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_getPINPadDeviceSpecDriver, _data, _reply, 0);
                    _reply.readException();
                    _result = PINPadDeviceSpecDriver.Stub.asInterface(_reply.readStrongBinder());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public PrinterDeviceDriver getPrinterDeviceDriver() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                PrinterDeviceDriver _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_getPrinterDeviceDriver, _data, _reply, 0);
                    _reply.readException();
                    // Wraps the printer driver; as for every getter, a null binder from the
                    // service gives null here.
                    _result = PrinterDeviceDriver.Stub.asInterface(_reply.readStrongBinder());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public PrinterDeviceSpecDriver getPrinterDeviceSpecDriver() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                PrinterDeviceSpecDriver _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_getPrinterDeviceSpecDriver, _data, _reply, 0);
                    _reply.readException();
                    // The printer Spec driver uses offset 11, one above the plain printer driver
                    // at offset 10.
                    _result = PrinterDeviceSpecDriver.Stub.asInterface(_reply.readStrongBinder());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public RFCardReaderDeviceDriver getRFCardReaderDeviceDriver() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                RFCardReaderDeviceDriver _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_getRFCardReaderDeviceDriver, _data, _reply, 0);
                    _reply.readException();
                    _result = RFCardReaderDeviceDriver.Stub.asInterface(_reply.readStrongBinder());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public SmartCardReaderDeviceDriver getSmartCardReaderDeviceDriver() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                SmartCardReaderDeviceDriver _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_getSmartCardReaderDeviceDriver, _data, _reply, 0);
                    _reply.readException();
                    // Offset 13's reply carries a SmartCardReaderDeviceDriver binder, wrapped by
                    // that type's own asInterface.
                    _result = SmartCardReaderDeviceDriver.Stub.asInterface(_reply.readStrongBinder());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public ScannerDeviceDriver getScannerDeviceDriver() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                ScannerDeviceDriver _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_getScannerDeviceDriver, _data, _reply, 0);
                    _reply.readException();
                    _result = ScannerDeviceDriver.Stub.asInterface(_reply.readStrongBinder());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public TerminalDeviceDriver getTerminalDeviceDriver() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                TerminalDeviceDriver _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_getTerminalDeviceDriver, _data, _reply, 0);
                    _reply.readException();
                    // Last getter, offset 15; its result is read the same way, binder or null,
                    // after readException.
                    _result = TerminalDeviceDriver.Stub.asInterface(_reply.readStrongBinder());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }
        }
    }
}
