package ads;

import com.google.android.gms.ads.query.QueryInfo;
import com.google.android.gms.ads.query.QueryInfoGenerationCallback;

import app.unity.signals.SignalCallback;

/**
 * Hands a generated QueryInfo, with its query string as the signal, to the listener under the
 * placement id it was asked for.
 */
public class QueryInfoCallback extends QueryInfoGenerationCallback {
    private final String placementId;
    private final SignalCallback<QueryInfo> listener;

    public QueryInfoCallback(String placementId, SignalCallback<QueryInfo> listener) {
        this.placementId = placementId;
        this.listener = listener;
    }

    @Override
    public void onSuccess(QueryInfo queryInfo) {
        listener.onSuccess(placementId, queryInfo.getQuery(), queryInfo);
    }

    @Override
    public void onFailure(String errorMessage) {
        listener.onFailure(errorMessage);
    }
}
