package com.solravia.android.dialog;

/**
 * The window animation a NormalDialog shows and hides with.
 */
public class DialogAnimation {
    public static final DialogAnimation DEFAULT = new DialogAnimation(android.R.style.Animation_Dialog);

    public final int styleId;

    public DialogAnimation(int styleId) {
        this.styleId = styleId;
    }
}
