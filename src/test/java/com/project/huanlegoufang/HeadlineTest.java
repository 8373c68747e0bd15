/*
 * Tests the headline list and article screens against the test backend, whose base URL setUp
 * keeps. On the list, six fixture items appear, and a row tap passes its id and title on. The
 * live, collected and newest labels each reload from page 1 and highlight one label at a time. On
 * the details screen, the article's title and web page load, and the collect icon follows the
 * server's state. A tap made before that state arrives still collects, and a signed-out tap goes
 * to login.
 */
package com.project.huanlegoufang;

import static com.project.huanlegoufang.AppTestSupport.api;
import static com.project.huanlegoufang.AppTestSupport.assertStarted;
import static com.project.huanlegoufang.AppTestSupport.rowTexts;
import static com.project.huanlegoufang.AppTestSupport.signIn;
import static com.project.huanlegoufang.AppTestSupport.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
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

/** Headlines and headline details. */
@RunWith(RobolectricTestRunner.class)
public class HeadlineTest {
    /**
     * The base URL returned by startBackend is used to check the address the article's WebView
     * loads.
     */
    private String base;

    @Before
    public void setUp() throws Exception {
        base = AppTestSupport.startBackend();
    }

    /**
     * Returns the title of the first bound row, the item most filter checks look at.
     */
    private static String title(RecyclerView list) {
        return rowTexts(list, R.id.item_headline_title).get(0);
    }

    @Test
    public void listShowsNewsAndRowOpensArticle() throws Exception {
        HeadlineActivity activity = Robolectric.buildActivity(HeadlineActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.headline_recycler);
        AppTestSupport.waitFor(() -> list.getChildCount() > 0);
        // The fixture holds six headlines, all on the first page.
        assertEquals(6, list.getAdapter().getItemCount());
        assertEquals("楼市新政出台 首付比例下调", title(list));
        assertEquals("首套房首付比例下调至20%。", rowTexts(list, R.id.item_headline_context).get(0));

        // The second row carries id "2", and its title must reach the details screen unchanged.
        list.getChildAt(1).performClick();
        Intent next = assertStarted(activity, HeadlineDetailsActivity.class);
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
        // A pull-up first (past the end: page 2 is empty, so nothing is inserted); the pick still
        // starts over at page 1.
        int[] inserted = AppTestSupport.insertions(list);
        AppTestSupport.pullUp(list, activity.findViewById(R.id.headline_smartrefresh));
        // {6, 0} is an insertion of no rows at position 6, because page 2 is empty.
        assertArrayEquals(new int[]{6, 0}, inserted);

        live.performClick();
        // The live filter leaves two items. The wait needs both the adapter count and two bound
        // children before rows are read.
        AppTestSupport.waitFor(() -> list.getAdapter().getItemCount() == 2 && list.getChildCount() == 2);
        assertEquals("直播看房：阳光花园样板间", title(list));
        // The active label turns 0xFFED5D20 and a label switched off goes back to 0xFF777777.
        assertEquals(0xFFED5D20, live.getCurrentTextColor());

        // Picking the collected filter switches live off, and the list reloads with six items.
        collect.performClick();
        AppTestSupport.waitFor(() -> list.getAdapter().getItemCount() == 6
                && title(list).equals("五月房贷利率最新动态"));
        assertEquals(0xFF777777, live.getCurrentTextColor());
        assertEquals(0xFFED5D20, collect.getCurrentTextColor());

        activity.findViewById(R.id.headline_new).performClick();
        AppTestSupport.waitFor(() -> title(list).equals("直播：翠湖天地开盘现场"));
        assertEquals(0xFF777777, collect.getCurrentTextColor());

        // A second tap on the same newest label switches it off, and the default first headline
        // returns.
        activity.findViewById(R.id.headline_new).performClick();
        AppTestSupport.waitFor(() -> title(list).equals("楼市新政出台 首付比例下调"));
    }

