package com.valvobex.wallpaper.ui.my;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.o0_2;

import com.android.billingclient.api.y_2;
import com.valvobex.wallpaper.data.model.diy.DiyWallpaper;

import app.activity.OneShotEvent;

public final class MyWallpaperViewModel extends AndroidViewModel {
    // A saved or liked wallpaper to open in the detail screen.
    public final o0_2<OneShotEvent<OpenDetailsData>> refreshState;
    public final o0_2<OneShotEvent<OpenDetailsData>> refreshStateOut;

    // Start button of an empty page: 0 saved (history), 1 liked.
    public final o0_2<OneShotEvent<Integer>> loadState;
    public final o0_2<OneShotEvent<Integer>> loadStateOut;

    // Start button of the empty DIY page: create a DIY wallpaper.
    public final o0_2<OneShotEvent<Integer>> actionState;
    public final o0_2<OneShotEvent<Integer>> actionStateOut;

    // A DIY wallpaper to preview.
    public final o0_2<OneShotEvent<DiyWallpaper>> eventState;
    public final o0_2<OneShotEvent<DiyWallpaper>> eventStateOut;

    public MyWallpaperViewModel(Application application) {
        super(application);
        y_2.r(application, "application");
        this.refreshState = new o0_2<>();
        this.refreshStateOut = refreshState;
        this.loadState = new o0_2<>();
        loadStateOut = loadState;
        this.actionState = new o0_2<>();
        actionStateOut = actionState;
        this.eventState = new o0_2<>();
        eventStateOut = eventState;
    }
}
