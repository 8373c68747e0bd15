/*
 * Drives the house list tab that MainAllActivity shows after its second bottom tab is tapped,
 * against the backend started in setup. Setup waits for the first page of 10 rows. Each test then
 * picks drop-down options through pick, giving a tab index and an option position, and compares
 * the row titles with the seed data. Paging is checked with pull-up, which appends, and pull-down,
 * which replaces. The tall h2000dp screen keeps the rows laid out as children for the row helpers.
 */
package com.project.huanlegoufang;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static com.project.huanlegoufang.AppTestSupport.answered;
import static com.project.huanlegoufang.AppTestSupport.click;
import static com.project.huanlegoufang.AppTestSupport.pull;
import static com.project.huanlegoufang.AppTestSupport.rowTexts;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.project.huanlegoufang.Activity.HouseDetailsActivity;
import com.project.huanlegoufang.Activity.HouseSearchActivity;
import com.project.huanlegoufang.Activity.MainAllActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

/** The house list tab (InformationFragment) with its four drop-down filters and paging. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class HouseListTest {
    private MainAllActivity main;
    /**
     * The fragment's root view; every lookup in the helpers goes through it.
     */
    private View tab;

    @Before
    public void openTab() throws Exception {
        AppTestSupport.startBackend();
        main = Robolectric.buildActivity(MainAllActivity.class).setup().get();
        click(main.findViewById(R.id.rl_ta2));
        // The fragment is found by its tag once the bottom-tab click has shown it.
        tab = main.getSupportFragmentManager().findFragmentByTag("InformationFragment").getView();
        AppTestSupport.waitFor(() -> list().getAdapter().getItemCount() == 10);
    }

    @Test
    public void pickedPriceListsHousesInRangeAndRowOpensDetails() throws Exception {
        // Tab 1, option 3 leaves only one house. The tab label then shows the picked option, and
        // the row shows the total price.
        pick(1, 3); // 总价 "50-80万"
        assertEquals(Arrays.asList("阳光花园"), titles());
        assertEquals("50-80万", tabText(1));
        assertEquals("68万", ((TextView) list().getChildAt(0).findViewById(R.id.item_recommend_money)).getText().toString());

        list().getChildAt(0).performClick();
        Intent details = shadowOf(main).getNextStartedActivity();
        assertEquals(HouseDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("1", details.getStringExtra("id"));

        // The tab's search button opens HouseSearchActivity.
        click(tab.findViewById(R.id.info_search));
        assertEquals(HouseSearchActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /** Region sends its id, layout its position + 1, type its position; 不限 drops the filter again. */
    @Test
    public void filtersCombineAndEachSendsItsOwnValue() throws Exception {
        // Filters combine: each pick keeps the other tabs' choices, and position 0 on a tab drops
        // that tab's filter. Traced: region gives 2 rows, adding the layout gives 1, dropping the
        // region gives 2, the type keeps those 2, and dropping the layout gives 4.
        pick(0, 2); // 区域 西城区
        assertEquals(Arrays.asList("翠湖天地", "中央商业街"), titles());
        pick(2, 4); // 户型 4室
        assertEquals(Arrays.asList("翠湖天地"), titles());
        pick(0, 0); // 区域 不限
        assertEquals(Arrays.asList("翠湖天地", "滨江一号"), titles());
        pick(3, 1); // 物业 住宅
        assertEquals(Arrays.asList("翠湖天地", "滨江一号"), titles());
        pick(2, 0); // 户型 不限
        assertEquals(Arrays.asList("阳光花园", "翠湖天地", "滨江一号", "幸福里"), titles());
        assertEquals("不限", tabText(2));
    }

    /** Pull-up appends the next page (past the end: empty, "no more"); pull-down replaces with page 1. */
    @Test
    public void loadMoreAppendsAndRefreshReplaces() throws Exception {
        RecyclerView list = list();
        // The array is taken before the pull-up. It must read {10, 4}, which matches four rows
        // added after the first ten.
        int[] inserted = AppTestSupport.insertions(list);
        AppTestSupport.pullUp(list, tab.findViewById(R.id.info_smartrefresh));
        assertEquals(14, list.getAdapter().getItemCount());
        assertArrayEquals(new int[]{10, 4}, inserted);
        // Scrolling to the last row and idling lays out the final rows, so titles can see them.
        list.scrollToPosition(13);
        shadowOf(getMainLooper()).idle();
        assertEquals(Arrays.asList("星光商铺", "云顶公寓", "东方广场", "丽景公寓"), titles().subList(titles().size() - 4, titles().size()));
        // Pulling up past the last page adds nothing; the footer switches to its no-more label and
        // the count stays 14.
        answered(() -> pull(tab.findViewById(R.id.info_smartrefresh), 400, 100));
        assertEquals("没有更多数据", footerText());
        assertEquals(14, list.getAdapter().getItemCount());

        list.scrollToPosition(0);
        shadowOf(getMainLooper()).idle();
        // A pull-down from the top brings back page 1 alone and resets the footer to its load-more
        // label.
        answered(() -> pull(tab.findViewById(R.id.info_smartrefresh), 100, 400));
        assertEquals(10, list.getAdapter().getItemCount());
        assertEquals("上拉加载更多", footerText());

        // A pick after a pull-up starts over too: page 1 of 东城区 alone, and pull-up loads again.
        AppTestSupport.pullUp(list, tab.findViewById(R.id.info_smartrefresh));
        pick(0, 1);
        assertEquals(Arrays.asList("阳光花园", "学府公寓", "星光商铺", "东方广场"), titles());
        assertEquals("上拉加载更多", footerText());
    }

    private void pick(int tabIndex, int position) throws InterruptedException {
        AppTestSupport.pick(tab.findViewById(R.id.dropDownMenu), tabIndex, position);
    }

    private String tabText(int tabIndex) {
        return AppTestSupport.tabText(tab.findViewById(R.id.dropDownMenu), tabIndex);
    }

    private RecyclerView list() {
        return tab.findViewById(R.id.info_recycler);
    }

    /**
     * Reads the title view of each row that rowTexts can reach.
     */
    private List<String> titles() {
        return rowTexts(list(), R.id.item_recommend_title);
    }

    /**
     * Returns the text of the last TextView child of the refresh layout, taken as the footer, or
     * an empty string if there is none.
     */
    private String footerText() {
        ViewGroup layout = tab.findViewById(R.id.info_smartrefresh);
        String text = "";
        for (int i = 0; i < layout.getChildCount(); i++) {
            if (layout.getChildAt(i) instanceof TextView) {
                text = ((TextView) layout.getChildAt(i)).getText().toString();
            }
        }
        return text;
    }
}
