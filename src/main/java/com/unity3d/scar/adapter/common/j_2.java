package com.unity3d.scar.adapter.common;

import android.app.Activity;
import android.content.Context;

import ads.AdLoader2;
import app.unity.signals.SignalsCallback;
import app.unity.signals.SignalCollector;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public abstract class j_2 implements f_2 {

    protected SignalCollector a;

    protected AdLoader2 c;

    protected d d;

	/**
	 * Keyed by placement id; c looks loaded ads up here.
	 */
	protected Map<String, AdLoader2> b = new ConcurrentHashMap<>();

	public j_2(d errorHandler) {
		this.d = errorHandler;
	}

	@Override
	public void a(Context context, String[] placementIds, String[] str, SignalsCallback initListener) {
		// Field a is never set by the constructor, so a subclass must assign it before this call.
		a.collectSignals(context, placementIds, str, initListener);
	}

	@Override
	public void c(final Activity activity, String uniqueId, String placementId) {
		// An unknown placement goes to the error handler and nothing is shown.
		final AdLoader2 loadedAd = b.get(placementId);
		if (loadedAd == null) {
			d.handleError(b_2.f(placementId, uniqueId, "Could not find ad for placement '" + placementId + "'."));
		} else {
			// The Runnable reads this local, not field c, so a later c call made
			// before it runs does not change which ad is shown.
			c = loadedAd;
			k_2.a(new Runnable() {
				@Override
				public void run() {
					loadedAd.show(activity);
				}
			});
		}
	}
}
