package app.cast2;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/** Server side of a Play services AIDL interface, attached under its descriptor. */
public abstract class InterfaceStub extends Binder implements IInterface {

    protected InterfaceStub(String descriptor) {
        attachInterface(this, descriptor);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }
}
