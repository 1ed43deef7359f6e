package com.google.android.gms.ads;

/**
 * Stand-in for the ad SDK, which no registry here serves: only the members this app calls. It draws no ad.
 */
public class LoadAdError {
}
