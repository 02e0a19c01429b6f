/*
 * Activity whose layout holds a content frame and a FingerFollowLayout, both injected through
 * @ViewId; tapping the feedback view opens AdviceActivity with the extra "position" set to 1.
 */
package com.zenlalio.tomMovie.ui.base;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.solravia.android.system.ActivityLauncher;
import com.solravia.android.ui_injection.OnClick;
import com.solravia.android.views.FingerFollowLayout;
import com.zenlalio.tomMovie.iylghr.t1681036669509.R;
import com.zenlalio.tomMovie.ui.activity.AdviceActivity;

import inject.LayoutId;
import inject.ViewId;

@LayoutId(id = R.layout.activity_content)
public class ContentActivity extends BaseActivity {
    @ViewId(id = R.id.contentFL)    public FrameLayout contentFL;
    @ViewId(id = R.id.fingerFLL)    public FingerFollowLayout fingerFLL;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @OnClick(ids = R.id.feedbackTV)
    private void feedback(View view){
        ActivityLauncher.start(AdviceActivity.class,"position",1);
    }
}
