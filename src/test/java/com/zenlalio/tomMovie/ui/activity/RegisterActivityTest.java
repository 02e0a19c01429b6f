/*
 * Walks registration through the login screen, the number step and the code step, using the code
 * the local server issued. It then checks the validation toasts of both steps, the server's
 * refusals, and the resend link that becomes usable once the countdown ends. Each test starts
 * logged out with no screen recorded.
 */
package com.zenlalio.tomMovie.ui.activity;

import static com.zenlalio.tomMovie.ui.activity.Screens.assertClickToasts;
import static com.zenlalio.tomMovie.ui.activity.Screens.click;
import static com.zenlalio.tomMovie.ui.activity.Screens.next;
import static com.zenlalio.tomMovie.ui.activity.Screens.open;
import static com.zenlalio.tomMovie.ui.activity.Screens.text;
import static com.zenlalio.tomMovie.ui.activity.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.zenlalio.tomMovie.AppTestSupport;
import com.zenlalio.tomMovie.domain.entity.Login;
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

import java.time.Duration;

/**
 * Registering in two steps with the code the server sent, then being logged in; the checks of
 * both steps and the code sent again once the countdown is over.
 */
@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {
    @BeforeClass
    public static void startServer() throws Exception {
        AppTestSupport.startServer();
    }

    @Before
    public void loggedOutWithNoScreenOpen() throws Exception {
        // Clears the activity stack records and both login caches, so a member from an earlier
        // test can't be present.
        Screens.loggedOutWithNoScreenOpen();
    }

    @Test
    public void aNewNumberRegistersWithTheCodeTheServerSentAndIsThenLoggedIn() {
        LoginActivity login = open(LoginActivity.class);
        click(login, R.id.registerTV);
        // next waits until the login screen has asked for the register screen, then hands that
        // intent to open.
        RegisterActivity register = open(next(login, RegisterActivity.class));
        type(register, R.id.phoneET, "13600136000");
        click(register, R.id.nextBT);
        RegisterCodeActivity second = open(next(register, RegisterCodeActivity.class));

        // The code is read from the Verifycode cache, filled when the first step asked the server
        // to send it.
        type(second, R.id.codeET, Verifycode.getVerifycode().verifyCode);
        type(second, R.id.passwordET, "secret6");
        click(second, R.id.nextBT);
        next(second, MainActivity.class);
        assertEquals("13600136000", User.getCurrentUser().phone);
        // After registering, both the user cache and the login cache hold the new number.
        assertEquals("13600136000", Login.getCurrentLogin().phone);
    }

    @Test
    public void theFirstStepChecksTheNumberAndTheServerRefusesARegisteredOne() {
        RegisterActivity register = open(RegisterActivity.class);
        assertClickToasts(register, R.id.nextBT, "请输入手机号码");
        type(register, R.id.phoneET, "1360013600");
        // A 10-digit number is refused before any request; 11 digits are required.
        assertClickToasts(register, R.id.nextBT, "请输入11位手机号码");
        // This is the demo member's number, which the server already knows, so the request reaches
        // the server and is refused there.
        type(register, R.id.phoneET, "13800138000");
        click(register, R.id.nextBT);
        AppTestSupport.waitFor(() -> "手机号已注册".equals(ShadowToast.getTextOfLatestToast()));
        // The refusal must leave the user on the number step.
        assertNull(shadowOf(register).getNextStartedActivity());
    }

    @Test
    public void theSecondStepChecksItsFieldsRefusesAWrongCodeAndSendsANewCodeAfterTheCountdown() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RegisterCodeActivity.class).putExtra("mobile", "13500135000");
        RegisterCodeActivity second = open(intent);
        assertClickToasts(second, R.id.nextBT, "验证码不能为空");
        // A code of zeros that the server refuses.
        type(second, R.id.codeET, "000000");
        assertClickToasts(second, R.id.nextBT, "密码不能为空");
        type(second, R.id.passwordET, "secret5");
        click(second, R.id.nextBT);
        AppTestSupport.waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(User.isLogin());

        assertNotEquals("重新获取", text(second, R.id.getCodeTV));
        // Advancing the main looper's clock by 61 seconds runs out the countdown without real
        // waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals("重新获取", text(second, R.id.getCodeTV));
        click(second, R.id.getCodeTV);
        AppTestSupport.waitFor(() -> Verifycode.getVerifycode() != null);
        // The new code was requested for the number passed in the extra.
        assertEquals("13500135000", Verifycode.getVerifycode().phone);
    }
}
