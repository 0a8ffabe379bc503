/*
 * Loads ads for placement ids using query data kept in an AdObjectStore. The constructor hands
 * that store to a QueryInfoAdapter assigned to the inherited field a. Methods b and d build an ad
 * object from the QueryInfo stored for the request's placement id. Each load runs inside a
 * Runnable passed to k_2.a, and on success the ad is recorded in the inherited b under its
 * placement id.
 */
package app.scar;

import ads.AdLoadCallback;
import ads.AdRequest2;

import android.content.Context;

import app.unity.signals.AdObjectStore;

import com.google.android.gms.ads.query.QueryInfo;
import com.unity3d.scar.adapter.common.d;
import com.unity3d.scar.adapter.common.g_2;
import com.unity3d.scar.adapter.common.h_2;
import com.unity3d.scar.adapter.common.j_2;
import com.unity3d.scar.adapter.common.k_2;

import query.QueryInfoAdapter;

public class ScarAdapter extends j_2 {
    private AdObjectStore<QueryInfo> queryInfoStorage = new AdObjectStore<QueryInfo>();

    public ScarAdapter(d errorHandler)
    {
        super(errorHandler);
        // The adapter and this class share one store instance, so b and d look up entries in the
        // same store that a was given.
        this.a = new QueryInfoAdapter(queryInfoStorage);
    }

    @Override
    public void b(
            final Context context,
            final AdRequest2 adRequest,
            g_2 gUnityBannerListener) {

        final com.unity3d.scar.adapter.v1950.scarads.a_2 scarAd = new com.unity3d.scar.adapter.v1950.scarads.a_2(context,
                queryInfoStorage.get(adRequest.getPlacementId()),
                adRequest,
                d,
                gUnityBannerListener);
        k_2.a(new Runnable() {
            @Override
            public void run()
            {
                scarAd.b(new AdLoadCallback()
                {
                    @Override
                    public void onAdLoaded()
                    {
                        // Only a successful load records the ad. A load that never reports success
                        // adds nothing to b for this placement id.
                        ScarAdapter.this.b.put(adRequest.getPlacementId(), scarAd);

                    }
                });
            }
        });
    }

    @Override
    public void d(
            final Context context,
            final AdRequest2 adRequest,
            h_2 gUnityRewardedListener) {

        // Same flow as b, but it builds a c_2 ad with an h_2 listener.
        final com.unity3d.scar.adapter.v1950.scarads.c_2 scarAd = new com.unity3d.scar.adapter.v1950.scarads.c_2(context,
                queryInfoStorage.get(adRequest.getPlacementId()),
                adRequest,
                d,
                gUnityRewardedListener);

        k_2.a(new Runnable() {
            @Override
            public void run()
            {
                scarAd.b(new AdLoadCallback() {
                    @Override
                    public void onAdLoaded()
                    {
                        ScarAdapter.this.b.put(adRequest.getPlacementId(), scarAd);
                    }
                });
            }
        });
    }

}