    @Test
    public void detailsShowArticleAndToggleCollection() throws Exception {
        signIn("13800000001");
        // The article is collected first, so the screen opens in the collected state.
        api("collection/collect?id=3&uid=1&type=1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HeadlineDetailsActivity.class)
                .putExtra("id", "3").putExtra("title", "五月房贷利率最新动态");
        HeadlineDetailsActivity activity = Robolectric.buildActivity(HeadlineDetailsActivity.class, intent).setup().get();
        ImageView icon = activity.findViewById(R.id.headlin_detail_collection_image);
        assertEquals("五月房贷利率最新动态", text(activity, R.id.headlin_detail_title));
        String url = shadowOf((WebView) activity.findViewById(R.id.headlin_detail_web)).getLastLoadedUrl();
        // The web page is loaded from the base URL's Webview/news path with id=3 among its query
        // parameters.
        assertTrue(url, url.startsWith(base + "Webview/news?") && url.contains("&id=3&"));
        // collection_pro is the collected icon and collection the uncollected one. The test waits
        // because the state comes from a server answer.
        AppTestSupport.waitFor(() -> shadowOf(icon.getDrawable()).getCreatedFromResId() == R.drawable.collection_pro);

        activity.findViewById(R.id.headlin_detail_collection).performClick();
        AppTestSupport.waitFor(() -> shadowOf(icon.getDrawable()).getCreatedFromResId() == R.drawable.collection);
        // Each toggle is checked on the server by listing user 1's collected headlines.
        assertFalse(api("collection/index?id=1&type=1").contains("五月房贷利率最新动态"));

        activity.findViewById(R.id.headlin_detail_collection).performClick();
        AppTestSupport.waitFor(() -> shadowOf(icon.getDrawable()).getCreatedFromResId() == R.drawable.collection_pro);
        assertTrue(api("collection/index?id=1&type=1").contains("五月房贷利率最新动态"));
    }

    /** A tap made before the collected state has arrived collects the article. */
    @Test
    public void collectBeforeTheStateArrivesCollects() throws Exception {
        signIn("13800000001");
        // The article is uncollected first, so the screen starts from the uncollected state
        // whatever earlier runs left.
        api("collection/uncollect?id=6&uid=1&type=1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HeadlineDetailsActivity.class)
                .putExtra("id", "6").putExtra("title", "二手房交易税费一览");
        // The screen is built and the collect button tapped inside whileAnswersWait, so the tap
        // comes before the collected state has arrived.
        Activity activity = AppTestSupport.whileAnswersWait(() -> {
            Activity screen = Robolectric.buildActivity(HeadlineDetailsActivity.class, intent).setup().get();
            screen.findViewById(R.id.headlin_detail_collection).performClick();
            return screen;
        });
        ImageView icon = activity.findViewById(R.id.headlin_detail_collection_image);
        // The icon can still be empty until an answer sets it, so the drawable is checked for null
        // first.
        AppTestSupport.waitFor(() -> icon.getDrawable() != null
                && shadowOf(icon.getDrawable()).getCreatedFromResId() == R.drawable.collection_pro);
        assertTrue(api("collection/index?id=1&type=1").contains("二手房交易税费一览"));
        // This call leaves the article uncollected for later tests; it runs only when the
        // assertions above pass.
        api("collection/uncollect?id=6&uid=1&type=1");
    }

    @Test
    public void collectWithoutLoginOpensLogin() throws Exception {
        // signIn(null) signs out, so the collect tap must send the user to the login screen.
        signIn(null);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HeadlineDetailsActivity.class)
                .putExtra("id", "1").putExtra("title", "t");
        Activity activity = Robolectric.buildActivity(HeadlineDetailsActivity.class, intent).setup().get();
        activity.findViewById(R.id.headlin_detail_collection).performClick();
        assertStarted(activity, LoginActivity.class);
    }
}
