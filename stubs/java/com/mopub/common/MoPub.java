package com.mopub.common;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the ad SDK, which no registry here serves: only the members this app calls. It draws no ad.
 */
public class MoPub {

    /**
     * Calls the listener at once, unlike MoPub, which finishes initializing later.
     */
    public static void initializeSdk(Context context, SdkConfiguration configuration, SdkInitializationListener listener) {
        Log.i("MoPub", "initialize with ad unit " + configuration.adUnitId);
        listener.onInitializationFinished();
    }
}
