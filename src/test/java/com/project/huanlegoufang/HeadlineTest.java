package com.project.huanlegoufang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.project.huanlegoufang.Activity.HeadlineActivity;
import com.project.huanlegoufang.Activity.HeadlineDetailsActivity;
import com.project.huanlegoufang.Activity.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** J13 headlines and J14 headline details. */
@RunWith(RobolectricTestRunner.class)
public class HeadlineTest {
    private String base;

    @Before
    public void setUp() throws Exception {
        base = AppTestSupport.startBackend();
        enableClicks();
    }

    /**
     * ButterKnife ignores clicks until a runnable it posts has run; a test that ends right after a
     * click leaves that runnable dropped with the looper, so the next test in the sandbox starts
     * with clicks enabled again here.
     */
    static void enableClicks() throws Exception {
        java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    /** Logs in (uid non-null) or out the way LoginActivity keeps the user in prefs "user". */
    static void login(String uid, String type) {
        Context app = RuntimeEnvironment.getApplication();
        if (uid == null) {
            app.getSharedPreferences("user", Context.MODE_PRIVATE).edit().clear().commit();
            return;
        }
        app.getSharedPreferences("user", Context.MODE_PRIVATE).edit().putString("uid", uid)
                .putString("nickname", "n" + uid).putString("type", type).putString("phone", "1380000000" + uid).commit();
    }

    /** A plain GET to the backend; answers its JSON text. */
    static String get(String base, String path) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(base + path).openConnection();
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    static String rowText(RecyclerView list, int row, int id) {
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    @Test
    public void listShowsNewsAndRowOpensArticle() throws Exception {
        HeadlineActivity activity = Robolectric.buildActivity(HeadlineActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.headline_recycler);
        AppTestSupport.waitFor(() -> list.getChildCount() > 0);
        assertEquals(6, list.getAdapter().getItemCount());
        assertEquals("楼市新政出台 首付比例下调", rowText(list, 0, R.id.item_headline_title));
        assertEquals("首套房首付比例下调至20%。", rowText(list, 0, R.id.item_headline_context));

        list.getChildAt(1).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(HeadlineDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("2", next.getStringExtra("id"));
        assertEquals("直播看房：阳光花园样板间", next.getStringExtra("title"));
    }

    /** Each filter sends its own key; a second filter turns the first off; a second tap turns it off. */
    @Test
    public void filtersApplyOneAtATime() throws Exception {
        HeadlineActivity activity = Robolectric.buildActivity(HeadlineActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.headline_recycler);
        TextView live = activity.findViewById(R.id.headline_live);
        TextView collect = activity.findViewById(R.id.headline_collect);
        AppTestSupport.waitFor(() -> list.getChildCount() > 0);

        live.performClick();
        AppTestSupport.waitFor(() -> list.getAdapter().getItemCount() == 2 && list.getChildCount() == 2);
        assertEquals("直播看房：阳光花园样板间", rowText(list, 0, R.id.item_headline_title));
        assertEquals(0xFFED5D20, live.getCurrentTextColor());

        collect.performClick();
        AppTestSupport.waitFor(() -> list.getAdapter().getItemCount() == 6
                && rowText(list, 0, R.id.item_headline_title).equals("五月房贷利率最新动态"));
        assertEquals(0xFF777777, live.getCurrentTextColor());
        assertEquals(0xFFED5D20, collect.getCurrentTextColor());

        activity.findViewById(R.id.headline_new).performClick();
        AppTestSupport.waitFor(() -> rowText(list, 0, R.id.item_headline_title).equals("直播：翠湖天地开盘现场"));
        assertEquals(0xFF777777, collect.getCurrentTextColor());

        activity.findViewById(R.id.headline_new).performClick();
        AppTestSupport.waitFor(() -> rowText(list, 0, R.id.item_headline_title).equals("楼市新政出台 首付比例下调"));
    }

    @Test
    public void detailsShowArticleAndToggleCollection() throws Exception {
        login("1", "0");
        get(base, "collection/collect?id=3&uid=1&type=1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HeadlineDetailsActivity.class)
                .putExtra("id", "3").putExtra("title", "五月房贷利率最新动态");
        HeadlineDetailsActivity activity = Robolectric.buildActivity(HeadlineDetailsActivity.class, intent).setup().get();
        ImageView icon = activity.findViewById(R.id.headlin_detail_collection_image);
        assertEquals("五月房贷利率最新动态", ((TextView) activity.findViewById(R.id.headlin_detail_title)).getText().toString());
        String url = shadowOf((WebView) activity.findViewById(R.id.headlin_detail_web)).getLastLoadedUrl();
        assertTrue(url, url.startsWith(base + "Webview/news?") && url.contains("&id=3&"));
        AppTestSupport.waitFor(() -> shadowOf(icon.getDrawable()).getCreatedFromResId() == R.drawable.collection_pro);

        activity.findViewById(R.id.headlin_detail_collection).performClick();
        AppTestSupport.waitFor(() -> shadowOf(icon.getDrawable()).getCreatedFromResId() == R.drawable.collection);
        assertFalse(get(base, "collection/index?id=1&type=1").contains("五月房贷利率最新动态"));

        activity.findViewById(R.id.headlin_detail_collection).performClick();
        AppTestSupport.waitFor(() -> shadowOf(icon.getDrawable()).getCreatedFromResId() == R.drawable.collection_pro);
        assertTrue(get(base, "collection/index?id=1&type=1").contains("五月房贷利率最新动态"));
    }

    @Test
    public void collectWithoutLoginOpensLogin() throws Exception {
        login(null, null);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HeadlineDetailsActivity.class)
                .putExtra("id", "1").putExtra("title", "t");
        Activity activity = Robolectric.buildActivity(HeadlineDetailsActivity.class, intent).setup().get();
        activity.findViewById(R.id.headlin_detail_collection).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
