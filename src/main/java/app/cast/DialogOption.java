package app.cast;

import android.content.Context;

import com.google.android.gms.cast.Cast;
import com.google.android.gms.cast.LaunchOptions;
import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.tasks.TaskCompletionSource;

import castclient.RemoteCastClient;

/**
 * The Cast API client of a cast session: a GoogleApi over the Cast API whose remote calls launch,
 * join and stop the receiver application on the connected client.
 */
public abstract class DialogOption extends GoogleApi<Cast.CastOptions> {

    protected DialogOption(Context context, Cast.CastOptions options) {
        super(context, Cast.API, options, GoogleApi.Settings.DEFAULT_SETTINGS);
    }

    public abstract boolean isConnected();

    /** Launches the receiver application appId with the launch options. */
    public abstract void doSendMessage(String appId, LaunchOptions options, RemoteCastClient remoteClient,
                                       TaskCompletionSource<Void> source);

    /** Stops the receiver application session sessionId. */
    public abstract void doLeaveSession(String sessionId, RemoteCastClient remoteClient,
                                        TaskCompletionSource<Void> source);

    /** Joins the running receiver application appId in session sessionId. */
    public abstract void doJoinSession(String appId, String sessionId, RemoteCastClient remoteClient,
                                       TaskCompletionSource<Void> source);
}
