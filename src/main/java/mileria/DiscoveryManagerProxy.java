package mileria;

import android.os.IBinder;
import android.os.Parcel;

/**
 * Client-side proxy. The descriptor passed to the superclass must match the remote implementation.
 */
public final class DiscoveryManagerProxy extends app.cast2.InterfaceProxy implements IDiscoveryManager {
    public DiscoveryManagerProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.cast.framework.IDiscoveryManager");
    }

    @Override
    public final wrapper.IObjectHandle getDiscoveryManager() {
        // Code 5 must match the remote dispatch. The reply holds only a strong binder.
        Parcel parcel = transactForReply(5, obtainParcel());
        wrapper.IObjectHandle handle = wrapper.IObjectHandle.Stub.asInterface(parcel.readStrongBinder());
        parcel.recycle();
        return handle;
    }
}
