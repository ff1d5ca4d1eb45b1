package com.valvobex.wallpaper.ui.setas;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import com.valvobex.wallpaper.data.source.WallpapersRepository;

/**
 * Holds the wallpapers repository and one MutableLiveData that starts at 0. _data and data are the
 * same object, so a value set through either field reaches observers of both.
 */
public final class SetAsViewModel extends ViewModel {
    public final MutableLiveData _data;
    public final MutableLiveData data;
    public final WallpapersRepository repository;

    public SetAsViewModel(WallpapersRepository wallpapersRepository) {
        this.repository = wallpapersRepository;
        MutableLiveData liveData = new MutableLiveData(0);
        this._data = liveData;
        this.data = liveData;
    }
}
