/*
 * Exercises the profile screen and the ModifyDataActivity screens it opens, each test signed in as
 * a freshly registered user with password 123456. Changes are checked in three places: the "user"
 * shared preferences, the server through login(), and the profile screen itself. The profile
 * screen is kept as an ActivityController so it can be paused and resumed. modify() opens the edit
 * screen for a profile row and waits for its list. Checks that should send nothing end by counting
 * dialogs after the looper is drained.
 */
package com.project.huanlegoufang;

import static android.os.Looper.getMainLooper;
import static com.project.huanlegoufang.AppTestSupport.answered;
import static com.project.huanlegoufang.AppTestSupport.login;
import static com.project.huanlegoufang.AppTestSupport.pickWheels;
import static com.project.huanlegoufang.AppTestSupport.tap;
import static com.project.huanlegoufang.AppTestSupport.text;
import static com.project.huanlegoufang.AppTestSupport.withText;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.provider.MediaStore;

import com.project.huanlegoufang.Activity.EditUserProfileActivity;
import com.project.huanlegoufang.Activity.ModifyDataActivity;
import com.project.huanlegoufang.utils.UserPrefs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

/** Edit profile (prefs shown, avatar, log out) and modify data (nickname, password, phone, store). */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    private String phone;
    /**
     * A controller rather than the activity, so the nickname test can pause and resume the same
     * screen.
     */
    private ActivityController<EditUserProfileActivity> profile;

    @Before
    public void signedIn() throws Exception {
        AppTestSupport.startBackend();
        // A new phone for each test keeps changes to nickname, password, phone or store from
        // leaking into other tests.
        phone = AppTestSupport.register("123456");
        AppTestSupport.signIn(phone);
        profile = Robolectric.buildActivity(EditUserProfileActivity.class).setup();
    }

    private static SharedPreferences prefs() {
        // The application's "user" preferences, the same file the screens write, read without
        // needing an activity.
        return RuntimeEnvironment.getApplication().getSharedPreferences("user", Context.MODE_PRIVATE);
    }

    /** Taps a row of the profile screen and opens the ModifyDataActivity it starts, its list loaded. */
    private ModifyDataActivity modify(int row) throws Exception {
        profile.get().findViewById(row).performClick();
        // A one-element array is used because the lambda cannot assign to a local variable, only
        // to the contents of an effectively final one.
        ModifyDataActivity[] modify = new ModifyDataActivity[1];
        answered(() -> modify[0] = Robolectric.buildActivity(ModifyDataActivity.class,
                shadowOf(profile.get()).getNextStartedActivity()).setup().get());
        return modify[0];
    }

    @Test
    public void avatarFromCameraIsCroppedUploadedAndSaved() throws Exception {
        EditUserProfileActivity edit = profile.get();
        assertEquals(phone, text(edit, R.id.edit_phone));
        // The default nickname is the prefix plus the phone's last four digits: an 11-digit phone
        // such as 13800001234 gives substring(7) = "1234".
        assertEquals("用户" + phone.substring(7), text(edit, R.id.edit_nickname));
        assertEquals("申请修改门店:", text(edit, R.id.edit_binding_title));
        assertEquals("安居房产东城店", text(edit, R.id.edit_binding));

        // Granting both permissions up front lets the avatar button open the choice sheet
        // directly; the denied-permission test covers the other path.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        tap(edit, R.id.edituser_image_btn);
        withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "拍照").performClick();
        ShadowActivity.IntentForResult camera = shadowOf(edit).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());

        // The camera result carries no data; the screen answers it by starting a crop intent.
        shadowOf(edit).receiveResult(camera.intent, Activity.RESULT_OK, null);
        ShadowActivity.IntentForResult crop = shadowOf(edit).getNextStartedActivityForResult();
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        byte[] picture = Files.readAllBytes(new File("stubs/backend/pictures/red.png").toPath());
        // The cropped image is written to the file the screen reads once the crop returns, so the
        // uploaded bytes are exactly the test picture.
        Files.write(new File(Environment.getExternalStorageDirectory(), "my_icon/my_icon.jpg").toPath(), picture);
        shadowOf(edit).receiveResult(crop.intent, Activity.RESULT_OK, new Intent());
        AppTestSupport.waitFor(edit::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // The saved avatar is a URL; fetching it and comparing bytes proves the upload stored the
        // same picture.
        try (InputStream stored = new URL(prefs().getString("avatar", "")).openStream()) {
            assertArrayEquals(picture, stored.readAllBytes());
        }
    }

    @Test
    public void deniedPermissionOpensTheSettingsPromptNotTheSheet() {
        EditUserProfileActivity edit = profile.get();
        tap(edit, R.id.edituser_image_btn);
        // With no permission granted, answering the request as denied leads to the permission
        // library's settings prompt.
        AppTestSupport.answerPermissions(edit, PackageManager.PERMISSION_DENIED);
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(edit.getString(com.yanzhenjie.permission.R.string.permission_setting),
                prompt.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        // The prompt being the latest dialog of any kind shows the choice sheet was not opened
        // after the refusal.
        assertEquals(prompt, ShadowDialog.getLatestDialog());
    }

    @Test
    public void logOutEmptiesPrefsUser() {
        EditUserProfileActivity edit = profile.get();
        tap(edit, R.id.edituser_outlogin_btn);
        assertTrue(edit.isFinishing());
        // Logging out removes every key from the user preferences, so UserPrefs falls back to its
        // defaults: "0" for uid, type and phone, and "" for the nickname.
        assertTrue(prefs().getAll().isEmpty());
        UserPrefs user = UserPrefs.getInstance(edit);
        assertFalse(user.isLoggedIn());
        assertEquals("0", user.getUid());
        assertEquals("0", user.getType());
        assertEquals("0", user.getPhone());
        assertEquals("", user.getNickname());
    }

    @Test
    public void nicknameChangeReachesServerPrefsAndProfile() throws Exception {
        ModifyDataActivity modify = modify(R.id.edituser_nickname_btn);
        assertEquals("修改昵称", text(modify, R.id.modify_title_text));
        tap(modify, R.id.modify_btn, R.id.modify_edit, "新昵称");
        AppTestSupport.waitFor(modify::isFinishing);
        assertEquals("新昵称", prefs().getString("nickname", null));
        // The server returns the nickname under "name", not "nickname".
        assertEquals("新昵称", login(phone, "123456").getJSONObject("data").getString("name"));
        // The profile shows the new nickname only after pause and resume, which shows it re-reads
        // the saved user when it comes back to the front.
        profile.pause().resume();
        assertEquals("新昵称", text(profile.get(), R.id.edit_nickname));
    }

    @Test
    public void phoneChangeWithSmsCode() throws Exception {
        ModifyDataActivity modify = modify(R.id.edituser_phone_btn);
        String newPhone = AppTestSupport.freshPhone();
        // tap fills modify_edit with the new phone before clicking the code button, and smsCode
        // returns the code sent to that number.
        String code = AppTestSupport.smsCode(newPhone, () -> tap(modify, R.id.modify_code_btn, R.id.modify_edit, newPhone));
        // The phone field keeps the number typed above, so only the code is entered before
        // submitting.
        tap(modify, R.id.modify_btn, R.id.modify_code, code);
        AppTestSupport.waitFor(modify::isFinishing);
        assertEquals(newPhone, prefs().getString("phone", null));
        // Logging in with the new phone and the unchanged password shows the server moved the
        // account to that number.
        assertEquals(1, login(newPhone, "123456").getIntValue("code"));
    }

    @Test
    public void passwordChangeLetsTheNewOneLogIn() throws Exception {
        ModifyDataActivity modify = modify(R.id.edituser_pass_btn);
        tap(modify, R.id.modify_btn, R.id.modify_edit, "newpass1");
        AppTestSupport.waitFor(modify::isFinishing);
        assertEquals(1, login(phone, "newpass1").getIntValue("code"));
    }

    @Test
    public void applyForAnotherStorePickedFromTheList() throws Exception {
        // A pick before the stores have arrived chooses nothing.
        profile.get().findViewById(R.id.edituser_binding_btn).performClick();
        Intent storeRow = shadowOf(profile.get()).getNextStartedActivity();
        // whileAnswersWait builds the screen while the store list is still unanswered, so the null
        // pick meets an empty wheel and the placeholder stays.
        ModifyDataActivity early = AppTestSupport.whileAnswersWait(() -> {
            ModifyDataActivity screen = Robolectric.buildActivity(ModifyDataActivity.class, storeRow).setup().get();
            pickWheels(screen, R.id.modify_apply, (Integer) null);
            return screen;
        });
        assertEquals("选择门店", text(early, R.id.modify_apply_text));

        ModifyDataActivity modify = modify(R.id.edituser_binding_btn);
        assertEquals("申请修改门店", text(modify, R.id.modify_title_text));
        // Index 1 on the single wheel picks the second store in the list.
        pickWheels(modify, R.id.modify_apply, 1);
        assertEquals("乐家地产高新店", text(modify, R.id.modify_apply_text));
        tap(modify, R.id.modify_btn);
        AppTestSupport.waitFor(modify::isFinishing);
        assertEquals("申请成功", ShadowToast.getTextOfLatestToast());
        // The applied store shows up straight away as the user's binding in the login reply.
        assertEquals("乐家地产高新店", login(phone, "123456").getJSONObject("data").getString("binding"));
    }

    @Test
    public void checksShowTheirMessageAndSendNothing() throws Exception {
        ModifyDataActivity nickname = modify(R.id.edituser_nickname_btn);
        tap(nickname, R.id.modify_btn, R.id.modify_edit, "");
        assertEquals("请输入", ShadowToast.getTextOfLatestToast());
        ModifyDataActivity phoneChange = modify(R.id.edituser_phone_btn);
        // This phone is well-formed, so the missing SMS code is the only fault reported.
        tap(phoneChange, R.id.modify_btn, R.id.modify_edit, "13900000000", R.id.modify_code, "");
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        tap(phoneChange, R.id.modify_code_btn, R.id.modify_edit, "");
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        tap(phoneChange, R.id.modify_code_btn, R.id.modify_edit, "1390000000");
        assertEquals("非法手机号", ShadowToast.getTextOfLatestToast());
        ModifyDataActivity store = modify(R.id.edituser_binding_btn);
        // Submitting with nothing picked on the store wheel is refused with a toast.
        tap(store, R.id.modify_btn);
        assertEquals("请选择", ShadowToast.getTextOfLatestToast());
        // Sleeping and draining the looper gives any request started by a refused tap time to show
        // its dialog before the count.
        Thread.sleep(300);
        shadowOf(getMainLooper()).idle();
        // Each modify() call opened a screen whose list request showed one loading dialog; a
        // fourth dialog would mean a refused submit had sent something.
        assertEquals("only the three lists' loading dialogs", 3, ShadowDialog.getShownDialogs().size());
        assertFalse(nickname.isFinishing() || phoneChange.isFinishing() || store.isFinishing());
    }
}
