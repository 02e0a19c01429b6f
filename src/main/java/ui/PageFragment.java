package ui;

import android.widget.FrameLayout;

import com.zenlalio.tomMovie.iylghr.t1681036669509.R;

import app.ui.base.LazyFragment;

import inject.LayoutId;
import inject.ViewId;

/**
 * Base of the main screen's pages: the page content goes into contentFL.
 */
@LayoutId(id = R.layout.view_content)
public abstract class PageFragment extends LazyFragment {
    @ViewId(id = R.id.contentFL) public FrameLayout contentFL;
}
