/*
 * Walks the app on Robolectric's native graphics from launch to a detail screen. It starts the
 * package's launcher activity, waits out its loading dialog and its timer, and opens each list and
 * then a detail, each time waiting until Picasso has put an image in the first ImageView. For each
 * screen it prints the visible texts and draws the window to target/<name>.png.
 */
package com.Ixbenor.skincraft;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.Ixbenor.skincraft.config.Setting;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

/**
 * The README's start, with Robolectric as the phone: serves stubs/server, launches the manifest's
 * launcher activity, lets its timer open MainActivity, shows each list and a detail, and prints
 * what each screen shows, with a PNG of it under target/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        Host.start();
        Context app = RuntimeEnvironment.getApplication();
        Activity splash = launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        screen(splash, "splash");
        // The config reply closes the dialog, so waiting for that lets the printed Setting values
        // show what the served config set.
        Host.idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        System.out.println("ad config: SELECT_ADS " + Setting.SELECT_ADS + ", INTERVAL " + Setting.INTERVAL);
        // Advances the main looper's clock past the splash timer so that the timer starts the next
        // activity; the test then launches that intent itself.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(8000));
        Activity main = launch(shadowOf(splash).getNextStartedActivity());
        ViewGroup list = main.findViewById(R.id.recyclerView);
        int[] buttons = {R.id.addons, R.id.maps, R.id.skins};
        for (int button : buttons) {
            main.findViewById(button).performClick();
            // A drawable in the first row means that both the content JSON and the first image
            // arrived from the local server.
            Host.idleUntil(() -> list.getChildCount() > 0 && ((ImageView) list.getChildAt(0).findViewById(R.id.imageView)).getDrawable() != null);
            screen(main, "main-" + main.getResources().getResourceEntryName(button));
        }
        // Skins was shown last, so this opens the first skin's detail.
        list.getChildAt(0).performClick();
        Activity detail = launch(shadowOf(main).getNextStartedActivity());
        Host.idleUntil(() -> ((ImageView) detail.findViewById(R.id.imageView)).getDrawable() != null);
        screen(detail, "detail");
    }

    /**
     * Starts the activity that an intent names, as the phone would.
     */
    @SuppressWarnings("unchecked")
    private static Activity launch(Intent intent) throws ClassNotFoundException {
        // The component's class name is loaded by reflection, so any activity the intent names can
        // be built.
        Class<Activity> activity = (Class<Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(activity, intent).setup().get();
    }

    private static void screen(Activity activity, String name) throws Exception {
        View decor = activity.getWindow().getDecorView();
        StringBuilder shown = new StringBuilder();
        texts(decor, shown);
        System.out.println(name + " (" + activity.getClass().getSimpleName() + "):" + shown);
        // The bitmap takes the decor view's current width and height; target/ must already exist,
        // since FileOutputStream creates no folders.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream("target/" + name + ".png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static void texts(View view, StringBuilder shown) {
        // isShown also checks every ancestor, so hidden or gone views are left out. Each shown
        // text is appended as " [text]", in depth-first order.
        if (view instanceof TextView && view.isShown()) {
            shown.append(" [").append(((TextView) view).getText()).append(']');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), shown);
            }
        }
    }
}
