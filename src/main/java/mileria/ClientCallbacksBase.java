package mileria;

import com.google.android.gms.cast.LaunchOptions;

/** The connection controller of a cast session: launch, join or stop the receiver application. */
public abstract class ClientCallbacksBase {
    public abstract void onErrorCode(int errorCode);

    public abstract void sendMessage(String namespace, LaunchOptions value);

    public abstract void leaveSession(String namespace);

    public abstract void joinSession(String sessionId, String namespace);
}
