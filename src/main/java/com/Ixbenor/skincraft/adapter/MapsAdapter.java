/*
 * Binds a list of Maps entries to RecyclerView rows, each showing a name and an image loaded with
 * Picasso, and narrows the rows with a case-insensitive name filter. The full list and the
 * filtered list are static fields, so every adapter instance shares one pair, and row binding and
 * counting read only the filtered list. A row tap opens DetailMapsActivity with the tapped
 * position and counts taps in Setting.counter. Once the count reaches Setting.INTERVAL, the tap
 * also shows an interstitial from the network named by Setting.SELECT_ADS and resets the count.
 */
package com.Ixbenor.skincraft.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.Ixbenor.skincraft.R;
import com.Ixbenor.skincraft.config.Setting;
import com.Ixbenor.skincraft.model.Maps;
import com.Ixbenor.skincraft.ui.DetailMapsActivity;
import com.Ixbenor.skincraft.ui.MainActivity;
import com.facebook.ads.InterstitialAd;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.mopub.mobileads.MoPubInterstitial;
import com.squareup.picasso.Picasso;
import com.startapp.sdk.adsbase.StartAppAd;

import java.util.ArrayList;

public class MapsAdapter extends RecyclerView.Adapter {
    private InterstitialAd interstitialAdfb;
    /**
     * These are static, so assigning them through this in the constructor replaces the lists for
     * all instances; mFilteredList starts as the same object as webLists and is swapped for a new
     * list only when a non-empty filter is published.
     */
    public static ArrayList<Maps> webLists, mFilteredList;
    public static MoPubInterstitial mInterstitial;

    public MapsAdapter(ArrayList<Maps> webLists, Context context) {
        this.webLists = webLists;
        // Both fields point at the one list passed in, so until a filter runs the rows show every
        // entry in list order.
        this.mFilteredList = webLists;
        // The context starts activities and is also cast to Activity to show AdMob ads, so any
        // other kind of Context fails with a ClassCastException on that path.
        this.context = context;
    }

