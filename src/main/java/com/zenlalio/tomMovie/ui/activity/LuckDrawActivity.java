/*
 * Opens a lucky-draw web page for the logged-in user inside contentFL. onCreate first requires
 * login, builds the page address from the current user's data and the device id, and then creates
 * or reuses an AgentWeb. Back presses go to the web history first, and onDestroy ends the web
 * view's lifecycle.
 */
package com.zenlalio.tomMovie.ui.activity;

import android.os.Bundle;
import android.widget.FrameLayout;

import com.just.agentweb.AgentWeb;
import com.zenlalio.tomMovie.domain.entity.User;
import com.zenlalio.tomMovie.infrastructure.utils.TomCache;
import com.zenlalio.tomMovie.infrastructure.utils.TomMovieConfig;
import com.zenlalio.tomMovie.ui.base.TitleContentActivity;

import web.ActivityChromeClient;

/** 幸运抽奖 */
public class LuckDrawActivity extends TitleContentActivity {
	public static final int DEFAULT_ID = 0;
	/**
	 * Stays null when onCreate returns early at the login check.
	 */
	public AgentWeb webView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// When gotoLoginIfNeed returns false, onCreate stops here and webView stays null;
		// onBackPressed and onDestroy both allow for that.
		if(!TomMovieConfig.gotoLoginIfNeed()){return;}
		// The query string carries the user's access token with all whitespace removed, then the
		// reward amount and the device id taken from TomCache.
		String url = new StringBuilder("https://site.example/member/h5/Luck_draw.html?accessToken=")
				.append(User.getCurrentUser().accessToken.replaceAll("\\s*", ""))
				.append("&reward_money=").append(User.getCurrentUser().reward_money)
				.append("&device=").append(TomCache.getInstance().imei())
				.toString();
		// With no web view yet, a new AgentWeb fills contentFL and loads the page; an existing one
		// just loads the new address without being rebuilt.
		if (webView == null) {
			webView = AgentWeb.with(this)
					.setAgentWebParent(contentFL, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
					.useDefaultIndicator()
					.setWebChromeClient(new ActivityChromeClient(this))
					.createAgentWeb()
					.ready()
					.go(url);
		} else {
			webView.getUrlLoader().loadUrl(url);
		}
	}

	@Override public void onBackPressed() {
		// The activity handles the press only when there is no web view or back() returns false.
		if (webView == null || !webView.back()) {
			super.onBackPressed();
		}
	}

	@Override
	public void onDestroy() {
		if (webView != null) {
			// The web view's lifecycle ends before the activity's own onDestroy runs.
			webView.getWebLifeCycle().onDestroy();
		}
		super.onDestroy();
	}
}
