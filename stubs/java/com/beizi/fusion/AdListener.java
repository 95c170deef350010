// Stand-in for the BeiZi ads SDK's com.beizi.fusion.AdListener (an ad service, not rebuilt): the
// splash ad's callbacks.
package com.beizi.fusion;

public interface AdListener {
    void onAdShown();

    void onAdFailedToLoad(int errorCode);

    void onAdClosed();

    void onAdTick(long millisUntilFinished);

    void onAdClicked();

    void onAdLoaded();
}
