// Stand-in for the BeiZi ads SDK's com.beizi.fusion.SplashAd (an ad service, not rebuilt): there
// is no ad server, so loadAd always ends in AdListener.onAdFailedToLoad(ERROR_NO_AD), posted to
// the main thread (never inside the loadAd call), unless cancel() came first. show() has nothing
// to show.
package com.beizi.fusion;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

public class SplashAd {

    /** The error code reported for every load: no ad could be had. */
    public static final int ERROR_NO_AD = 3;

    private final AdListener listener;
    private final String adUnitId;
    private boolean cancelled;
    private boolean supportRegionClick;

    public SplashAd(Context context, View skipView, String adUnitId, AdListener listener, long timeoutMs) {
        this.adUnitId = adUnitId;
        this.listener = listener;
    }

    public void loadAd(int width, int height) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!cancelled && listener != null) {
                    listener.onAdFailedToLoad(ERROR_NO_AD);
                }
            }
        });
    }

    public void show(ViewGroup container) {
    }

    public void setSupportRegionClick(boolean support) {
        this.supportRegionClick = support;
    }

    public void cancel(Context context) {
        cancelled = true;
    }

    public boolean isCancelled() {
        return cancelled;
    }
}
