/*
 * Defines a Binder IPC contract for an EMV device: terminal configuration, running a transaction
 * with a callback listener, TLV tag access, balance and card-log queries, and AID and CAPK
 * parameter lists. Stub is the receiving side. Its onTransact matches a transaction code, reads
 * arguments from the incoming Parcel in the same order the Proxy wrote them, calls the concrete
 * implementation, and writes a status header followed by the result. Proxy is the calling side:
 * each method fills a pooled Parcel, makes a blocking transact, rethrows any remote exception,
 * then decodes the reply. Both sides must agree on the descriptor, the transaction codes and the
 * field order of every message.
 */
package com.melvelia.basesdk.device.emv;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import java.util.List;

/**
 * EMV设备操作接口类
 * 
 */
public interface EMVDeviceDriver extends IInterface {

	boolean setTermConfig(EMVTermConfig config) throws RemoteException;

	EMVTermConfig getTermConfig() throws RemoteException;

	/**
	 * Proxy sends this as an ordinary two-way transaction, so the caller blocks until the remote
	 * process() call returns. The listener travels as a binder reference rather than as copied
	 * data.
	 */
	void process(EMVTransData param, IEMVTransListener listener)
			throws RemoteException;

	boolean setTLV(int tag, byte[] value) throws RemoteException;

	byte[] getTLV(int tag) throws RemoteException;

	/**
	 * Proxy sends the whole tag array as one int-array block and receives a single byte array
	 * back, or null if the remote side returned null.
	 */
	byte[] getTLVList(int[] tags) throws RemoteException;
	
	Balance queryECBalance(int flag) throws RemoteException;

	List<EMVCardLog> queryLogRecord(int type) throws RemoteException;
	
	boolean setAIDParam(byte[] param) throws RemoteException;

	boolean removeAIDParam(byte[] param) throws RemoteException;

	List<String> getAIDParam() throws RemoteException;

	boolean clearAIDParam() throws RemoteException;

	boolean setCAPKParam(byte[] param) throws RemoteException;

	boolean removeCAPKParam(byte[] param) throws RemoteException;

	List<String> getCAPKParam() throws RemoteException;

	boolean clearCAPKParam() throws RemoteException;

	abstract class Stub extends Binder implements EMVDeviceDriver {
		/**
		 * Used as the interface token at the start of every request and as the key for
		 * queryLocalInterface, so it must be identical on the calling and receiving sides.
		 */
		private static final String DESCRIPTOR = "com.melvelia.basesdk.device.emv.EMVDeviceDriver";
		/**
		 * These codes are what actually travels over Binder. Dispatch depends only on their
		 * numeric values, so both sides must be built with the same values.
		 */
		static final int TRANSACTION_setTermConfig = (IBinder.FIRST_CALL_TRANSACTION + 0);
		static final int TRANSACTION_getTermConfig = (IBinder.FIRST_CALL_TRANSACTION + 1);
		static final int TRANSACTION_process = (IBinder.FIRST_CALL_TRANSACTION + 2);
		static final int TRANSACTION_setTLV = (IBinder.FIRST_CALL_TRANSACTION + 3);
		/**
		 * getTLVList takes offset 4 and getTLV takes offset 5, which is not their declaration
		 * order. Renumbering either one changes the wire protocol.
		 */
		static final int TRANSACTION_getTLVList = (IBinder.FIRST_CALL_TRANSACTION + 4);
		static final int TRANSACTION_getTLV = (IBinder.FIRST_CALL_TRANSACTION + 5);
		static final int TRANSACTION_queryECBalance = (IBinder.FIRST_CALL_TRANSACTION + 6);
		static final int TRANSACTION_queryLogRecord = (IBinder.FIRST_CALL_TRANSACTION + 7);
		static final int TRANSACTION_setAIDParam = (IBinder.FIRST_CALL_TRANSACTION + 8);
		static final int TRANSACTION_removeAIDParam = (IBinder.FIRST_CALL_TRANSACTION + 9);
		static final int TRANSACTION_getAIDParam = (IBinder.FIRST_CALL_TRANSACTION + 10);
		static final int TRANSACTION_clearAIDParam = (IBinder.FIRST_CALL_TRANSACTION + 11);
		static final int TRANSACTION_setCAPKParam = (IBinder.FIRST_CALL_TRANSACTION + 12);
		static final int TRANSACTION_removeCAPKParam = (IBinder.FIRST_CALL_TRANSACTION + 13);
		static final int TRANSACTION_getCAPKParam = (IBinder.FIRST_CALL_TRANSACTION + 14);
		static final int TRANSACTION_clearCAPKParam = (IBinder.FIRST_CALL_TRANSACTION + 15);

