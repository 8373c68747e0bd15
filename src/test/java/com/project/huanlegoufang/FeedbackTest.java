/*
 * Tests the feedback form. A complete submission by a newly registered user closes the screen with
 * a success toast. Each invalid field shows its own message and sends nothing. A touch outside the
 * focused field hides the soft keyboard. tap fills name, phone and remarks and presses submit,
 * while touch sends a down and up pair at window coordinates.
 */
package com.project.huanlegoufang;

import static android.os.Looper.getMainLooper;
import static com.project.huanlegoufang.AppTestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.project.huanlegoufang.Activity.FeedBackActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Feedback. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {
    private FeedBackActivity feedback;

    @Before
    public void open() throws Exception {
        AppTestSupport.startBackend();
        // Each test gets a new form once the backend is running.
        feedback = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
    }

    @Test
    public void submitSendsTheFeedbackAndCloses() throws Exception {
        // The feedback is sent by a freshly registered and signed-in account.
        AppTestSupport.signIn(AppTestSupport.register("123456"));
        tap(feedback, R.id.feed_submit, R.id.feed_name, "张三", R.id.feed_number, "13900000000",
                R.id.feed_remarks, "希望增加地图找房");
        // Finishing the activity is the sign that the server accepted the feedback.
        AppTestSupport.waitFor(feedback::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void checksShowTheirMessageAndSendNothing() throws Exception {
        // Each case lists name, phone, content and the expected toast. The third case's phone has
        // ten digits, so it fails as illegal rather than as empty.
        String[][] cases = {{"", "13900000000", "内容", "请输入姓名"}, {"张三", "", "内容", "请输入手机号"},
                {"张三", "1390000000", "内容", "非法手机号"}, {"张三", "13900000000", "", "请输入内容"}};
        for (String[] c : cases) {
            tap(feedback, R.id.feed_submit, R.id.feed_name, c[0], R.id.feed_number, c[1], R.id.feed_remarks, c[2]);
            assertEquals(c[3], ShadowToast.getTextOfLatestToast());
        }
        // The sleep and idle give any request time to start; since no loading dialog appears, none
        // was sent.
        Thread.sleep(300);
        shadowOf(getMainLooper()).idle();
        assertNull("no request, so no loading dialog", ShadowDialog.getLatestDialog());
        assertFalse(feedback.isFinishing());
    }

    @Test
    public void touchOutsideTheFieldHidesTheKeyboard() {
        View field = feedback.findViewById(R.id.feed_remarks);
        InputMethodManager keyboard = (InputMethodManager) feedback.getSystemService(Context.INPUT_METHOD_SERVICE);
        assertTrue(field.requestFocus());
        shadowOf(feedback).setCurrentFocus(field); // Robolectric's activity keeps its own focus record
        keyboard.showSoftInput(field, 0);
        int[] at = new int[2];
        field.getLocationInWindow(at);
        // A touch at the field's centre must keep the keyboard shown.
        touch(at[0] + field.getWidth() / 2f, at[1] + field.getHeight() / 2f);
        assertTrue("a touch inside keeps it", shadowOf(keyboard).isSoftInputVisible());
        // A touch five pixels below the field's bottom edge lands outside it and must hide the
        // keyboard.
        touch(at[0] + field.getWidth() / 2f, at[1] + field.getHeight() + 5);
        assertFalse(shadowOf(keyboard).isSoftInputVisible());
    }

    private void touch(float x, float y) {
        long now = SystemClock.uptimeMillis();
        // The down and up events share one timestamp and position, forming a single tap; idling
        // then runs whatever the activity posted.
        feedback.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        feedback.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(getMainLooper()).idle();
    }
}
