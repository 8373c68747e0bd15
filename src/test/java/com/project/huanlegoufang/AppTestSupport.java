package com.project.huanlegoufang;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import java.util.function.BooleanSupplier;

import backend.BackendServer;

/** Starts the backend stand-in once per JVM and waits for the app's answers on the main looper. */
public final class AppTestSupport {
    private AppTestSupport() {
    }

    /** Robolectric loads the app anew in each sandbox; a system property keeps one server for all. */
    public static String startBackend() throws Exception {
        String base = System.getProperty("api.baseUrl");
        if (base == null) {
            BackendServer server = new BackendServer(0);
            server.start();
            base = "http://127.0.0.1:" + server.port() + "/index.php/api/";
            System.setProperty("api.baseUrl", base);
        }
        return base;
    }

    /** Runs the main looper until the condition holds, as the device would while answers arrive. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met within 10 s");
            }
            Thread.sleep(20);
        }
    }
}
