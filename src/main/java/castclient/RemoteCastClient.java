package castclient;

import com.google.android.gms.common.api.Api;

/** The connected client of the Cast API (the SDK's cast client), on which remote calls run. */
public interface RemoteCastClient extends Api.Client {
}
