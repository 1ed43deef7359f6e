/*
 * Feeds a RecyclerView with Skin items, showing each item's name and a Picasso-loaded image in the
 * avatar_list row layout. A tap opens DetailSkinActivity with the tapped position. It may also
 * show an interstitial ad, picked from Setting values and using the static ad objects in
 * MainActivity. The click counter in Setting is shared with the add-on list. getFilter swaps the
 * displayed list for a case-insensitive name match, and all binding and counting read
 * mFilteredList.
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
import com.Ixbenor.skincraft.model.Skin;
import com.Ixbenor.skincraft.ui.DetailSkinActivity;
import com.Ixbenor.skincraft.ui.MainActivity;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.squareup.picasso.Picasso;
import com.startapp.sdk.adsbase.StartAppAd;

import java.util.ArrayList;

public class AvatarAdapter extends RecyclerView.Adapter {
    /**
     * Static, so every AvatarAdapter shares this full list, and the newest constructor call sets
     * it for all of them.
     */
    public static ArrayList<Skin> webLists;
    /**
     * The list being displayed. It starts as the same object as webLists.
     */
    public static ArrayList<Skin> mFilteredList;
    public Context context;

    /**
     * Starts unfiltered by using one list for both fields. The context must be an Activity,
     * because the ADMOB branch casts it to show an ad.
     */
    public AvatarAdapter(ArrayList<Skin> webLists,Context context) {
        this.webLists = webLists;
        this.mFilteredList = webLists;
        this.context =context;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // RecyclerView attaches the row itself, hence attachToRoot false.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.avatar_list, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        // Guards the casts. Only the inner ViewHolder is ever created here.
        if (viewHolder instanceof ViewHolder) {
            // Indexes the filtered list, so the bound item matches the row shown during a search.
            final Skin skin = mFilteredList.get(position);
            ((ViewHolder) viewHolder).name.setText(skin.getNama_skin());
            // Picasso replaces any pending request on a recycled ImageView, so an old picture does
            // not land in a reused row.
            Picasso.get().load(skin.getView_skin()).into(((ViewHolder) viewHolder).image);



            ((ViewHolder)viewHolder).linearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens the detail screen first, on every tap, before any ad logic.
                    Intent i = new Intent(context, DetailSkinActivity.class);
                    // The value is the position inside mFilteredList. After filtering, it can
                    // differ from the item's index in webLists.
                    i.putExtra("position",position);
                    context.startActivity(i);
                    // The counter lives in Setting and is shared with AddonsAdapter. Example: from
                    // 0 with INTERVAL 2, two taps raise it to 2, and the third tap enters this
                    // branch and sets it back to 0.
                    if (Setting.counter >= Setting.INTERVAL) {
                        // Any value not listed falls through to the reset without showing
                        // anything.
                        switch (Setting.SELECT_ADS) {
                            case "ADMOB":
                                // Non-null only after a successful load that no later failed load
                                // has cleared.
                                if (MainActivity.mInterstitialAd != null) {
                                    MainActivity.mInterstitialAd.show((Activity) context);
                                    // Starts loading the next ad straight after showing, so the
                                    // next interval may find one ready.
                                    InterstitialAd.load(context,Setting.ADMOB_INTER, MainActivity.request, new InterstitialAdLoadCallback() {
                                        @Override
                                        public void onAdLoaded(InterstitialAd interstitialAd) {
                                            // The mInterstitialAd reference will be null until
                                            // an ad is loaded.
                                            MainActivity.mInterstitialAd = interstitialAd;
                                            Log.i("ContentValues", "onAdLoaded");
                                        }

                                        @Override
                                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                                            // With the reference null, the next interval takes the
                                            // else branch: it reloads and may try the backup
                                            // network.
                                            MainActivity.mInterstitialAd = null;
                                        }
                                    });
                                } else {
                                    // Nothing is ready yet, so this tap only requests an AdMob ad.
                                    InterstitialAd.load(context,Setting.ADMOB_INTER, MainActivity.request, new InterstitialAdLoadCallback() {
                                        @Override
                                        public void onAdLoaded(InterstitialAd interstitialAd) {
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
                                    // Fall back to the backup network while no AdMob ad is ready
                                    if (Setting.BACKUP_MODE.equals("1")) {
                                        switch (Setting.SELECT_BACKUP_ADS) {
                                            case "APPLOVIN":
                                                // A backup ad that is not ready is only loaded now,
                                                // and the counter still resets.
                                                if (MainActivity.interstitialAd.isReady()) {
                                                    MainActivity.interstitialAd.showAd();
                                                } else {
                                                    MainActivity.interstitialAd.loadAd();
                                                }
                                                break;
                                            case "MOPUB":
                                                if (MainActivity.mInterstitial.isReady()) {
                                                    MainActivity.mInterstitial.show();
                                                    // Reloads right after showing, to prepare for the
                                                    // next interval.
                                                    MainActivity.mInterstitial.load();
                                                } else {
                                                    MainActivity.mInterstitial.load();
                                                }
                                                break;
                                            case "STARTAPP":
                                                // The SDK call is made without any readiness check
                                                // here.
                                                StartAppAd.showAd(context);
                                                break;
                                            case "FACEBOOK":
                                                // Shows only when an ad is loaded, and loads one
                                                // otherwise.
                                                if (MainActivity.interstitialAdfb == null || !MainActivity.interstitialAdfb.isAdLoaded()) {
                                                    MainActivity.interstitialAdfb.loadAd();
                                                } else {
                                                    MainActivity.interstitialAdfb.show();
                                                }
                                                break;
                                        }
                                    }
                                }
                                break;
                            // This direct path runs when ADMOB is not the primary choice, with no
                            // fallback.
                            case "APPLOVIN":
                                if (MainActivity.interstitialAd.isReady()) {
                                    MainActivity.interstitialAd.showAd();
                                } else {
                                    MainActivity.interstitialAd.loadAd();
                                }
                                break;
                            case "MOPUB":
                                if (MainActivity.mInterstitial.isReady()) {
                                    MainActivity.mInterstitial.show();
                                    MainActivity.mInterstitial.load();
                                } else {
                                    MainActivity.mInterstitial.load();
                                }
                                break;
                            case "STARTAPP":
                                StartAppAd.showAd(context);
                                break;
                            case "FACEBOOK":
                                if (MainActivity.interstitialAdfb == null || !MainActivity.interstitialAdfb.isAdLoaded()) {
                                    MainActivity.interstitialAdfb.loadAd();
                                } else {
                                    MainActivity.interstitialAdfb.show();
                                }
                                break;
                        }
                        // Resets on every attempt, even when no ad could be shown.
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
        // Counts the filtered list, not the full one.
        return mFilteredList.size();
    }

    /**
     * Each call builds a new Filter. Matching runs off the main thread, and publishing runs on it.
     */
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                String charString = charSequence.toString();
                ArrayList<Skin> result;
                // An empty query shows the full list object itself again.
                if (charString.isEmpty()) {
                    result = webLists;
                } else {
                    ArrayList<Skin> filteredList = new ArrayList<>();
                    for (Skin skin : webLists) {
                        // Matches case-insensitively by lowercasing both sides in the default
                        // locale, so "ice" matches "Ice Knight".
                        if (skin.getNama_skin().toLowerCase().contains(charString.toLowerCase())) {
                            filteredList.add(skin);
                        }
                    }
                    result = filteredList;
                }

                FilterResults filterResults = new FilterResults();
                // The shared filtered list is set only in publishResults, on the main thread.
                filterResults.values = result;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // performFiltering always stores an ArrayList<Skin>, so the cast holds. The full
                // refresh rebinds all visible rows.
                mFilteredList = (ArrayList<Skin>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    /**
     * Finds the row's views once at inflation, so binding can reuse them.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout linearLayout;
        public TextView name;
        public ImageView image;
        public ViewHolder(View view) {
            super(view);

            name = view.findViewById(R.id.username);
            image = view.findViewById(R.id.imageView);
            linearLayout = view.findViewById(R.id.linearLayout);
        }
    }
}
