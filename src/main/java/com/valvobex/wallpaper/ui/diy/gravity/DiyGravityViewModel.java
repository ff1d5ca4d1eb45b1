package com.valvobex.wallpaper.ui.diy.gravity;

import android.app.Application;
import android.os.Bundle;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.o0_2;

import com.android.billingclient.api.y_2;
import com.valvobex.wallpaper.data.model.diy.DiyGravityWallpaper;

public final class DiyGravityViewModel extends AndroidViewModel {
    public final Bundle arguments;
    public final o0_2 loadingState;

    public final o0_2 mutableLoadingState;
    public final DiyGravityWallpaper wallpaper = new DiyGravityWallpaper(3);

    public DiyGravityViewModel(Application application) {
        super(application);
        y_2.r(application, "application");
        // loadingState and mutableLoadingState are the same object, and it starts as true.
        o0_2 liveData = new o0_2(Boolean.TRUE);
        this.mutableLoadingState = liveData;
        this.loadingState = liveData;
        Bundle bundle = new Bundle();
        // arguments always carries type "gravity".
        bundle.putString("type", "gravity");
        this.arguments = bundle;
    }

    @Override
    public final void onCleared() {
        // The wallpaper is cleared when the view model is discarded.
        this.wallpaper.clear();
    }
}
