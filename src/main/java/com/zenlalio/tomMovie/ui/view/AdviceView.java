/*
 * Shows a three-tab screen whose tabs hold the FAQ, feedback and my-response fragments, with the
 * starting tab taken from the bound AdvicePage. The constructors hand containerVP and tabTL to
 * tabHelper; bind then gives it the tab views and fragments, builds it and selects the page's
 * adviceType.
 */
package com.zenlalio.tomMovie.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.movie.task.AdvicePage;
import app.ui.page.FaqFragment;
import app.ui.page.FeedbackFragment;
import app.ui.page.MyResponseFragment;
import app.model.Model;
import app.ui.widget.TabLayoutHelper;

import com.google.android.material.tabs.TabLayout;
import com.zenlalio.tomMovie.flavor.build.R;
import com.zenlalio.tomMovie.ui.base.BaseView;

import inject.LayoutId;
import inject.ViewId;

import java.util.Arrays;

/**
 * 意见View
 */

@LayoutId(id = R.layout.view_advice)
public class AdviceView extends BaseView {
	@ViewId(id = R.id.FAQLL)
	private LinearLayout FAQLL;
	@ViewId(id = R.id.feedbackLL)
	private LinearLayout feedbackLL;
	@ViewId(id = R.id.myResponseLL)
	private LinearLayout myResponseLL;
	@ViewId(id = R.id.tabTL)
	private TabLayout tabTL;
	@ViewId(id = R.id.containerVP)
	private ViewPager containerVP;
	@ViewId(id = R.id.containerFL)
	private FrameLayout containerFL;

	public AdvicePage data;

	public AdviceView(Context context) {
		super(context);
		// tabHelper already exists here, because field initializers run after super(...) and
		// before this body.
		tabHelper.viewPager = containerVP;
		tabHelper.tabLayout = tabTL;
	}

	public AdviceView(Context context, AttributeSet attrs) {
		super(context, attrs);
		tabHelper.viewPager = containerVP;
		tabHelper.tabLayout = tabTL;
	}

	/**
	 * 绑定数据
	 */
	@Override
	public void bind(Model data) {
		this.data = (AdvicePage) data;
		tabHelper.setCustomViews(FAQLL, feedbackLL, myResponseLL);
		// Fragments are listed in the same order as the custom tab views, so each index pairs a
		// tab with its fragment.
		tabHelper.fragments = Arrays.asList(new Fragment[]{new FaqFragment(), new FeedbackFragment(), new MyResponseFragment()});
		tabHelper.tabWidthMode = -2;
		tabHelper.build();
		// Selection happens only after build, using adviceType as given.
		tabHelper.selectTab(this.data.adviceType);
	}

	public TabLayoutHelper tabHelper = new TabLayoutHelper();
}
