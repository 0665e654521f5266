package com.melvelia.basesdk.device.hsm;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder interface of the hardware security module. It declares no calls on the client side.
 */
public interface HSMDeviceDriver extends IInterface {
    /**
     * Implementing side. With no calls declared it only answers the descriptor query.
     */
    public static abstract class Stub extends Binder implements HSMDeviceDriver {
        private static final String DESCRIPTOR = "com.melvelia.basesdk.device.hsm.HSMDeviceDriver";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns null for a null binder, the local object when it lives in this process, and
         * otherwise a Proxy that marshals each call.
         */
        public static HSMDeviceDriver asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof HSMDeviceDriver) {
                return (HSMDeviceDriver) iin;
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
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        /** Calling side for a binder in another process. */
        private static class Proxy implements HSMDeviceDriver {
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
        }
    }
}
