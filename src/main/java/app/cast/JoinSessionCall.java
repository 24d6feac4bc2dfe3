package app.cast;

import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.tasks.TaskCompletionSource;

import castclient.RemoteCastClient;

/** The remote call that joins a running receiver application session. */
public final class JoinSessionCall implements RemoteCall<RemoteCastClient, TaskCompletionSource<Void>> {
    private final DialogOption client;
    private final String appId;
    private final String sessionId;

    /** The last argument is a tag and is not kept. */
    public JoinSessionCall(DialogOption client, String appId, String sessionId, Object tag) {
        this.client = client;
        this.appId = appId;
        this.sessionId = sessionId;
    }

    @Override
    public void accept(RemoteCastClient remoteClient, TaskCompletionSource<Void> source) {
        client.doJoinSession(appId, sessionId, remoteClient, source);
    }
}
