/*
 * Defines a Binder callback contract that an EMV transaction uses to reach a listener, which may
 * live in another process. The listener is asked to select an application, confirm values, take a
 * PIN, run online processing, supply an amount and accept the final result. A caller turns an
 * IBinder into this interface with Stub.asInterface, which returns the local object directly or
 * wraps a remote binder in a Proxy. Each Proxy method writes the interface token and its arguments
 * into a Parcel, sends them under a fixed transaction code and waits for the reply.
 * Stub.onTransact reads the same values in the same order, calls the implementation and writes
 * back an exception header followed by the result.
 */
package com.melvelia.basesdk.device.emv;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;

/**
 * Through the Proxy every method can throw RemoteException, because the call crosses a Binder
 * boundary. Remote calls run on a Binder thread of the receiving process. When asInterface returns
 * the local object, calls run directly on the caller's thread.
 */
public interface IEMVTransListener extends IInterface{

    // 进行应用选择
    int onWaitAppSelect(List<String> appList, boolean isFirstSelect) throws RemoteException;

    // 进行金额确认
    int onConfirmEC() throws RemoteException;

    // 进行卡号确认
    int onConfirmCardNo(String cardNo) throws RemoteException;

    // 进行证件号码确认
    int onCertVerfiy(String certNo, String certType) throws RemoteException;

    // 密码输入框
    PINResult onCardHolderPwd(boolean isOffline, int leftTimes) throws RemoteException;

    // 联机处理
    OnlineResult onOnlineProc() throws RemoteException;

    // 交易结果回调
    int onTransResult(int code, String desc) throws RemoteException;

    // 输入金额回调
    InputAmountResult onInputAmount() throws RemoteException;


    /**
     * Local-side IPC implementation stub class.
     */
    static abstract class Stub extends Binder implements IEMVTransListener {

        /**
         * Sent as the interface token on every call and checked by enforceInterface. It is also
         * the key for queryLocalInterface, so both sides must use exactly this string or every
         * transaction fails the token check.
         */
        private static final String DESCRIPTOR = "com.melvelia.basesdk.device.emv.IEMVTransListener";

        /**
         * Construct the stub at attach it to the interface.
         */
        public Stub()
        {
            // Registering this object under DESCRIPTOR lets queryLocalInterface find it.
            // asInterface in the same process then returns the object itself, and calls become
            // plain method calls without parceling.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast an IBinder object into an com.melvelia.basesdk.device.emv.IEMVTransListener interface,
         * generating a proxy if needed.
         */
        public static IEMVTransListener asInterface(IBinder obj)
        {
            // A null binder yields null rather than a proxy, so callers must check the result.
            if ((obj==null)) {
                return null;
            }
            // queryLocalInterface returns the attached object only when the binder lives in this
            // process. For a remote binder it returns null, the instanceof test fails and a Proxy
            // is built.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof IEMVTransListener) {
                return ((IEMVTransListener)iin);
            }
            return new IEMVTransListener.Stub.Proxy(obj);
        }

