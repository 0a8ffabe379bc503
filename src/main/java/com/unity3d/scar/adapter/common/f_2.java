/*
 * Declares four methods: three take a Context with string arrays or an AdRequest2 and a listener,
 * and one takes an Activity and two strings.
 */
package com.unity3d.scar.adapter.common;

import android.app.Activity;
import android.content.Context;

import ads.AdRequest2;
import app.unity.signals.SignalsCallback;

public interface f_2 {

	void a(Context context, String[] str, String[] offerIds, SignalsCallback initListener);

	void b(Context context, AdRequest2 request2, g_2 adapterListener);

	void d(Context context, AdRequest2 request2, h_2 adapterListener);

	void c(Activity activity, String network, String offerId);
}
