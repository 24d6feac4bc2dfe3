package app.cast.media;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import timber.log.Timber;

/**
 * The core of the Cast SDK's RemoteMediaClient that the commands, results and listeners of this
 * package work on: its listeners, its lock and its media channel.
 */
public class RemoteMediaClient {

    /** The outcome of one media command. */
    public interface Result extends com.google.android.gms.common.api.Result {
    }

    /** A listener of the client's status. */
    public interface StatusListener {
        void onBeforeCommand();
    }

    /** A listener of the client's queue. */
    public interface QueueListener {
        void onBeforeCommand();
    }

    public final List<QueueListener> queueListeners = new CopyOnWriteArrayList<>();
    private final List<StatusListener> statusListeners = new CopyOnWriteArrayList<>();
    private final Object lock = new Object();
    private final MediaChannel channel;

    public RemoteMediaClient(MediaChannel channel) {
        this.channel = channel;
    }

    public static MediaChannel channelOf(RemoteMediaClient client) {
        return client.channel;
    }

    public static List<StatusListener> listenersOf(RemoteMediaClient client) {
        return client.statusListeners;
    }

    public static Object lockOf(RemoteMediaClient client) {
        return client.lock;
    }

    public static Timber.Tree logger() {
        return Timber.asTree();
    }
}
