package com.valvobex.wallpaper.ui.diy.preview;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.o0_2;

import com.valvobex.wallpaper.data.model.diy.DiyWallpaper;

public final class DiyPreviewViewModel extends ViewModel {
    /**
     * wallpaperLiveData is the same object as mutableWallpaper, exposed under a second name.
     */
    public final o0_2<Boolean> mutableWallpaper = new o0_2<>();
    public boolean loading;
    public final o0_2<Boolean> wallpaperLiveData = this.mutableWallpaper;
    public DiyWallpaper wallpaper;

    @Override
    public final void onCleared() {
        // Resets loading so no load is reported as still running once the model is gone.
        this.loading = false;
    }
}
