package com.zenlalio.tomMovie.ui.base;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solravia.android.system.ActivityTracker;
import com.solravia.android.ui_injection.OnClick;
import com.zenlalio.tomMovie.iylghr.t1681036669509.R;

import inject.LayoutId;
import inject.ViewId;

/**
 * Content screen under a title bar: back icon, title and two optional right-hand buttons
 * (hidden until a subclass shows them).
 */
@LayoutId(id = R.layout.activity_title_content)
public class TitleContentActivity extends ContentActivity {
    @ViewId(id = R.id.left1IV)      public ImageView left1IV;
    @ViewId(id = R.id.titleTV)      public TextView titleTV;
    @ViewId(id = R.id.right2IV)     public ImageView right2IV;
    @ViewId(id = R.id.right2TV)     public TextView right2TV;

    @OnClick(ids = R.id.left1IV)
    private void back(View view) {
        ActivityTracker.finishCurrentActivity();
    }
}
