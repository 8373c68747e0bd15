/*
 * Drives the collection screen against the test backend. It collects one house and one headline
 * through the API, signs in, and checks that each pager page lists its item. The tab labels switch
 * the ViewPager and move the highlight color between labels. Detaching and reattaching every
 * fragment then checks that both lists load again. The finally block destroys the activity and
 * uncollects both items, so later tests see the server as it was before this one.
 */
package com.project.huanlegoufang;

import static com.project.huanlegoufang.AppTestSupport.api;
import static com.project.huanlegoufang.AppTestSupport.click;
import static com.project.huanlegoufang.AppTestSupport.rowTexts;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.project.huanlegoufang.Activity.CollectionActivity;
import com.project.huanlegoufang.utils.ResUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The collection screen's two pages, collected houses and collected headlines, switched by the tab labels. */
@RunWith(RobolectricTestRunner.class)
public class CollectionTest {
    @Test
    public void pagesShowTheUsersCollectedHousesAndHeadlines() throws Exception {
        AppTestSupport.startBackend();
        // type=0 puts the item on the house page and type=1 on the headline page, as the lists
        // checked below show; both are filed under uid 2, which the lists expect to belong to the
        // signed-in account.
        api("collection/collect?id=4&uid=2&type=0");
        api("collection/collect?id=3&uid=2&type=1");
        AppTestSupport.signIn("13800000002");
        // setup() runs create, start and resume, so the pager's fragments exist and their first
        // requests are already out before any wait.
        ActivityController<CollectionActivity> controller = Robolectric.buildActivity(CollectionActivity.class).setup();
        CollectionActivity screen = controller.get();
        try {
            // The list fills from a network answer, so the check polls. The house page is the
            // pager's default item 0.
            AppTestSupport.waitFor(() -> rowTexts(screen.findViewById(R.id.house_recycler), R.id.item_recommend_title)
                    .contains("湖畔别墅"));
            ViewPager pages = screen.findViewById(R.id.collection_fragment);
            assertEquals(0, pages.getCurrentItem());

            // Tapping the hot label must move the pager to item 1, paint that label in the
            // highlight color and grey the other one.
            click(screen.findViewById(R.id.collection_hot));
            assertEquals(1, pages.getCurrentItem());
            assertEquals(ResUtils.getColor(screen, R.color.color_ED5D20), color(screen, R.id.collection_hot));
            assertEquals(ResUtils.getColor(screen, R.color.color_777777), color(screen, R.id.collection_new));
            AppTestSupport.waitFor(() -> rowTexts(screen.findViewById(R.id.new_recycler), R.id.item_headline_title)
                    .contains("五月房贷利率最新动态"));

            click(screen.findViewById(R.id.collection_new));
            assertEquals(0, pages.getCurrentItem());
            assertEquals(ResUtils.getColor(screen, R.color.color_ED5D20), color(screen, R.id.collection_new));

            // As a pager does with a page it drops and builds again: each new view lists its items again.
            FragmentManager manager = screen.getSupportFragmentManager();
            // commitNow applies each detach and attach at once, so each visibility hint change
            // reaches a fragment whose view has just been dropped or rebuilt.
            for (Fragment page : manager.getFragments()) {
                manager.beginTransaction().detach(page).commitNow();
                page.setUserVisibleHint(false);
                manager.beginTransaction().attach(page).commitNow();
                page.setUserVisibleHint(true);
            }
            // Both lists must show their item again, which proves each rebuilt view requested its
            // data anew.
            AppTestSupport.waitFor(() -> rowTexts(screen.findViewById(R.id.house_recycler), R.id.item_recommend_title)
                    .contains("湖畔别墅") && rowTexts(screen.findViewById(R.id.new_recycler), R.id.item_headline_title)
                    .contains("五月房贷利率最新动态"));
        } finally {
            // The pages are static instances: destroying the screen lets the next one load them anew.
            controller.pause().stop().destroy();
            // These calls mirror the collect calls with the same id, uid and type. Being in
            // finally, they run even when an assertion above fails.
            api("collection/uncollect?id=4&uid=2&type=0");
            api("collection/uncollect?id=3&uid=2&type=1");
        }
    }

    /**
     * Reads the label's current text color as an ARGB int so it can be compared with the resolved
     * color resources.
     */
    private static int color(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getCurrentTextColor();
    }
}
