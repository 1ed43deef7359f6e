package com.startapp.sdk.adsbase;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the ad SDK, which no registry here serves: only the members this app calls. It draws no ad.
 */
public class StartAppAd {

    public static void showAd(Context context) {
        Log.i("StartApp", "show interstitial");
    }
}
