// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads): a full-screen ad. No ad
// network is reached in this build, so loadAd never brings an ad, isLoaded() is false and show()
// has nothing to show: the app goes on without an ad, as it does whenever none has loaded.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd {

    private static final String TAG = "InterstitialAd";

    final Context context;
    String adUnitId;
    AdRequest lastRequest;
    AdListener adListener;

    public InterstitialAd(Context context) {
        this.context = context;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /**
     * Never calls the listener, unlike the SDK, which reports a failed load to it.
     */
    public void loadAd(AdRequest adRequest) {
        lastRequest = adRequest;
        Log.i(TAG, "No ad network in this build; ad unit " + adUnitId + " loads no ad.");
    }

    /** Whether an ad has loaded: never, since no ad network is reached. */
    public boolean isLoaded() {
        return false;
    }

    public void show() {
        Log.w(TAG, "The interstitial has not loaded.");
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }
}
