/*
 * Drives the home tab of MainAllActivity under Robolectric against the backend that setUp starts
 * before each test. It checks the recommended house list, the hot-news switcher, where each tile
 * leads with and without login, the call-permission flow and paging with pull-up and pull-down.
 * openHome fills the main and houses fields and waits for rows, so tile and assertStarted only
 * work after it. hotNewsStripMovesOnAfterReturning builds its own ActivityController instead,
 * because it needs pause and resume.
 */
package com.project.huanlegoufang;

import static android.os.Looper.getMainLooper;
import static com.project.huanlegoufang.AppTestSupport.pull;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.pm.PackageManager;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.TextSwitcher;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.project.huanlegoufang.Activity.CustomerActivity;
import com.project.huanlegoufang.Activity.HeadlineActivity;
import com.project.huanlegoufang.Activity.HouseDetailsActivity;
import com.project.huanlegoufang.Activity.HouseSearchActivity;
import com.project.huanlegoufang.Activity.LoginActivity;
import com.project.huanlegoufang.Activity.MainAllActivity;
import com.project.huanlegoufang.Activity.ReportActivity;
import com.project.huanlegoufang.Fragment.InformationFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

/** The home tab (MainFragment inside MainAllActivity). */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /**
     * Set by openHome in each test that calls it; tile and assertStarted read it.
     */
    private MainAllActivity main;
    private RecyclerView houses;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.startBackend();
    }

    /**
     * Both conditions are needed: the adapter can hold items before layout has made any child
     * views, and getChildAt(0) would then return null.
     */
    private void openHome() throws Exception {
        main = Robolectric.buildActivity(MainAllActivity.class).setup().get();
        houses = main.findViewById(R.id.main_recommend_recycler);
        AppTestSupport.waitFor(() -> houses.getAdapter().getItemCount() > 0 && houses.getChildCount() > 0);
    }

    @Test
    public void homeShowsRecommendedHousesHotNewsAndOpensItsScreens() throws Exception {
        openHome();
        // Page 1: the first ten of the eleven houses tagged 推荐 in the seed data, in their order.
        assertEquals(10, houses.getAdapter().getItemCount());
        // Child 0 is the first row on screen, which is adapter position 0 only while the list is
        // still scrolled to the top.
        assertEquals("阳光花园", ((TextView) houses.getChildAt(0).findViewById(R.id.item_recommend_title)).getText());
        TextSwitcher hot = main.findViewById(R.id.main_hot_text);
        // The headline comes from a server answer, so its text is polled rather than read once.
        AppTestSupport.waitFor(() -> "楼市新政出台 首付比例下调".equals(((TextView) hot.getCurrentView()).getText().toString()));

        houses.getChildAt(0).performClick();
        // The details screen gets the house id as a String extra: the first row gives "1".
        assertEquals("1", assertStarted(HouseDetailsActivity.class).getStringExtra("id"));
        hot.performClick();
        assertStarted(HeadlineActivity.class);
        main.findViewById(R.id.main_search_lin).performClick();
        assertStarted(HouseSearchActivity.class);

        tile(0).performClick(); // 房产信息
        // Idling the main looper lets the fragment switch go through before the fragment manager
        // is asked for it.
        shadowOf(getMainLooper()).idle();
        Fragment info = main.getSupportFragmentManager().findFragmentByTag("InformationFragment");
        // The fragment must both exist under its tag and be shown; a hidden one fails the test.
        assertTrue(info instanceof InformationFragment && !info.isHidden());
    }

    /** Back on the home screen from another, the hot-news strip moves on again. */
    @Test
    public void hotNewsStripMovesOnAfterReturning() throws Exception {
        ActivityController<MainAllActivity> controller = Robolectric.buildActivity(MainAllActivity.class).setup();
        TextSwitcher hot = controller.get().findViewById(R.id.main_hot_text);
        AppTestSupport.waitFor(() -> "楼市新政出台 首付比例下调".equals(((TextView) hot.getCurrentView()).getText().toString()));
        // Pause then resume stands in for leaving the screen and coming back; the next step then
        // advances the looper clock by 3 seconds, and the switcher must show the next headline by
        // then.
        controller.pause().resume();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("直播看房：阳光花园样板间", ((TextView) hot.getCurrentView()).getText().toString());
    }

    @Test
    public void customerAndReportTilesAskForLoginUntilLoggedIn() throws Exception {
        openHome();
        // Without a signed-in user, each of these two tiles starts LoginActivity instead of its
        // own screen.
        tile(1).performClick(); // 我的客户
        assertStarted(LoginActivity.class);
        tile(2).performClick(); // 客户报备
        assertStarted(LoginActivity.class);

        // After signIn the same two tiles reach their screens, and the customer screen gets the
        // extra type "0".
        AppTestSupport.signIn("13800000001");
        tile(1).performClick();
        assertEquals("0", assertStarted(CustomerActivity.class).getStringExtra("type"));
        tile(2).performClick();
        assertStarted(ReportActivity.class);
    }

    @Test
    public void serviceTileDialsTheServersNumberOnlyOnceCallingIsAllowed() throws Exception {
        openHome();
        // Refused for good: no call, the dialog that leads to the app's settings instead.
        tile(3).performClick();
        // The tap posts the permission request to the main looper, so it must run before
        // answerPermissions can answer it.
        shadowOf(getMainLooper()).idle();
        Activity asking = AppTestSupport.answerPermissions(main, PackageManager.PERMISSION_DENIED);
        // The activity that asked must have requested CALL_PHONE as its first permission.
        assertEquals(Manifest.permission.CALL_PHONE, shadowOf(asking).getLastRequestedPermission().requestedPermissions[0]);
        // After a denial the latest dialog offers the settings button, whose label is the
        // permission library's permission_setting string.
        AlertDialog settings = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals(main.getString(com.yanzhenjie.permission.R.string.permission_setting),
                settings.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        // Only the permission screen was started, no call.
        assertNull(shadowOf(main).getNextStartedActivity());

        settings.dismiss();
        // Granting through the application's shadow means the next tap finds the permission
        // already held and dials without asking.
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        // 联系客服; the number comes with the server's answer (a tap before it says there is none), so
        // the user may have to tap again.
        Intent[] call = new Intent[1];
        // Each poll taps again. getNextStartedActivity removes the intent it returns, so the
        // one-slot array keeps it for the lambda, which can't assign a local variable.
        AppTestSupport.waitFor(() -> {
            tile(3).performClick();
            call[0] = shadowOf(main).getNextStartedActivity();
            return call[0] != null;
        });
        assertEquals(Intent.ACTION_CALL, call[0].getAction());
        assertEquals("tel:4008001234", call[0].getDataString());
    }

    @Test
    public void loadMoreAppendsTheNextPageAndRefreshStartsAgainFromPageOne() throws Exception {
        openHome();
        ViewGroup refresh = main.findViewById(R.id.main_smartrefresh);
        // Child 1 of the refresh layout is taken as its footer label, and child 0 as its header.
        TextView footer = (TextView) refresh.getChildAt(1);
        // Row by row through page 1: rows reused from other houses show only their own house's tags.
        JSONArray page = JSON.parseObject(AppTestSupport.api("house/house?label=recommend&page=1")).getJSONArray("data");
        for (int i = 0; i < page.size(); i++) {
            houses.scrollToPosition(i);
            shadowOf(getMainLooper()).idle();
            // Scrolling to each position and idling binds a holder there. A row reused from an
            // earlier house must show each of the three tag views exactly when this house's cakes
            // contain that tag.
            View row = houses.findViewHolderForAdapterPosition(i).itemView;
            JSONArray cakes = page.getJSONObject(i).getJSONArray("cakes");
            assertEquals(cakes.contains("推荐"), row.findViewById(R.id.item_recommend_re).getVisibility() == View.VISIBLE);
            assertEquals(cakes.contains("热销"), row.findViewById(R.id.item_recommend_hot).getVisibility() == View.VISIBLE);
            assertEquals(cakes.contains("上新"), row.findViewById(R.id.item_recommend_new).getVisibility() == View.VISIBLE);
        }
        // The user scrolls to the end of the list, then pulls it up: page 2 (the eleventh
        // recommended house) is appended after the ten.
        houses.scrollBy(0, 100000);
        // The list must sit at its end before an upward drag counts as load-more.
        shadowOf(getMainLooper()).idle();
        // The array is taken before the pull and read after it; it must come out as {10, 1}, which
        // matches the one eleventh house added after the ten rows.
        int[] inserted = AppTestSupport.insertions(houses);
        // The drag runs from y 400 to y 100, an upward pull; the one further down runs from 100 to
        // 400, a downward pull.
        pull(refresh, 400, 100);
        AppTestSupport.waitFor(() -> houses.getAdapter().getItemCount() == 11);
        assertArrayEquals(new int[]{10, 1}, inserted);
        houses.scrollBy(0, 100000);
        shadowOf(getMainLooper()).idle();
        // Scrolling to the end again binds position 10, so its holder is there to read.
        assertEquals("丽景公寓", ((TextView) houses.findViewHolderForAdapterPosition(10).itemView
                .findViewById(R.id.item_recommend_title)).getText());

        // A pull down from the top asks for page 1 again; its answer ends the refresh and replaces
        // the list (ten rows, not 21).
        houses.scrollBy(0, -100000);
        shadowOf(getMainLooper()).idle();
        pull(refresh, 100, 400);
        TextView header = (TextView) refresh.getChildAt(0);
        // The refresh is over once the header shows its idle label again. The list then holds 10
        // rows, not 21, because page 1 replaced it.
        AppTestSupport.waitFor(() -> "下拉刷新".equals(header.getText().toString()));
        assertEquals(10, houses.getAdapter().getItemCount());
        // After the refresh the footer is back to its load-more label.
        assertEquals("上拉加载更多", footer.getText().toString());
    }

    /**
     * position is a child index among laid-out tiles, not an adapter position, and an unlaid tile
     * gives null.
     */
    private View tile(int position) {
        return ((RecyclerView) main.findViewById(R.id.main_type_recycler)).getChildAt(position);
    }

    /**
     * Always checks the screen that main started.
     */
    private Intent assertStarted(Class<? extends Activity> screen) {
        return AppTestSupport.assertStarted(main, screen);
    }
}
