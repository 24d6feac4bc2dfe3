/*
 * Completion listener for the join call in ClientCallbacks. It passes the finished task, labeled
 * "joinApplication", to SearchResult.handleTaskResult along with the owner's service.
 */
package mileria;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class JoinApplicationCallback implements OnCompleteListener {
    public final ClientCallbacks owner;

    public JoinApplicationCallback(ClientCallbacks owner) {
        this.owner = owner;
    }

    @Override
    public final void onComplete(Task task) {
        SearchResult.handleTaskResult(owner.service, "joinApplication", task);
    }
}
