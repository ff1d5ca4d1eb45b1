/*
 * Wallpaper feed tab that reports "4d" as its source through getSource.
 */
package com.valvobex.wallpaper.ui.feed;

public final class FourDayFeedTab extends AbstractWallpapersFragment {
    public final String tabId = "4d";

    @Override
    public final String getSource() {
        return tabId;
    }
}
