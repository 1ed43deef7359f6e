package com.mopub.common.logging;

/**
 * Stand-in for the ad SDK, which no registry here serves: only the members this app calls. It draws no ad.
 */
public class MoPubLog {

    public enum LogLevel {
        INFO
    }
}
