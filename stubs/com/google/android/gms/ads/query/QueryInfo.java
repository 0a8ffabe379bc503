/*
 * Stand-in for Google Mobile Ads (play-services-ads is not served; the ad service can't be had here): com.google.android.gms.ads.query.QueryInfo,
 * the signal string an ad request is bid with. generate makes one on the main thread, as the SDK
 * does, from the format, the package and a running number.
 */
package com.google.android.gms.ads.query;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.ads.AdFormat;
import com.google.android.gms.ads.AdRequest;

import java.util.concurrent.atomic.AtomicInteger;

public class QueryInfo {
    private static final AtomicInteger counter = new AtomicInteger();

    private final String query;

    private QueryInfo(String query) {
        this.query = query;
    }

    public String getQuery() {
        return query;
    }

    public static void generate(Context context, AdFormat format, AdRequest request,
                                final QueryInfoGenerationCallback callback) {
        final String query = context.getPackageName() + ":" + format.name().toLowerCase() + ":" + counter.incrementAndGet();
        Log.d("QueryInfo(stand-in)", "generate " + query + " " + request);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(new QueryInfo(query));
            }
        });
    }
}
