package mileria;

import com.google.android.gms.tasks.Task;

import app.cast.DialogOption;
import timber.log.Timber;

/**
 * The session side of the connection controller: it holds the Cast API client and records the
 * outcome of each launch, join or stop call and each error code.
 */
public class SearchResult {
    public DialogOption client;
    public int lastErrorCode;
    public String lastOperation;
    public boolean lastOperationSucceeded;

    public SearchResult(DialogOption client) {
        this.client = client;
    }

    public static DialogOption getClient(SearchResult session) {
        return session.client;
    }

    public static void handleErrorCode(SearchResult session, int errorCode) {
        session.lastErrorCode = errorCode;
        Timber.w("Cast session error code %d", errorCode);
    }

    public static void handleTaskResult(SearchResult session, String operation, Task task) {
        session.lastOperation = operation;
        session.lastOperationSucceeded = task.isSuccessful();
        if (task.isSuccessful()) {
            Timber.d("%s succeeded", operation);
        } else {
            Timber.w(task.getException(), "%s failed", operation);
        }
    }
}
