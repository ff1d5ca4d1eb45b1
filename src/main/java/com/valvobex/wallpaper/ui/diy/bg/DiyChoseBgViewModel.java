/*
 * Holds state for the background picker: an extras Bundle plus three LiveData channels, one for
 * the selection flag, one for the image list and one for one-shot status strings. Each channel can
 * be reached under a public name and a mutable name.
 */
package com.valvobex.wallpaper.ui.diy.bg;

import android.app.Application;
import android.os.Bundle;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.android.billingclient.api.y_2;
import com.valvobex.wallpaper.data.source.WallpapersRepository;
import com.valvobex.wallpaper.data.model.diy.ImageItem;

import java.util.List;

import app.activity.OneShotEvent;

public final class DiyChoseBgViewModel extends AndroidViewModel {
    public final Bundle extras;
    public final MutableLiveData<List<ImageItem>> items;
    public final MutableLiveData<List<ImageItem>> mutableItems;
    public final MutableLiveData<Boolean> mutableSelection;
    public final MutableLiveData<OneShotEvent<String>> mutableStatus;
    public final MutableLiveData<Boolean> selection;
    public final MutableLiveData<OneShotEvent<String>> status;
    public final WallpapersRepository wallpapersRepository;

    public DiyChoseBgViewModel(Application application, WallpapersRepository wallpapersRepository) {
        super(application);
        y_2.r(application, "application");
        y_2.r(wallpapersRepository, "wallpapersRepository");
        this.wallpapersRepository = wallpapersRepository;
        // The extras Bundle starts empty and belongs to this model, so it lives as long as the
        // ViewModel does, across configuration changes.
        this.extras = new Bundle();
        this.mutableSelection = new MutableLiveData<>();
        // Each public field refers to the same object as its mutable twin, so values set on
        // mutableSelection, mutableItems or mutableStatus appear on selection, items and status.
        this.selection = this.mutableSelection;
        this.mutableItems = new MutableLiveData<>();
        this.items = this.mutableItems;
        this.mutableStatus = new MutableLiveData<>();
        this.status = this.mutableStatus;
    }
}
