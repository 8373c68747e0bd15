/*
 * Exercises the customer list and customer search screens against the test backend. addReport
 * creates clients straight through the API, and open starts the list with a type extra: "1" gives
 * the manager's list with filters and a report button, "0" the agent's own clients without them.
 * Row buttons mark a client seen or lost, call its agent or share it, and holds confirms marks on
 * the server's client list. Other tests cover filter picks and paging, a reload refused after
 * signing out, and the search box with an empty and a named query.
 */
package com.project.huanlegoufang;

import static android.os.Looper.getMainLooper;
import static com.project.huanlegoufang.AppTestSupport.api;
import static com.project.huanlegoufang.AppTestSupport.assertStarted;
import static com.project.huanlegoufang.AppTestSupport.pick;
import static com.project.huanlegoufang.AppTestSupport.rowTexts;
import static com.project.huanlegoufang.AppTestSupport.signIn;
import static com.project.huanlegoufang.AppTestSupport.tabText;
import static com.project.huanlegoufang.AppTestSupport.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.project.huanlegoufang.Activity.CustomerActivity;
import com.project.huanlegoufang.Activity.CustomerSearchActivity;
import com.project.huanlegoufang.Activity.ReportActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Customers and customer search. */
@RunWith(RobolectricTestRunner.class)
public class CustomerTest {
    @Before
    public void setUp() throws Exception {
        // Each test needs a running backend before it makes any API call or opens a screen.
        AppTestSupport.startBackend();
    }

    /** Reports a client of building 1 as the given user straight to the server; answers its id. */
    private static String addReport(String name, String uid) throws Exception {
        // Only name and uid vary; the id comes from data.id of the JSON answer, for use with holds
        // and report/actions.
        return JSON.parseObject(api("report/add", "name", name, "phone", "13912345678", "region", "1", "intention", "1",
                "time", "2019-12-01~2019-12-02", "remark", "r", "uid", uid)).getJSONObject("data").getString("id");
    }

    private CustomerActivity open(String type) throws Exception {
        // The type extra chooses which variant of the screen is built.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CustomerActivity.class).putExtra("type", type);
        CustomerActivity activity = Robolectric.buildActivity(CustomerActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.customer_recycler);
        // The list loads asynchronously, so open returns only after at least one row is bound and
        // callers can read children directly.
        AppTestSupport.waitFor(() -> list.getChildCount() > 0);
        return activity;
    }

    private static boolean holds(String answer, String id, String key, String value) {
        // holds scans the data array for the entry with the given id and compares one field as a
        // string. It returns false when the id is not listed at all.
        for (Object o : JSON.parseObject(answer).getJSONArray("data")) {
            if (((JSONObject) o).getString("id").equals(id)) {
                return value.equals(((JSONObject) o).getString(key));
            }
        }
        return false;
    }

