/*
 * Hosts the login screen, which offers two forms, phone plus password and user name plus password,
 * and a tab group that decides which one is shown. The login button checks the shown form's
 * fields, then runs a phone or regular login task through NetworkHelper with a dialog loader, and
 * on success returns to or opens MainActivity. The country picker is started with request code
 * 100, and its answer comes back as a DataEvent that stores the chosen CountryCode on the bound
 * LoginModel. bind must supply that model before a login or a country event needs it, since both
 * read presenter.
 */
package com.zenlalio.tomMovie.ui.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.solravia.android.system.ActivityLauncher;
import com.solravia.android.ui_injection.OnClick;
import com.zenlalio.tomMovie.domain.entity.CountryCode;
import com.zenlalio.tomMovie.domain.entity.Login;
import com.zenlalio.tomMovie.domain.entity.User;
import com.zenlalio.tomMovie.app.build.R;
import com.zenlalio.tomMovie.ui.activity.CountryCodeActivity;
import com.zenlalio.tomMovie.ui.activity.FindPasswordActivity;
import com.zenlalio.tomMovie.ui.activity.LoginActivity;
import com.zenlalio.tomMovie.ui.activity.MainActivity;
import com.zenlalio.tomMovie.ui.activity.RegisterActivity;
import com.zenlalio.tomMovie.ui.base.BaseView;

import event.DataEvent;

import inject.LayoutId;
import inject.ViewId;

import loader.DialogLoaderView;

import app.movie.task.LoginModel;
import app.movie.task.PhoneLoginTask;
import app.movie.task.RegularLoginTask;

import app.model.Model;

import network.NetworkHelper;

import util.StringUtils;
import util.ViewUtils;

import app.ui.widget.PasswordToggle;
import com.solravia.android.system.ActivityTracker;
import com.solravia.android.bus.Subscribe;

@LayoutId(id = R.layout.view_login)
public class LoginView extends BaseView
{
    /**
     * Model set by bind; handed to both login tasks and written by the country-code event, so it
     * must be bound before either is used.
     */
    public LoginModel presenter;
    @ViewId(id = R.id.backIV)
    private ImageView backIV;
    @ViewId(id = R.id.countryCodeTV)
    private TextView countryCodeTV;
    @ViewId(id = R.id.eye1IV)
    private ImageView eye1IV;
    @ViewId(id = R.id.eyeIV)
    private ImageView eyeIV;
    @ViewId(id = R.id.forgetPwdTV)
    private TextView forgetPwdTV;
    @ViewId(id = R.id.loginBT)
    private Button loginBT;
    @ViewId(id = R.id.loginRD)
    private RadioGroup loginRD;
    @ViewId(id = R.id.nameET)
    private EditText nameET;
    @ViewId(id = R.id.nameLoginLL)
    private LinearLayout nameLoginLL;
    @ViewId(id = R.id.namePasswordET)
    private EditText namePasswordET;
    @ViewId(id = R.id.nameRB)
    private RadioButton nameRB;
    @ViewId(id = R.id.passwordET)
    private EditText passwordET;
    @ViewId(id = R.id.phoneET)
    private EditText phoneET;
    @ViewId(id = R.id.phoneLoginLL)
    private LinearLayout phoneLoginLL;
    @ViewId(id = R.id.phoneRB)
    private RadioButton phoneRB;
    @ViewId(id = R.id.registerTV)
    private TextView registerTV;

    /**
     * Both constructors run initView right away, so the view fields it touches must already be set
     * when the super constructor returns.
     */
    public LoginView(Context context)
    {
        super(context);
        initView();
    }

