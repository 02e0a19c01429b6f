/*
 * Common parent for the app's activities: it locks them to portrait, colours the navigation bar on
 * API 21 and up, reports pause and resume to Umeng analytics, and on each resume re-sends the
 * login request while the user is logged in and a stored flag reads false.
 */
package com.zenlalio.tomMovie.ui.base;

import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;

import com.solravia.android.system.base.UlfyBaseActivity;
import com.solravia.android.time.PreferenceUtils;
import com.umeng.analytics.MobclickAgent;
import com.zenlalio.tomMovie.domain.entity.User;

import callback.LoginCallback;
import app.movie.task.LoginRequest;

import network.NetworkHelper;

public abstract class BaseActivity extends UlfyBaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        super.onCreate(savedInstanceState);
        // setNavigationBarColor exists only from API 21, so older devices keep their default bar
        // colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setNavigationBarColor(Color.parseColor("#444444"));
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);

        //用户已登录时重新上传用户登录信息
        if (User.isLogin() && !PreferenceUtils.getBoolean("KEY_RECORD_LOGIN_INFO", 1)) {
            NetworkHelper.execute(this, new LoginRequest(this), new LoginCallback(this));
        }
    }
}
