package mileria;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/** Passes completion of the launch call to SearchResult under the "launchApplication" label. */
public final class SendMessageCallback implements OnCompleteListener {
    public final ClientCallbacks owner;

    public SendMessageCallback(ClientCallbacks owner) {
        this.owner = owner;
    }

    @Override
    public void onComplete(Task task) {
        SearchResult.handleTaskResult(owner.service, "launchApplication", task);
    }
}
