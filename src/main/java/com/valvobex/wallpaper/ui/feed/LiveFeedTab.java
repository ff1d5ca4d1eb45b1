/*
 * Wallpaper feed tab that reports "live" as its source through getSource.
 */
package com.valvobex.wallpaper.ui.feed;

public final class LiveFeedTab extends AbstractWallpapersFragment {

    public final String tabId = "live";

    @Override
    public final String getSource() {
        return this.tabId;
    }

}