    /** A tall screen binds several rows, as a phone shows them. */
    @Test
    @Config(qualifiers = "h1600dp")
    public void managerMarksCallsAndSharesClient() throws Exception {
        signIn("13800000002");
        // The name gets a suffix of at most five digits, so reruns rarely match rows left by
        // earlier runs; a nanoTime ending in 1234567 gives the suffix 34567.
        String name = "客户" + System.nanoTime() % 100000;
        // a row by another agent is bound below this manager's own row: each row calls its own agent
        addReport("老" + name, "1");
        // The signed-in manager's own report is added last, and the assertions below expect it as
        // the top row.
        String id = addReport(name, "2");
        // With CALL_PHONE granted, the phone button is expected to start an ACTION_CALL intent.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        CustomerActivity activity = open("1");
        RecyclerView list = activity.findViewById(R.id.customer_recycler);
        assertEquals("客户列表", text(activity, R.id.customer_title));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.customer_report).getVisibility());
        View row = list.getChildAt(0);
        assertEquals(name, rowTexts(list, R.id.customer_item_name).get(0));

        // The report was filed with uid 2, so the row's phone button dials that agent's number,
        // the signed-in account.
        row.findViewById(R.id.customer_item_phone).performClick();
        Intent call = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13800000002", call.getDataString());

        TextView see = row.findViewById(R.id.customer_item_daikan);
        // The label changes only after the server answers, so the test waits and then checks see=1
        // in the client list.
        see.performClick();
        AppTestSupport.waitFor(() -> see.getText().toString().equals("已带看"));
        assertTrue(holds(api("user/clientlist?id=2&page=1"), id, "see", "1"));
        TextView loss = row.findViewById(R.id.customer_item_liushi);
        loss.performClick();
        AppTestSupport.waitFor(() -> loss.getText().toString().equals("已流失"));
        // Once the client is marked lost, the seen button must stay disabled.
        assertFalse(see.isEnabled());
        assertTrue(holds(api("user/clientlist?id=2&page=1"), id, "loss", "1"));
        // Drawn again later (scrolled away and back), the row keeps both marks.
        list.getAdapter().notifyDataSetChanged();
        // Idling the main looper runs the rebind that notifyDataSetChanged queued, so rowTexts
        // reads freshly bound rows.
        shadowOf(getMainLooper()).idle();
        assertEquals("已带看", rowTexts(list, R.id.customer_item_daikan).get(0));
        assertEquals("已流失", rowTexts(list, R.id.customer_item_liushi).get(0));

        row.findViewById(R.id.customer_item_share).performClick();
        Intent share = shadowOf(activity).getNextStartedActivity();
        // The share intent is wrapped in a chooser; EXTRA_INTENT holds the inner intent whose text
        // must name the client.
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        Intent sent = share.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).contains("客户姓名:" + name));

        // Flushing the looper before each button lets work left by the previous tap run first.
        shadowOf(getMainLooper()).idle();
        activity.findViewById(R.id.customer_search).performClick();
        // The search screen receives the same type extra as the list that opened it.
        assertEquals("1", assertStarted(activity, CustomerSearchActivity.class).getStringExtra("type"));
        shadowOf(getMainLooper()).idle();
        activity.findViewById(R.id.customer_report).performClick();
        assertStarted(activity, ReportActivity.class);
        shadowOf(getMainLooper()).idle();
    }

    /** Order, seen and lost filters send their values; each pick sets its tab's text. */
    @Test
    public void clientListFilters() throws Exception {
        signIn("13800000002");
        // A client reported by user 1 and marked seen through report/actions guarantees that the
        // seen filter has at least one row to show.
        api("report/actions?actions=see&uid=2&id=" + addReport("看过" + System.nanoTime() % 100000, "1"));
        CustomerActivity activity = open("1");
        RecyclerView list = activity.findViewById(R.id.customer_recycler);
        View menu = activity.findViewById(R.id.customer_dropDownMenu);
        // A pull-up first: only the next page's rows are announced as inserted. Each pick still
        // starts over at page 1 and replaces the list.
        int shown = list.getAdapter().getItemCount();
        int[] inserted = AppTestSupport.insertions(list);
        AppTestSupport.pullUp(list, activity.findViewById(R.id.customer_smartrefresh));
        // A single insertion must start at the old count and add only the new rows; for example,
        // shown 10 and a total of 15 give {10, 5}.
        assertArrayEquals(new int[]{shown, list.getAdapter().getItemCount() - shown}, inserted);
        // Scrolling back to the top makes rowTexts start at the first item.
        list.scrollToPosition(0);

        // pick(menu, tab, position): on the order tab, position 1 lists oldest first.
        pick(menu, 0, 1);
        AppTestSupport.waitFor(() -> rowTexts(list, R.id.customer_item_name).get(0).equals("张先生"));
        assertEquals("从旧到新", tabText(menu, 0));

        // On the seen tab, position 2 leaves only unseen rows, 1 only seen rows, and 0 lifts the
        // filter, so more rows come back than seen alone.
        pick(menu, 1, 2);
        AppTestSupport.waitFor(() -> allRows(list, R.id.customer_item_daikan, "带看"));
        pick(menu, 1, 1);
        AppTestSupport.waitFor(() -> allRows(list, R.id.customer_item_daikan, "已带看"));
        int seen = list.getAdapter().getItemCount();
        pick(menu, 1, 0);
        AppTestSupport.waitFor(() -> list.getAdapter().getItemCount() > seen);
        // On the lost tab, position 1 keeps only lost rows and 2 only rows not lost.
        pick(menu, 2, 1);
        AppTestSupport.waitFor(() -> allRows(list, R.id.customer_item_liushi, "已流失"));
        assertEquals("已流失", tabText(menu, 2));
        pick(menu, 2, 2);
        AppTestSupport.waitFor(() -> allRows(list, R.id.customer_item_liushi, "流失"));
    }

    private static boolean allRows(RecyclerView list, int id, String text) {
        List<String> texts = rowTexts(list, id);
        // An empty list fails on purpose, so a filter that returns nothing cannot pass vacuously.
        return !texts.isEmpty() && texts.stream().allMatch(text::equals);
    }

    /** A refused reload (signed out meanwhile) ends the pull and says why. */
    @Test
    public void refusedReloadEndsThePull() throws Exception {
        signIn("13800000001");
        CustomerActivity activity = open("0");
        // signIn(null) signs out after the list has loaded, so the pull's reload is refused.
        signIn(null);
        ViewGroup refresh = activity.findViewById(R.id.customer_smartrefresh);
        AppTestSupport.answered(() -> AppTestSupport.pull(refresh, 100, 400));
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        // The header is back at its idle text, showing that the refused reload ended the pull.
        assertEquals("下拉刷新", ((TextView) refresh.getChildAt(0)).getText().toString());
    }

    @Test
    public void agentSeesOwnClientsAndSearchesThem() throws Exception {
        signIn("13800000001");
        CustomerActivity activity = open("0");
        RecyclerView list = activity.findViewById(R.id.customer_recycler);
        assertEquals("我的客户", text(activity, R.id.customer_title));
        // The agent's variant hides both the filter menu and each row's share button.
        assertEquals(View.GONE, activity.findViewById(R.id.customer_dropDownMenu).getVisibility());
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.customer_item_share).getVisibility());

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CustomerSearchActivity.class).putExtra("type", "0");
        CustomerSearchActivity search = Robolectric.buildActivity(CustomerSearchActivity.class, intent).setup().get();
        EditText input = search.findViewById(R.id.customer_search_input);
        RecyclerView results = search.findViewById(R.id.demand_search_recycler);
        // Robolectric's activity keeps its own focus record, so it is pointed at the input before
        // the editor action.
        shadowOf(search).setCurrentFocus(input);
        // An empty query shows a prompt and leaves the results list empty.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        shadowOf(getMainLooper()).idle();
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        assertEquals(0, results.getAdapter().getItemCount());

        input.setText("李女士");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AppTestSupport.waitFor(() -> results.getChildCount() > 0);
        assertEquals(1, results.getAdapter().getItemCount());
        // substring(5) drops the five characters that precede the number in the row's phone text.
        assertEquals("13911110002", rowTexts(results, R.id.customer_item_userphone).get(0).substring(5));
    }
}
