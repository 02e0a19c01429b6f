/*
 * Covers the two-step password reset. The full path starts at the login screen's
 * forgotten-password link, gives the phone number in step one and the code and new password in
 * step two, and returns to a login screen where the new password must work. The other two tests
 * open each step on its own. They walk its field checks in the order the screen reports them and
 * end with a server refusal that must not start another screen.
 */
package com.zenlalio.tomMovie.ui.activity;

import static com.zenlalio.tomMovie.ui.activity.Screens.assertClickToasts;
import static com.zenlalio.tomMovie.ui.activity.Screens.click;
import static com.zenlalio.tomMovie.ui.activity.Screens.next;
import static com.zenlalio.tomMovie.ui.activity.Screens.open;
import static com.zenlalio.tomMovie.ui.activity.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.zenlalio.tomMovie.AppTestSupport;
import com.zenlalio.tomMovie.domain.entity.User;
import com.zenlalio.tomMovie.domain.entity.Verifycode;
import com.zenlalio.tomMovie.iylghr.t1681036669509.R;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Finding a forgotten password in two steps from the login screen, and the checks of both steps.
 */
@RunWith(RobolectricTestRunner.class)
public class FindPasswordActivityTest {
    @BeforeClass
    public static void startServer() throws Exception {
        AppTestSupport.startServer();
    }

    /**
     * Starting logged out means User.isLogin at the end of the reset can only be true through the
     * new password's login.
     */
    @Before
    public void loggedOutWithNoScreenOpen() throws Exception {
        Screens.loggedOutWithNoScreenOpen();
    }

    @Test
    public void theForgottenPasswordIsResetWithTheSentCodeAndTheNewOneLogsIn() {
        LoginActivity login = open(LoginActivity.class);
        click(login, R.id.forgetPwdTV);
        FindPasswordActivity first = open(next(login, FindPasswordActivity.class));
        type(first, R.id.phoneET, "13900139000");
        click(first, R.id.nextBT);
        FindPassword2Activity second = open(next(first, FindPassword2Activity.class));
        assertEquals("验证码已经发送到手机", ShadowToast.getTextOfLatestToast());

        // The code comes from Verifycode.getVerifycode() rather than a fixed string, so it matches
        // whatever was issued for this number in step one.
        type(second, R.id.codeET, Verifycode.getVerifycode().verifyCode);
        type(second, R.id.passwordET, "reset99");
        click(second, R.id.comfirmBT);
        LoginActivity again = open(next(second, LoginActivity.class));
        assertEquals("修改密码成功", ShadowToast.getTextOfLatestToast());

        type(again, R.id.phoneET, "13900139000");
        type(again, R.id.passwordET, "reset99");
        click(again, R.id.loginBT);
        next(again, MainActivity.class);
        assertTrue(User.isLogin());
    }

    @Test
    public void theFirstStepChecksTheNumberAndTheServerRefusesAnUnknownOne() {
        FindPasswordActivity first = open(FindPasswordActivity.class);
        assertClickToasts(first, R.id.nextBT, "手机号码不能为空");
        // Ten digits, one short of the 11 the message asks for.
        type(first, R.id.phoneET, "1390013900");
        assertClickToasts(first, R.id.nextBT, "请输入11位手机号码");
        // This number is well formed but not registered on the stub server. The refusal comes from
        // the server's answer, so it is waited for instead of asserted at once.
        type(first, R.id.phoneET, "13100131000");
        click(first, R.id.nextBT);
        AppTestSupport.waitFor(() -> "手机号未注册".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(first).getNextStartedActivity());
    }

    @Test
    public void theSecondStepNeedsTheCodeAndThePasswordAndRefusesAWrongCode() {
        // Step two is opened directly with a mobile extra and no code request before it, so 000000
        // cannot match an issued code.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FindPassword2Activity.class).putExtra("mobile", "13700137000");
        FindPassword2Activity second = open(intent);
        assertClickToasts(second, R.id.comfirmBT, "验证码不能为空");
        type(second, R.id.codeET, "000000");
        assertClickToasts(second, R.id.comfirmBT, "密码不能为空");
        type(second, R.id.passwordET, "reset77");
        click(second, R.id.comfirmBT);
        AppTestSupport.waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(second).getNextStartedActivity());
    }
}
