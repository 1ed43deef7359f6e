package com.applovin.mediation.ads;

import android.app.Activity;
import android.util.Log;

/**
 * Stand-in for the ad SDK, which no registry here serves: only the members this app calls. It draws no ad.
 * A load fills at once; a show uses the ad up.
 */
public class MaxInterstitialAd {
    private final String adUnitId;
    private boolean loaded;

    public MaxInterstitialAd(String adUnitId, Activity activity) {
        this.adUnitId = adUnitId;
    }

    public boolean isReady() {
        return loaded;
    }

    /**
     * Ready at once, unlike AppLovin, which loads asynchronously.
     */
    public void loadAd() {
        loaded = true;
    }

    public void showAd() {
        if (loaded) {
            loaded = false;
            Log.i("AppLovin", "show interstitial " + adUnitId);
        }
    }
}