    public LoginView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initView();
    }

    /**
     * One handler for back, register, forgot password and login, sorted by the clicked view's id.
     */
    @OnClick(ids = {R.id.backIV, R.id.registerTV, R.id.forgetPwdTV, R.id.loginBT})
    private void clicks(View view)
    {
        switch(view.getId())
        {
            case R.id.backIV:
                // Back closes the login activity instead of going to another screen.
                ActivityLauncher.finish(LoginActivity.class);
                break;
            case R.id.forgetPwdTV:
                ActivityLauncher.start(FindPasswordActivity.class);
                break;
            case R.id.registerTV:
                ActivityLauncher.start(RegisterActivity.class);
                break;
            case R.id.loginBT:
                // A user who is already logged in gets no new login request.
                if(User.isLogin())
                    return;
                // The form is chosen by which layout is shown; if both are shown or both are gone,
                // neither branch runs and the click does nothing.
                if(phoneLoginLL.getVisibility() == VISIBLE && nameLoginLL.getVisibility() == GONE)
                {
                    if(StringUtils.isEmpty(phoneET.getText().toString()))
                    {
                        ViewUtils.showToast("手机号不能为空", Gravity.CENTER);
                        return;
                    }
                    // Only a minimum length is checked, e.g. 10 characters are rejected while 11
                    // or more pass to the password check.
                    if(phoneET.getText().toString().length() < 11)
                    {
                        ViewUtils.showToast("请输入11位手机号", Gravity.CENTER);
                        return;
                    }
                    if(StringUtils.isEmpty(passwordET.getText().toString()))
                    {
                        ViewUtils.showToast("密码不能为空", Gravity.CENTER);
                        return;
                    }
                    // The task gets the model and the trimmed field texts via ViewUtils.getText;
                    // the dialog loader's onSuccess runs only after the task succeeds.
                    NetworkHelper.execute(getContext(), new PhoneLoginTask(presenter, ViewUtils.getText(phoneET), ViewUtils.getText(passwordET)), new DialogLoaderView(getContext()) {
                        @Override
                        public void onSuccess(Object result)
                        {
                            ViewUtils.showToast("登录成功", Gravity.CENTER);
                            // If MainActivity is still alive, closing the current activity returns
                            // to it; otherwise a new MainActivity is started so the user is not
                            // left without one.
                            if(ActivityLauncher.isAlive(MainActivity.class))
                            {
                                ActivityTracker.finishCurrentActivity();
                            } else
                            {
                                ActivityLauncher.start(MainActivity.class);
                            }
                        }
                    });
                } else
                if(phoneLoginLL.getVisibility() == GONE && nameLoginLL.getVisibility() == VISIBLE)
                {
                    // The name form needs only non-empty fields; no length rule is applied as it
                    // is for the phone.
                    if(StringUtils.isEmpty(nameET.getText().toString()))
                    {
                        ViewUtils.showToast("用户名不能为空", Gravity.CENTER);
                        return;
                    }
                    if(StringUtils.isEmpty(namePasswordET.getText().toString()))
                    {
                        ViewUtils.showToast("密码不能为空", Gravity.CENTER);
                        return;
                    }
                    // Same success path as the phone login, but with the name form's fields and
                    // RegularLoginTask.
                    NetworkHelper.execute(getContext(), new RegularLoginTask(presenter, ViewUtils.getText(nameET), ViewUtils.getText(namePasswordET)), new DialogLoaderView(getContext()) {
                        @Override
                        public void onSuccess(Object result)
                        {
                            ViewUtils.showToast("登录成功", Gravity.CENTER);
                            if(ActivityLauncher.isAlive(MainActivity.class))
                            {
                                ActivityTracker.finishCurrentActivity();
                            } else
                            {
                                ActivityLauncher.start(MainActivity.class);
                            }
                        }
                    });
                }
                break;
        }
    }

    @OnClick(ids = {R.id.countryCodeTV})
    private void countryCodeTV(View view)
    {
        // Request code 100 must match the check in OnReceiveDataEvent, or the picked country is
        // ignored.
        ActivityLauncher.startForResult(CountryCodeActivity.class, 100, null, 1);
    }

    public final void initView()
    {
        // Each password field is paired with its own eye icon using the same open and closed
        // images.
        new PasswordToggle(R.drawable.login_eye_open, R.drawable.login_eye_close, passwordET, eyeIV);
        new PasswordToggle(R.drawable.login_eye_open, R.drawable.login_eye_close, namePasswordET, eye1IV);
        // Switching tabs keeps exactly one form visible, which the login
        // handler relies on to pick a form.
        loginRD.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId)
            {
                Drawable drawable;
                // Unknown ids fall to default and change nothing, so the last shown form stays.
                switch(checkedId)
                {
                    default:
                        break;

                    case R.id.nameRB:
                    {
                        phoneLoginLL.setVisibility(GONE);
                        nameLoginLL.setVisibility(VISIBLE);
                        // The same indicator image is drawn under the chosen tab and taken off the
                        // other, set to 20 by 8 dp via setBounds, which setCompoundDrawables needs
                        // to draw it.
                        drawable = getResources().getDrawable(R.drawable.ic_login_btn);
                        drawable.setBounds(0, 0, ViewUtils.dp2px(20F), ViewUtils.dp2px(8F));
                        phoneRB.setCompoundDrawables(null, null, null, null);
                        nameRB.setCompoundDrawables(null, null, null, drawable);
                        break;
                    }

                    case R.id.phoneRB:
                        phoneLoginLL.setVisibility(VISIBLE);
                        nameLoginLL.setVisibility(GONE);
                        drawable = getResources().getDrawable(R.drawable.ic_login_btn);
                        drawable.setBounds(0, 0, ViewUtils.dp2px(20F), ViewUtils.dp2px(8F));
                        phoneRB.setCompoundDrawables(null, null, null, drawable);
                        nameRB.setCompoundDrawables(null, null, null, null);
                        break;
                }
            }

        });
        // A stored phone wins over a stored user name; the saved password fills whichever form
        // gets the prefill, and with no stored login both forms stay as the layout left them.
        if(Login.getCurrentLogin() != null && !StringUtils.isEmpty(Login.getCurrentLogin().phone))
        {
            phoneET.setText(Login.getCurrentLogin().phone);
            passwordET.setText(Login.getCurrentLogin().password);
        } else
        if(Login.getCurrentLogin() != null && !StringUtils.isEmpty(Login.getCurrentLogin().userName))
        {
            nameET.setText(Login.getCurrentLogin().userName);
            namePasswordET.setText(Login.getCurrentLogin().password);
        }
    }

    @Subscribe
    public void OnReceiveDataEvent(DataEvent data)
    {
        // Events from other requests are ignored; only 100, the country picker's code, is handled.
        if(data.requestCode != 100)
        {
            return;
        } else
        {
            // The bundle's countryCode entry is cast to CountryCode and kept on the model, and its
            // code text is shown in the picker label.
            presenter.country = (CountryCode)data.data.getSerializable("countryCode");
            countryCodeTV.setText(presenter.country.countryCode);
            return;
        }
    }

    @Override
    public void bind(Model model)
    {
        // Only a LoginModel is accepted here; any other Model type fails the cast.
        presenter = (LoginModel)model;
    }
}
