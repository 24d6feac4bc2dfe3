/*
 * Binder interface with one call that returns an object-wrapper handle.
 */
package mileria;

import android.os.IInterface;

public interface IDiscoveryManager extends IInterface {
    com.google.android.gms.dynamic.IObjectWrapper getDiscoveryManager();
}