		/**
		 * Registers this object under DESCRIPTOR, so a same-process queryLocalInterface returns it
		 * directly.
		 */
		public Stub() {
			this.attachInterface(this, DESCRIPTOR);
		}

		/**
		 * A null binder gives null. If the binder is local to this process, the implementation
		 * itself is returned and calls skip parceling; otherwise the binder is wrapped in a Proxy.
		 */
		public static EMVDeviceDriver asInterface(IBinder obj) {
			if (obj == null) {
				return null;
			}

			IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
			if (iin instanceof EMVDeviceDriver) {
				return (EMVDeviceDriver) iin;
			}
			return new Proxy(obj);
		}

		@Override
		public IBinder asBinder() {
			return this;
		}

		@Override
		public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
				throws RemoteException {
			switch (code) {
			// Introspection request: answers with the descriptor and, unlike the other cases, does
			// not check an interface token.
			case INTERFACE_TRANSACTION:
				reply.writeString(DESCRIPTOR);
				return true;
			case TRANSACTION_setTermConfig:
				// enforceInterface reads the token written by writeInterfaceToken and throws
				// SecurityException if it does not match DESCRIPTOR, so a request meant for
				// another interface is rejected before any argument is read.
				data.enforceInterface(DESCRIPTOR);
				EMVTermConfig termConfig;
				// The leading int is a presence flag: 0 means the caller passed null, nonzero
				// means an EMVTermConfig body follows.
				if (0 != data.readInt()) {
					termConfig = EMVTermConfig.CREATOR.createFromParcel(data);
				} else {
					termConfig = null;
				}
				boolean result = this.setTermConfig(termConfig);
				// The status header must precede the result because the proxy calls readException
				// before reading any value.
				reply.writeNoException();
				reply.writeInt(result ? 1 : 0);
				return true;
			case TRANSACTION_getTermConfig:
				data.enforceInterface(DESCRIPTOR);
				EMVTermConfig _result = this.getTermConfig();
				reply.writeNoException();
				if (null != _result) {
					reply.writeInt(1);
					// PARCELABLE_WRITE_RETURN_VALUE marks the object as a return value, in
					// contrast to the 0 flag the proxy uses for arguments.
					_result.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
				} else {
					reply.writeInt(0);
				}
				return true;
			case TRANSACTION_process:
				data.enforceInterface(DESCRIPTOR);
				EMVTransData transData;
				if (0 != data.readInt()) {
					transData = EMVTransData.CREATOR.createFromParcel(data);
				} else {
					transData = null;
				}
				// A null listener arrives as a null binder; the raw binder is turned back into a
				// listener interface before the implementation is called.
				IBinder binder = data.readStrongBinder();
				this.process(transData, IEMVTransListener.Stub.asInterface(binder));
				reply.writeNoException();
				return true;
			case TRANSACTION_setTLV:
				data.enforceInterface(DESCRIPTOR);
				// Argument order is tag first, then the byte array, matching setTLV in Proxy. A
				// null array written as length -1 comes back as null.
				boolean tlvSet = this.setTLV(data.readInt(), data.createByteArray());
				reply.writeNoException();
				reply.writeInt(tlvSet ? 1 : 0);
				return true;
			case TRANSACTION_getTLVList:
				data.enforceInterface(DESCRIPTOR);
				byte[] tlvList = this.getTLVList(data.createIntArray());
				reply.writeNoException();
				reply.writeByteArray(tlvList);
				return true;
			case TRANSACTION_getTLV:
				data.enforceInterface(DESCRIPTOR);
				// The reply carries only the status header and the byte array, with no presence
				// flag; a null array is encoded by its -1 length.
				byte[] tlv = this.getTLV(data.readInt());
				reply.writeNoException();
				reply.writeByteArray(tlv);
				return true;
			case TRANSACTION_queryECBalance:
				data.enforceInterface(DESCRIPTOR);
				Balance balance = this.queryECBalance(data.readInt());
				reply.writeNoException();
				if (null != balance) {
					reply.writeInt(1);
					balance.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
				} else {
					reply.writeInt(0);
				}
				return true;
			case TRANSACTION_queryLogRecord:
				data.enforceInterface(DESCRIPTOR);
				List<EMVCardLog> logRecords = this.queryLogRecord(data.readInt());
				reply.writeNoException();
				// writeTypedList writes -1 for a null list, which createTypedArrayList on the
				// proxy side turns back into null.
				reply.writeTypedList(logRecords);
				return true;
			case TRANSACTION_setAIDParam:
				data.enforceInterface(DESCRIPTOR);
				boolean aidSet = this.setAIDParam(data.createByteArray());
				reply.writeNoException();
				reply.writeInt(aidSet ? 1 : 0);
				return true;
			case TRANSACTION_removeAIDParam:
				data.enforceInterface(DESCRIPTOR);
				boolean aidRemoved = this.removeAIDParam(data.createByteArray());
				reply.writeNoException();
				reply.writeInt(aidRemoved ? 1 : 0);
				return true;
			case TRANSACTION_getAIDParam:
				data.enforceInterface(DESCRIPTOR);
				List<String> aidParams = this.getAIDParam();
				reply.writeNoException();
				// String lists follow the same convention: a null list travels as count -1 and is
				// read back as null.
				reply.writeStringList(aidParams);
				return true;
			case TRANSACTION_clearAIDParam:
				data.enforceInterface(DESCRIPTOR);
				boolean aidCleared = this.clearAIDParam();
				reply.writeNoException();
				reply.writeInt(aidCleared ? 1 : 0);
				return true;
			case TRANSACTION_setCAPKParam:
				data.enforceInterface(DESCRIPTOR);
				boolean capkSet = this.setCAPKParam(data.createByteArray());
				reply.writeNoException();
				reply.writeInt(capkSet ? 1 : 0);
				return true;
			case TRANSACTION_removeCAPKParam:
				data.enforceInterface(DESCRIPTOR);
				boolean capkRemoved = this.removeCAPKParam(data.createByteArray());
				reply.writeNoException();
				reply.writeInt(capkRemoved ? 1 : 0);
				return true;
			case TRANSACTION_getCAPKParam:
				data.enforceInterface(DESCRIPTOR);
				List<String> capkParams = this.getCAPKParam();
				reply.writeNoException();
				reply.writeStringList(capkParams);
				return true;
			case TRANSACTION_clearCAPKParam:
				data.enforceInterface(DESCRIPTOR);
				boolean capkCleared = this.clearCAPKParam();
				reply.writeNoException();
				reply.writeInt(capkCleared ? 1 : 0);
				return true;
			}
			// Any code not listed, including the framework's own codes, goes to Binder's default
			// handling, which returns false for codes it does not know.
			return super.onTransact(code, data, reply, flags);
		}

