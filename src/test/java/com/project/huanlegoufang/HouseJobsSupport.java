package com.project.huanlegoufang;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** Helpers for the house, demand, search, details and collection tests. */
final class HouseJobsSupport {
    private HouseJobsSupport() {
    }

    /** Writes prefs "user" with the keys LoginActivity writes after a successful login. */
    static void logIn(String uid, String phone, String type) {
        RuntimeEnvironment.getApplication().getSharedPreferences("user", Context.MODE_PRIVATE).edit()
                .putString("uid", uid).putString("nickname", "用户").putString("avatar", "")
                .putString("mood", "").putString("binding", "").putString("type", type)
                .putString("phone", phone).commit();
    }

    /**
     * Taps the view and idles: ButterKnife's @OnClick ignores every tap until its posted re-enable has
     * run. A test that ended right after a tap left that static flag off (its looper was reset), so it
     * is set on first, as a new frame would have.
     */
    static void click(View view) {
        try {
            Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        view.performClick();
        shadowOf(getMainLooper()).idle();
    }

    /** Runs the action and waits until the request it sends (shown by its loading dialog) is answered. */
    static void answered(Runnable action) throws InterruptedException {
        int shown = ShadowDialog.getShownDialogs().size();
        action.run();
        AppTestSupport.waitFor(() -> ShadowDialog.getShownDialogs().size() > shown
                && !ShadowDialog.getLatestDialog().isShowing());
    }

    /** Opens a DropDownMenu tab and picks the entry at position in its list, then waits for the answer. */
    static void pick(View menu, int tabIndex, int position) throws InterruptedException {
        ((ViewGroup) ((ViewGroup) menu).getChildAt(0)).getChildAt(tabIndex).performClick();
        ListView popup = (ListView) ((ViewGroup) ((ViewGroup) menu).getChildAt(1)).getChildAt(tabIndex + 1);
        answered(() -> popup.performItemClick(null, position, position));
    }

    static String tabText(View menu, int tabIndex) {
        return ((TextView) ((ViewGroup) ((ViewGroup) menu).getChildAt(0)).getChildAt(tabIndex)).getText().toString();
    }

    /** Asks the backend stand-in directly: a GET with the query, or a form POST when form is given. */
    static String api(String path, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(AppTestSupport.startBackend() + path).openConnection();
        if (form != null) {
            c.setDoOutput(true);
            try (OutputStream out = c.getOutputStream()) {
                out.write(form.getBytes(StandardCharsets.UTF_8));
            }
        }
        try (InputStream in = c.getInputStream()) {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            in.transferTo(body);
            return body.toString("UTF-8");
        }
    }
}
