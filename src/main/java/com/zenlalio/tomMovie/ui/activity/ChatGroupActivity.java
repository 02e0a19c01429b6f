/*
 * Shows the chat groups as a vertical list of three tappable rows, each opening its link from the
 * current guest in the browser. Callers that want the screen only for members go through
 * startIfLoggedIn.
 */
package com.zenlalio.tomMovie.ui.activity;

import android.os.Bundle;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solravia.android.system.ActivityLauncher;
import com.solravia.android.system.SystemUtils;
import com.zenlalio.tomMovie.domain.entity.Guest;
import com.zenlalio.tomMovie.infrastructure.utils.TomMovieConfig;
import com.zenlalio.tomMovie.iylghr.t1681036669509.R;
import com.zenlalio.tomMovie.ui.base.TitleContentActivity;

import util.ViewUtils;

/**
 * 交流群: the chat groups of Guest.chatgroupLink; a tap opens that group's link.
 */
public class ChatGroupActivity extends TitleContentActivity {

    /**
     * Starts the screen only for a logged-in member; otherwise gotoLoginIfNeed has already opened
     * the login screen and nothing more starts.
     */
    public static void startIfLoggedIn() {
        if (TomMovieConfig.gotoLoginIfNeed()) {
            ActivityLauncher.start(ChatGroupActivity.class);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleTV.setText("交流群");
        // The links are read once, from the guest at creation, so a guest reloaded while the
        // screen is open does not change the rows.
        Guest.ChatgroupLinkBean link = Guest.getCurrentGuest().chatgroupLink;
        LinearLayout groupsLL = new LinearLayout(this);
        groupsLL.setOrientation(LinearLayout.VERTICAL);
        addGroup(groupsLL, "Potato", link.potato);
        addGroup(groupsLL, "Telegram", link.telegram);
        addGroup(groupsLL, "GitHub", link.github);
        contentFL.addView(groupsLL);
    }

    private void addGroup(LinearLayout groupsLL, String name, final String url) {
        TextView groupTV = new TextView(this);
        groupTV.setText(name);
        groupTV.setTextSize(15);
        groupTV.setTextColor(getResources().getColor(R.color.main_color));
        groupTV.setGravity(Gravity.CENTER);
        // Each row captures its own url, so a tap opens that row's group.
        groupTV.setOnClickListener(view -> SystemUtils.openUrl(url));
        // Each row spans the full width and is 44 dp tall, converted to pixels by ViewUtils.dp2px.
        groupsLL.addView(groupTV, LinearLayout.LayoutParams.MATCH_PARENT, ViewUtils.dp2px(44));
    }
}
