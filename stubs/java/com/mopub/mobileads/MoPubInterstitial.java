package com.mopub.mobileads;

import android.app.Activity;
import android.util.Log;

/**
 * Stand-in for the ad SDK, which no registry here serves: only the members this app calls. It draws no ad.
 * A load fills at once; a show uses the ad up.
 */
public class MoPubInterstitial {
    private final String adUnitId;
    private boolean loaded;

    /**
     * Ignores the activity, unlike MoPub, which shows the ad from it.
     */
    public MoPubInterstitial(Activity activity, String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public boolean isReady() {
        return loaded;
    }

    public void load() {
        loaded = true;
    }

    public void show() {
        if (loaded) {
            loaded = false;
            Log.i("MoPub", "show interstitial " + adUnitId);
        }
    }
}