		private static class Proxy implements EMVDeviceDriver {
			/**
			 * The remote binder that every call is sent through; it is fixed once set by the
			 * constructor.
			 */
			private IBinder mRemote;

			Proxy(IBinder remote) {
				mRemote = remote;
			}

			@Override
			public IBinder asBinder() {
				// Returns the remote binder, not this object, so a second asInterface call on it
				// builds another Proxy.
				return mRemote;
			}

			/**
			 * Returns the same token the proxy writes at the start of every request.
			 */
			public String getInterfaceDescriptor() {
				return DESCRIPTOR;
			}

			@Override
			public boolean setTermConfig(EMVTermConfig config) throws RemoteException {
				// Both parcels come from the platform pool and are returned in the finally block,
				// even when transact or readException throws.
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();

				try {
					data.writeInterfaceToken(DESCRIPTOR);
					// Writes the same presence flag that onTransact reads; for example, a null
					// config sends just the int 0 and no body.
					if (null != config) {
						data.writeInt(1);
						config.writeToParcel(data, 0);
					} else {
						data.writeInt(0);
					}
					// Flag 0 makes this a two-way call, so transact blocks until the reply parcel
					// is filled.
					mRemote.transact(Stub.TRANSACTION_setTermConfig, data, reply, 0);
					// Rethrows an exception that the remote side reported in the status header;
					// otherwise it moves past the header to the result.
					reply.readException();
					// A nonzero int means true, mirroring the 1/0 the stub writes. The return
					// value is read before the finally block recycles reply.
					return reply.readInt() != 0;
				} finally {
					reply.recycle();
					data.recycle();
				}
			}

