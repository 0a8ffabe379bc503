/*
 * Binder interface for requesting install-referrer data from a remote service as a Bundle.
 * Stub.asInterface turns an IBinder into an InstallReferrerService. Proxy makes the call by
 * writing the request Bundle into a Parcel, sending it and reading the reply Bundle back.
 */
package app.referrer;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import app.referrer2.BinderBase;
import app.referrer2.ParcelHelper;
import app.referrer2.ReferrerServiceProxy;

public interface InstallReferrerService extends IInterface {
    Bundle getInstallReferrer(Bundle bundle) throws RemoteException;

    static abstract class Stub extends BinderBase implements InstallReferrerService {
        /**
         * A null binder yields null. A binder in the same process that already implements the
         * interface under this descriptor is returned directly, and any other binder is wrapped in
         * a Proxy.
         */
        public static InstallReferrerService asInterface(IBinder service) {
            if (service == null) {
                return null;
            }
            IInterface iInterface = service.queryLocalInterface("com.google.android.finsky.externalreferrer.IGetInstallReferrerService");
            if (iInterface instanceof InstallReferrerService) {
                return (InstallReferrerService) iInterface;
            }
            return new Proxy(service);
        }

        public static class Proxy extends ReferrerServiceProxy implements InstallReferrerService {
            Proxy(IBinder binder) {
                super(binder);
            }

            @Override
            public final Bundle getInstallReferrer(Bundle bundle) throws RemoteException {
                Parcel obtain = createRequestParcel();
                ParcelHelper.writeParcelable(obtain, bundle);
                Parcel reply = transactForParcel(obtain);
                Bundle bundle2 = ParcelHelper.readParcelable(reply, Bundle.CREATOR);
                // The reply Parcel is recycled only after the Bundle has been read out of it, so
                // the read must stay above this line.
                reply.recycle();
                return bundle2;
            }
        }
    }
}
