/*
 * Keeps the gravity wallpaper being built, a loading flag and a fixed argument bundle for the
 * gravity screen. handleMakeLayerWallpaper reads the make view's layers and rewrites the
 * wallpaper's element list in the same order as those layers. onCleared empties the wallpaper when
 * the view model goes away.
 */
package com.valvobex.wallpaper.ui.diy.gravity;

import android.app.Application;
import android.os.Bundle;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.android.billingclient.api.y_2;
import com.valvobex.wallpaper.data.model.diy.DiyGravityWallpaper;
import com.valvobex.wallpaper.data.model.diy.GravityElement;

import java.util.ArrayList;
import java.util.List;

import diylayer.DiyBitmapLayer;
import diylayer.DiyLayer;

public final class DiyGravityViewModel extends AndroidViewModel {
    public final Bundle arguments;
    public final MutableLiveData<Boolean> loadingState;

    /**
     * The same LiveData instance backs both loading fields, and it starts as TRUE.
     */
    public final MutableLiveData<Boolean> mutableLoadingState;
    public final DiyGravityWallpaper wallpaper = new DiyGravityWallpaper(3);

    public DiyGravityViewModel(Application application) {
        super(application);
        y_2.r(application, "application");
        MutableLiveData<Boolean> liveData = new MutableLiveData<>(Boolean.TRUE);
        this.mutableLoadingState = liveData;
        this.loadingState = liveData;
        Bundle bundle = new Bundle();
        bundle.putString("type", "gravity");
        this.arguments = bundle;
    }

    /**
     * Puts the elements in the make view's layer order, each layer taking the first unused element
     * with its image url, and returns the wallpaper.
     */
    public final DiyGravityWallpaper handleMakeLayerWallpaper(List<DiyLayer> makeLayers) {
        // Working copy of the elements, so matches can be taken out without touching the
        // wallpaper's own list until setElements.
        ArrayList<GravityElement> left = new ArrayList<>(this.wallpaper.getElements());
        ArrayList<GravityElement> ordered = new ArrayList<>();
        for (DiyLayer layer : makeLayers) {
            // Non-bitmap layers and bitmap layers without a uri add nothing, and any element no
            // layer claims is left out of the result. For example, bitmap layers [b, a] with
            // elements [a, b, c] give [b, a], and c is dropped.
            if (!(layer instanceof DiyBitmapLayer) || ((DiyBitmapLayer) layer).uri == null) {
                continue;
            }
            String url = ((DiyBitmapLayer) layer).uri.toString();
            for (GravityElement element : left) {
                if (url.equals(element.getUrl())) {
                    ordered.add(element);
                    // Removing the match means two layers with the same url take two separate
                    // elements. The break right after it ends the for-each before the changed list
                    // is iterated again, which avoids a ConcurrentModificationException.
                    left.remove(element);
                    break;
                }
            }
        }
        this.wallpaper.setElements(ordered);
        return this.wallpaper;
    }

    @Override
    public final void onCleared() {
        this.wallpaper.clear();
    }
}
