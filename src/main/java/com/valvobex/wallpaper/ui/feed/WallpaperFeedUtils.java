package com.valvobex.wallpaper.ui.feed;

import android.content.Context;

import collection.ArrayMap;
import collection.SimpleArrayMap;

import com.valvobex.util.DisplayUtils;

import kotlin.Pair;

public abstract class WallpaperFeedUtils {
    /**
     * Entries are keyed by column count only and are kept for the life of the process.
     */
    public static final ArrayMap pairCache = new ArrayMap(2);

    public static final ArrayMap sizeCache = new ArrayMap(2);

    public static final kotlin.f_2 mysteryViewParams$delegate;

    public static final MysteryChildViewParams getMysteryViewParams() {
        return (MysteryChildViewParams) mysteryViewParams$delegate.getValue();
    }

    // Width and height in pixels of one grid item, cached per column count.
    public static final Pair getGridItemSize(Context context, int effectGrid) {
        SimpleArrayMap pairCache = WallpaperFeedUtils.pairCache;
        if (pairCache.containsKey(effectGrid)) {
            Pair cached = (Pair) pairCache.getOrDefault(effectGrid, null);
            if (cached != null) {
                return cached;
            }
        }

        // Subtracts 32 dp of outer margin plus 5 dp per gap. Example: 1080 px at density 3 with 3
        // columns gives (1080 − 126) / 3 = 318.
        float itemWidth = (DisplayUtils.screenWidth - DisplayUtils.dpToPx((effectGrid - 1) * 5 + 32)) / effectGrid;

        float itemHeight = itemWidth / DisplayUtils.getScreenAspectRatio(context);

        // Adding 0.5 rounds positive sizes to the nearest pixel.
        Pair dimensions = new Pair<>((int) (itemWidth + 0.5), (int) (itemHeight + 0.5));
        pairCache.put(effectGrid, dimensions);

        return dimensions;
    }

    static {
        mysteryViewParams$delegate = kotlin.h_2.d(WallpaperFeedKt$mysteryViewParams$2.INSTANCE);
    }

}
