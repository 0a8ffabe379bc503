/*
 * Client side of a binder interface. It builds request parcels stamped with the interface
 * descriptor, sends them as transaction code 1, and returns the reply parcel.
 */
package app.referrer2;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class ReferrerServiceProxy implements IInterface {

    // Fields

    private final IBinder binder;
    private final String descriptor;

    // Utilities

    protected final Parcel createRequestParcel() {
        Parcel parcel = Parcel.obtain();
        // The token lets the remote side check that the caller speaks the same interface.
        parcel.writeInterfaceToken(descriptor);
        return parcel;
    }

    protected final Parcel transactForParcel(Parcel parcel) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            binder.transact(1, parcel, reply, 0);
            // Rethrows any exception that the remote side wrote into the reply.
            reply.readException();
            return reply;
        } catch (RuntimeException ex) {
            // On a runtime failure the reply is recycled before the rethrow; on success the caller
            // owns the reply and must recycle it.
            reply.recycle();
            throw ex;
        } finally {
            // The request parcel is recycled on every path, so callers must not reuse it after
            // this call.
            parcel.recycle();
        }
    }

    // Initializer

    protected ReferrerServiceProxy(IBinder binder) {
        this.binder = binder;
        this.descriptor = "com.google.android.finsky.externalreferrer.IGetInstallReferrerService";
    }

    // IInterface Implementation

    @Override // android.os.IInterface
    public final IBinder asBinder() {
        return binder;
    }
}
