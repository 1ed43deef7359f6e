/*
 * Holds app-wide settings as public static mutable fields: ad on and off flags, which ad network
 * to use, ad unit IDs, content visibility flags and the interstitial tap counter that the adapter
 * both reads and writes.
 */
package com.Ixbenor.skincraft.config;

public class Setting {

    /**
     * The flags are strings, not booleans, and the adapter tests BACKUP_MODE with equals("1"), so
     * only the exact value "1" turns backup ads on.
     */
    public static String ON_OFF_ADS = "1", BACKUP_MODE = "0";
    /**
     * INTERVAL sets how many taps pass without an ad, and counter holds the taps since the last
     * ad; with 5, the adapter shows an interstitial on every sixth tap.
     */
    public static int INTERVAL = 5;
    public static int counter = 0;

    public static String ADMOB_BANNER = "";
    /**
     * The adapter passes this as the ad unit ID each time it requests an AdMob interstitial.
     */
    public static String ADMOB_INTER = "";

    public static String ADMOB_NATIVE = "";
    public static String ADMOB_OPEN_ADS = "";
    /**
     * SELECT_ADS and SELECT_BACKUP_ADS are matched exactly against the uppercase names ADMOB,
     * MOPUB, FACEBOOK, APPLOVIN and STARTAPP in the adapter's switch statements.
     */
    public static String SELECT_ADS = "";
    public static String LINK_REDIRECT = "https://play.google.com/store/apps/";
    public static String BANNER_MOPUB = "";
    public static String INTER_MOPUB = "";

    public static String SELECT_BACKUP_ADS = "";


    // FACEBOOK ADS
    public static boolean TESTMODE_FAN = false;
    public static String FAN_BANNER = "YOUR_PLACEMENT_ID";
    public static String FAN_NATIVE = "YOUR_PLACEMENT_ID";
    public static String FAN_INTER = "YOUR_PLACEMENT_ID";


    // STARTAPP
    public static String STARTAPPID = "";

    //APPPLOVIN
    public static String APPLOVIN_BANNER = "";
    public static String APPLOVIN_INTER = "";

    public static String MREC_MOPUB = "";
    public static String STATUS_APP = "0";
    public static String VISIBLE_GONE_SKIN = "1";
    public static String VISIBLE_GONE_MAPS = "1";
    public static String VISIBLE_GONE_ADDON = "1";
    public static String ON_OF_MOD = "1";
 /**
  * Remote JSON sources: the content lists and the ad configuration.
  */
 public static String URL_DATA = "https://appdata.example/Json3baris/SCP.json";
 public static String URL_CONFIG = "https://config.example/ads/config.json";


}
