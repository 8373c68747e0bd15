/*
 * Drives the login, register and forgotten-password screens under Robolectric against the backend
 * that backend() starts. Results are read from toasts, from the "user" shared preferences and from
 * direct login calls through AppTestSupport. Screens are either built directly or reached with
 * next(), which clicks a login-screen row and builds the activity that click started. Tests that
 * depend on a request poll with waitFor until the screen finishes or a toast appears. The
 * validation test instead relies on each check answering within the tap.
 */
package com.project.huanlegoufang;

import static android.os.Looper.getMainLooper;
import static com.project.huanlegoufang.AppTestSupport.freshPhone;
import static com.project.huanlegoufang.AppTestSupport.smsCode;
import static com.project.huanlegoufang.AppTestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.project.huanlegoufang.Activity.ForgetActicity;
import com.project.huanlegoufang.Activity.LoginActivity;
import com.project.huanlegoufang.Activity.RegisterActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Login, register, forgotten password. */
@RunWith(RobolectricTestRunner.class)
public class LoginRegisterTest {
    /**
     * Runs before each test, so every request made below has a backend to answer it.
     */
    @Before
    public void backend() throws Exception {
        AppTestSupport.startBackend();
    }

    /**
     * Clicks the view with id row and takes the Intent that click recorded on the shadow of from.
     * It then builds, creates, starts and resumes an activity of the given type with that Intent,
     * so extras set by the source screen reach the new one.
     */
    private static <T extends Activity> T next(Activity from, int row, Class<T> type) {
        from.findViewById(row).performClick();
        return Robolectric.buildActivity(type, shadowOf(from).getNextStartedActivity()).setup().get();
    }

