/*
 * Drives the account screen under Robolectric against the stub server started once for the class
 * through AppTestSupport. Each test starts logged out with no screen open; fromSettings then logs
 * a demo member in over HTTP, opens the settings screen, clicks its account row and builds the
 * account screen from the intent that click sent, keeping the controller so comeBack can replay a
 * leave-and-return. Work the screens start runs on worker threads, so results are awaited with
 * AppTestSupport.waitFor on a toast, a label or the stored user, while refusals that come before
 * any request are asserted at once.
 */
package com.zenlalio.tomMovie.ui.activity;

import static com.zenlalio.tomMovie.ui.activity.Screens.click;
import static com.zenlalio.tomMovie.ui.activity.Screens.next;
import static com.zenlalio.tomMovie.ui.activity.Screens.open;
import static com.zenlalio.tomMovie.ui.activity.Screens.text;
import static com.zenlalio.tomMovie.ui.activity.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.zenlalio.tomMovie.AppTestSupport;
import com.zenlalio.tomMovie.domain.entity.Guest;
import com.zenlalio.tomMovie.domain.entity.User;
import com.zenlalio.tomMovie.domain.entity.Verifycode;
import com.zenlalio.tomMovie.infrastructure.utils.TomHttpUtils;
import com.zenlalio.tomMovie.iylghr.t1681036669509.R;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

