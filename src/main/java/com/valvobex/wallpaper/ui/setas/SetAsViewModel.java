package com.valvobex.wallpaper.ui.setas;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.o0_2;

import com.valvobex.wallpaper.data.source.WallpapersRepository;

public final class SetAsViewModel extends ViewModel {
    public final o0_2 _data;
    public final o0_2 data;
    public final WallpapersRepository repository;

    public SetAsViewModel(WallpapersRepository wallpapersRepository) {
        this.repository = wallpapersRepository;
        // Both fields share one instance, so anything set through _data reaches observers of data.
        o0_2 liveData = new o0_2(0);
        this._data = liveData;
        this.data = liveData;
    }
}
