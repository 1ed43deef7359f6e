package com.facebook.ads;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the ad SDK, which no registry here serves: only the members this app calls. It draws no ad.
 * A load fills at once; a show uses the ad up.
 */
public class InterstitialAd {
    private final String placementId;
    private boolean loaded;

    public InterstitialAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    /**
     * Loaded at once; Audience Network loads asynchronously.
     */
    public void loadAd() {
        loaded = true;
    }

    public void show() {
        if (loaded) {
            loaded = false;
            Log.i("Audience Network", "show interstitial " + placementId);
        }
    }
}
