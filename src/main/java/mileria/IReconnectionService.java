/*
 * Mirrors service lifecycle callbacks over Binder; only onCreate and onDestroy declare
 * RemoteException.
 */
package mileria;

import android.content.Intent;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IReconnectionService extends IInterface {

    void onCreate() throws RemoteException;

    IBinder onBind(Intent intent);

    void onDestroy() throws RemoteException;

    int onStartCommand(Intent intent, int flags, int startId);
}
