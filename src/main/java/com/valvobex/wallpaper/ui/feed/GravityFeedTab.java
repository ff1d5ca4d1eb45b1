package com.valvobex.wallpaper.ui.feed;

/**
 * Fifth tab of the main pager: the gravity wallpaper feed.
 */
public final class GravityFeedTab extends AbstractWallpapersFragment {

    public final String tabId = "gravity";

    /**
     * Source key "gravity" tells this tab apart from the other wallpaper tabs.
     */
    @Override
    public final String getSource() {
        return this.tabId;
    }

}
