/*
 * Drives the house and demand search screens under Robolectric. Each test builds a screen with
 * setup(), then the private search helper types a word into the screen's search field and fires
 * the keyboard's search action. The test then reads the titles or names out of the screen's
 * RecyclerView rows with AppTestSupport.rowTexts. AppTestSupport.startBackend runs before every
 * test, and any search whose rows are then read is wrapped in AppTestSupport.answered.
 */
package com.project.huanlegoufang;

import static com.project.huanlegoufang.AppTestSupport.answered;
import static com.project.huanlegoufang.AppTestSupport.rowTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.project.huanlegoufang.Activity.DemandSearchActivity;
import com.project.huanlegoufang.Activity.HouseSearchActivity;
import com.project.huanlegoufang.Activity.SearchActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** House search and demand search: the keyboard's search action lists what the server matches. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {
    @Before
    public void backend() throws Exception {
        AppTestSupport.startBackend();
    }

    @Test
    public void houseSearchListsHousesWhoseNameHoldsTheWord() throws Exception {
        Activity screen = Robolectric.buildActivity(HouseSearchActivity.class).setup().get();
        // The row check comes straight after the answered call, so the titles must already be
        // bound to the list when answered returns; the expected list fixes both the matches and
        // their order.
        answered(() -> search(screen, R.id.search_input, "湖"));
        assertEquals(Arrays.asList("翠湖天地", "湖畔别墅"), rowTexts(screen.findViewById(R.id.search_recycler), R.id.item_recommend_title));
    }

    /** SearchActivity, the same screen under another name, runs the same search. */
    @Test
    public void searchActivityListsTheSameHouses() throws Exception {
        Activity screen = Robolectric.buildActivity(SearchActivity.class).setup().get();
        answered(() -> search(screen, R.id.search_input, "湖"));
        assertEquals(Arrays.asList("翠湖天地", "湖畔别墅"), rowTexts(screen.findViewById(R.id.search_recycler), R.id.item_recommend_title));
    }

    @Test
    public void demandSearchListsReportsByNameOrPhone() throws Exception {
        Activity screen = Robolectric.buildActivity(DemandSearchActivity.class).setup().get();
        // The same screen is searched twice, once by a full phone number and once by a single name
        // character. Each assertion expects exactly one row, so the second search's results must
        // replace the first's rather than add to them.
        answered(() -> search(screen, R.id.demand_search_input, "13911110004"));
        assertEquals(Arrays.asList("陈女士"), rowTexts(screen.findViewById(R.id.demand_search_recycler), R.id.demand_item_name));
        answered(() -> search(screen, R.id.demand_search_input, "李"));
        assertEquals(Arrays.asList("李女士"), rowTexts(screen.findViewById(R.id.demand_search_recycler), R.id.demand_item_name));
    }

    @Test
    public void blankKeywordIsRefusedWithoutARequest() throws Exception {
        Activity houses = Robolectric.buildActivity(HouseSearchActivity.class).setup().get();
        search(houses, R.id.search_input, " ");
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        Activity demands = Robolectric.buildActivity(DemandSearchActivity.class).setup().get();
        // The house screen's toast is cleared first, so the next check can only pass if the demand
        // screen shows its own toast for the empty string.
        ShadowToast.reset();
        search(demands, R.id.demand_search_input, "");
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        // Real time plus draining the main looper gives any late callback a chance to run; the
        // latest toast must still be the same text and no dialog may have been created.
        Thread.sleep(300);
        ShadowLooper.idleMainLooper();
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
    }

    private static void search(Activity screen, int inputId, String word) {
        EditText input = screen.findViewById(inputId);
        shadowOf(screen).setCurrentFocus(input); // the user's tap into the field
        input.setText(word);
        // onEditorAction with IME_ACTION_SEARCH hands the action to the field's editor-action
        // listener as the keyboard's search key would; the text is set first, so the listener sees
        // the new word.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }
}
