/*
 * Defines a terminal control contract carried over Android Binder: base SDK package name, version
 * code and version name, a terminal spec, reading and setting device time, and a reset that
 * reports success. A caller turns an IBinder into this interface with Stub.asInterface. In another
 * process that yields a Proxy, which writes the interface token and arguments into a Parcel, calls
 * transact with a fixed code and reads the reply. The Stub's onTransact takes that code, checks
 * the token, runs the concrete implementation and writes the result in the order the Proxy reads
 * it, so codes and reply layouts must match on both sides.
 */
package com.melvelia.basesdk.device.terminal;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

public interface TerminalDeviceDriver extends IInterface {
    String getBaseSDKPackageName() throws RemoteException;

    String getBaseSDKVersionCode() throws RemoteException;

    String getBaseSDKVersionName() throws RemoteException;

    long getDeviceTime() throws RemoteException;

    /**
     * May return null; across processes the null travels as a 0 flag with no payload and comes
     * back as null.
     */
    TerminalSpec getTerminalSpec() throws RemoteException;

    /**
     * The boolean crosses the Binder as an int, and the Proxy treats any nonzero value as true.
     */
    boolean resetDeviceSP() throws RemoteException;

    boolean setDeviceTime(long time) throws RemoteException;

    public static abstract class Stub extends Binder implements TerminalDeviceDriver {
        /**
         * Written as the interface token at the start of every Proxy request, checked by
         * enforceInterface in onTransact, and used as the key for attachInterface and
         * queryLocalInterface, so both ends must use the same string.
         */
        private static final String DESCRIPTOR = "com.melvelia.basesdk.device.terminal.TerminalDeviceDriver";
        /**
         * Each code is sent as the first argument of transact and selects a case in onTransact;
         * every value from 1 to 7 is used once, and a change on one side only would route calls to
         * the wrong method.
         */
        static final int TRANSACTION_getBaseSDKPackageName = 5;
        static final int TRANSACTION_getBaseSDKVersionCode = 6;
        static final int TRANSACTION_getBaseSDKVersionName = 7;
        static final int TRANSACTION_getDeviceTime = 3;
        static final int TRANSACTION_getTerminalSpec = 1;
        static final int TRANSACTION_resetDeviceSP = 4;
        static final int TRANSACTION_setDeviceTime = 2;

        /**
         * Client-side implementation used when the binder lives in another process; every call
         * passes flags 0, so it blocks until the remote side has written its reply.
         */
        private static class Proxy implements TerminalDeviceDriver {
            private IBinder mRemote;

            Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            public IBinder asBinder() {
                return this.mRemote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            /**
             * Calls readException before touching the payload so an exception thrown by the remote
             * implementation is rethrown here; then an int flag decides the result: 0 gives null,
             * anything else means a TerminalSpec follows and is rebuilt by its CREATOR. Both
             * Parcels are recycled on the return path and on the throw path.
             */
            public TerminalSpec getTerminalSpec() throws RemoteException {
                TerminalSpec _result;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    this.mRemote.transact(Stub.TRANSACTION_getTerminalSpec, _data, _reply, 0);
                    _reply.readException();
                    if (_reply.readInt() != 0) {
                        _result = TerminalSpec.CREATOR.createFromParcel(_reply);
                    } else {
                        _result = null;
                    }
                    _reply.recycle();
                    _data.recycle();
                    return _result;
                } catch (Throwable t) {
                    _reply.recycle();
                    _data.recycle();
                    throw t;
                }
            }

            /**
             * The long goes after the token because the Stub reads it with readLong right after
             * enforceInterface; for example time 1000 is sent, the service answers true, the reply
             * holds int 1 and this returns true.
             */
            public boolean setDeviceTime(long time) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result = false;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeLong(time);
                    this.mRemote.transact(Stub.TRANSACTION_setDeviceTime, _data, _reply, 0);
                    _reply.readException();
                    if (_reply.readInt() != 0) {
                        _result = true;
                    }
                    _reply.recycle();
                    _data.recycle();
                    return _result;
                } catch (Throwable t) {
                    _reply.recycle();
                    _data.recycle();
                    throw t;
                }
            }

