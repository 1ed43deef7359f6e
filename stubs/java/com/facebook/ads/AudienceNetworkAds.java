package com.facebook.ads;

import android.content.Context;

/**
 * Stand-in for the ad SDK, which no registry here serves: only the members this app calls. It draws no ad.
 */
public class AudienceNetworkAds {
    private static boolean initialized;

    public static boolean isInitialized(Context context) {
        return initialized;
    }

    public static void initialize(Context context) {
        initialized = true;
    }
}
