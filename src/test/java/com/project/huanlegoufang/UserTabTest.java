/*
 * Tests the fourth tab of MainAllActivity. setUp builds the activity through a kept
 * ActivityController and taps the tab, so every test starts on it. A test signs in with
 * AppTestSupport.signIn and then pauses and resumes the activity through the controller before
 * reading the tab. Clicks go through the shared tap helper, and AppTestSupport.assertStarted
 * checks each started screen and returns its Intent for reading extras.
 */
package com.project.huanlegoufang;

import static com.project.huanlegoufang.AppTestSupport.signIn;
import static com.project.huanlegoufang.AppTestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.project.huanlegoufang.Activity.CollectionActivity;
import com.project.huanlegoufang.Activity.CustomerActivity;
import com.project.huanlegoufang.Activity.EditUserProfileActivity;
import com.project.huanlegoufang.Activity.FeedBackActivity;
import com.project.huanlegoufang.Activity.LoginActivity;
import com.project.huanlegoufang.Activity.MainAllActivity;
import com.project.huanlegoufang.Activity.MessageActivity;
import com.project.huanlegoufang.Activity.OtherActivity;
import com.project.huanlegoufang.Activity.ReportActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** The user tab (UserFragment, the fourth tab of MainAllActivity). */
@RunWith(RobolectricTestRunner.class)
public class UserTabTest {
    /**
     * Kept so tests can drive lifecycle steps after setup; every sign-in is followed by
     * pause().resume() before the tab is read.
     */
    private ActivityController<MainAllActivity> controller;
    private MainAllActivity main;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.startBackend();
        controller = Robolectric.buildActivity(MainAllActivity.class).setup();
        main = controller.get();
        tap(main, R.id.rl_tab4);
    }

    @Test
    public void showsLoginStateAndTheLoggedInUserAfterReturningFromLogin() throws Exception {
        // Before any sign-in the tab shows placeholder texts, and the feedback and type rows are
        // GONE.
        assertEquals("登录 / 注册", text(R.id.user_name));
        assertEquals("点击登录", text(R.id.user_context));
        assertEquals(View.GONE, main.findViewById(R.id.user_feedback).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.user_type).getVisibility());
        click(R.id.user_loginandsetting);
        assertStarted(LoginActivity.class);

        // Back from a successful login as a building manager (type "1").
        signIn("13800000002");
        // Only after this pause and resume do the assertions expect the manager's name, building
        // and client-list row.
        controller.pause().resume();
        assertEquals("李经理", text(R.id.user_name));
        assertEquals("阳光花园", text(R.id.user_context));
        assertEquals("客户列表", text(R.id.user_type_text));
        assertEquals(View.VISIBLE, main.findViewById(R.id.user_feedback).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.user_setting).getVisibility());
        click(R.id.user_loginandsetting);
        assertStarted(EditUserProfileActivity.class);
        click(R.id.user_customer);
        // The customer screen gets the user type as the string extra "type", here "1", the type of
        // the signed-in manager.
        assertEquals("1", assertStarted(CustomerActivity.class).getStringExtra("type"));
    }

    @Test
    public void rowsOpenTheirScreensAndPagesTheServerServes() throws Exception {
        signIn("13800000001");
        controller.pause().resume();
        click(R.id.user_message);
        assertStarted(MessageActivity.class);
        click(R.id.user_collection);
        assertStarted(CollectionActivity.class);
        click(R.id.user_report);
        assertStarted(ReportActivity.class);
        click(R.id.user_feedback);
        assertStarted(FeedBackActivity.class);
        // rows and titles are parallel arrays: the row at index i must open OtherActivity with the
        // title at index i.
        int[] rows = {R.id.user_help, R.id.user_about, R.id.user_manze};
        String[] titles = {"使用帮助", "关于我们", "免责声明"};
        for (int i = 0; i < 3; i++) {
            click(rows[i]);
            Intent page = assertStarted(OtherActivity.class);
            assertEquals(titles[i], page.getStringExtra("title"));
            // The page's url extra is fetched over real HTTP; a 200 answer whose body contains
            // "<html" shows the extra points at a page the server actually serves.
            HttpURLConnection http = (HttpURLConnection) new URL(page.getStringExtra("url")).openConnection();
            assertEquals(200, http.getResponseCode());
            try (InputStream in = http.getInputStream()) {
                assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("<html"));
            }
        }

        // Granted before any tap, since the expected result is an ACTION_CALL intent, which
        // requires CALL_PHONE.
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        // A one-element array lets the lambda hand the started Intent back out, because locals
        // captured by a lambda must be effectively final.
        Intent[] call = new Intent[1];
        AppTestSupport.waitFor(() -> {
            // The condition taps the row itself, so every evaluation of the condition is a fresh
            // tap.
            click(R.id.user_kefu);
            call[0] = shadowOf(main).getNextStartedActivity();
            return call[0] != null; // before the number has arrived a tap says there is none
        });
        assertEquals(Intent.ACTION_CALL, call[0].getAction());
        assertEquals("tel:4008001234", call[0].getDataString());
    }

    private void click(int id) {
        tap(main, id);
    }

    private String text(int id) {
        return AppTestSupport.text(main, id);
    }

    /**
     * Returns the started Intent so callers can read its extras.
     */
    private Intent assertStarted(Class<? extends Activity> screen) {
        return AppTestSupport.assertStarted(main, screen);
    }
}
