package com.project.huanlegoufang;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.yanzhenjie.permission.PermissionActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import backend.BackendServer;

/** The tests' shared helpers: the backend stand-in, its users, and the user's taps as the app receives them. */
public final class AppTestSupport {
    private static final AtomicInteger NEXT = new AtomicInteger();

    interface Action {
        void run() throws Exception;
    }

    private AppTestSupport() {
    }

    /**
     * Starts the backend once per JVM (Robolectric loads the app anew in each sandbox; a system property
     * keeps one server for all). Every test calls it first, so it also turns ButterKnife's clicks back on.
     */
    public static String startBackend() throws Exception {
        enableClicks();
        String base = System.getProperty("api.baseUrl");
        if (base == null) {
            BackendServer server = new BackendServer(0);
            server.start();
            base = "http://127.0.0.1:" + server.port() + "/index.php/api/";
            System.setProperty("api.baseUrl", base);
            System.getProperties().put("api.backend", server);
        }
        return base;
    }

    /**
     * Runs the screen's steps while the backend holds its answers back, as a slow network would; they
     * arrive after. The backend answers one request at a time under its own lock, which this holds.
     */
    static <T> T whileAnswersWait(Callable<T> steps) throws Exception {
        synchronized (System.getProperties().get("api.backend")) {
            return steps.call();
        }
    }