			@Override
			public EMVTermConfig getTermConfig() throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				// The result is decoded inside try because the reply parcel must not be read after
				// recycle; it is returned only after cleanup.
				EMVTermConfig _result;

				try {
					data.writeInterfaceToken(DESCRIPTOR);
					mRemote.transact(Stub.TRANSACTION_getTermConfig, data, reply, 0);
					reply.readException();
					if (reply.readInt() != 0) {
						_result = EMVTermConfig.CREATOR.createFromParcel(reply);
					} else {
						_result = null;
					}
				} finally {
					reply.recycle();
					data.recycle();
				}
				return _result;
			}

			@Override
			public void process(EMVTransData param, IEMVTransListener listener)
					throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();

				try {
					data.writeInterfaceToken(DESCRIPTOR);
					if (null != param) {
						data.writeInt(1);
						param.writeToParcel(data, 0);
					} else {
						data.writeInt(0);
					}
					// A null listener is sent as a null binder instead of failing locally.
					data.writeStrongBinder(null != listener ? listener.asBinder() : null);
					mRemote.transact(Stub.TRANSACTION_process, data, reply, 0);
					reply.readException();
				} finally {
					reply.recycle();
					data.recycle();
				}
			}

			@Override
			public boolean setTLV(int tag, byte[] value) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();

