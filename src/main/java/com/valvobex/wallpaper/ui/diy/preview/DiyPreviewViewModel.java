/*
 * Holds preview state for a DIY wallpaper: the current wallpaper, a loading flag reset when the
 * model is cleared, and a Boolean LiveData.
 */
package com.valvobex.wallpaper.ui.diy.preview;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import com.valvobex.wallpaper.data.model.diy.DiyWallpaper;

public final class DiyPreviewViewModel extends ViewModel {
    public final MutableLiveData<Boolean> mutableWallpaper = new MutableLiveData<>();
    public boolean loading;
    /**
     * Refers to the same object as mutableWallpaper, which must be declared above it so it is not
     * null at this point.
     */
    public final MutableLiveData<Boolean> wallpaperLiveData = this.mutableWallpaper;
    public DiyWallpaper wallpaper;

    @Override
    public final void onCleared() {
        this.loading = false;
    }
}
