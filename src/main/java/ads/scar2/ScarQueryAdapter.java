/*
 * Loads ads for a placement using query info kept per placement id, and keeps the loader only once
 * it reports a successful load. The constructor builds a QueryInfoAdapter over queryInfoHolder and
 * assigns it to the inherited field a. The query info read by b and d comes from that same holder.
 * Each load method builds a loader with the stored QueryInfo, wraps the load call in a Runnable
 * passed to k_2.a, and on onAdLoaded puts the loader into the inherited b under the request's
 * placement id.
 */
package ads.scar2;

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

import com.unity3d.scar.adapter.v1950.scarads.a_2;
import com.unity3d.scar.adapter.v1950.scarads.c_2;

import query.QueryInfoAdapter;

public class ScarQueryAdapter extends j_2 {

	/**
	 * Shared with the QueryInfoAdapter built in the constructor, so query info stored through that
	 * adapter is what the load methods look up by placement id.
	 */
	private AdObjectStore<QueryInfo> queryInfoHolder=new AdObjectStore<>();

	public ScarQueryAdapter(d context){

		super(context);

		a=new QueryInfoAdapter(queryInfoHolder);

	}


	@Override
	public void b(Context context,final AdRequest2 ar2,g_2 listener){

		// The QueryInfo is read here, when b is called, not later when the Runnable runs.
		final a_2 loader=new a_2(context,queryInfoHolder.get(ar2.getPlacementId()),ar2,d,listener);

		k_2.a(new Runnable(){

				@Override
				public void run(){

					loader.b(new AdLoadCallback(){

							@Override
							public void onAdLoaded(){

							// Only a loader whose load reports onAdLoaded is stored; a second
							// successful load for the same placement id passes the same key to put
							// again.
							ScarQueryAdapter.this.b.put(ar2.getPlacementId(),loader);

							}

						});

				}

			});

	}


	@Override
    public void d(Context context,final AdRequest2 ar2,h_2 listener){

		// Same flow as b, built on c_2 with an h_2 listener.
		final c_2 loader=new c_2(context,queryInfoHolder.get(ar2.getPlacementId()),ar2,d,listener);

		k_2.a(new Runnable(){

				@Override
				public void run(){

					loader.b(new AdLoadCallback(){

							@Override
							public void onAdLoaded(){

								ScarQueryAdapter.this.b.put(ar2.getPlacementId(),loader);

							}

						});

				}

			});

	}


}