        @Override
        public IBinder asBinder()
        {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException
        {
            // Each case must read arguments in exactly the order the matching Proxy method wrote
            // them, because a Parcel is a flat stream with no field names.
            switch (code)
            {
                // Answers the framework's descriptor query without a token check, so a remote side
                // can learn which interface this binder implements.
                case INTERFACE_TRANSACTION:
                {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_onWaitAppSelect:
                {
                    // Throws when the incoming token does not equal DESCRIPTOR, so a transaction
                    // meant for another interface is not misread as these arguments.
                    data.enforceInterface(DESCRIPTOR);
                    List<String> _arg0;
                    // writeStringList writes a length first, and a null list arrives here as null,
                    // so the implementation may receive null for appList.
                    _arg0 = data.createStringArrayList();
                    boolean _arg1;
                    // Booleans travel as ints: the Proxy writes 1 for true and 0 for false, and
                    // any nonzero value reads back as true.
                    _arg1 = (0!=data.readInt());
                    int _result = this.onWaitAppSelect(_arg0, _arg1);
                    // The exception header must come before the result. The Proxy's readException
                    // consumes it before reading the int, and skipping it would shift every later
                    // read.
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_onConfirmEC:
                {
                    data.enforceInterface(DESCRIPTOR);
                    int _result = this.onConfirmEC();
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_onConfirmCardNo:
                {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0;
                    _arg0 = data.readString();
                    int _result = this.onConfirmCardNo(_arg0);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                // Positions, not parameter names, carry the meaning here. The string the Proxy
                // writes first arrives as _arg0 and becomes the implementation's first argument.
                case TRANSACTION_onCertVerfiy:
                {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0;
                    _arg0 = data.readString();
                    String _arg1;
                    _arg1 = data.readString();
                    int _result = this.onCertVerfiy(_arg0, _arg1);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_onCardHolderPwd:
                {
                    data.enforceInterface(DESCRIPTOR);
                    boolean _arg0;
                    _arg0 = (0!=data.readInt());
                    int _arg1;
                    _arg1 = data.readInt();
                    PINResult _result = this.onCardHolderPwd(_arg0, _arg1);
                    reply.writeNoException();
                    // A nullable Parcelable result is sent as a presence flag: 1 followed by the
                    // object's fields, or just 0. The Proxy reads this flag before deciding
                    // whether to call CREATOR, and the same scheme serves onOnlineProc and
                    // onInputAmount.
                    if ((_result!=null)) {
                        reply.writeInt(1);
                        // PARCELABLE_WRITE_RETURN_VALUE marks this write as a return value. The
                        // PINResult, OnlineResult and InputAmountResult writers ignore flags and
                        // write the same fields either way.
                        _result.writeToParcel(reply, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    }
                    else {
                        reply.writeInt(0);
                    }
                    return true;
                }
                case TRANSACTION_onOnlineProc:
                {
                    data.enforceInterface(DESCRIPTOR);
                    OnlineResult _result = this.onOnlineProc();
                    reply.writeNoException();
                    if ((_result!=null)) {
                        reply.writeInt(1);
                        _result.writeToParcel(reply, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    }
                    else {
                        reply.writeInt(0);
                    }
                    return true;
                }
                case TRANSACTION_onTransResult:
                {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0;
                    _arg0 = data.readInt();
                    String _arg1;
                    _arg1 = data.readString();
                    int _result = this.onTransResult(_arg0, _arg1);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_onInputAmount:
                {
                    data.enforceInterface(DESCRIPTOR);
                    InputAmountResult _result = this.onInputAmount();
                    reply.writeNoException();
                    if ((_result!=null)) {
                        reply.writeInt(1);
                        _result.writeToParcel(reply, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    }
                    else {
                        reply.writeInt(0);
                    }
                    return true;
                }
            }
            // Codes outside this switch go to Binder's default handling, which covers the
            // framework's standard transactions and returns false for unknown codes.
            return super.onTransact(code, data, reply, flags);
        }

        /**
         * Wraps a binder from another process and holds no state beyond that remote reference.
         * Each method blocks until the other side replies.
         */
        private static class Proxy implements IEMVTransListener {
            private IBinder mRemote;
            Proxy(IBinder remote) {
                mRemote = remote;
            }
            @Override
            public IBinder asBinder() {
                return mRemote;
            }
            /**
             * Returns the local constant without a round trip to the remote binder.
             */
            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public int onWaitAppSelect(List<String> appList, boolean isFirstSelect) throws RemoteException {
                // Parcels come from a pool through obtain and are returned in the finally block,
                // so they are recycled even when transact or readException throws.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                int _result;
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeStringList(appList);
                    data.writeInt(((isFirstSelect)?(1):(0)));
                    // Flags 0 make this a two-way call: the thread waits until onTransact on the
                    // other side has finished and filled reply.
                    mRemote.transact(Stub.TRANSACTION_onWaitAppSelect, data, reply, 0);
                    // Rethrows any exception the remote side recorded in the reply header. Only
                    // after that is the int result read.
                    reply.readException();
                    _result = reply.readInt();
                }
                finally {
                    reply.recycle();
                    data.recycle();
                }
                return _result;
            }

            @Override
            public int onConfirmEC() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                int _result;
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_onConfirmEC, data, reply, 0);
                    reply.readException();
                    _result = reply.readInt();
                }
                finally {
                    reply.recycle();
                    data.recycle();
                }
                return _result;
            }

            @Override
            public int onConfirmCardNo(String cardNo) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                int _result;
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(cardNo);
                    mRemote.transact(Stub.TRANSACTION_onConfirmCardNo, data, reply, 0);
                    reply.readException();
                    _result = reply.readInt();
                }
                finally {
                    reply.recycle();
                    data.recycle();
                }
                return _result;
            }

            @Override
            public int onCertVerfiy(String certType, String certNo) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                int _result;
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // certType is written first, so it arrives as _arg0 on the Stub side and
                    // reaches the implementation's first parameter.
                    data.writeString(certType);
                    data.writeString(certNo);
                    mRemote.transact(Stub.TRANSACTION_onCertVerfiy, data, reply, 0);
                    reply.readException();
                    _result = reply.readInt();
                }
                finally {
                    reply.recycle();
                    data.recycle();
                }
                return _result;
            }

            @Override
            public PINResult onCardHolderPwd(boolean isOffline, int leftTimes) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                PINResult _result;
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(((isOffline)?(1):(0)));
                    data.writeInt(leftTimes);
                    mRemote.transact(Stub.TRANSACTION_onCardHolderPwd, data, reply, 0);
                    reply.readException();
                    // Reads the presence flag written by onTransact. A value of 0 yields null
                    // without touching CREATOR. Otherwise createFromParcel reads resultCode and
                    // then the byte array, the order PINResult.writeToParcel wrote them.
                    if ((0!=reply.readInt())) {
                        _result = com.melvelia.basesdk.device.emv.PINResult.CREATOR.createFromParcel(reply);
                    }
                    else {
                        _result = null;
                    }
                }
                finally {
                    reply.recycle();
                    data.recycle();
                }
                return _result;
            }

            @Override
            public OnlineResult onOnlineProc() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                OnlineResult _result;
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_onOnlineProc, data, reply, 0);
                    reply.readException();
                    // Same flag scheme. OnlineResult is read as a byte array followed by two
                    // strings, and each of these may itself be null.
                    if ((0!=reply.readInt())) {
                        _result = com.melvelia.basesdk.device.emv.OnlineResult.CREATOR.createFromParcel(reply);
                    }
                    else {
                        _result = null;
                    }
                }
                finally {
                    reply.recycle();
                    data.recycle();
                }
                return _result;
            }

            @Override
            public int onTransResult(int code, String desc) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                int _result;
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // code is written before desc, matching the Stub case, which reads an int
                    // first and then a string.
                    data.writeInt(code);
                    data.writeString(desc);
                    mRemote.transact(Stub.TRANSACTION_onTransResult, data, reply, 0);
                    reply.readException();
                    _result = reply.readInt();
                }
                finally {
                    reply.recycle();
                    data.recycle();
                }
                return _result;
            }

            @Override
            public InputAmountResult onInputAmount() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                InputAmountResult _result;
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_onInputAmount, data, reply, 0);
                    reply.readException();
                    // Same flag scheme. InputAmountResult is read as an int followed by two longs,
                    // matching its writeToParcel order.
                    if ((0!=reply.readInt())) {
                        _result = com.melvelia.basesdk.device.emv.InputAmountResult.CREATOR.createFromParcel(reply);
                    }
                    else {
                        _result = null;
                    }
                }
                finally {
                    reply.recycle();
                    data.recycle();
                }
                return _result;
            }
        }

        /**
         * Codes are offsets from FIRST_CALL_TRANSACTION, giving 1 through 8 for the eight methods.
         * Both processes must share this numbering, because reordering the list changes which
         * method a code reaches.
         */
        static final int TRANSACTION_onWaitAppSelect = IBinder.FIRST_CALL_TRANSACTION + 0;
        static final int TRANSACTION_onConfirmEC = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_onConfirmCardNo = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_onCertVerfiy = IBinder.FIRST_CALL_TRANSACTION + 3;
        static final int TRANSACTION_onCardHolderPwd = IBinder.FIRST_CALL_TRANSACTION + 4;
        static final int TRANSACTION_onOnlineProc = IBinder.FIRST_CALL_TRANSACTION + 5;
        static final int TRANSACTION_onTransResult = IBinder.FIRST_CALL_TRANSACTION + 6;
        static final int TRANSACTION_onInputAmount = IBinder.FIRST_CALL_TRANSACTION + 7;
    }

}