    public Context context;
    private com.google.android.gms.ads.interstitial.InterstitialAd mInterstitialAd;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.map_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof MapsAdapter.ViewHolder) {
            // position indexes the filtered list, so after filtering it is the row's place among
            // the matches, not its place in webLists.
            final Maps maps = mFilteredList.get(position);
            ((MapsAdapter.ViewHolder) holder).name.setText(maps.getNama_map());
            Picasso.get().load(maps.getView_map()).into(((ViewHolder) holder).image);
            ((MapsAdapter.ViewHolder) holder).linearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, DetailMapsActivity.class);
                    // Only the index is passed, not the Maps object, and it is the position the
                    // row had in mFilteredList when it was bound.
                    intent.putExtra("position", position);
                    // The detail screen starts on every tap, before any interstitial is shown and
                    // whether or not one follows.
                    context.startActivity(intent);

                    // Counting from 0 with INTERVAL 5, taps one to five only raise counter to 5,
                    // and the sixth tap passes this check, shows an ad and resets counter to 0, so
                    // an ad comes every sixth tap.
                    if (Setting.counter >= Setting.INTERVAL) {
                        switch (Setting.SELECT_ADS) {
                            case "ADMOB":
                                if (MainActivity.mInterstitialAd != null) {
                                    // The ready AdMob ad is shown, then a new one is requested at
                                    // once so the next interval has one; the callbacks store it in
                                    // MainActivity.mInterstitialAd, or clear that field on
                                    // failure.
                                    MainActivity.mInterstitialAd.show((Activity) context);

                                    com.google.android.gms.ads.interstitial.InterstitialAd.load(context, Setting.ADMOB_INTER, MainActivity.request, new InterstitialAdLoadCallback() {
                                        @Override
                                        public void onAdLoaded(com.google.android.gms.ads.interstitial.InterstitialAd interstitialAd) {
                                            // The mInterstitialAd reference will be null until
                                            // an ad is loaded.
                                            MainActivity.mInterstitialAd = interstitialAd;
                                            Log.i("ContentValues", "onAdLoaded");
                                        }

                                        @Override
                                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                                            MainActivity.mInterstitialAd = null;

                                        }
                                    });

                                } else {
                                    // No AdMob ad is ready, so one is requested for a later
                                    // interval and this tap shows no AdMob ad.
                                    com.google.android.gms.ads.interstitial.InterstitialAd.load(context, Setting.ADMOB_INTER, MainActivity.request, new InterstitialAdLoadCallback() {
                                        @Override
                                        public void onAdLoaded(com.google.android.gms.ads.interstitial.InterstitialAd interstitialAd) {
                                            // The mInterstitialAd reference will be null until
                                            // an ad is loaded.
                                            MainActivity.mInterstitialAd = interstitialAd;
                                            Log.i("ContentValues", "onAdLoaded");
                                        }

                                        @Override
                                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                                            MainActivity.mInterstitialAd = null;
                                        }
                                    });
                                    // With BACKUP_MODE "1" the backup network is tried while no AdMob
                                    // ad is ready.
                                    if (Setting.BACKUP_MODE.equals("1")) {
                                        switch (Setting.SELECT_BACKUP_ADS) {
                                            case "MOPUB":
                                                // load() runs whether or not an ad was shown, so the
                                                // next backup ad is always being prepared.
                                                if (MainActivity.mInterstitial.isReady())
                                                    MainActivity.mInterstitial.show();
                                                MainActivity.mInterstitial.load();
                                                break;
                                            case "FACEBOOK":
                                                // A loaded Facebook ad is shown; otherwise a load is
                                                // started so a later interval can show it.
                                                if (MainActivity.interstitialAdfb != null && MainActivity.interstitialAdfb.isAdLoaded()) {
                                                    MainActivity.interstitialAdfb.show();
                                                } else {
                                                    MainActivity.interstitialAdfb.loadAd();
                                                }
                                                break;
                                            case "APPLOVIN":
                                                // The same show-or-load pattern as Facebook, using
                                                // MainActivity.interstitialAd.
                                                if (MainActivity.interstitialAd.isReady()) {
                                                    MainActivity.interstitialAd.showAd();
                                                } else {
                                                    MainActivity.interstitialAd.loadAd();
                                                }
                                                break;
                                            case "STARTAPP":
                                                // StartApp is shown through its static showAd, with
                                                // no ready check and no separate load step.
                                                StartAppAd.showAd(context);
                                                break;
                                        }
                                    }
                                }
                                break;

                            case "MOPUB":
                                if (MainActivity.mInterstitial.isReady()) {
                                    MainActivity.mInterstitial.show();
                                    // After showing, a fresh MoPub ad is loaded for the next
                                    // interval, the same as when none was ready.
                                    MainActivity.mInterstitial.load();
                                } else {
                                    MainActivity.mInterstitial.load();
                                }
                                break;
                            case "FACEBOOK":
                                if (MainActivity.interstitialAdfb != null && MainActivity.interstitialAdfb.isAdLoaded()) {
                                    MainActivity.interstitialAdfb.show();
                                } else {
                                    MainActivity.interstitialAdfb.loadAd();
                                }
                                break;
                            case "APPLOVIN":
                                if (MainActivity.interstitialAd.isReady()) {
                                    MainActivity.interstitialAd.showAd();
                                } else {
                                    MainActivity.interstitialAd.loadAd();
                                }
                                break;
                            case "STARTAPP":
                                StartAppAd.showAd(context);
                                break;
                        }
                        // The counter is reset whenever the interval is reached, even when no ad
                        // was ready and nothing was shown.
                        Setting.counter = 0;
                    } else {
                        Setting.counter++;
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Counting the filtered list makes the row count shrink when a filter narrows it and
        // return to full size for an empty query.
        return mFilteredList.size();
    }


    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                // Lowercasing both the query and the names makes the match case-insensitive; for
                // example, "Sky" becomes "sky" and matches a map named "SkyBlock Arena".
                String charString = charSequence.toString().toLowerCase();
                ArrayList<Maps> result;
                if (charString.isEmpty()) {
                    // An empty query hands back webLists itself rather than a copy, so the rows
                    // again show the full list.
                    result = webLists;
                } else {
                    ArrayList<Maps> filteredList = new ArrayList<>();
                    for (Maps maps : webLists) {
                        // The query may match anywhere in the name, and matches keep their
                        // webLists order.
                        if (maps.getNama_map().toLowerCase().contains(charString)) {
                            filteredList.add(maps);
                        }
                    }
                    result = filteredList;
                }
                FilterResults filterResults = new FilterResults();
                filterResults.values = result;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // android.widget.Filter calls this on the main thread, so replacing the static
                // list and then calling notifyDataSetChanged redraws every row from the new list.
                mFilteredList = (ArrayList<Maps>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    /**
     * Holds the row views looked up once in the map_list layout so binding does not search again;
     * linearLayout is the tap target.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView name;
        public ImageView image;
        public LinearLayout linearLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.username);
            image = itemView.findViewById(R.id.imageView);
            linearLayout = itemView.findViewById(R.id.linearLayout);
        }

    }
}
