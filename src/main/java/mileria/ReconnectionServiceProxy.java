/*
 * Client-side Binder proxy that forwards service lifecycle calls to a remote object by transaction
 * code: onCreate 1, onStartCommand 2, onBind 3, onDestroy 4. Calls that return a value write their
 * arguments, wait for the reply, read one value and then recycle the reply parcel.
 */
package mileria;

import android.content.Intent;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import app.cast2.InterfaceProxy;

public final class ReconnectionServiceProxy extends InterfaceProxy implements IReconnectionService {

    public ReconnectionServiceProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.cast.framework.IReconnectionService");
    }

    @Override
    public final void onCreate() throws RemoteException {
        // Sent through transactVoid, so no reply value is read.
        transactVoid(1, obtainParcel());
    }

    @Override
    public final IBinder onBind(Intent intent) {
        Parcel data = obtainParcel();
        app.cast2.ParcelUtils.writeParcelable(data, intent);
        Parcel reply = transactForReply(3, data);
        IBinder readStrongBinder = reply.readStrongBinder();
        reply.recycle();
        return readStrongBinder;
    }

    @Override
    public final void onDestroy() throws RemoteException {
        transactVoid(4, obtainParcel());
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        Parcel data = obtainParcel();
        app.cast2.ParcelUtils.writeParcelable(data, intent);
        // The write order is intent, then flags, then startId, and the remote side must read them
        // in that same order.
        data.writeInt(flags);
        data.writeInt(startId);
        Parcel reply = transactForReply(2, data);
        // The int is read before recycle, since the reply parcel must not be read after it is
        // released.
        int readInt = reply.readInt();
        reply.recycle();
        return readInt;
    }
}
