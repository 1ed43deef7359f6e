/*
 * Shows a splash screen for eight seconds, then opens MainActivity and closes itself. When a
 * network is active and Setting.ON_OFF_ADS is "1", it shows a loading dialog and fetches a JSON
 * config from Setting.URL_CONFIG with Volley. Each ad entry's fields are copied into the static
 * Setting fields that other screens read. MoPub is started either at once, when no request is
 * made, or from the request's success or error callback, so its banner id comes from the fetched
 * config when one arrives. The loading field doubles as the marker of whether a request was
 * started.
 */
package com.Ixbenor.skincraft.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.CountDownTimer;

import androidx.appcompat.app.AppCompatActivity;

import com.Ixbenor.skincraft.R;
import com.Ixbenor.skincraft.config.AudienceNetworkInitializeHelper;
import com.Ixbenor.skincraft.config.Setting;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.facebook.ads.AdSettings;
import com.mopub.common.MoPub;
import com.mopub.common.SdkConfiguration;
import com.mopub.common.SdkInitializationListener;
import com.mopub.common.logging.MoPubLog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SplashActivity extends AppCompatActivity {
    /**
     * Kept in a field so onDestroy can cancel the pending switch to MainActivity.
     */
    private CountDownTimer timer;
    /**
     * Stays null unless loadUrlData ran; onCreate and onDestroy both test it to know whether a
     * request was started.
     */
    private ProgressDialog loading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AudienceNetworkInitializeHelper.initialize(this);
        // Audience Network test mode follows Setting.TESTMODE_FAN, and integration errors are set
        // to crash in debug mode.
        AdSettings.setTestMode(Setting.TESTMODE_FAN);
        AdSettings.setIntegrationErrorMode(AdSettings.IntegrationErrorMode.INTEGRATION_ERROR_CRASH_DEBUG_MODE);
        setContentView(R.layout.activity_splash);
        // Both checks must pass for a request; offline, or with ON_OFF_ADS set to "0", loading
        // stays null and MoPub starts below with the built-in ids.
        if(checkConnectivity()) {
            if (Setting.ON_OFF_ADS.equals("1")) {
                loadUrlData();
            }
        }
        // Without a config request MoPub starts now; else once the request has answered.
        if (loading == null) {
            initializeMoPub();
        }
        // Total 8000 ms with 1000 ms ticks that do nothing; the timer runs apart from the config
        // request, so a request slower than 8 s can answer after MainActivity has opened.
        timer = new CountDownTimer(8000, 1000) {

            public void onTick(long millisUntilFinished) {
            }
            public void onFinish() {
                Intent intent = new Intent(getBaseContext(), MainActivity.class);
                startActivity(intent);

                // Close splash activity
                finish();

            }
        }.start();
    }

    @Override
    protected void onDestroy() {
        // A splash left before 8 s opens no MainActivity, and no dialog outlives it.
        timer.cancel();
        if (loading != null) {
            loading.dismiss();
        }
        super.onDestroy();
    }

    /**
     * Runs once the config request has answered, or at once when none is made, so the builder
     * takes the Setting.BANNER_MOPUB that loadUrlData fetched.
     */
    private void initializeMoPub() {
        SdkConfiguration.Builder configBuilder = new SdkConfiguration.Builder(Setting.BANNER_MOPUB);
        configBuilder.withLogLevel(MoPubLog.LogLevel.INFO);
        MoPub.initializeSdk(this, configBuilder.build(), initSdkListener());
    }
    private void loadUrlData() {
        loading = new ProgressDialog(this);
        loading.setMessage("Loading...");
        loading.show();
        StringRequest stringRequest = new StringRequest(Request.Method.GET, Setting.URL_CONFIG,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // Closed before parsing, so malformed JSON still removes the dialog.
                        loading.dismiss();
                        try {
                            JSONObject jObject = new JSONObject(response);
                            JSONArray ads = jObject.getJSONArray("Ads");
                            // Every entry writes the same fields, so with several entries the last
                            // one wins; an empty array leaves Setting unchanged. A missing key
                            // throws JSONException, which ends the loop with the earlier fields of
                            // that entry already assigned.
                            for (int index = 0; index < ads.length(); index++) {
                                JSONObject ad = ads.getJSONObject(index);
                                Setting.STATUS_APP = ad.getString("status_app");
                                Setting.LINK_REDIRECT = ad.getString("link_redirect");
                                Setting.ADMOB_INTER = ad.getString("admob_interid");
                                Setting.ADMOB_NATIVE = ad.getString("admob_nativeid");
                                Setting.ADMOB_OPEN_ADS = ad.getString("admob_openid");
                                Setting.ADMOB_BANNER = ad.getString("admob_bannerid");
                                Setting.SELECT_ADS = ad.getString("select_ads");
                                Setting.SELECT_BACKUP_ADS = ad.getString("select_backup_ads");
                                Setting.BACKUP_MODE = ad.getString("backup_mode");
                                Setting.STARTAPPID = ad.getString("startappid");
                                // The only field read as an int; the others are stored as strings.
                                Setting.INTERVAL = ad.getInt("interval_intertitial");
                                Setting.FAN_INTER = ad.getString("fan_inter");
                                Setting.FAN_NATIVE = ad.getString("fan_native");
                                Setting.FAN_BANNER = ad.getString("fan_banner");
                                Setting.BANNER_MOPUB = ad.getString("mopub_banner");
                                Setting.INTER_MOPUB = ad.getString("mopub_inter");
                                Setting.MREC_MOPUB = ad.getString("mopub_mrec");
                                Setting.APPLOVIN_BANNER = ad.getString("applovin_banner");
                                Setting.APPLOVIN_INTER = ad.getString("applovin_inter");

                                // Only the open-ads id is persisted, so it is kept across
                                // launches.
                                SharedPreferences mSettings = getSharedPreferences("MyAwesomeScore", MODE_PRIVATE);
                                SharedPreferences.Editor editor = mSettings.edit();
                                editor.putString("admob_openads", Setting.ADMOB_OPEN_ADS);
                                editor.apply();

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Placed after the try/catch, so MoPub starts even when parsing fails,
                        // using whatever Setting holds by then.
                        initializeMoPub();

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On a network or HTTP error, Setting keeps its previous values: the dialog is
                // closed and MoPub starts with them.
                loading.dismiss();
                initializeMoPub();
            }
        });
        // A new request queue is created on each call; this class calls loadUrlData at most once
        // per onCreate.
        RequestQueue queue = Volley.newRequestQueue(this);
        queue.add(stringRequest);

    }
    /**
     * Reports true only when an active network exists and is both connected and available; a null
     * NetworkInfo counts as offline.
     */
    private boolean checkConnectivity() {
        boolean enabled = true;

        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Activity.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();

        if((networkInfo == null) || (!networkInfo.isConnected()) || (!networkInfo.isAvailable())) {
            enabled = false;
        }
        return enabled;
    }
    /**
     * The listener does nothing on completion, and nothing in this class waits for MoPub to finish
     * initializing before the timer moves on.
     */
    private SdkInitializationListener initSdkListener() {
        return new SdkInitializationListener() {
            @Override
            public void onInitializationFinished() {

            }
        };
    }
}
