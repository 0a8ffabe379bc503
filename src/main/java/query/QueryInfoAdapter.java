/*
 * Generates a QueryInfo signal for an ad unit. collectSignal picks the ad format, builds a request
 * and starts generation with a QueryInfoCallback. That callback wraps a SignalLoadListener around
 * the loader and signal buffer, plus a success callback that stores the QueryInfo under its
 * placement id.
 */
package query;

import android.content.Context;

import com.google.android.gms.ads.AdFormat;
import com.google.android.gms.ads.query.QueryInfo;

import ads.QueryInfoCallback;
import app.unity.signals.AdObjectStore;
import app.unity.signals.BaseSignalCollector;
import app.unity.signals.SignalBuffer;
import app.unity.signals.SignalLoadListener;
import app.unity.signals.SignalSuccessCallback;
import requests.AdRequestFactory;

/**
 * Collects a QueryInfo signal per placement, as QueryInfoLoader does, and also keeps each
 * QueryInfo in the store by placement id, where the adapter's ad loads look it up.
 */
public class QueryInfoAdapter extends BaseSignalCollector {
    private final AdObjectStore<QueryInfo> store;
    private final AdRequestFactory requestFactory = new AdRequestFactory();

    public QueryInfoAdapter(AdObjectStore<QueryInfo> store) {
        this.store = store;
    }

    @Override
    public void collectSignal(Context context, String adUnitId, boolean isInterstitial,
                              com.unity3d.scar.adapter.common.a_2 loader, SignalBuffer signalBuffer) {
        // Only two formats are requested: any placement that is not interstitial is treated as
        // rewarded.
        AdFormat adFormat = isInterstitial ? AdFormat.INTERSTITIAL : AdFormat.REWARDED;
        QueryInfo.generate(context, adFormat, requestFactory.buildAdRequest(),
                new QueryInfoCallback(adUnitId, new SignalLoadListener<>(loader, new SignalSuccessCallback<QueryInfo>() {
                    @Override
                    public void onSignalLoaded(String placementId, QueryInfo queryInfo) {
                        // The key is the placement id the callback reports, the same id later
                        // lookups in the store use.
                        store.put(placementId, queryInfo);
                    }
                }, signalBuffer)));
    }
}
