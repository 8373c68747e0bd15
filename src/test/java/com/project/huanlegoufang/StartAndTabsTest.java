/*
 * Checks the launch path and the bottom tab bar of MainAllActivity. The welcome test advances the
 * main looper's clock in two steps around the one-second mark, showing the next activity starts
 * then and not before. The tab test clicks each tab and idles the looper so pending work runs. The
 * shown helper then checks that exactly one fragment is visible and of which class, and the test
 * also checks every tab's text colour and icon.
 */
package com.project.huanlegoufang;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.ImageView;
import android.widget.TextView;

import com.project.huanlegoufang.Activity.MainAllActivity;
import com.project.huanlegoufang.Activity.WelcomeActivity;
import com.project.huanlegoufang.Application.MyApplication;
import com.project.huanlegoufang.Fragment.DemandFragment;
import com.project.huanlegoufang.Fragment.InformationFragment;
import com.project.huanlegoufang.Fragment.MainFragment;
import com.project.huanlegoufang.Fragment.UserFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** Start and the main tabs. */
@RunWith(RobolectricTestRunner.class)
public class StartAndTabsTest {
    /**
     * ARGB text colours compared with TextView.getCurrentTextColor: SELECTED for the clicked tab,
     * PLAIN for the other three.
     */
    private static final int SELECTED = 0xFFED5D20;
    private static final int PLAIN = 0xFF777777;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.startBackend();
    }

    @Test
    public void welcomeRunsInMyApplicationAndOpensMainAfterOneSecond() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        assertTrue(welcome.getApplication() instanceof MyApplication);

        // 900 ms and then another 100 ms: nothing is started at 900 ms, so the start must fall
        // within the last 100 ms of the first second.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(900));
        assertNull(shadowOf(welcome).getNextStartedActivity());
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        Intent next = shadowOf(welcome).getNextStartedActivity();
        assertEquals(MainAllActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(R.anim.fade, shadowOf(welcome).getPendingTransitionEnterAnimationResourceId());
        assertTrue(welcome.isFinishing());
    }

    @Test
    public void eachTabShowsItsFragmentAndOnlyItIsMarked() {
        MainAllActivity main = Robolectric.buildActivity(MainAllActivity.class).setup().get();
        shadowOf(getMainLooper()).idle();
        int[] tabs = {R.id.rl_tab1, R.id.rl_ta2, R.id.rl_tab3, R.id.rl_tab4};
        Class<?>[] fragments = {MainFragment.class, InformationFragment.class, DemandFragment.class, UserFragment.class};
        int[] selectedIcons = {R.drawable.icon_tabbar_main_pro, R.drawable.icon_tabbar_information_pro,
                R.drawable.icon_tabbar_demand_pro, R.drawable.icon_tabbar_user_pro};
        Fragment home = shown(main);
        assertTrue(home instanceof MainFragment);
        // Tab indexes 1, 2, 3 and then 0 visit the second, third and fourth tabs before returning
        // to the first, so the last round tests going back to the initial tab.
        for (int tab : new int[]{1, 2, 3, 0}) {
            main.findViewById(tabs[tab]).performClick();
            shadowOf(getMainLooper()).idle();
            assertTrue(fragments[tab].isInstance(shown(main)));
            for (int i = 0; i < 4; i++) {
                // All four tabs are checked on every click: only the clicked index may have the
                // SELECTED colour and its _pro icon, while every other index must show PLAIN text
                // and another icon.
                TextView text = main.findViewById(new int[]{R.id.text_tab1, R.id.text_tab2, R.id.text_tab3, R.id.text_tab4}[i]);
                ImageView icon = main.findViewById(new int[]{R.id.image_tab1, R.id.image_tab2, R.id.image_tab3, R.id.image_tab4}[i]);
                assertEquals(i == tab ? SELECTED : PLAIN, text.getCurrentTextColor());
                assertEquals(i == tab, shadowOf(icon.getDrawable()).getCreatedFromResId() == selectedIcons[i]);
            }
        }
        // Back on the first tab: the same home fragment is shown again, not a second one.
        assertSame(home, shown(main));
        // Four fragments after visiting every tab means each tab's fragment was added once and
        // then kept, hidden, rather than added again on a later visit.
        assertEquals(4, main.getSupportFragmentManager().getFragments().size());
    }

    /**
     * Returns the one fragment that is not hidden, failing the test if a second visible fragment
     * turns up or if none is visible.
     */
    private static Fragment shown(MainAllActivity main) {
        Fragment visible = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (!f.isHidden()) {
                assertNull("only one tab is shown", visible);
                visible = f;
            }
        }
        assertFalse(visible == null);
        return visible;
    }
}