    /** Keeps the last range the list's adapter announces as inserted, {start, count}. */
    static int[] insertions(RecyclerView list) {
        int[] range = {-1, -1};
        list.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int start, int count) {
                range[0] = start;
                range[1] = count;
            }
        });
        return range;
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

    /** Runs the action and waits until the request it sends (shown by its loading dialog) is answered. */
    static void answered(Runnable action) throws InterruptedException {
        int shown = ShadowDialog.getShownDialogs().size();
        action.run();
        waitFor(() -> ShadowDialog.getShownDialogs().size() > shown && !ShadowDialog.getLatestDialog().isShowing());
    }

    /**
     * ButterKnife's @OnClick ignores every tap until its posted re-enable has run. A test that ended right
     * after a tap left that static flag off (its looper was reset), so it is set on, as a new frame would.
     */
    private static void enableClicks() {
        try {
            Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Taps the view and idles. */
    static void click(View view) {
        enableClicks();
        view.performClick();
        shadowOf(getMainLooper()).idle();
    }

    /** Sets the fields (id, text, id, text, ...) and taps the button. */
    static void tap(Activity activity, int button, Object... fields) {
        for (int i = 0; i < fields.length; i += 2) {
            ((EditText) activity.findViewById((Integer) fields[i])).setText((String) fields[i + 1]);
        }
        click(activity.findViewById(button));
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

    /**
     * Opens a picker dialog, turns its wheels to the values given (null keeps one) and confirms. The picker is
     * the newest dialog with a confirm button: a loading dialog may show after it.
     */
    static void pickWheels(Activity activity, int id, Integer... values) {
        tap(activity, id);
        View dialog = null;
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            if (withText(shown.getWindow().getDecorView(), "确定") != null) {
                dialog = shown.getWindow().getDecorView();
            }
        }
        int wheel = 0;
        for (View v : views(dialog, new ArrayList<>())) {
            if (v instanceof NumberPicker && values[wheel++] != null) {
                ((NumberPicker) v).setValue(values[wheel - 1]);
            }
        }
        click(withText(dialog, "确定"));
    }

    static View withText(View root, String text) {
        for (View v : views(root, new ArrayList<>())) {
            if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
                return v;
            }
        }
        return null;
    }

    private static List<View> views(View view, List<View> out) {
        out.add(view);
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            views(((ViewGroup) view).getChildAt(i), out);
        }
        return out;
    }

    /** A finger drag from fromY to toY on the layout (a pull to refresh or to load more). */
    static void pull(View layout, float fromY, float toY) {
        long t = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, fromY, 0));
        for (int i = 1; i <= 6; i++) {
            float y = fromY + (toY - fromY) * i / 6;
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 70, MotionEvent.ACTION_UP, 100, toY, 0));
        shadowOf(getMainLooper()).idle();
    }

    /** Scrolls the list to its end and pulls the layout up to load more, then waits for the answer. */
    static void pullUp(RecyclerView list, View layout) throws InterruptedException {
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        shadowOf(getMainLooper()).idle();
        answered(() -> pull(layout, 400, 100));
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The text of the view textId in each row the list shows. */
    static List<String> rowTexts(RecyclerView list, int textId) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i).findViewById(textId)).getText().toString());
        }
        return texts;
    }

    /** Asserts that the screen, and only it, was started from the activity; returns its intent. */
    static Intent assertStarted(Activity from, Class<? extends Activity> screen) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        assertNull(shadowOf(from).peekNextStartedActivity());
        return next;
    }

    /**
     * The permission library's own screens, which the activity started for a request, as the platform opens
     * them: the first only looks whether to explain first, the next asks; the user answers each permission it
     * asks with the result given. Returns the screen that asked.
     */
    static Activity answerPermissions(Activity from, int result) {
        Activity screen = null;
        while (screen == null || shadowOf(screen).getLastRequestedPermission() == null) {
            Intent asked = assertStarted(from, PermissionActivity.class);
            screen = Robolectric.buildActivity(PermissionActivity.class, asked).create().get();
        }
        ShadowActivity.PermissionsRequest request = shadowOf(screen).getLastRequestedPermission();
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(from).getNextStartedActivity().getAction());
        int[] results = new int[request.requestedPermissions.length];
        Arrays.fill(results, result);
        screen.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        shadowOf(getMainLooper()).idle();
        return screen;
    }

    /** Asks the backend stand-in directly: a GET, or a form POST of the pairs (key, value, ...) given. */
    static String api(String path, String... form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(startBackend() + path).openConnection();
        if (form.length > 0) {
            StringBuilder body = new StringBuilder();
            for (int i = 0; i < form.length; i += 2) {
                body.append(i == 0 ? "" : "&").append(form[i]).append('=').append(URLEncoder.encode(form[i + 1], "UTF-8"));
            }
            c.setDoOutput(true);
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
        }
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** The server's login answer for phone and pass. */
    static JSONObject login(String phone, String pass) throws Exception {
        return JSON.parseObject(api("user/login", "phone", phone, "pass", pass));
    }

    /** Logs the user in (password 123456) and keeps it in prefs "user" as LoginActivity does; null logs out. */
    static void signIn(String phone) throws Exception {
        SharedPreferences.Editor prefs = RuntimeEnvironment.getApplication()
                .getSharedPreferences("user", Context.MODE_PRIVATE).edit().clear();
        if (phone != null) {
            JSONObject user = login(phone, "123456").getJSONObject("data");
            prefs.putString("uid", user.getString("id")).putString("nickname", user.getString("name"))
                    .putString("avatar", user.getString("photo")).putString("mood", user.getString("medium"))
                    .putString("binding", user.getString("binding")).putString("type", user.getString("type"))
                    .putString("phone", phone);
        }
        prefs.commit();
    }

    /** An 11-digit number no other test has used in this run. */
    static String freshPhone() {
        return String.format("147%04d%04d", System.nanoTime() % 10000, NEXT.incrementAndGet() % 10000);
    }

    /** Runs the action that asks for a code and returns the code the server "sent" to the phone. */
    static String smsCode(String phone, Action action) throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream console = new ByteArrayOutputStream();
        System.setOut(new PrintStream(console, true, "UTF-8"));
        Pattern sms = Pattern.compile("SMS to " + phone + ": 验证码 (\\d{6})");
        try {
            action.run();
            waitFor(() -> sms.matcher(console.toString(StandardCharsets.UTF_8)).find());
        } finally {
            System.setOut(out);
        }
        Matcher m = sms.matcher(console.toString(StandardCharsets.UTF_8));
        m.find();
        return m.group(1);
    }

    /** Registers a fresh agent of store MD1001 with this password; returns the phone. */
    static String register(String pass) throws Exception {
        String phone = freshPhone();
        String code = smsCode(phone, () -> api("index/sendcode", "phone", phone));
        assertEquals(1, JSON.parseObject(api("user/register", "phone", phone, "pass", pass, "code", code,
                "binding", "MD1001")).getIntValue("code"));
        return phone;
    }
}