/**
 * The account screen reached from the settings: nickname, sex, avatar, bind phone, the password
 * and the address screens it opens, and logging out.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountManageActivityTest {
    /**
     * Set by fromSettings; comeBack drives the lifecycle of this same activity, so the controller
     * is kept, not just the activity.
     */
    ActivityController<AccountManageActivity> controller;

    @BeforeClass
    public static void startServer() throws Exception {
        AppTestSupport.startServer();
    }

    @Before
    public void loggedOutWithNoScreenOpen() throws Exception {
        Screens.loggedOutWithNoScreenOpen();
    }

    /** Logs the member in and opens the account screen from the settings' account row. */
    AccountManageActivity fromSettings(String phone, String password) throws Exception {
        // Logging in through TomHttpUtils skips the login screen, and storing the user before
        // opening any screen means they all start with a session.
        User.updateCurrentUser(TomHttpUtils.login(phone, password));
        SettingActivity setting = open(SettingActivity.class);
        click(setting, R.id.accountManageLL);
        Intent intent = next(setting, AccountManageActivity.class);
        // setup() takes the activity through create, start and resume; the wait then treats a
        // non-empty nickname label as the sign that the member's data has been shown.
        controller = Robolectric.buildActivity(AccountManageActivity.class, intent).setup();
        AppTestSupport.waitFor(() -> !text(controller.get(), R.id.nickNameTV).isEmpty());
        return controller.get();
    }

    /** Leaves the screen and comes back to it, which reloads the member from the server. */
    void comeBack() {
        // This is the order Android uses when a stopped activity returns to the front: pause and
        // stop leave it, then restart, start and resume bring it back.
        controller.pause().stop().restart().start().resume();
    }

    @Test
    public void aNewNicknameIsSavedAndReadBackFromTheServer() throws Exception {
        AccountManageActivity account = fromSettings("13800138000", "123456");
        assertEquals("演示用户", text(account, R.id.nickNameTV));
        TextView nickname = account.findViewById(R.id.changeNickeNameET);
        View confirm = account.findViewById(R.id.confirmTV);
        // Clicking the row brings up the nickname editor; the text goes into the field found
        // before the click and is then confirmed.
        click(account, R.id.nickNameLL);
        nickname.setText("新昵称");
        confirm.performClick();
        // The save runs off the main thread, so the test waits for the success toast before
        // reading the label.
        AppTestSupport.waitFor(() -> "修改昵称成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("新昵称", text(account, R.id.nickNameTV));

        comeBack();
        // Waiting on the stored user, not only the label that already shows the new name, makes
        // sure the value on screen came from the reload after coming back.
        AppTestSupport.waitFor(() -> "新昵称".equals(User.getCurrentUser().uname));
        assertEquals("新昵称", text(account, R.id.nickNameTV));
    }

    @Test
    public void anEmptyOrUnchangedNicknameIsNotSent() throws Exception {
        AccountManageActivity account = fromSettings("13800138000", "123456");
        TextView nickname = account.findViewById(R.id.changeNickeNameET);
        View confirm = account.findViewById(R.id.confirmTV);
        click(account, R.id.nickNameLL);
        // No wait is needed here: both refusals come before any request, so the toast is already
        // shown when performClick returns.
        confirm.performClick();
        assertEquals("请输入要修改的昵称", ShadowToast.getTextOfLatestToast());
        nickname.setText("演示用户");
        confirm.performClick();
        assertEquals("昵称不能跟之前的相同", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anUnknownSexIsSetOnceAndThenLocked() throws Exception {
        // A separate demo member whose sex starts unknown; setting it disables the row afterwards.
        AccountManageActivity account = fromSettings("13700137000", "abc123");
        assertEquals("未知", text(account, R.id.sexTV));
        View male = account.findViewById(R.id.maleRB);
        click(account, R.id.sexLL);
        male.performClick();
        AppTestSupport.waitFor(() -> "性别设置成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("男", text(account, R.id.sexTV));
        assertFalse(account.findViewById(R.id.sexLL).isEnabled());
        // The server's own record is read back: choosing the male button stores 1.
        assertEquals(1, TomHttpUtils.getMemberInfo().sex);
    }

    @Test
    public void aPickedPictureBecomesTheAvatar() throws Exception {
        AccountManageActivity account = fromSettings("13800138000", "123456");
        // The permission is granted before the album button is clicked.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        View album = account.findViewById(R.id.formCamraTV);
        click(account, R.id.changeHeadLL);
        album.performClick();
        // Robolectric records the pick request instead of starting a gallery; receiveResult below
        // answers it with a three-byte temp file as the chosen picture.
        ShadowActivity.IntentForResult pick = shadowOf(account).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());

        File picture = File.createTempFile("picked", ".jpg");
        Files.write(picture.toPath(), new byte[]{1, 2, 3});
        shadowOf(account).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        AppTestSupport.waitFor(() -> "头像修改成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(TomHttpUtils.getMemberInfo().member_avatar.contains("/upload/avatar1-"));
    }

    @Test
    public void aNumberIsBoundWithTheCodeSentToIt() throws Exception {
        AccountManageActivity account = fromSettings("13900139000", "654321");
        TextView phone = account.findViewById(R.id.bindPhoneET);
        View getCode = account.findViewById(R.id.getCodeTV);
        View confirm = account.findViewById(R.id.confirmPhoneTV);
        // Eight digits are refused locally, so the toast is checked without waiting.
        phone.setText("12345678");
        getCode.performClick();
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        phone.setText("13300133000");
        getCode.performClick();
        // The sent code is read from the app's stored Verifycode; waiting for its phone to match
        // makes sure it is the code for the new number and not one left from earlier.
        AppTestSupport.waitFor(() -> Verifycode.getVerifycode() != null && "13300133000".equals(Verifycode.getVerifycode().phone));
        type(account, R.id.verifyCodeView, Verifycode.getVerifycode().verifyCode);
        confirm.performClick();
        AppTestSupport.waitFor(() -> "绑定手机号码成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("13300133000", text(account, R.id.phoneTV));
        // Both the label and the server's record must show the new number.
        assertEquals("13300133000", TomHttpUtils.getMemberInfo().phone);
    }

    @Test
    public void theNewPasswordIsSetWithTheCodeSentOnOpening() throws Exception {
        AccountManageActivity account = fromSettings("13700137000", "abc123");
        click(account, R.id.changePSWDTipTV);
        SettingPasswordActivity password = open(next(account, SettingPasswordActivity.class));
        AppTestSupport.waitFor(() -> Verifycode.getVerifycode() != null && "13700137000".equals(Verifycode.getVerifycode().phone));
        // The number is shown masked: 13700137000 keeps its first three and last four digits,
        // giving 137****7000.
        assertEquals("已向手机137****7000发送验证码", text(password, R.id.phoneTV));
        // Finishing is tried first with no code and then with no password, and each is refused
        // before any request.
        click(password, R.id.finishBT);
        assertEquals("验证码不能为空", ShadowToast.getTextOfLatestToast());
        type(password, R.id.verifyCodeView, Verifycode.getVerifycode().verifyCode);
        click(password, R.id.finishBT);
        assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());

        type(password, R.id.passwordET, "owl777");
        click(password, R.id.finishBT);
        // The screen finishes only after the change succeeds, so this wait comes before the toast
        // is read.
        AppTestSupport.waitFor(password::isFinishing);
        assertEquals("修改密码成功", ShadowToast.getTextOfLatestToast());
        // login throws if the new password was not stored, so this call is the final check.
        TomHttpUtils.login("13700137000", "owl777");
    }

    @Test
    public void theAddressPickedAndTypedIsSavedAndShownOnComingBack() throws Exception {
        AccountManageActivity account = fromSettings("13800138000", "123456");
        assertEquals("未设置", text(account, R.id.addressTV));
        click(account, R.id.addressLL);
        EditAddressActivity edit = open(next(account, EditAddressActivity.class));
        click(edit, R.id.right2TV);
        assertEquals("请输入省份", ShadowToast.getTextOfLatestToast());

        click(edit, R.id.areaTV);
        // The area dialog's positive button accepts whatever it has selected; idling the main
        // looper lets the province, city and district fields fill before they are joined into
        // area.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        String area = text(edit, R.id.provinceET) + text(edit, R.id.cityET) + text(edit, R.id.districtET);
        click(edit, R.id.right2TV);
        assertEquals("请输入详细地址", ShadowToast.getTextOfLatestToast());
        type(edit, R.id.areaET, "幸福路1号");
        click(edit, R.id.right2TV);
        AppTestSupport.waitFor(edit::isFinishing);
        assertEquals("设置地址成功", ShadowToast.getTextOfLatestToast());

        comeBack();
        // After the reload the label must show the picked area followed by the typed street.
        AppTestSupport.waitFor(() -> text(account, R.id.addressTV).equals(area + "幸福路1号"));
    }

    @Test
    public void loggingOutEndsTheSessionAndReturnsToTheMainScreen() throws Exception {
        AccountManageActivity account = fromSettings("13800138000", "123456");
        click(account, R.id.exitBTN);
        // next fails unless the exit click started MainActivity.
        next(account, MainActivity.class);
        assertEquals("退出成功", ShadowToast.getTextOfLatestToast());
        assertFalse(User.isLogin());
        // the guest is the device's again, with its plays
        assertEquals(10, Guest.getCurrentGuest().getAvailableWatchCount());
    }
}