            /**
             * The reply holds a raw long with no presence flag, and finally recycles both Parcels
             * whether transact or readException throws or not.
             */
            public long getDeviceTime() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    this.mRemote.transact(Stub.TRANSACTION_getDeviceTime, _data, _reply, 0);
                    _reply.readException();
                    long _result = _reply.readLong();
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Sends only the token; reply int 0 leaves the result false, any other value makes it
             * true.
             */
            public boolean resetDeviceSP() throws RemoteException {
                boolean reset = false;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    this.mRemote.transact(Stub.TRANSACTION_resetDeviceSP, _data, _reply, 0);
                    _reply.readException();
                    if (_reply.readInt() != 0) {
                        reset = true;
                    }
                    _reply.recycle();
                    _data.recycle();
                    return reset;
                } catch (Throwable t) {
                    _reply.recycle();
                    _data.recycle();
                    throw t;
                }
            }

            /**
             * Reads the string exactly as the service wrote it, so a null written by the
             * implementation comes back as null.
             */
            public String getBaseSDKPackageName() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    this.mRemote.transact(Stub.TRANSACTION_getBaseSDKPackageName, _data, _reply, 0);
                    _reply.readException();
                    String _result = _reply.readString();
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Same request and reply shape as getBaseSDKPackageName, differing only in the
             * transaction code.
             */
            public String getBaseSDKVersionCode() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    this.mRemote.transact(Stub.TRANSACTION_getBaseSDKVersionCode, _data, _reply, 0);
                    _reply.readException();
                    String _result = _reply.readString();
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Same shape again with its own code; the three string getters can be told apart only
             * by their transaction codes.
             */
            public String getBaseSDKVersionName() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    this.mRemote.transact(Stub.TRANSACTION_getBaseSDKVersionName, _data, _reply, 0);
                    _reply.readException();
                    String _result = _reply.readString();
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }

        /**
         * Registering this object under DESCRIPTOR is what lets queryLocalInterface in the same
         * process return it directly from asInterface.
         */
        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Null input gives null. A same-process binder whose local interface is a
         * TerminalDeviceDriver is returned as is, so calls become plain Java calls with no
         * parceling. Any other binder, including one whose local interface has another type, is
         * wrapped in a Proxy.
         */
        public static TerminalDeviceDriver asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin == null || !(iin instanceof TerminalDeviceDriver)) {
                return new Proxy(obj);
            }
            return (TerminalDeviceDriver) iin;
        }

        public IBinder asBinder() {
            return this;
        }

        /**
         * For each known code the token is checked first, which throws if the caller used another
         * descriptor; then the method runs and writeNoException goes before the result so the
         * Proxy's readException finds it. Handled codes return true.
         */
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            TerminalSpec _result;
            switch (code) {
                case TRANSACTION_getTerminalSpec:
                    data.enforceInterface(DESCRIPTOR);
                    _result = getTerminalSpec();
                    reply.writeNoException();
                    // A null spec is written as 0 with no payload, matching the Proxy's flag
                    // check.
                    if (_result != null) {
                        reply.writeInt(1);
                        // The int 1 tells the Proxy an object follows. PARCELABLE_WRITE_RETURN_VALUE
                        // marks the write as a return value.
                        _result.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                case TRANSACTION_setDeviceTime:
                    data.enforceInterface(DESCRIPTOR);
                    // Reads the argument from the same position where the Proxy wrote it, right
                    // after the token.
                    boolean timeSet = setDeviceTime(data.readLong());
                    reply.writeNoException();
                    reply.writeInt(timeSet ? 1 : 0);
                    return true;
                case TRANSACTION_getDeviceTime:
                    data.enforceInterface(DESCRIPTOR);
                    long time = getDeviceTime();
                    reply.writeNoException();
                    reply.writeLong(time);
                    return true;
                case TRANSACTION_resetDeviceSP:
                    data.enforceInterface(DESCRIPTOR);
                    boolean reset = resetDeviceSP();
                    reply.writeNoException();
                    reply.writeInt(reset ? 1 : 0);
                    return true;
                case TRANSACTION_getBaseSDKPackageName:
                    data.enforceInterface(DESCRIPTOR);
                    String packageName = getBaseSDKPackageName();
                    reply.writeNoException();
                    reply.writeString(packageName);
                    return true;
                case TRANSACTION_getBaseSDKVersionCode:
                    data.enforceInterface(DESCRIPTOR);
                    String versionCode = getBaseSDKVersionCode();
                    reply.writeNoException();
                    reply.writeString(versionCode);
                    return true;
                case TRANSACTION_getBaseSDKVersionName:
                    data.enforceInterface(DESCRIPTOR);
                    String versionName = getBaseSDKVersionName();
                    reply.writeNoException();
                    reply.writeString(versionName);
                    return true;
                // Answers the platform's interface-descriptor query with DESCRIPTOR. No token is
                // checked for this code.
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                default:
                    // Codes not listed here fall through to Binder's default handling.
                    return super.onTransact(code, data, reply, flags);
            }
        }
    }
}
