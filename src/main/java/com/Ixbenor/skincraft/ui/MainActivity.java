/*
 * Builds the ad objects, three adapters over lists that start empty, and a search field, then
 * fetches the content JSON once with Volley. Each button hands show() one adapter and its filter.
 * A change to the field's text reruns whichever filter show() stored last, and the response fills
 * all three lists before rerunning that same filter. The ad objects sit in static fields, so the
 * adapters reach them without a reference to this activity, and each new MainActivity replaces
 * them.
 */
package com.Ixbenor.skincraft.ui;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.Filter;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.Ixbenor.skincraft.R;
import com.Ixbenor.skincraft.adapter.AddonsAdapter;
import com.Ixbenor.skincraft.adapter.AvatarAdapter;
import com.Ixbenor.skincraft.adapter.MapsAdapter;
import com.Ixbenor.skincraft.config.Setting;
import com.Ixbenor.skincraft.model.Addons;
import com.Ixbenor.skincraft.model.Maps;
import com.Ixbenor.skincraft.model.Skin;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.mopub.mobileads.MoPubInterstitial;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Lists the skins, maps and add-ons of the content JSON, one kind at a time, with a search field.
 * Holds the interstitials that the adapters show every Setting.INTERVAL clicks.
 */
public class MainActivity extends AppCompatActivity {
    /**
     * Rebuilt in every onCreate; being static, it holds the request of the latest activity.
     */
    public static AdRequest request;
    /**
     * Null until an AdMob interstitial has loaded.
     */
    public static InterstitialAd mInterstitialAd;
    public static MaxInterstitialAd interstitialAd;
    public static MoPubInterstitial mInterstitial;
    public static com.facebook.ads.InterstitialAd interstitialAdfb;

    /**
     * Each list stays empty until the content response adds to it; the adapters are built over
     * these same list objects.
     */
    private final ArrayList<Skin> skins = new ArrayList<>();
    private final ArrayList<Maps> maps = new ArrayList<>();
    private final ArrayList<Addons> addons = new ArrayList<>();
    private RecyclerView recyclerView;
    private EditText search;
    /**
     * The filter of the adapter now shown; show() sets it before any text change or response can
     * use it.
     */
    private Filter filter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        request = new AdRequest.Builder().build();
        interstitialAd = new MaxInterstitialAd(Setting.APPLOVIN_INTER, this);
        mInterstitial = new MoPubInterstitial(this, Setting.INTER_MOPUB);
        interstitialAdfb = new com.facebook.ads.InterstitialAd(this, Setting.FAN_INTER);

        final AvatarAdapter avatarAdapter = new AvatarAdapter(skins, this);
        final MapsAdapter mapsAdapter = new MapsAdapter(maps, this);
        final AddonsAdapter addonsAdapter = new AddonsAdapter(addons, this);
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        search = findViewById(R.id.search);
        // Skins are shown first, and this must run before the watcher and the request are set up,
        // since both of them call filter.
        show(avatarAdapter, avatarAdapter.getFilter());
        findViewById(R.id.skins).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                show(avatarAdapter, avatarAdapter.getFilter());
            }
        });
        findViewById(R.id.maps).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                show(mapsAdapter, mapsAdapter.getFilter());
            }
        });
        findViewById(R.id.addons).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                show(addonsAdapter, addonsAdapter.getFilter());
            }
        });
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit reruns the stored filter with the whole text: typing "KN" filters by
                // "K" and then by "KN".
                filter.filter(s);
            }
        });
        loadUrlData();
    }

    /**
     * Shows one adapter's list, filtered by what the search field holds.
     */
    private void show(RecyclerView.Adapter adapter, Filter adapterFilter) {
        recyclerView.setAdapter(adapter);
        filter = adapterFilter;
        // Reapplying the field's text makes a query typed on one list also narrow the next list
        // shown; an empty field shows every row.
        filter.filter(search.getText());
    }

    private void loadUrlData() {
        // One GET of the content JSON; Volley runs its listener on the main thread, where the
        // lists and the filter may be touched.
        StringRequest stringRequest = new StringRequest(Request.Method.GET, Setting.URL_DATA,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            // The arrays are read in the order Skin, Maps, Addons. A missing key
                            // or a bad entry throws, which keeps the entries added before it and
                            // skips the rest.
                            JSONObject jObject = new JSONObject(response);
                            JSONArray skinJson = jObject.getJSONArray("Skin");
                            for (int index = 0; index < skinJson.length(); index++) {
                                skins.add(new Skin(skinJson.getJSONObject(index)));
                            }
                            JSONArray mapsJson = jObject.getJSONArray("Maps");
                            for (int index = 0; index < mapsJson.length(); index++) {
                                maps.add(new Maps(mapsJson.getJSONObject(index)));
                            }
                            JSONArray addonsJson = jObject.getJSONArray("Addons");
                            for (int index = 0; index < addonsJson.length(); index++) {
                                addons.add(new Addons(addonsJson.getJSONObject(index)));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Runs even after a JSONException, so whatever was parsed still reaches
                        // the shown list; the other two lists are filtered when their button calls
                        // show().
                        filter.filter(search.getText());
                    }
                }, null);
        // A new request queue is made on each call; loadUrlData runs once per onCreate, so a
        // recreated activity fetches again and fills its own new lists.
        Volley.newRequestQueue(this).add(stringRequest);
    }
}
