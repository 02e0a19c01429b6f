/*
 * Abstract cell base that only forwards both view constructors to UlfyBaseCell, giving the list
 * cells one common parent.
 */
package com.zenlalio.tomMovie.ui.base;

import android.content.Context;
import android.util.AttributeSet;

import com.solravia.android.system.base.UlfyBaseCell;

public abstract class BaseCell extends UlfyBaseCell {

    public BaseCell(Context context) {
        super(context);
    }

    public BaseCell(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