    @Test
    public void loginSavesTheUserInPrefs() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        tap(login, R.id.login_button, R.id.login_number, "13800000002", R.id.login_password, "123456");
        // The activity finishes only after the server's answer has been handled, so polling
        // isFinishing waits on the asynchronous request instead of a fixed delay.
        AppTestSupport.waitFor(login::isFinishing);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        // The login screen stores every field as a string, the numeric uid and type included, so
        // they are read back with getString.
        SharedPreferences user = login.getSharedPreferences("user", Context.MODE_PRIVATE);
        assertEquals("2", user.getString("uid", null));
        assertEquals("李经理", user.getString("nickname", null));
        assertEquals("1", user.getString("type", null));
        assertEquals("阳光花园", user.getString("binding", null));
        assertEquals("13800000002", user.getString("phone", null));
    }

    @Test
    public void registerWithSmsCodeThenLoginWorks() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Reaching registration through the login screen's row also checks that the row starts
        // RegisterActivity.
        RegisterActivity register = next(login, R.id.login_register, RegisterActivity.class);
        String phone = freshPhone();
        ((EditText) register.findViewById(R.id.register_number)).setText(phone);
        TextView codeButton = register.findViewById(R.id.register_code_btn);
        // smsCode wraps the button click and returns the code sent to phone, which the register
        // step below must submit.
        String code = smsCode(phone, codeButton::performClick);
        // Once the code request succeeds, the button shows a countdown ending in the seconds
        // suffix and stops taking clicks, so no second code can be asked for.
        AppTestSupport.waitFor(() -> codeButton.getText().toString().endsWith("秒"));
        assertFalse(codeButton.isClickable());
        // Advancing the main looper 61 simulated seconds lets the countdown run out without real
        // waiting; afterwards the button reads the retry text and is clickable again.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals("重新获取验证码", codeButton.getText().toString());
        assertTrue(codeButton.isClickable());

        // The binding code chosen here decides the store: the login that follows reports the store
        // bound to it.
        tap(register, R.id.register_button, R.id.register_password, "abcdef", R.id.register_code, code,
                R.id.register_binding, "MD1002");
        AppTestSupport.waitFor(register::isFinishing);
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        // A code of 1 in the login reply means accepted; the forgot-password test shows 0 for a
        // refused password.
        JSONObject user = AppTestSupport.login(phone, "abcdef");
        assertEquals(1, user.getIntValue("code"));
        assertEquals("乐家地产高新店", user.getJSONObject("data").getString("binding"));
    }

    @Test
    public void forgotPasswordResetsItWithTheSmsCode() throws Exception {
        // A fresh account with password 123456 is registered first, so resetting it cannot disturb
        // the fixed user the other tests log in with.
        String phone = AppTestSupport.register("123456");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ForgetActicity forget = next(login, R.id.login_forget, ForgetActicity.class);
        ((EditText) forget.findViewById(R.id.forget_number)).setText(phone);
        String code = smsCode(phone, () -> forget.findViewById(R.id.forget_code_btn).performClick());
        tap(forget, R.id.forget_button, R.id.forget_password, "654321", R.id.forget_code, code);
        AppTestSupport.waitFor(forget::isFinishing);
        assertEquals("密码已重置", ShadowToast.getTextOfLatestToast());
        assertEquals(1, AppTestSupport.login(phone, "654321").getIntValue("code"));
        // The old password must now be refused, which proves the reset replaced it.
        assertEquals(0, AppTestSupport.login(phone, "123456").getIntValue("code"));
    }

    @Test
    public void checksShowTheirMessageAndSendNothing() throws Exception {
        // Eleven digits, a valid form; the ten-digit "1380000000" rows are the ones meant to fail
        // the format check.
        String phone = "13800000009";
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Each row holds the phone, the password and the expected toast. The rows follow the order
        // the screen checks fields in: an empty phone is reported before the password, and a
        // five-character password fails the six-character minimum.
        String[][] loginCases = {{"", "123456", "请输入手机号"}, {"1380000000", "123456", "非法手机号"},
                {phone, "", "请输入密码"}, {phone, "12345", "密码最少6位"}};
        for (String[] c : loginCases) {
            tap(login, R.id.login_button, R.id.login_number, c[0], R.id.login_password, c[1]);
            assertEquals(c[2], ShadowToast.getTextOfLatestToast());
        }

        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        // Columns are phone, password, SMS code, binding code and expected toast; in each row only
        // one field is wrong, so the toast shows which check fires.
        String[][] registerCases = {{"", "123456", "1", "MD1001", "请输入手机号"}, {phone, "", "1", "MD1001", "请输入密码"},
                {phone, "12345", "1", "MD1001", "密码最少6位"}, {phone, "123456", "", "MD1001", "请输入验证码"},
                {phone, "123456", "1", "", "请输入绑定码"}};
        for (String[] c : registerCases) {
            tap(register, R.id.register_button, R.id.register_number, c[0], R.id.register_password, c[1],
                    R.id.register_code, c[2], R.id.register_binding, c[3]);
            assertEquals(c[4], ShadowToast.getTextOfLatestToast());
        }
        // The code button checks the phone by itself before asking for a code: an empty phone and
        // a ten-digit one give different messages.
        tap(register, R.id.register_code_btn, R.id.register_number, "");
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        tap(register, R.id.register_code_btn, R.id.register_number, "1380000000");
        assertEquals("非法手机号", ShadowToast.getTextOfLatestToast());

        ForgetActicity forget = Robolectric.buildActivity(ForgetActicity.class).setup().get();
        String[][] forgetCases = {{"", "123456", "1", "请输入手机号"}, {"1380000000", "123456", "1", "非法手机号"},
                {phone, "", "1", "请输入密码"}, {phone, "12345", "1", "密码最少6位"}, {phone, "123456", "", "请输入验证码"}};
        for (String[] c : forgetCases) {
            tap(forget, R.id.forget_button, R.id.forget_number, c[0], R.id.forget_password, c[1], R.id.forget_code, c[2]);
            assertEquals(c[3], ShadowToast.getTextOfLatestToast());
        }
        tap(forget, R.id.forget_code_btn, R.id.forget_number, "1380000000");
        assertEquals("非法手机号", ShadowToast.getTextOfLatestToast());

        // Sleeping 300 ms and draining the main looper gives any request started by a tap above
        // time to show its loading dialog. No dialog and no finished screen means every check
        // stopped before sending.
        Thread.sleep(300);
        shadowOf(getMainLooper()).idle();
        assertNull("no request, so no loading dialog", ShadowDialog.getLatestDialog());
        assertFalse(login.isFinishing() || register.isFinishing() || forget.isFinishing());
    }

    @Test
    public void refusedLoginShowsTheServerMessageAndSavesNothing() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        tap(login, R.id.login_button, R.id.login_number, "13800000002", R.id.login_password, "wrong-pass");
        // This toast is the server's own refusal text, so the wait ends only once the reply has
        // been handled.
        AppTestSupport.waitFor(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        // A refused login must leave no uid in the user preferences.
        assertNull(login.getSharedPreferences("user", Context.MODE_PRIVATE).getString("uid", null));
    }
}
