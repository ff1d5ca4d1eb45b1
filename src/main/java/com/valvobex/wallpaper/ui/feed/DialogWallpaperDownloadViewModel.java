package com.valvobex.wallpaper.ui.feed;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.o0_2;

public final class DialogWallpaperDownloadViewModel extends ViewModel {

    public final o0_2 pageState;
    public final o0_2 pageStateLive;

    /**
     * Both fields alias one holder created with 0, so reading either name gives the same state.
     */
    public DialogWallpaperDownloadViewModel() {
        o0_2 pageState = new o0_2(0);
        this.pageState = pageState;
        this.pageStateLive = pageState;
    }
}
