/*
 * Requests ad query info for an interstitial or rewarded format and sends the result to a signal
 * buffer. collectSignal builds an AdRequest from the injected factory and hands it to
 * QueryInfo.generate. The asynchronous result goes to a QueryInfoCallback, which holds the ad unit
 * id and a SignalLoadListener wrapping the caller's loader and buffer.
 */
package ads;

import android.content.Context;

import com.google.android.gms.ads.AdFormat;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.query.QueryInfo;

import requests.AdRequestFactory;

import app.unity.signals.BaseSignalCollector;
import app.unity.signals.SignalBuffer;
import app.unity.signals.SignalLoadListener;

public class QueryInfoLoader extends BaseSignalCollector {

  private AdRequestFactory requestFactory;

  public QueryInfoLoader(AdRequestFactory requestFactory) {
    this.requestFactory = requestFactory;
  }

  @Override
  public void collectSignal(
      final Context context,
      final String adUnitId,
      final boolean isInterstitial,
      final com.unity3d.scar.adapter.common.a_2 loader,
      final SignalBuffer signalBuffer) {

    // Any request that is not interstitial is treated as rewarded.
    AdFormat adFormat = isInterstitial ? AdFormat.INTERSTITIAL : AdFormat.REWARDED;

    AdRequest adRequest = requestFactory.buildAdRequest();
    QueryInfo.generate(
        context,
        adFormat,
        adRequest,
        new QueryInfoCallback(adUnitId, new SignalLoadListener<>(loader, signalBuffer)));
  }
}
