package com.valvobex.wallpaper.ui.my;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.android.billingclient.api.y_2;
import com.valvobex.wallpaper.data.model.diy.DiyWallpaper;

import app.activity.OneShotEvent;

public final class MyWallpaperViewModel extends AndroidViewModel {
    // A saved or liked wallpaper to open in the detail screen.
    public final MutableLiveData<OneShotEvent<OpenDetailsData>> refreshState;
    public final MutableLiveData<OneShotEvent<OpenDetailsData>> refreshStateOut;

    // Start button of an empty page: 0 saved (history), 1 liked.
    public final MutableLiveData<OneShotEvent<Integer>> loadState;
    public final MutableLiveData<OneShotEvent<Integer>> loadStateOut;

    // Start button of the empty DIY page: create a DIY wallpaper.
    public final MutableLiveData<OneShotEvent<Integer>> actionState;
    public final MutableLiveData<OneShotEvent<Integer>> actionStateOut;

    // A DIY wallpaper to preview.
    public final MutableLiveData<OneShotEvent<DiyWallpaper>> eventState;
    public final MutableLiveData<OneShotEvent<DiyWallpaper>> eventStateOut;

    public MyWallpaperViewModel(Application application) {
        super(application);
        y_2.r(application, "application");
        this.refreshState = new MutableLiveData<>();
        this.refreshStateOut = refreshState;
        this.loadState = new MutableLiveData<>();
        loadStateOut = loadState;
        this.actionState = new MutableLiveData<>();
        actionStateOut = actionState;
        this.eventState = new MutableLiveData<>();
        eventStateOut = eventState;
    }
}
