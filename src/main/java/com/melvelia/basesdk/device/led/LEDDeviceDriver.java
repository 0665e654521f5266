/*
 * Lets a client switch indicator LEDs on, off or into a blink pattern in the process that owns
 * them, over Binder. A caller gets an LEDDeviceDriver from Stub.asInterface and calls it. When the
 * driver lives in another process, the Proxy writes the interface token and the int arrays into
 * pooled Parcels and transacts with a fixed code. Stub.onTransact on the far side checks the
 * token, reads the arrays back in the same order and calls the matching abstract method. Each call
 * waits for the reply, which carries only the exception header and no value.
 */
package com.melvelia.basesdk.device.led;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder interface of the indicator LEDs. The arrays of blink are indexed in parallel with
 * leds.
 */
public interface LEDDeviceDriver extends IInterface {
    /**
     * The array crosses the process with its own length prefix; a null array is written as length
     * -1 and reaches the implementation as null.
     */
    void turnOn(int[] leds) throws RemoteException;

    void turnOff(int[] leds) throws RemoteException;

    /**
     * Each of the four arrays is written separately with its own length, so the transport does not
     * tie their lengths to that of leds; keeping them parallel is up to the caller and the
     * implementation.
     */
    void blink(int[] leds, int[] onMs, int[] offMs, int[] counts) throws RemoteException;

    /**
     * Implementing side: extend it and implement the methods. Both ends must use the same
     * DESCRIPTOR and transaction codes.
     */
    public static abstract class Stub extends Binder implements LEDDeviceDriver {
        private static final String DESCRIPTOR = "com.melvelia.basesdk.device.led.LEDDeviceDriver";

        /**
         * Proxy and onTransact both switch on these offsets from FIRST_CALL_TRANSACTION, so
         * renumbering or reordering them breaks any peer built with the old values; a new call
         * should take the next free offset, here 3.
         */
        static final int TRANSACTION_turnOn = IBinder.FIRST_CALL_TRANSACTION + 0;
        static final int TRANSACTION_turnOff = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_blink = IBinder.FIRST_CALL_TRANSACTION + 2;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns null for a null binder, the local object when it lives in this process, and
         * otherwise a Proxy that marshals each call.
         */
        public static LEDDeviceDriver asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof LEDDeviceDriver) {
                return (LEDDeviceDriver) iin;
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
                // Answers the framework's descriptor query by writing DESCRIPTOR, without an
                // interface token check.
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_turnOn: {
                    // enforceInterface checks the token the Proxy wrote with writeInterfaceToken,
                    // before any argument is read, and throws if the descriptor differs.
                    data.enforceInterface(DESCRIPTOR);
                    int[] _arg0 = data.createIntArray();
                    turnOn(_arg0);
                    // Even a void call writes the exception header, because the Proxy's
                    // readException reads it from the reply.
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_turnOff: {
                    data.enforceInterface(DESCRIPTOR);
                    int[] _arg0 = data.createIntArray();
                    turnOff(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_blink: {
                    data.enforceInterface(DESCRIPTOR);
                    // Reads the arrays in exactly the order Proxy.blink writes them: leds, onMs,
                    // offMs, counts.
                    int[] _arg0 = data.createIntArray();
                    int[] _arg1 = data.createIntArray();
                    int[] _arg2 = data.createIntArray();
                    int[] _arg3 = data.createIntArray();
                    blink(_arg0, _arg1, _arg2, _arg3);
                    reply.writeNoException();
                    return true;
                }
                default:
                    // Codes not listed here, including unknown ones, are left to Binder's own
                    // handling.
                    return super.onTransact(code, data, reply, flags);
            }
        }

        /** Calling side for a binder in another process. */
        private static class Proxy implements LEDDeviceDriver {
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
            public void turnOn(int[] leds) throws RemoteException {
                // Both parcels come from a pool and go back to it in the finally block, even when
                // transact or readException throws.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeIntArray(leds);
                    // Flag 0 makes this a two-way call, so this thread waits until the remote
                    // onTransact has filled _reply.
                    mRemote.transact(Stub.TRANSACTION_turnOn, _data, _reply, 0);
                    // Throws if the reply holds an exception record in place of the no-exception
                    // header the Stub writes.
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void turnOff(int[] leds) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeIntArray(leds);
                    mRemote.transact(Stub.TRANSACTION_turnOff, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void blink(int[] leds, int[] onMs, int[] offMs, int[] counts) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // The write order must match the reads in the TRANSACTION_blink case; swapping
                    // onMs and offMs here would silently swap the on and off timings at the other
                    // end.
                    _data.writeIntArray(leds);
                    _data.writeIntArray(onMs);
                    _data.writeIntArray(offMs);
                    _data.writeIntArray(counts);
                    mRemote.transact(Stub.TRANSACTION_blink, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}
