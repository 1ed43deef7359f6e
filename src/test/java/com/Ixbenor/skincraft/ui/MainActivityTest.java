/*
 * Drives MainActivity against the content served by Host and reads what each list shows from the
 * usernames of the rows that are laid out. The tests cover each list's items, case-insensitive
 * substring search, the link from a filtered row to its detail, and the interstitial gate: which
 * network's show log appears on which click, as set by Setting's INTERVAL, counter, SELECT_ADS and
 * backup fields. Because Setting and MainActivity's ad fields are static, each interstitial test
 * sets the values it relies on first.
 */
package com.Ixbenor.skincraft.ui;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.Ixbenor.skincraft.Host;
import com.Ixbenor.skincraft.R;
import com.Ixbenor.skincraft.config.Setting;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private MainActivity main;
    private RecyclerView list;

    @Before
    public void setUp() throws Exception {
        Host.start();
        startMain(R.id.skins);
    }

    /**
     * Starts MainActivity, with new ad objects, and shows one of its lists.
     */
    private void startMain(int button) throws InterruptedException {
        // setup() runs create through resume, so onCreate has built new ad objects and sent the
        // content request before the button is clicked.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        list = main.findViewById(R.id.recyclerView);
        main.findViewById(button).performClick();
        Host.idleUntil(() -> list.getChildCount() > 0);
    }

    private List<String> names() {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.username)).getText().toString());
        }
        return names;
    }

    private void assertShows(String... expected) throws InterruptedException {
        // Waits for the rows to match and then asserts, so a mismatch fails with both lists in the
        // message.
        Host.idleUntil(() -> names().equals(Arrays.asList(expected)));
        assertEquals(Arrays.asList(expected), names());
    }

    /**
     * setText fires MainActivity's watcher, which reruns the current adapter's filter.
     */
    private void search(String query) {
        ((EditText) main.findViewById(R.id.search)).setText(query);
    }

    /**
     * Clicks the first row and returns the networks whose interstitials that showed, "" for none.
     */
    private String clickRow() {
        // Clearing first leaves only this click's logs. Tags are joined with "+", so two networks
        // showing on one click would read "StartApp+AdMob".
        ShadowLog.clear();
        list.getChildAt(0).performClick();
        // Runs what the click posted to the main looper, such as an ad load's callback, before the
        // logs are read.
        shadowOf(getMainLooper()).idle();
        StringBuilder shown = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if (item.msg.startsWith("show interstitial")) {
                shown.append(shown.length() > 0 ? "+" : "").append(item.tag);
            }
        }
        return shown.toString();
    }

    @Test
    public void eachListShowsTheServedItems() throws Exception {
        assertShows("Creeper Boy", "Diamond Knight", "Ninja Girl");
        main.findViewById(R.id.maps).performClick();
        assertShows("Sky Castle", "Parkour Tower", "Hide and Seek City");
        main.findViewById(R.id.addons).performClick();
        assertShows("Furniture Mod", "Dragon Pets", "More Weapons");
    }

    @Test
    public void searchNarrowsTheShownListAndAnEmptyQueryRestoresIt() throws Exception {
        search("KNIGHT");
        assertShows("Diamond Knight");
        main.findViewById(R.id.maps).performClick();
        search("to");
        assertShows("Parkour Tower");
        main.findViewById(R.id.addons).performClick();
        search("MO");
        assertShows("Furniture Mod", "More Weapons");
        search("");
        assertShows("Furniture Mod", "Dragon Pets", "More Weapons");

        // On a phone performFiltering runs on the filter's own thread, while the list may be laid
        // out: the shown rows change only in publishResults, on the main thread.
        int[] buttons = {R.id.skins, R.id.maps, R.id.addons};
        for (int button : buttons) {
            // Clicking the button reruns show() with the now empty field, so each list starts from
            // its three rows.
            main.findViewById(button).performClick();
            // getFilter and the protected performFiltering are called by reflection, with a query
            // that matches no row. A count of 3 afterwards shows that performFiltering alone left
            // the shown rows as they were.
            Filter filter = ReflectionHelpers.callInstanceMethod(list.getAdapter(), "getFilter");
            ReflectionHelpers.callInstanceMethod(filter, "performFiltering", ClassParameter.from(CharSequence.class, "none"));
            assertEquals(3, list.getAdapter().getItemCount());
        }
    }

    @Test
    public void aRowClickOpensTheDetailOfTheFilteredItem() throws Exception {
        int[] buttons = {R.id.skins, R.id.maps, R.id.addons};
        String[] queries = {"ninja", "city", "pets"};
        List<Class<? extends DetailActivity>> details = Arrays.asList(DetailSkinActivity.class, DetailMapsActivity.class, DetailBehaviorActivity.class);
        for (int kind = 0; kind < 3; kind++) {
            main.findViewById(buttons[kind]).performClick();
            search(queries[kind]);
            // Each query leaves one row. For "ninja" that row is Ninja Girl, third in the full
            // skin list but at position 0 of the filtered one, so the detail must read the
            // filtered list.
            Host.idleUntil(() -> names().size() == 1);
            String name = names().get(0);
            list.getChildAt(0).performClick();
            Intent intent = shadowOf(main).getNextStartedActivity();
            assertEquals(details.get(kind).getName(), intent.getComponent().getClassName());
            DetailActivity detail = Robolectric.buildActivity(details.get(kind), intent).setup().get();
            assertEquals(name, ((TextView) detail.findViewById(R.id.username)).getText().toString());
        }
    }

    @Test
    public void theClickAfterIntervalClicksShowsOrLoadsTheSelectedInterstitial() throws Exception {
        // With INTERVAL 2 and counter 0, clicks one and two only count up; the third reaches the
        // gate, shows StartApp and sets counter back to 0.
        Setting.INTERVAL = 2;
        Setting.counter = 0;
        Setting.SELECT_ADS = "STARTAPP";
        assertEquals("", clickRow());
        assertEquals("", clickRow());
        assertEquals(2, Setting.counter);
        assertEquals("StartApp", clickRow());
        assertEquals(0, Setting.counter);

        // With INTERVAL 0 every click reaches the gate: the first loads, the next shows.
        Setting.INTERVAL = 0;
        String[][] networks = {{"ADMOB", "AdMob"}, {"APPLOVIN", "AppLovin"}, {"MOPUB", "MoPub"}, {"FACEBOOK", "Audience Network"}};
        int[] buttons = {R.id.skins, R.id.maps, R.id.addons};
        for (int button : buttons) {
            // A fresh MainActivity gives new, unloaded AppLovin, MoPub and Audience Network
            // objects for each list.
            startMain(button);
            for (String[] network : networks) {
                // Clearing the AdMob ad and setting BACKUP_MODE to "0" make the first click a
                // load, with no backup network shown.
                MainActivity.mInterstitialAd = null;
                Setting.BACKUP_MODE = "0";
                Setting.SELECT_ADS = network[0];
                assertEquals("", clickRow());
                assertEquals(network[1], clickRow());
            }
        }
    }

    @Test
    public void admobFallsBackToTheBackupNetworkOnlyWhileNoAdIsLoaded() throws Exception {
        Setting.INTERVAL = 0;
        // With BACKUP_MODE "1", a click while mInterstitialAd is null shows the backup network,
        // StartApp. The next click shows AdMob, so an AdMob ad loaded between the two clicks.
        Setting.SELECT_ADS = "ADMOB";
        Setting.BACKUP_MODE = "1";
        Setting.SELECT_BACKUP_ADS = "STARTAPP";
        int[] buttons = {R.id.skins, R.id.maps, R.id.addons};
        for (int button : buttons) {
            startMain(button);
            MainActivity.mInterstitialAd = null;
            assertEquals("StartApp", clickRow());
            assertEquals("AdMob", clickRow());
        }
    }
}
