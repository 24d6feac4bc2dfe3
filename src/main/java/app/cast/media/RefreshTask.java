package app.cast.media;

import java.util.TimerTask;

/**
 * Timer task that hands control back to its owner when it fires.
 */
public final class RefreshTask extends TimerTask {

    public final CastMediaQueue owner;

    public RefreshTask(CastMediaQueue owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        // Holds no state of its own; each firing goes to the owner's static handler.
        CastMediaQueue.onRefreshTimer(owner);
    }
}
