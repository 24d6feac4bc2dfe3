package mileria;

import async.ResultListener;
import async.ResultTask;

/**
 * Passes completion of the joinSession call to SearchResult under the "joinApplication" label.
 */
public final class JoinApplicationCallback implements ResultListener {
    public final ClientCallbacks owner;

    public JoinApplicationCallback(ClientCallbacks owner) {
        this.owner = owner;
    }

    @Override
    public final void onComplete(ResultTask task) {
        SearchResult.handleTaskResult(owner.service, "joinApplication", task);
    }
}
