/*
 * Tests the client report form, signed in before each test as a fixed account. open() builds the
 * screen and waits until the loading dialogs of its two pick lists have closed. submit() taps the
 * submit button and returns the toast it raised. Missing fields are reported one at a time, so
 * filling them in order and submitting after each shows the order of the checks. A successful
 * report is then looked up on the server by its name.
 */
package com.project.huanlegoufang;

import static com.project.huanlegoufang.AppTestSupport.api;
import static com.project.huanlegoufang.AppTestSupport.pickWheels;
import static com.project.huanlegoufang.AppTestSupport.tap;
import static com.project.huanlegoufang.AppTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.project.huanlegoufang.Activity.ReportActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Reporting a client. */
@RunWith(RobolectricTestRunner.class)
public class ReportTest {
    /**
     * JUnit makes a new instance for each test, so each test gets its own name; for example, a
     * nanoTime of 123456789 gives the suffix 56789, which lets the lookup find this report among
     * those of other tests.
     */
    private final String name = "报备" + System.nanoTime() % 100000;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.startBackend();
        AppTestSupport.signIn("13800000001");
    }

    private ReportActivity open() throws Exception {
        ReportActivity activity = Robolectric.buildActivity(ReportActivity.class).setup().get();
        // both pickers' lists have arrived once their loading dialogs are gone
        AppTestSupport.waitFor(() -> ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));
        return activity;
    }

    /**
     * Validation toasts appear within the tap, so the latest toast is read at once with no wait.
     */
    private static String submit(Activity activity) {
        tap(activity, R.id.report_submit);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void pickedFormIsReported() throws Exception {
        ReportActivity activity = open();
        ((EditText) activity.findViewById(R.id.report_name)).setText(name);
        ((EditText) activity.findViewById(R.id.report_number_front)).setText("139");
        ((EditText) activity.findViewById(R.id.report_number_after)).setText("5678");
        ((EditText) activity.findViewById(R.id.report_remarks)).setText("周末");

        // Until the area wheel is picked, submit names the area as missing; each later pick moves
        // the complaint on to the next field.
        pickWheels(activity, R.id.report_likehous, 1);
        assertEquals("翠湖天地", text(activity, R.id.report_likehous_text));
        assertEquals("请选择所在区域", submit(activity));
        pickWheels(activity, R.id.report_address, 2);
        assertEquals("南湖新区", text(activity, R.id.report_address_text));
        assertEquals("请选择开始时间", submit(activity));
        // Only the third wheel of the date picker is moved; the nulls leave the first two wheels
        // as they are, which here gives December 2019.
        pickWheels(activity, R.id.report_date_start, null, null, 1);
        assertEquals("2019-12-01", text(activity, R.id.report_date_start_text));
        assertEquals("请选择结束时间", submit(activity));
        pickWheels(activity, R.id.report_date_end, null, null, 20);
        assertEquals("2019-12-20", text(activity, R.id.report_date_end_text));

        tap(activity, R.id.report_submit);
        AppTestSupport.waitFor(activity::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        JSONObject report = null;
        // The report list is scanned for the unique name; if nothing matches, report stays null
        // and the asserts below fail with an exception.
        for (Object o : JSON.parseObject(api("report/index?page=1&new=1")).getJSONArray("data")) {
            if (((JSONObject) o).getString("username").equals(name)) {
                report = (JSONObject) o;
            }
        }
        assertEquals("翠湖天地", report.getString("proper"));
        assertEquals("南湖新区", report.getString("address"));
        // The server masks the middle four digits of the phone assembled from the two fields.
        assertEquals("139****5678", report.getString("phone"));
        // The two dates are stored as one string joined by "~".
        assertEquals("2019-12-01~2019-12-20", report.getString("time"));
        assertEquals("周末", report.getString("remark"));
    }

    /** Picks made before the lists have arrived choose nothing. */
    @Test
    public void picksBeforeTheListsArriveChooseNothing() throws Exception {
        // The screen is built and both wheels picked while the lists' answers are held back, so
        // the picks see empty lists.
        ReportActivity activity = AppTestSupport.whileAnswersWait(() -> {
            ReportActivity screen = Robolectric.buildActivity(ReportActivity.class).setup().get();
            pickWheels(screen, R.id.report_likehous, (Integer) null);
            pickWheels(screen, R.id.report_address, (Integer) null);
            return screen;
        });
        assertEquals("请选择 >", text(activity, R.id.report_likehous_text));
        assertEquals("请选择 >", text(activity, R.id.report_address_text));
    }

    @Test
    public void nameAndPhoneChecksSendNothing() throws Exception {
        ReportActivity activity = open();
        assertEquals("请输入姓名", submit(activity));
        ((EditText) activity.findViewById(R.id.report_name)).setText(name);
        ((EditText) activity.findViewById(R.id.report_number_front)).setText("139");
        // With the last four digits empty, the phone is reported missing; three digits give the
        // wrong-number message, and four pass.
        assertEquals("请输入手机号", submit(activity));
        ((EditText) activity.findViewById(R.id.report_number_after)).setText("567");
        assertEquals("手机号不正确", submit(activity));
        ((EditText) activity.findViewById(R.id.report_number_after)).setText("5678");
        // Reaching the property check shows both phone checks passed.
        assertEquals("请选择意向小区", submit(activity));
        assertFalse(activity.isFinishing());
        // The client list queried for id 1 must not contain the name, so no report was sent.
        assertFalse(api("user/myclient?id=1&page=1").contains(name));
    }
}
