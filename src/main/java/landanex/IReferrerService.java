/*
 * Defines a Binder interface with one call that sends a Bundle to a remote service and returns a
 * Bundle in reply. The nested stub's asInterface picks how that call runs. If the binder is in the
 * same process, it returns the local object so no parceling happens. Otherwise it wraps the binder
 * in a proxy that writes the argument, transacts and reads the reply.
 */
package landanex;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import binderbase.ParcelCodec;
import binderbase.ProxyBase;
import binderbase.StubBase;

public interface IReferrerService extends IInterface {
    Bundle getInstallReferrer(Bundle bundle) throws RemoteException;

    abstract class ReferrerServiceStub extends StubBase implements IReferrerService {
        public static IReferrerService asInterface(IBinder binder) {
            // A null binder yields null instead of a proxy, so callers must check the result.
            if (binder == null) {
                return null;
            }
            IInterface queriedLocalInterface = binder.queryLocalInterface(
                    "com.google.android.finsky.landanex.IGetInstallReferrerService"
            );
            // queryLocalInterface returns an object only when one is registered in this process
            // under the descriptor, so this cast skips marshalling entirely.
            if (queriedLocalInterface instanceof IReferrerService) {
                return (IReferrerService) queriedLocalInterface;
            }
            return new ReferrerServiceProxy(binder);
        }

        public static class ReferrerServiceProxy extends ProxyBase implements IReferrerService {
            public ReferrerServiceProxy(IBinder binder) {
                super(binder);
            }

            @Override
            public final Bundle getInstallReferrer(Bundle bundle) throws RemoteException {
                Parcel data = obtainParcel();
                ParcelCodec.writeParcelable(data, bundle);
                Parcel reply = transact(data);
                // The result is read before recycle, since a recycled Parcel may be reused and
                // must not be read again.
                Bundle result = ParcelCodec.readParcelable(reply, Bundle.CREATOR);
                reply.recycle();
                return result;
            }
        }
    }
}
