/*
 * Exercises the login screen through both of its forms and its country picker. The first test
 * reaches login from the main screen's Mine tab. It pauses and stops main while login is in front
 * and resumes it afterwards, so the Mine tab shows the member's name. The checks test walks the
 * fields in the order the screen reports them, and the country test hands the picker's result back
 * to login by hand with receiveResult.
 */
package com.zenlalio.tomMovie.ui.activity;

import static com.zenlalio.tomMovie.ui.activity.Screens.assertClickToasts;
import static com.zenlalio.tomMovie.ui.activity.Screens.click;
import static com.zenlalio.tomMovie.ui.activity.Screens.clickRow;
import static com.zenlalio.tomMovie.ui.activity.Screens.find;
import static com.zenlalio.tomMovie.ui.activity.Screens.next;
import static com.zenlalio.tomMovie.ui.activity.Screens.open;
import static com.zenlalio.tomMovie.ui.activity.Screens.text;
import static com.zenlalio.tomMovie.ui.activity.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.MotionEvent;
import android.view.View;

import com.zenlalio.tomMovie.AppTestSupport;
import com.zenlalio.tomMovie.domain.entity.Login;
import com.zenlalio.tomMovie.domain.entity.User;
import com.zenlalio.tomMovie.iylghr.t1681036669509.R;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/**
 * Logging in from the Mine tab by phone, by user name, the checks made before a login is sent, the
 * server's refusal, and the country code picked for the login form.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    @BeforeClass
    public static void startServer() throws Exception {
        AppTestSupport.startServer();
    }

    @Before
    public void loggedOutWithNoScreenOpen() throws Exception {
        Screens.loggedOutWithNoScreenOpen();
    }

    @Test
    public void theDemoMemberLogsInFromTheMineTabWhichThenShowsTheMember() {
        ActivityController<MainActivity> mainController = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = mainController.get();
        ((View) main.findViewById(R.id.mineLL).getParent()).performClick();
        AppTestSupport.waitFor(() -> text(main, R.id.loginStatusTV).equals("看官大人请登录"));

        main.findViewById(R.id.loginStatusTV).performClick();
        // Main is paused and stopped by hand while login covers it, so the restart, start and
        // resume below can return it through the same lifecycle calls.
        mainController.pause().stop();
        LoginActivity login = open(next(main, LoginActivity.class));
        type(login, R.id.phoneET, "13800138000");
        type(login, R.id.passwordET, "123456");
        click(login, R.id.loginBT);
        AppTestSupport.waitFor(login::isFinishing);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());

        mainController.restart().start().resume();
        AppTestSupport.waitFor(() -> text(main, R.id.loginStatusTV).equals("演示用户"));
    }

    @Test
    public void aWrongPasswordShowsTheServersMessageAndNobodyIsLoggedIn() {
        LoginActivity login = open(LoginActivity.class);
        type(login, R.id.phoneET, "13800138000");
        type(login, R.id.passwordET, "000000");
        click(login, R.id.loginBT);
        // The refusal text is the server's own message, so it arrives after the request and is
        // waited for.
        AppTestSupport.waitFor(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(User.isLogin());
        assertFalse(login.isFinishing());
    }

    @Test
    public void emptyOrShortFieldsAreRefusedWithTheirToasts() {
        LoginActivity login = open(LoginActivity.class);
        assertClickToasts(login, R.id.loginBT, "手机号不能为空");
        type(login, R.id.phoneET, "1380013800");
        assertClickToasts(login, R.id.loginBT, "请输入11位手机号");
        type(login, R.id.phoneET, "13800138000");
        assertClickToasts(login, R.id.loginBT, "密码不能为空");

        // nameRB switches to the user name form with its own fields, so the phone typed above no
        // longer counts.
        click(login, R.id.nameRB);
        assertClickToasts(login, R.id.loginBT, "用户名不能为空");
        type(login, R.id.nameET, "demo");
        // demo with an empty namePasswordET reaches the name form's password check.
        assertClickToasts(login, R.id.loginBT, "密码不能为空");
        assertFalse(User.isLogin());
    }

    @Test
    public void theNameFormLogsInByUserNameAndOpensTheMainScreenWhenNoneIsOpen() {
        LoginActivity login = open(LoginActivity.class);
        click(login, R.id.nameRB);
        type(login, R.id.nameET, "demo");
        type(login, R.id.namePasswordET, "123456");
        click(login, R.id.loginBT);
        next(login, MainActivity.class);
        assertEquals("演示用户", User.getCurrentUser().uname);
        // Login keeps the typed user name, while User holds the server's display name.
        assertEquals("demo", Login.getCurrentLogin().userName);
    }

    @Test
    public void aPickedCountryCodeComesBackToTheLoginForm() {
        LoginActivity login = open(LoginActivity.class);
        click(login, R.id.countryCodeTV);
        ShadowActivity.IntentForResult request = shadowOf(login).getNextStartedActivityForResult();
        // 100 is the request code the picker's result must be handed back with.
        assertEquals(100, request.requestCode);
        CountryCodeActivity pick = open(request.intent);
        AppTestSupport.waitFor(() -> find(pick.getWindow().getDecorView(), "埃及") != null);
        // a touch at the foot of the letter bar shows Z and jumps to the Z group at the end of the list
        View bar = pick.findViewById(R.id.pickQSBV);
        // x = 1 and y = height - 1 put the touch just inside the bar's bottom edge, which the bar
        // maps to its last letter.
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, bar.getHeight() - 1, 0));
        assertEquals("Z|", Screens.shownText(pick.findViewById(R.id.tipsQSBTV)));
        AppTestSupport.waitFor(() -> find(pick.getWindow().getDecorView(), "中国澳门") != null);
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, bar.getHeight() - 1, 0));
        clickRow(pick, "中国澳门");
        assertTrue(pick.isFinishing());

        // The picker's own result code and intent are passed back, so the form must show +853, the
        // code of 中国澳门.
        shadowOf(login).receiveResult(request.intent, shadowOf(pick).getResultCode(), shadowOf(pick).getResultIntent());
        assertEquals("+853", text(login, R.id.countryCodeTV));
    }
}
