package com.valvobex.wallpaper.ui.my;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.o0_2;

import com.android.billingclient.api.y_2;

public final class MyWallpaperViewModel extends AndroidViewModel {
    public final o0_2 refreshState;
    public final o0_2 refreshStateOut;

    public final o0_2 loadState;
    public final o0_2 loadStateOut;

    public final o0_2 actionState;
    public final o0_2 actionStateOut;

    public final o0_2 eventState;
    public final o0_2 eventStateOut;

    public MyWallpaperViewModel(Application application) {
        super(application);
        y_2.r(application, "application");
        this.refreshState = new o0_2();
        this.refreshStateOut = refreshState;
        this.loadState = new o0_2();
        loadStateOut = loadState;
        this.actionState = new o0_2();
        actionStateOut = actionState;
        this.eventState = new o0_2();
        eventStateOut = eventState;
    }
}
