/*
 * Tests the helpers the screens share: ParamSigner's request signature, Md5Util, the UserPrefs
 * view of the saved user, and the page counter of the house picture viewer. The signature and MD5
 * tests are plain calls. The UserPrefs test writes the "user" preferences directly and reads them
 * back through UserPrefs. The paging test drives a RecyclerView with synthetic touch events.
 */
package com.project.huanlegoufang;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.widget.TextView;

import com.project.huanlegoufang.Activity.HouseDetailsImageActivity;
import com.project.huanlegoufang.Nohttp.ParamSigner;
import com.project.huanlegoufang.utils.Md5Util;
import com.project.huanlegoufang.utils.UserPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

/** The rules the screens rest on: request signature, MD5, the saved user, picture paging. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    @Test
    public void signSortsKeysBetweenAppkeyAndSecretForGetAndPost() throws Exception {
        // The appkey inside the signed string is itself hashed before joining.
        String appkey = HttpStackTest.md5("YOUR_APP_KEY");
        Map<Object, Object> params = new HashMap<>();
        params.put("type", "1");
        params.put("page", "2");
        params.put("id", "7");
        // Keys go in as type, page, id but appear sorted as id, page, type between appkey and
        // appsecret, so the HashMap's iteration order does not matter.
        String expected = HttpStackTest.md5("appkey=" + appkey + "&id=7&page=2&type=1&appsecret=YOUR_APP_SECRET");
        assertEquals(expected, new ParamSigner().signGet(params));
        assertEquals(expected, new ParamSigner().signPost(params));
        // With no parameters, only the appkey and appsecret pairs are signed.
        assertEquals(HttpStackTest.md5("appkey=" + appkey + "&appsecret=YOUR_APP_SECRET"),
                new ParamSigner().signGet(new HashMap<Object, Object>()));
    }

    @Test
    public void md5GivesLowercaseHexAndNullForNull() {
        // Digests come out as 32 lowercase hex digits, and null input gives null rather than an
        // exception.
        assertEquals("900150983cd24fb0d6963f7d28e17f72", Md5Util.md5("abc"));
        assertEquals("d41d8cd98f00b204e9800998ecf8427e", Md5Util.md5(""));
        assertNull(Md5Util.md5(null));
    }

    @Test
    public void userPrefsDefaultsThenSavedUserThenClear() {
        Context app = RuntimeEnvironment.getApplication();
        UserPrefs prefs = UserPrefs.getInstance(app);
        assertFalse(prefs.isLoggedIn());
        assertEquals("0", prefs.getUid());
        assertEquals("0", prefs.getType());
        assertEquals("0", prefs.getPhone());
        assertEquals("", prefs.getNickname());
        assertEquals("", prefs.getAvatar());

        // A uid of only spaces counts as logged out, just like a missing one.
        app.getSharedPreferences("user", Context.MODE_PRIVATE).edit().putString("uid", "  ").apply();
        assertFalse(prefs.isLoggedIn());
        // The same UserPrefs instance sees values written straight to the preferences file, so its
        // getters reflect the file at call time.
        app.getSharedPreferences("user", Context.MODE_PRIVATE).edit().putString("uid", "2").putString("type", "1")
                .putString("phone", "13800000002").putString("nickname", "李四").apply();
        assertTrue(prefs.isLoggedIn());
        assertEquals("2", prefs.getUid());
        assertEquals("1", prefs.getType());
        assertEquals("13800000002", prefs.getPhone());
        assertEquals("李四", prefs.getNickname());

        // The welcome-page flag lives in its own preferences file; setting it to false before
        // clear() checks that clear() leaves it alone, since a cleared flag would read as the
        // default true.
        app.getSharedPreferences("welcomePage", Context.MODE_PRIVATE).edit().putBoolean("first", false).apply();
        prefs.clear();
        assertFalse(UserPrefs.getInstance(app).isLoggedIn());
        assertEquals("0", prefs.getType());
        assertFalse(UserPrefs.getWelcomePageFlag(app, "first", true));
    }

    @Test
    public void pictureCounterTurnsOnePageAGestureOnlyPastHalfAWidth() {
        // Five picture names give the counter its total of 5.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HouseDetailsImageActivity.class)
                .putExtra("picname", new String[]{"a.png", "b.png", "c.png", "d.png", "e.png"}).putExtra("title", "A户型");
        HouseDetailsImageActivity activity = Robolectric.buildActivity(HouseDetailsImageActivity.class, intent).setup().get();
        shadowOf(getMainLooper()).idle();
        RecyclerView pages = activity.findViewById(R.id.detaimage_recycler);
        TextView number = activity.findViewById(R.id.detaimage_number);
        int width = pages.getWidth();
        // A zero width would make every drag distance zero, so layout must already have happened.
        assertTrue(width > 0);
        assertEquals("1/5", number.getText().toString());

        // Drag distances are fractions of the width: with a width of 1000, a drag of 400 stays on
        // page 1, 600 turns to page 2, and 1600 still turns only one page, to 3; a drag of -800
        // goes back to 2.
        drag(pages, width * 2 / 5);
        assertEquals("1/5", number.getText().toString());
        assertEquals(0, pages.computeHorizontalScrollOffset());
        drag(pages, width * 3 / 5);
        assertEquals("2/5", number.getText().toString());
        // An offset of exactly one width shows the page snapped fully into place.
        assertEquals(width, pages.computeHorizontalScrollOffset());
        drag(pages, width * 8 / 5);
        assertEquals("3/5", number.getText().toString());
        assertEquals(2 * width, pages.computeHorizontalScrollOffset());
        drag(pages, -width * 4 / 5);
        assertEquals("2/5", number.getText().toString());
    }

    /** A slow finger drag to the left by dx (no fling), then lift, then the page animation. */
    private static void drag(RecyclerView view, int dx) {
        long t = SystemClock.uptimeMillis();
        // The finger starts 10 px from the edge it moves away from, so the whole drag stays inside
        // the view for either sign of dx.
        float y = view.getHeight() / 2f, x = dx > 0 ? view.getWidth() - 10 : 10;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Ten moves one second apart keep the velocity low enough that lifting the finger is not
        // taken as a fling.
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 1000, MotionEvent.ACTION_MOVE, x - dx * i / 10f, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 12000, MotionEvent.ACTION_UP, x - dx, y, 0));
        // One simulated second lets the snap animation finish before the counter and offset are
        // read.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
    }
}
