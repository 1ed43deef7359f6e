package com.facebook.ads;

/**
 * Stand-in for the ad SDK, which no registry here serves: only the members this app calls. It draws no ad.
 */
public class AdSettings {

    public enum IntegrationErrorMode {
        INTEGRATION_ERROR_CRASH_DEBUG_MODE
    }

    public static void setTestMode(boolean testMode) {
    }

    public static void setIntegrationErrorMode(IntegrationErrorMode mode) {
    }
}
