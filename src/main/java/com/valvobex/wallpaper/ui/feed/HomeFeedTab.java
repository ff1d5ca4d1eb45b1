package com.valvobex.wallpaper.ui.feed;

/**
 * First tab of the main pager: the home wallpaper feed.
 */
public final class HomeFeedTab extends AbstractWallpapersFragment {

    public final String tabId = "home";

    /**
     * Source key "home" tells this tab apart from the other wallpaper tabs.
     */
    @Override
    public final String getSource() {
        return this.tabId;
    }

}
