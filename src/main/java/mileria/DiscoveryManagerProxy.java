/*
 * Client-side Binder proxy for the discovery manager interface. Its single call sends transaction
 * 5 with an empty request parcel and wraps the returned strong binder as an object-wrapper handle.
 */
package mileria;

import android.os.IBinder;
import android.os.Parcel;

public final class DiscoveryManagerProxy extends app.cast2.InterfaceProxy implements IDiscoveryManager {
    public DiscoveryManagerProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.cast.framework.IDiscoveryManager");
    }

    @Override
    public final com.google.android.gms.dynamic.IObjectWrapper getDiscoveryManager() {
        Parcel parcel = transactForReply(5, obtainParcel());
        // The binder is read and wrapped before the reply is recycled.
        com.google.android.gms.dynamic.IObjectWrapper handle = com.google.android.gms.dynamic.IObjectWrapper.Stub.asInterface(parcel.readStrongBinder());
        parcel.recycle();
        return handle;
    }
}
