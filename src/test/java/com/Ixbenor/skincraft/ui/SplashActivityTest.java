/*
 * Checks SplashActivity against the config JSON served by Host: which Setting fields a reply
 * fills, when the activity opens MainActivity, and that nothing is requested with ads off or with
 * no network. A config request shows up as the "Loading..." dialog, so the dialog closing marks
 * the reply as handled and no dialog at all marks no request.
 */
package com.Ixbenor.skincraft.ui;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.net.ConnectivityManager;

import com.Ixbenor.skincraft.Host;
import com.Ixbenor.skincraft.config.Setting;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Before
    public void setUp() throws Exception {
        // Gives the Setting fields values that the served config replaces, so each test can tell
        // which ones the reply set: INTERVAL is 5 here against 3 in the config.
        Host.start();
        Setting.ON_OFF_ADS = "1";
        Setting.SELECT_ADS = "";
        Setting.STARTAPPID = "";
        Setting.INTERVAL = 5;
        Setting.FAN_INTER = "YOUR_PLACEMENT_ID";
        Setting.BANNER_MOPUB = "";
    }

    /**
     * Starts the splash and waits until its "Loading..." dialog closes.
     */
    private SplashActivity startSplash() throws InterruptedException {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Taken right after setup(), so this is the dialog of this splash.
        Dialog loading = ShadowDialog.getLatestDialog();
        Host.idleUntil(() -> !loading.isShowing());
        assertFalse(loading.isShowing());
        return splash;
    }

    @Test
    public void fillsSettingFromTheConfigThenOpensMainAfterEightSeconds() throws Exception {
        SplashActivity splash = startSplash();
        assertEquals("ADMOB", Setting.SELECT_ADS);
        assertEquals(3, Setting.INTERVAL);
        assertEquals("applovin-inter", Setting.APPLOVIN_INTER);
        // Besides filling Setting, the reply stores the open-ad unit in preferences and starts
        // MoPub with the banner unit.
        assertEquals("admob-open", splash.getSharedPreferences("MyAwesomeScore", 0).getString("admob_openads", null));
        assertEquals("initialize with ad unit mopub-banner", ShadowLog.getLogsForTag("MoPub").get(0).msg);

        // 7900 ms and then 200 more bracket the 8000 ms timer. Until the clock passes it, nothing
        // starts and the splash stays open; after it, MainActivity starts and the splash finishes.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(7900));
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertFalse(splash.isFinishing());
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void makesNoRequestWithAdsOffOrOffline() {
        Setting.ON_OFF_ADS = "0";
        Robolectric.buildActivity(SplashActivity.class).setup();
        // No dialog means that no config request was made.
        assertNull(ShadowDialog.getLatestDialog());

        Setting.ON_OFF_ADS = "1";
        // With no active network, the device counts as offline.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        Robolectric.buildActivity(SplashActivity.class).setup();
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void keepsSettingOnAnHttpError() throws Exception {
        // The served folder has no such file, so Host answers 404.
        Setting.URL_CONFIG = Host.URL + "missing.json";
        startSplash();
        assertEquals("", Setting.SELECT_ADS);
        assertEquals(5, Setting.INTERVAL);
    }

    @Test
    public void aNonNumericIntervalStopsTheFieldsReadAfterIt() throws Exception {
        Path served = folder.getRoot().toPath();
        String config = Files.readString(Paths.get("stubs/server/config.json"));
        // The interval becomes a string, and the edited config is served from a temporary folder
        // on a free port.
        Files.writeString(served.resolve("config.json"), config.replace("\"interval_intertitial\": 3", "\"interval_intertitial\": \"three\""));
        Setting.URL_CONFIG = Host.serve(served, 0) + "config.json";
        startSplash();
        // STARTAPPID, read before the interval, is set. INTERVAL and FAN_INTER, read after it,
        // keep their setUp values, so reading stops at the bad field.
        assertEquals("startapp-id", Setting.STARTAPPID);
        assertEquals(5, Setting.INTERVAL);
        assertEquals("YOUR_PLACEMENT_ID", Setting.FAN_INTER);
    }
}
