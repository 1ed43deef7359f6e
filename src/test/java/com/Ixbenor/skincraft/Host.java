package com.Ixbenor.skincraft;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import com.Ixbenor.skincraft.config.Setting;
import com.squareup.picasso.PicassoProvider;
import com.sun.net.httpserver.HttpServer;

import org.robolectric.Robolectric;

import java.io.IOException;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

/**
 * Does for the tests and the start what the phone and the app's servers would: serves stubs/server
 * on 127.0.0.1 in place of the ad-config and content servers, points Setting at it, creates the
 * manifest's PicassoProvider, and runs the main looper while replies come in.
 */
public class Host {
    /**
     * Where stubs/server is served; the content JSON there names its images at this address.
     */
    public static final String URL = "http://127.0.0.1:8642/";

    /**
     * Each test calls this; the fixed port lets later tests reuse the first server, whose address
     * the content JSON names.
     */
    public static void start() throws IOException {
        try {
            serve(Paths.get("stubs/server"), 8642);
        } catch (BindException servedAlready) {
            // An earlier test of this run serves it.
        }
        // Set on every call, since a test may point URL_CONFIG elsewhere, as SplashActivityTest
        // does.
        Setting.URL_CONFIG = URL + "config.json";
        Setting.URL_DATA = URL + "SCP.json";
        // Picasso.get() in DetailActivity takes its context from this provider.
        Robolectric.setupContentProvider(PicassoProvider.class);
    }

    /**
     * Serves the files of a folder as a static file server does, 404 for what it lacks; port 0
     * takes a free one. Returns the folder's address.
     */
    public static String serve(final Path root, int port) throws IOException {
        // Backlog 0 takes the system default; port 0 binds a free port, read back below.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> {
            // Drops the leading slash, since resolving an absolute path would replace root:
            // "/SCP.json" gives root/SCP.json.
            Path file = root.resolve(exchange.getRequestURI().getPath().substring(1));
            if (Files.isRegularFile(file)) {
                byte[] body = Files.readAllBytes(file);
                exchange.sendResponseHeaders(200, body.length);
                exchange.getResponseBody().write(body);
            } else {
                // Length -1 sends headers with no body.
                exchange.sendResponseHeaders(404, -1);
            }
            // Without close the client waits on the exchange.
            exchange.close();
        });
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /**
     * Runs the main looper until done holds, for at most ten seconds.
     */
    public static void idleUntil(BooleanSupplier done) throws InterruptedException {
        // 500 rounds of 20 ms give ten seconds; a timeout returns quietly, so callers assert
        // afterwards.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            // Idling delivers the replies that Volley and Picasso post to the main thread.
            shadowOf(getMainLooper()).idle();
        }
    }
}
