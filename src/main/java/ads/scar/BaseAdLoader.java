/*
 * Base for ad loaders: each keeps a context, a request config, query info and an error handler,
 * and loadAd turns the query info into an AdRequest that a subclass loads through loadWithRequest,
 * or reports to the error handler when there is no query info.
 */
package ads.scar;

import ads.AdLoadCallback;
import ads.AdLoader2;
import ads.AdRequest2;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.query.AdInfo;
import com.google.android.gms.ads.query.QueryInfo;
import com.unity3d.scar.adapter.common.d;

public abstract class BaseAdLoader implements AdLoader2 {

  protected Context context;
  protected AdRequest2 loaderConfig;
  protected QueryInfo queryInfo;
  protected d errorHandler;

  public BaseAdLoader(
      Context context,
      AdRequest2 AdRequest2,
      QueryInfo queryInfo,
      d errorHandler) {
    this.context = context;
    this.loaderConfig = AdRequest2;
    this.queryInfo = queryInfo;
    this.errorHandler = errorHandler;
  }

  @Override
  public void loadAd(AdLoadCallback adLoadCallback) {
    // Without query info nothing is loaded: the value b_2.g builds from loaderConfig goes to
    // errorHandler.handleError, and loadWithRequest is not called.
    if (queryInfo != null) {
      AdInfo adInfo = new AdInfo(queryInfo, loaderConfig.a());
      AdRequest adRequest =
          new AdRequest.Builder().setAdInfo(adInfo).build();
      loadWithRequest(adLoadCallback, adRequest);
    } else {
      errorHandler.handleError(com.unity3d.scar.adapter.common.b_2.g(loaderConfig));
    }
  }

  protected abstract void loadWithRequest(
      AdLoadCallback adLoadCallback, AdRequest adRequest);
}
