/*
 * Reports playback progress to a set of listeners by posting a self-rescheduling ProgressTask on
 * the client's handler every intervalMs. start and stop add or remove that task, and running
 * records which of them was called last.
 */
package app.cast.media;

import java.util.HashSet;
import java.util.Set;

public final class ProgressTimer {

    public final RemoteMediaClient manager;
    public final long intervalMs;
    /**
     * A set, so adding the same listener twice keeps only one entry.
     */
    public final Set<RemoteMediaClient.ProgressListener> callbacks;

    public final Runnable task;
    public boolean running;

    public ProgressTimer(RemoteMediaClient client, long interval) {
        manager = client;
        callbacks = new HashSet<>();
        intervalMs = interval;
        task = new ProgressTask(this, client);
    }

    public final long getIntervalMs() {
        return intervalMs;
    }

    public final void addListener(RemoteMediaClient.ProgressListener listener) {
        callbacks.add(listener);
    }

    public final void removeListener(RemoteMediaClient.ProgressListener listener) {
        callbacks.remove(listener);
    }

    public final void start() {
        // Removing any pending post first keeps repeated start calls from running two chains of
        // the task.
        RemoteMediaClient.handlerOf(manager).removeCallbacks(task);
        running = true;
        RemoteMediaClient.handlerOf(manager).postDelayed(task, intervalMs);
    }

    public final void stop() {
        // Removing the posted task ends the chain, because each run posts the next one.
        RemoteMediaClient.handlerOf(manager).removeCallbacks(task);
        running = false;
    }

    public final boolean hasListeners() {
        return !callbacks.isEmpty();
    }

    public final boolean isRunning() {
        return running;
    }

    public static Set<RemoteMediaClient.ProgressListener> callbacksOf(ProgressTimer timer) {
        return timer.callbacks;
    }

    public static long intervalOf(ProgressTimer timer) {
        return timer.intervalMs;
    }
}
