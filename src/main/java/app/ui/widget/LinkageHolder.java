/*
 * Title adapter that only keeps a reference to the TabIndicatorBinder it belongs to.
 */
package app.ui.widget;

import indicator.TitleAdapter;

public class LinkageHolder extends TitleAdapter {
    public final TabIndicatorBinder tabs;

    public LinkageHolder(TabIndicatorBinder tabs) {
        this.tabs = tabs;
    }
}
