package app.cast.media;

/**
 * Command that sends a request carrying only its callback.
 */
public final class SimpleCommand extends PendingCommand {

    public final RemoteMediaClient manager3;

    public SimpleCommand(RemoteMediaClient manager) {
        super(manager, false);
        manager3 = manager;
    }

    @Override
    public final void execute() {
        // Sends only the callback. The result comes back through the shared forwarder.
        RemoteMediaClient.channelOf(manager3).sendRequest(getCallback());
    }
}
