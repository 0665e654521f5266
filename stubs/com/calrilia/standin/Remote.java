// Plain stand-in for the terminal's system service and its devices, for running the app and its
// tests without the device.
package com.calrilia.standin;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/** A binder with no local interface that hands every transaction to its target. */
class Remote extends Binder {
    private final IBinder target;

    Remote(IBinder target) {
        this.target = target;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        return target.transact(code, data, reply, flags);
    }
}
