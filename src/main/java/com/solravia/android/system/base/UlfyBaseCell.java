package com.solravia.android.system.base;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import inject.ViewInjector;

import app.model.Model;
import app.model.ModelBinder;

/**
 * Base cell: injects layout, views and listeners when it is built, like UlfyBaseView. bind hands
 * the model on to bindData.
 */
public abstract class UlfyBaseCell extends FrameLayout implements ModelBinder {
    public UlfyBaseCell(Context context) {
        super(context);
        ViewInjector.injectLayout(this);
        ViewInjector.injectViews(this);
        ViewInjector.injectListeners(this);
    }

    public UlfyBaseCell(Context context, AttributeSet attrs) {
        super(context, attrs);
        ViewInjector.injectLayout(this);
        ViewInjector.injectViews(this);
        ViewInjector.injectListeners(this);
    }

    @Override public void bind(Model model) {
        bindData(model);
    }

    public void bindData(Model model) {

    }
}
