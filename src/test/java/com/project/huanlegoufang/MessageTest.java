/*
 * Checks paging on the message list screen against the backend. setUp opens the screen and waits
 * for the first page, and tests read rows through the RecyclerView's layout manager. pullUpAtEnd
 * scrolls to the last row and drags to load the next page, while a pull in the opposite direction
 * at the top refreshes back to page one. Rows must be laid out before text() can read them.
 */
package com.project.huanlegoufang;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.project.huanlegoufang.Activity.MessageActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Messages: the server holds 12, so 10 on page 1 and 2 on page 2. */
@RunWith(RobolectricTestRunner.class)
public class MessageTest {
    private MessageActivity screen;
    private RecyclerView list;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.startBackend();
        screen = Robolectric.buildActivity(MessageActivity.class).setup().get();
        list = screen.findViewById(R.id.message_recycler);
        // A child view appearing means the first page has arrived and been bound, so the tests can
        // read row 0 at once.
        AppTestSupport.waitFor(() -> list.getChildCount() > 0);
    }

    @Test
    public void showsTheFirstPageOfMessages() {
        assertEquals(10, list.getAdapter().getItemCount());
        assertEquals("系统通知", text(0, R.id.message_item_name));
        assertEquals("2024-05-05 09:00", text(0, R.id.message_item_date));
        assertEquals("欢迎使用欢乐购房，报备客户更方便。", text(0, R.id.message_item_content));
    }

    @Test
    public void loadMoreAppendsPagesUntilNoneAreLeftAndRefreshStartsOver() throws Exception {
        ViewGroup refresh = screen.findViewById(R.id.message_smartrefresh);
        // The refresh layout's second child is read as its footer, whose text reports the load
        // state.
        TextView footer = (TextView) refresh.getChildAt(1);
        // The array is filled as the adapter announces insertions, so it can be checked after the
        // load.
        int[] inserted = AppTestSupport.insertions(list);
        pullUpAtEnd(refresh);
        AppTestSupport.waitFor(() -> list.getAdapter().getItemCount() == 12);
        // Only the two new rows are announced as inserted.
        assertArrayEquals(new int[]{10, 2}, inserted);
        // Row 11 is off screen after loading; scrolling and idling the looper lays it out, so
        // findViewByPosition does not return null.
        list.scrollToPosition(11);
        shadowOf(getMainLooper()).idle();
        int last = ((LinearLayoutManager) list.getLayoutManager()).findLastVisibleItemPosition();
        assertEquals(11, last);
        assertEquals("中央商业街商铺火热招商中。", ((TextView) list.getLayoutManager().findViewByPosition(11)
                .findViewById(R.id.message_item_content)).getText().toString());

        // Page 3 is empty: the 12 stay and the footer says there is no more.
        pullUpAtEnd(refresh);
        AppTestSupport.waitFor(() -> "没有更多数据".equals(footer.getText().toString()));
        assertEquals(12, list.getAdapter().getItemCount());

        list.scrollToPosition(0);
        shadowOf(getMainLooper()).idle();
        // Pulling from 100 to 400 with the list at its top is the refresh, the reverse of
        // pullUpAtEnd; it drops the extra page and reloads page 1, leaving 10 rows.
        AppTestSupport.pull(refresh, 100, 400);
        AppTestSupport.waitFor(() -> list.getAdapter().getItemCount() == 10);
        assertEquals("系统通知", text(0, R.id.message_item_name));
    }

    private void pullUpAtEnd(ViewGroup refresh) {
        // Scrolling to the last row and idling lays it out before the drag, so the pull starts
        // with the list at its end.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        shadowOf(getMainLooper()).idle();
        AppTestSupport.pull(refresh, 400, 100);
    }

    private String text(int position, int id) {
        // findViewByPosition gives null for a row that is not laid out, so callers scroll and idle
        // first; the cast assumes id names a TextView.
        return ((TextView) list.getLayoutManager().findViewByPosition(position).findViewById(id)).getText().toString();
    }
}
