/*
 * Holds an integer page state, starting at 0, in one MutableLiveData exposed under two field
 * names, so observers get a value at once.
 */
package com.valvobex.wallpaper.ui.feed;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

public final class DialogWallpaperDownloadViewModel extends ViewModel {

    public final MutableLiveData pageState;
    public final MutableLiveData pageStateLive;

    public DialogWallpaperDownloadViewModel() {
        MutableLiveData pageState = new MutableLiveData(0);
        this.pageState = pageState;
        this.pageStateLive = pageState;
    }
}
