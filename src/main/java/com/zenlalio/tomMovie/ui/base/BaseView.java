/*
 * Abstract view base that only forwards both view constructors to UlfyBaseView, giving the app's
 * views one common parent.
 */
package com.zenlalio.tomMovie.ui.base;

import android.content.Context;
import android.util.AttributeSet;

import com.solravia.android.system.base.UlfyBaseView;

public abstract class BaseView extends UlfyBaseView {

    public BaseView(Context context) {
        super(context);
    }

    public BaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
