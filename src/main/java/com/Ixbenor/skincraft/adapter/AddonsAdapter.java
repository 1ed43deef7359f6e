/*
 * Feeds a RecyclerView with Addons items, showing each item's name and a Picasso-loaded image in
 * the map_list row layout. A row click opens DetailBehaviorActivity with the clicked position.
 * Every so often, the click also triggers an interstitial ad, chosen by Setting values and using
 * the static ad objects held in MainActivity. getFilter narrows the shown rows by a
 * case-insensitive name match. Binding and counting always read mFilteredList, which starts as the
 * full list and is replaced only when a filter result is published.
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
import com.Ixbenor.skincraft.model.Addons;
import com.Ixbenor.skincraft.ui.DetailBehaviorActivity;
import com.Ixbenor.skincraft.ui.MainActivity;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.squareup.picasso.Picasso;
import com.startapp.sdk.adsbase.StartAppAd;

import java.util.ArrayList;

public class AddonsAdapter extends RecyclerView.Adapter {
    /**
     * Both lists are static, so every AddonsAdapter shares them, and building a new adapter
     * replaces them for all instances. webLists holds the full set and is the source that each
     * filter pass scans.
     */
    public static ArrayList<Addons> webLists;
    /**
     * Holds the rows actually displayed. It is the same object as webLists until a filter result
     * is published.
     */
    public static ArrayList<Addons> mFilteredList;
    public Context context;

    /**
     * Stores one list as both source and display list, so the adapter starts unfiltered. The
     * context starts activities and shows ads, so it must be an Activity for the ADMOB show cast
     * to succeed.
     */
    public AddonsAdapter(ArrayList<Addons>webLists,Context context) {
        this.webLists = webLists;
        this.mFilteredList = webLists;
        this.context =context;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Uses attachToRoot false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.map_list, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        // onCreateViewHolder only ever creates the inner ViewHolder, so this check just guards the
        // casts below.
        if (viewHolder instanceof ViewHolder) {
            // Reads from the filtered list, so positions match the rows the user sees after a
            // search.
            final Addons addons = mFilteredList.get(position);
            ((ViewHolder) viewHolder).name.setText(addons.getNama_add());
            // Picasso loads asynchronously and cancels an earlier request into the same ImageView,
            // so a recycled row does not end up with the previous item's picture.
            Picasso.get().load(addons.getView_add()).into(((ViewHolder) viewHolder).image);


            ((ViewHolder)viewHolder).linearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The detail screen is launched on every click, whether or not an ad runs
                    // afterwards.
                    Intent i = new Intent(context, DetailBehaviorActivity.class);
                    // The extra is an index into mFilteredList, not into webLists. After a search,
                    // the two can differ for the same item.
                    i.putExtra("position",position);
                    context.startActivity(i);
                    // Setting.counter is static and is also used by AvatarAdapter, so clicks in
                    // either list count toward one interval. Example: starting at 0 with INTERVAL
                    // 3, the first three clicks raise it to 3, and the fourth click takes this
                    // branch and resets it to 0.
                    if (Setting.counter >= Setting.INTERVAL) {
                        // Only the listed strings act. Any other value goes straight to the
                        // counter reset.
                        switch (Setting.SELECT_ADS) {
                            case "ADMOB":
                                // A non-null reference means a load succeeded earlier and no later
                                // load has failed since.
                                if (MainActivity.mInterstitialAd != null) {
                                    MainActivity.mInterstitialAd.show((Activity) context);
                                    // Requests the next ad right after showing this one, so one
                                    // can be ready by the next interval. The callback overwrites
                                    // the shared reference.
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
                                            // Clearing the reference sends the next interval into
                                            // the else branch, which retries the load and may use
                                            // the backup network.
                                            MainActivity.mInterstitialAd = null;
                                        }
                                    });
                                } else {
                                    // No AdMob ad is ready, so this click only starts a load.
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
                                                // If the backup ad is not ready, this click only
                                                // starts loading it. The counter is still reset
                                                // below, so the next attempt comes a full interval
                                                // later.
                                                if (MainActivity.interstitialAd.isReady()) {
                                                    MainActivity.interstitialAd.showAd();
                                                } else {
                                                    MainActivity.interstitialAd.loadAd();
                                                }
                                                break;
                                            case "MOPUB":
                                                if (MainActivity.mInterstitial.isReady()) {
                                                    MainActivity.mInterstitial.show();
                                                    // Loads again immediately after showing, so the next
                                                    // interval can find a ready ad.
                                                    MainActivity.mInterstitial.load();
                                                } else {
                                                    MainActivity.mInterstitial.load();
                                                }
                                                break;
                                            case "STARTAPP":
                                                // This case calls the SDK's static showAd with no
                                                // readiness check of its own.
                                                StartAppAd.showAd(context);
                                                break;
                                            case "FACEBOOK":
                                                // Loads when no ad is loaded, and shows one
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
                            // When a network other than ADMOB is primary, the same per-network
                            // handling runs directly, with no backup step.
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
                        // The counter resets after every attempt, whether or not an ad was
                        // actually shown.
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
        // Counts the filtered list, so the RecyclerView shows only matching rows.
        return mFilteredList.size();
    }

    /**
     * Returns a fresh Filter on each call. Android runs performFiltering on a worker thread and
     * publishResults on the main thread.
     */
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                String charString = charSequence.toString();
                ArrayList<Addons> result;
                // An empty query gives the full list object itself.
                if (charString.isEmpty()) {
                    result = webLists;
                } else {
                    ArrayList<Addons> filteredList = new ArrayList<>();
                    for (Addons addons : webLists) {
                        // Lowercases both the name and the query, so "gun" matches a name like
                        // "Big GUNS". toLowerCase uses the default locale.
                        if (addons.getNama_add().toLowerCase().contains(charString.toLowerCase())) {
                            filteredList.add(addons);
                        }
                    }
                    result = filteredList;
                }

                FilterResults filterResults = new FilterResults();
                // mFilteredList is assigned only in publishResults, which also refreshes the view.
                filterResults.values = result;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // The cast holds because performFiltering always stores an ArrayList<Addons>.
                // notifyDataSetChanged then rebinds every visible row, since the whole list may
                // have changed.
                mFilteredList = (ArrayList<Addons>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    /**
     * Looks up the three views once per inflated row, so binding does not search the view tree
     * again.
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
