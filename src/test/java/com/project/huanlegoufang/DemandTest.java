/*
 * Covers the demand tab of the main screen. openTab starts the backend, opens MainAllActivity,
 * taps the third tab and keeps the fragment's view in tab; rows and texts read the rows bound in
 * its list. The tests check taking a report on screen and on the server, and the report and search
 * buttons when signed in and when signed out. They also cover the three dropdown filters together
 * with paging, and that each row's phone button calls the agent of its own row. The tall h2000dp
 * screen lets many rows bind at once, so row checks see most of the list.
 */
package com.project.huanlegoufang;

import static android.os.Looper.getMainLooper;
import static com.project.huanlegoufang.AppTestSupport.answered;
import static com.project.huanlegoufang.AppTestSupport.api;
import static com.project.huanlegoufang.AppTestSupport.assertStarted;
import static com.project.huanlegoufang.AppTestSupport.click;
import static com.project.huanlegoufang.AppTestSupport.pick;
import static com.project.huanlegoufang.AppTestSupport.rowTexts;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.project.huanlegoufang.Activity.DemandSearchActivity;
import com.project.huanlegoufang.Activity.LoginActivity;
import com.project.huanlegoufang.Activity.MainAllActivity;
import com.project.huanlegoufang.Activity.ReportActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** The demand tab (DemandFragment + DemanAdapter): reports, three filters, 新增, 洽谈接入 and calling the agent. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class DemandTest {
    /**
     * Both fields are set by openTab, which every test calls before touching the tab.
     */
    private MainAllActivity main;
    private View tab;

    private void openTab() throws Exception {
        AppTestSupport.startBackend();
        main = Robolectric.buildActivity(MainAllActivity.class).setup().get();
        answered(() -> click(main.findViewById(R.id.rl_tab3)));
        // The fragment is looked up by the tag the main screen gives it, and its root view scopes
        // every later findViewById.
        tab = main.getSupportFragmentManager().findFragmentByTag("DemandFragment").getView();
    }

    @Test
    public void loggedInAgentTakesReportAndOpensReportAndSearch() throws Exception {
        AppTestSupport.signIn("13800000001");
        openTab();
        View row = null;
        // Takes the first row still offering 洽谈接入. If there is none, row stays null and the test
        // fails at the next line.
        for (View r : rows()) {
            if (text(r, R.id.demand_qiatan_text).equals("洽谈接入")) {
                row = r;
                break;
            }
        }
        String name = text(row, R.id.demand_item_name);
        View take = row.findViewById(R.id.demand_item_qiatan);
        answered(take::performClick);
        assertEquals("已接入", text(row, R.id.demand_qiatan_text));
        assertFalse(take.isEnabled());
        // The server's list filtered by insert=1 must now carry the taken client's name as
        // username.
        assertTrue(api("report/index?insert=1").contains("\"username\":\"" + name + "\""));
        // Drawn again later (scrolled away and back), the row still shows it taken.
        ((RecyclerView) tab.findViewById(R.id.demand_recycler)).getAdapter().notifyDataSetChanged();
        shadowOf(getMainLooper()).idle();
        // After the rebind, the row is found again by client name, because its position may
        // differ.
        assertEquals("已接入", texts(R.id.demand_qiatan_text).get(texts(R.id.demand_item_name).indexOf(name)));

        // When signed in, both buttons open their screens; loggedOutUserIsSentToLogin checks that
        // they send a signed-out user to login instead.
        click(tab.findViewById(R.id.demand_kehu));
        assertStarted(main, ReportActivity.class);
        click(tab.findViewById(R.id.deamnd_search));
        assertStarted(main, DemandSearchActivity.class);
    }

    @Test
    public void loggedOutUserIsSentToLogin() throws Exception {
        openTab();
        click(tab.findViewById(R.id.demand_kehu));
        assertStarted(main, LoginActivity.class);
        // Taking a report while signed out also goes to the login screen.
        rows().get(0).findViewById(R.id.demand_item_qiatan).performClick();
        assertStarted(main, LoginActivity.class);
    }

    /** 最新 sends new 1/0, 区域 the position (= region id), 接收状态 insert = position - 1. */
    @Test
    public void filtersSendOrderRegionAndAccessState() throws Exception {
        openTab();
        View menu = tab.findViewById(R.id.deamnd_dropDownMenu);
        // The default order is newest first. Times are compared as strings, so the first row sorts
        // after the last in this order and before it after the pick.
        List<String> newestFirst = texts(R.id.demand_item_time);
        pick(menu, 0, 1); // 从旧到新
        List<String> oldestFirst = texts(R.id.demand_item_time);
        // The same rows come back, only reordered.
        assertEquals(newestFirst.size(), oldestFirst.size());
        assertTrue(oldestFirst.get(0).compareTo(oldestFirst.get(oldestFirst.size() - 1)) < 0);
        assertTrue(newestFirst.get(0).compareTo(newestFirst.get(newestFirst.size() - 1)) > 0);

        // A pull-up announces only the next page's rows as inserted; after it, a pick still starts
        // over at page 1 and replaces the list.
        RecyclerView list = tab.findViewById(R.id.demand_recycler);
        int shown = list.getAdapter().getItemCount();
        int[] inserted = AppTestSupport.insertions(list);
        AppTestSupport.pullUp(list, tab.findViewById(R.id.demand_smartrefresh));
        // As in the customer list, the next page arrives as one insertion; shown 10 and a total of
        // 15 would give {10, 5}.
        assertArrayEquals(new int[]{shown, list.getAdapter().getItemCount() - shown}, inserted);
        pick(menu, 1, 1); // 东城区
        assertFalse(rows().isEmpty());
        for (String region : texts(R.id.demand_item_path)) {
            assertEquals("东城区", region);
        }
        // The region is reset to 不限 first, so the state filter is checked across all regions.
        pick(menu, 1, 0); // 不限
        pick(menu, 2, 2); // 已接入
        assertFalse(rows().isEmpty());
        for (String state : texts(R.id.demand_qiatan_text)) {
            assertEquals("已接入", state);
        }
        pick(menu, 2, 1); // 未接入
        for (String state : texts(R.id.demand_qiatan_text)) {
            assertEquals("洽谈接入", state);
        }
        assertEquals("未接入", AppTestSupport.tabText(menu, 2));
    }

    /** Each row's phone calls that row's agent, whichever row was bound last. */
    @Test
    public void phoneCallsTheAgentOfItsOwnRow() throws Exception {
        String client = "Call" + System.nanoTime() % 100000;
        // Filed under uid 2 with a unique name, so this client's row should call user 2's number.
        api("report/add", "name", client, "phone", "13922220000", "region", "4", "intention", "3",
                "time", "2024-06-01~2024-06-02", "uid", "2");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        openTab();
        List<String> called = new ArrayList<>();
        for (View row : rows()) {
            String name = text(row, R.id.demand_item_name);
            // Clicks only three known rows, in screen order, and records each name with the number
            // its call intent dials.
            if (name.equals(client) || name.equals("陈女士") || name.equals("张先生")) {
                row.findViewById(R.id.demand_item_phone).performClick();
                Intent call = shadowOf(main).getNextStartedActivity();
                assertEquals(Intent.ACTION_CALL, call.getAction());
                called.add(name + " " + call.getDataString());
            }
        }
        // The new client comes first and dials its own agent; the next matched row dials a
        // different agent, showing that no row reuses the number bound last.
        assertEquals(client + " tel:13800000002", called.get(0));
        assertEquals("陈女士 tel:13800000001", called.get(1));
    }

    /**
     * Lists only the children bound on screen, not every adapter item.
     */
    private List<View> rows() {
        RecyclerView list = tab.findViewById(R.id.demand_recycler);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(list.getChildAt(i));
        }
        return rows;
    }

    private List<String> texts(int id) {
        return rowTexts(tab.findViewById(R.id.demand_recycler), id);
    }

    private static String text(View row, int id) {
        return ((android.widget.TextView) row.findViewById(id)).getText().toString();
    }
}
