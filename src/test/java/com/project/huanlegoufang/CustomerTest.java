package com.project.huanlegoufang;

import static android.os.Looper.getMainLooper;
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
import android.widget.ListView;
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

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/** J17 customers and J18 customer search. */
@RunWith(RobolectricTestRunner.class)
public class CustomerTest {
    private String base;

    @Before
    public void setUp() throws Exception {
        base = AppTestSupport.startBackend();
        HeadlineTest.enableClicks();
    }

    /** Reports a client of building 1 as the given user straight to the server; answers its id. */
    private String addReport(String name, String uid) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(base + "report/add").openConnection();
        c.setDoOutput(true);
        String form = "name=" + URLEncoder.encode(name, "UTF-8") + "&phone=13912345678&region=1&intention=1"
                + "&time=2019-12-01~2019-12-02&remark=r&uid=" + uid;
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        String answer = new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        return JSON.parseObject(answer).getJSONObject("data").getString("id");
    }

    private CustomerActivity open(String type) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CustomerActivity.class).putExtra("type", type);
        CustomerActivity activity = Robolectric.buildActivity(CustomerActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.customer_recycler);
        AppTestSupport.waitFor(() -> list.getChildCount() > 0);
        return activity;
    }

    private static boolean holds(String answer, String id, String key, String value) {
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
        HeadlineTest.login("2", "1");
        String name = "客户" + System.nanoTime() % 100000;
        // a row by another agent is bound below this manager's own row: each row calls its own agent
        addReport("老" + name, "1");
        String id = addReport(name, "2");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        CustomerActivity activity = open("1");
        RecyclerView list = activity.findViewById(R.id.customer_recycler);
        assertEquals("客户列表", ((TextView) activity.findViewById(R.id.customer_title)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.customer_report).getVisibility());
        View row = list.getChildAt(0);
        assertEquals(name, HeadlineTest.rowText(list, 0, R.id.customer_item_name));

        row.findViewById(R.id.customer_item_phone).performClick();
        Intent call = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13800000002", call.getDataString());

        TextView see = row.findViewById(R.id.customer_item_daikan);
        see.performClick();
        AppTestSupport.waitFor(() -> see.getText().toString().equals("已带看"));
        assertTrue(holds(HeadlineTest.get(base, "user/clientlist?id=2&page=1"), id, "see", "1"));
        TextView loss = row.findViewById(R.id.customer_item_liushi);
        loss.performClick();
        AppTestSupport.waitFor(() -> loss.getText().toString().equals("已流失"));
        assertFalse(see.isEnabled());
        assertTrue(holds(HeadlineTest.get(base, "user/clientlist?id=2&page=1"), id, "loss", "1"));

        row.findViewById(R.id.customer_item_share).performClick();
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        Intent sent = share.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).contains("客户姓名:" + name));

        shadowOf(getMainLooper()).idle();
        activity.findViewById(R.id.customer_search).performClick();
        Intent search = shadowOf(activity).getNextStartedActivity();
        assertEquals(CustomerSearchActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("1", search.getStringExtra("type"));
        shadowOf(getMainLooper()).idle();
        activity.findViewById(R.id.customer_report).performClick();
        assertEquals(ReportActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        shadowOf(getMainLooper()).idle();
    }

    /** Order, seen and lost filters send their values; each pick sets its tab's text. */
    @Test
    public void clientListFilters() throws Exception {
        HeadlineTest.login("2", "1");
        HeadlineTest.get(base, "report/actions?actions=see&uid=2&id=" + addReport("看过" + System.nanoTime() % 100000, "1"));
        CustomerActivity activity = open("1");
        RecyclerView list = activity.findViewById(R.id.customer_recycler);
        ViewGroup menu = activity.findViewById(R.id.customer_dropDownMenu);
        ViewGroup tabs = (ViewGroup) menu.getChildAt(0);
        ViewGroup popups = (ViewGroup) menu.getChildAt(1);

        pick(tabs, popups, 0, 1);
        AppTestSupport.waitFor(() -> HeadlineTest.rowText(list, 0, R.id.customer_item_name).equals("张先生"));
        assertEquals("从旧到新", ((TextView) tabs.getChildAt(0)).getText().toString());

        pick(tabs, popups, 1, 2);
        AppTestSupport.waitFor(() -> allRows(list, R.id.customer_item_daikan, "带看"));
        pick(tabs, popups, 1, 1);
        AppTestSupport.waitFor(() -> allRows(list, R.id.customer_item_daikan, "已带看"));
        int seen = list.getAdapter().getItemCount();
        pick(tabs, popups, 1, 0);
        AppTestSupport.waitFor(() -> list.getAdapter().getItemCount() > seen);
        pick(tabs, popups, 2, 1);
        AppTestSupport.waitFor(() -> allRows(list, R.id.customer_item_liushi, "已流失"));
        assertEquals("已流失", ((TextView) tabs.getChildAt(2)).getText().toString());
        pick(tabs, popups, 2, 2);
        AppTestSupport.waitFor(() -> allRows(list, R.id.customer_item_liushi, "流失"));
    }

    private static void pick(ViewGroup tabs, ViewGroup popups, int tab, int item) {
        tabs.getChildAt(tab).performClick();
        ((ListView) popups.getChildAt(tab + 1)).performItemClick(null, item, item);
    }

    private static boolean allRows(RecyclerView list, int id, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (!HeadlineTest.rowText(list, i, id).equals(text)) {
                return false;
            }
        }
        return list.getChildCount() > 0;
    }

    @Test
    public void agentSeesOwnClientsAndSearchesThem() throws Exception {
        HeadlineTest.login("1", "0");
        CustomerActivity activity = open("0");
        RecyclerView list = activity.findViewById(R.id.customer_recycler);
        assertEquals("我的客户", ((TextView) activity.findViewById(R.id.customer_title)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.customer_dropDownMenu).getVisibility());
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.customer_item_share).getVisibility());

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CustomerSearchActivity.class).putExtra("type", "0");
        CustomerSearchActivity search = Robolectric.buildActivity(CustomerSearchActivity.class, intent).setup().get();
        EditText input = search.findViewById(R.id.customer_search_input);
        RecyclerView results = search.findViewById(R.id.demand_search_recycler);
        shadowOf(search).setCurrentFocus(input);
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        shadowOf(getMainLooper()).idle();
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        assertEquals(0, results.getAdapter().getItemCount());

        input.setText("李女士");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AppTestSupport.waitFor(() -> results.getChildCount() > 0);
        assertEquals(1, results.getAdapter().getItemCount());
        assertEquals("13911110002", HeadlineTest.rowText(results, 0, R.id.customer_item_userphone).substring(5));
    }
}
