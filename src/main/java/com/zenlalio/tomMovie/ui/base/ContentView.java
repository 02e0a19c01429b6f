/*
 * Abstract view that inflates view_content and exposes its contentFL frame, injected through
 * @ViewId, for subclasses to fill; it extends UlfyBaseView directly rather than BaseView.
 */
package com.zenlalio.tomMovie.ui.base;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.solravia.android.system.base.UlfyBaseView;
import com.zenlalio.tomMovie.iylghr.t1681036669509.R;

import inject.LayoutId;
import inject.ViewId;

@LayoutId(id = R.layout.view_content)
public abstract class ContentView extends UlfyBaseView {
    @ViewId(id = R.id.contentFL)        public FrameLayout contentFL;

    public ContentView(Context context) {
        super(context);
    }

    public ContentView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
