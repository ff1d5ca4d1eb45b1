/*
 * Keeps the parallax wallpaper being edited, along with LiveData flags for an empty layer list and
 * for room to add a layer. The make view's bitmap layers are tied to the stored parallax layers
 * through their uri strings, both to read a layer's power and to reorder the stored list.
 * Reordering keeps the first stored layer at the head, follows the make view's order for the rest,
 * and renumbers every layer from 1.
 */
package com.valvobex.wallpaper.ui.diy.parallax;

import android.app.Application;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.android.billingclient.api.w_2;
import com.android.billingclient.api.y_2;
import com.valvobex.wallpaper.data.model.diy.DiyParallaxWallpaper;
import com.valvobex.wallpaper.data.model.diy.DiyParallaxWallpaperKt;
import com.valvobex.wallpaper.data.model.diy.ParallaxLayer;
import com.valvobex.wallpaper.data.model.diy.ParallaxPower;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import diylayer.DiyBitmapLayer;
import diylayer.DiyImageLayer;
import diylayer.DiyLayer;

public final class ParallaxViewModel extends androidx.lifecycle.AndroidViewModel {
    public final DiyParallaxWallpaper wallpaper = new DiyParallaxWallpaper(2);
    public final MutableLiveData<Boolean> noLayers;
    public final MutableLiveData<Boolean> noLayersView;
    public final MutableLiveData<Boolean> canAddLayerState;
    public final MutableLiveData<Boolean> canAddLayerView;
    public final Bundle analyticsParams;

    public ParallaxViewModel(Application application) {
        super(application);
        y_2.r(application, "application");
        MutableLiveData<Boolean> noLayers = new MutableLiveData<>(Boolean.TRUE);
        this.noLayers = noLayers;
        // Both fields hold the same LiveData object, so a write through one is seen through the
        // other, and the same holds for the add-layer pair below.
        this.noLayersView = noLayers;
        // Field initialisers run before this body, so wallpaper already exists when canAddLayer
        // reads it here, and the flag starts from the initial layer list.
        MutableLiveData<Boolean> canAdd = new MutableLiveData<>(Boolean.valueOf(canAddLayer()));
        this.canAddLayerState = canAdd;
        this.canAddLayerView = canAdd;
        Bundle bundle = new Bundle();
        this.analyticsParams = bundle;
        // Every instance tags its analytics parameters with the same fixed source value.
        bundle.putString("source", "4d");
    }

    // Keeps the first layer in place and orders the rest by the given list of urls.
    public static final void applyLayerOrder(ParallaxViewModel parallaxViewModel, DiyParallaxWallpaper diyParallaxWallpaper, ArrayList arrayList) {
        parallaxViewModel.getClass();
        List<ParallaxLayer> layers = diyParallaxWallpaper.getLayers();
        // The first layer is taken before the loop and added unconditionally, so it keeps position
        // 0 whatever the url list says. An empty layer list gives null here, and nothing is added.
        ParallaxLayer parallaxLayer = (ParallaxLayer) kotlin.collections.CollectionsKt.getOrNull(layers, 0);
        ArrayList arrayList2 = new ArrayList(layers.size());
        if (parallaxLayer != null) {
            arrayList2.add(parallaxLayer);
        }
        // For each url, the first layer with an equal url is appended, and TextUtils.equals counts
        // two nulls as equal. Unlisted layers other than the first are dropped, and a url listed
        // twice adds its layer twice. For example, layers [A, B, C] with urls [C, B] give [A, C,
        // B], and urls [C] give [A, C].
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            String str = (String) it.next();
            Iterator it2 = layers.iterator();
            while (true) {
                if (it2.hasNext()) {
                    Object next = it2.next();
                    if (TextUtils.equals(((ParallaxLayer) next).getUrl(), str)) {
                        parallaxLayer = (ParallaxLayer) next;
                        break;
                    }
                } else {
                    // With no layer for this url, the reused variable is cleared so nothing is
                    // appended.
                    parallaxLayer = null;
                    break;
                }
            }
            if (parallaxLayer != null) {
                arrayList2.add(parallaxLayer);
            }
        }
        diyParallaxWallpaper.setLayers(arrayList2);
    }

    // Numbers the layers from 1 in their current order.
    public final DiyParallaxWallpaper reindexLayers() {
        DiyParallaxWallpaper current = this.wallpaper;
        Collection<ParallaxLayer> layers = current.getLayers();
        if (layers == null || layers.isEmpty()) {
            return current;
        }
        // The copy holds the same layer objects, so setIndex also changes the layers seen through
        // the old list.
        ArrayList copy = new ArrayList(layers);
        int i = 0;
        for (Object next : copy) {
            int i6 = i + 1;
            if (i >= 0) {
                ((ParallaxLayer) next).setIndex(i6);
                i = i6;
            } else {
                w_2.s0();
                throw null;
            }
        }
        current.setLayers(copy);
        return current;
    }

    /**
     * Finds the power for a make-view layer. A null layer means none is active and falls back to
     * the first stored layer, and a bitmap layer is searched for by its uri string. A non-bitmap
     * layer, a missing uri, no stored match or a layer without power all give the empty power.
     */
    public final ParallaxPower getLayerPower(DiyLayer diyLayer) {
        Object obj;
        ParallaxPower power;
        List<ParallaxLayer> layers = this.wallpaper.getLayers();
        ParallaxLayer parallaxLayer = null;
        if (diyLayer != null) {
            if (diyLayer instanceof DiyBitmapLayer) {
                Uri uri = ((DiyImageLayer) ((DiyBitmapLayer) diyLayer)).uri;
                if (uri == null) {
                    return DiyParallaxWallpaperKt.emptyParallaxPower();
                }
                String uriString = uri.toString();
                if (uriString == null) {
                    return DiyParallaxWallpaperKt.emptyParallaxPower();
                }
                Iterator it = layers.iterator();
                while (true) {
                    if (!it.hasNext()) {
                        obj = null;
                        break;
                    }
                    obj = it.next();
                    if (y_2.g(((ParallaxLayer) obj).getUrl(), uriString)) {
                        break;
                    }
                }
                parallaxLayer = (ParallaxLayer) obj;
            } else {
                return DiyParallaxWallpaperKt.emptyParallaxPower();
            }
        } else {
            parallaxLayer = (ParallaxLayer) kotlin.collections.CollectionsKt.getOrNull(layers, 0);
        }
        return (parallaxLayer == null || (power = parallaxLayer.getPower()) == null) ? DiyParallaxWallpaperKt.emptyParallaxPower() : power;
    }

    /**
     * Puts the wallpaper's layers in the make view's stacking order (the first layer stays first)
     * and numbers them.
     */
    public final DiyParallaxWallpaper handleMakeLayerWallpaper(List<DiyLayer> makeLayers) {
        ArrayList<String> urls = new ArrayList<>();
        for (DiyLayer layer : makeLayers) {
            // Only bitmap layers with a uri contribute. Other layers cannot be tied to a stored
            // layer and are left out of the order.
            if (layer instanceof DiyBitmapLayer && ((DiyBitmapLayer) layer).uri != null) {
                urls.add(((DiyBitmapLayer) layer).uri.toString());
            }
        }
        applyLayerOrder(this, this.wallpaper, urls);
        return reindexLayers();
    }

    public final boolean canAddLayer() {
        // The strict comparison allows at most 8 layers: with 7 stored it gives true, and with 8
        // it gives false.
        return this.wallpaper.getLayers().size() < 8;
    }
}
