package app.cast.media;

import java.util.TimerTask;

/**
 * Reports progress to the timer's listeners and reschedules itself with the timer's interval.
 */
public final class ProgressTask extends TimerTask {

    public final ProgressTimer task;
    public final RemoteMediaClient manager;

    public ProgressTask(ProgressTimer timer, RemoteMediaClient client) {
        task = timer;
        manager = client;
    }

    @Override
    public final void run() {
        // The listener set is read at each run, so listeners added later are included.
        RemoteMediaClient.notifyProgress(task.manager, ProgressTimer.callbacksOf(task));
        // Reposting itself keeps the reports going until removeCallbacks is called on this task.
        RemoteMediaClient.handlerOf(task.manager).postDelayed(this, ProgressTimer.intervalOf(task));
    }
}
