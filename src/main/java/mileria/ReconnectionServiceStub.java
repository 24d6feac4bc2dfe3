/*
 * Base for in-process implementations of the reconnection service interface, registered under its
 * descriptor. asInterface returns that local object when one exists, and otherwise a proxy.
 */
package mileria;

import android.os.IBinder;
import android.os.IInterface;

import app.cast2.InterfaceStub;

public abstract class ReconnectionServiceStub extends InterfaceStub implements IReconnectionService {

    protected ReconnectionServiceStub() {
        super("com.google.android.gms.cast.framework.IReconnectionService");
    }

    /**
     * A null binder gives null, not a proxy.
     */
    public static IReconnectionService asInterface(IBinder iBinder) {
        if (iBinder == null) {
            return null;
        }
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.cast.framework.IReconnectionService");
        // A local object is used only if it implements the interface; any other binder gets
        // wrapped in ReconnectionServiceProxy.
        if (queryLocalInterface instanceof IReconnectionService) {
            return (IReconnectionService) queryLocalInterface;
        }
        return new ReconnectionServiceProxy(iBinder);
    }
}