				try {
					data.writeInterfaceToken(DESCRIPTOR);
					data.writeInt(tag);
					// A null value is written as length -1, so the stub receives null rather than
					// an empty array.
					data.writeByteArray(value);
					mRemote.transact(Stub.TRANSACTION_setTLV, data, reply, 0);
					reply.readException();
					return reply.readInt() != 0;
				} finally {
					reply.recycle();
					data.recycle();
				}
			}

			@Override
			public byte[] getTLVList(int[] tags) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				byte[] _result;

				try {
					data.writeInterfaceToken(DESCRIPTOR);
					data.writeIntArray(tags);
					mRemote.transact(Stub.TRANSACTION_getTLVList, data, reply, 0);
					reply.readException();
					// Decodes the array inside try, before reply is recycled; a -1 length gives
					// null.
					_result = reply.createByteArray();
				} finally {
					reply.recycle();
					data.recycle();
				}
				return _result;
			}

			@Override
			public byte[] getTLV(int tag) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				byte[] _result;

				try {
					data.writeInterfaceToken(DESCRIPTOR);
					data.writeInt(tag);
					mRemote.transact(Stub.TRANSACTION_getTLV, data, reply, 0);
					reply.readException();
					_result = reply.createByteArray();
				} finally {
					reply.recycle();
					data.recycle();
				}
				return _result;
			}

			@Override
			public Balance queryECBalance(int flag) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				Balance _result;

				try {
					data.writeInterfaceToken(DESCRIPTOR);
					data.writeInt(flag);
					mRemote.transact(Stub.TRANSACTION_queryECBalance, data, reply, 0);
					reply.readException();
					if (reply.readInt() != 0) {
						// Nonzero presence flag: a Balance body follows in the reply and is
						// rebuilt through its CREATOR.
						_result = Balance.CREATOR.createFromParcel(reply);
					} else {
						_result = null;
					}
				} finally {
					reply.recycle();
					data.recycle();
				}
				return _result;
			}

			@Override
			public List<EMVCardLog> queryLogRecord(int type) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				List<EMVCardLog> _result;

				try {
					data.writeInterfaceToken(DESCRIPTOR);
					data.writeInt(type);
					mRemote.transact(Stub.TRANSACTION_queryLogRecord, data, reply, 0);
					reply.readException();
					// Builds a fresh list of EMVCardLog objects from the reply through their
					// CREATOR, or returns null if the stub wrote a null list.
					_result = reply.createTypedArrayList(EMVCardLog.CREATOR);
				} finally {
					reply.recycle();
					data.recycle();
				}
				return _result;
			}

			@Override
			public boolean setAIDParam(byte[] param) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();

				try {
					data.writeInterfaceToken(DESCRIPTOR);
					data.writeByteArray(param);
					mRemote.transact(Stub.TRANSACTION_setAIDParam, data, reply, 0);
					reply.readException();
					return reply.readInt() != 0;
				} finally {
					reply.recycle();
					data.recycle();
				}
			}

			@Override
			public boolean removeAIDParam(byte[] param) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();

				try {
					data.writeInterfaceToken(DESCRIPTOR);
					data.writeByteArray(param);
					mRemote.transact(Stub.TRANSACTION_removeAIDParam, data, reply, 0);
					reply.readException();
					return reply.readInt() != 0;
				} finally {
					reply.recycle();
					data.recycle();
				}
			}

			@Override
			public List<String> getAIDParam() throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				List<String> _result;

				try {
					data.writeInterfaceToken(DESCRIPTOR);
					mRemote.transact(Stub.TRANSACTION_getAIDParam, data, reply, 0);
					reply.readException();
					// Returns a new list decoded from the reply, or null when the remote side
					// returned null.
					_result = reply.createStringArrayList();
				} finally {
					reply.recycle();
					data.recycle();
				}
				return _result;
			}

			@Override
			public boolean clearAIDParam() throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();

				try {
					data.writeInterfaceToken(DESCRIPTOR);
					mRemote.transact(Stub.TRANSACTION_clearAIDParam, data, reply, 0);
					reply.readException();
					return reply.readInt() != 0;
				} finally {
					reply.recycle();
					data.recycle();
				}
			}

			@Override
			public boolean setCAPKParam(byte[] param) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();

				try {
					data.writeInterfaceToken(DESCRIPTOR);
					data.writeByteArray(param);
					mRemote.transact(Stub.TRANSACTION_setCAPKParam, data, reply, 0);
					reply.readException();
					// Same one-int boolean convention as the other setters: the stub writes 1 for
					// true and 0 for false.
					return reply.readInt() != 0;
				} finally {
					reply.recycle();
					data.recycle();
				}
			}

			@Override
			public boolean removeCAPKParam(byte[] param) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();

				try {
					data.writeInterfaceToken(DESCRIPTOR);
					data.writeByteArray(param);
					mRemote.transact(Stub.TRANSACTION_removeCAPKParam, data, reply, 0);
					reply.readException();
					return reply.readInt() != 0;
				} finally {
					reply.recycle();
					data.recycle();
				}
			}

			@Override
			public List<String> getCAPKParam() throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				List<String> _result;

				try {
					data.writeInterfaceToken(DESCRIPTOR);
					mRemote.transact(Stub.TRANSACTION_getCAPKParam, data, reply, 0);
					reply.readException();
					_result = reply.createStringArrayList();
				} finally {
					reply.recycle();
					data.recycle();
				}
				return _result;
			}

			@Override
			public boolean clearCAPKParam() throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();

				try {
					data.writeInterfaceToken(DESCRIPTOR);
					mRemote.transact(Stub.TRANSACTION_clearCAPKParam, data, reply, 0);
					reply.readException();
					// Only the interface token goes out; the reply holds the status header and one
					// boolean int.
					return reply.readInt() != 0;
				} finally {
					reply.recycle();
					data.recycle();
				}
			}
		}
	}
}
