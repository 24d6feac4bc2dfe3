/*
 * Receives callbacks for a SearchResult and turns them into work on its current client. Error
 * codes go straight to SearchResult.handleErrorCode. Send, join and leave each go through doWrite
 * only when a connected client exists. Send and join attach listeners that report the task
 * outcome, while leave attaches none.
 */
package mileria;

import com.google.android.gms.cast.LaunchOptions;
import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.android.gms.tasks.TaskCompletionSource;

import app.cast.DialogOption;
import app.cast.JoinSessionCall;
import castclient.RemoteCastClient;

public final class ClientCallbacks extends ClientCallbacksBase {
    public final SearchResult service;

    /**
     * The second parameter is never read; it only selects this constructor.
     */
    public ClientCallbacks(SearchResult searchResult, ConstructorTag ignored) {
        this.service = searchResult;
    }

    @Override
    public final void onErrorCode(int errorCode) {
        SearchResult.handleErrorCode(this.service, errorCode);
    }

    @Override
    public final void sendMessage(
            final String namespace,
            final LaunchOptions value
    ) {
        // getClient is called again on each use. When there is no client, or it is disconnected,
        // the message is dropped silently with no error or callback.
        if (SearchResult.getClient(service) != null && SearchResult.getClient(service).isConnected()) {
            DialogOption client = (DialogOption) SearchResult.getClient(service);
            // Each operation is tagged with its own method key (8406 send, 8407 join, 8409 leave).
            // SendMessageCallback receives the completed task.
            client.doWrite(TaskApiCall.<RemoteCastClient, Void>builder().run((RemoteCall<RemoteCastClient, TaskCompletionSource<Void>>) (remoteClient, source) -> client.doSendMessage(namespace, value, remoteClient, source)).setMethodKey(8406).build()).addOnCompleteListener(new SendMessageCallback(this));
        }
    }

    @Override
    public final void leaveSession(final String namespace) {
        if (SearchResult.getClient(this.service) != null && SearchResult.getClient(this.service).isConnected()) {
            DialogOption client = (DialogOption) SearchResult.getClient(this.service);
            // No completion listener is attached, so success or failure of leaving is not reported
            // anywhere.
            client.doWrite(TaskApiCall.<RemoteCastClient, Void>builder().run((RemoteCall<RemoteCastClient, TaskCompletionSource<Void>>) (remoteClient, source) -> client.doLeaveSession(namespace, remoteClient, source)).setMethodKey(8409).build());
        }
    }

    @Override
    public final void joinSession(
            final String sessionId,
            final String namespace
    ) {
        if (SearchResult.getClient(this.service) != null && SearchResult.getClient(this.service).isConnected()) {
            DialogOption client = (DialogOption) SearchResult.getClient(this.service);
            // The join work runs in JoinSessionCall, built with a null fourth argument.
            // JoinApplicationCallback then reports the outcome.
            client.doWrite(TaskApiCall.<RemoteCastClient, Void>builder().run(new JoinSessionCall(client, sessionId, namespace, null)).setMethodKey(8407).build()).addOnCompleteListener(new JoinApplicationCallback(this));
        }
    }
}
