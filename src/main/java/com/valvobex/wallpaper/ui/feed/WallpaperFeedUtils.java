/*
 * Shared sizing helpers for the feed grid: a per-column-count cache of item pixel sizes, a second
 * cache filled by WallpaperItemViewHolder, and lazily built mystery card text sizes and paddings.
 */
package com.valvobex.wallpaper.ui.feed;

import android.content.Context;

import androidx.collection.ArrayMap;
import androidx.collection.SimpleArrayMap;

import com.valvobex.util.DisplayUtils;

import kotlin.Pair;

public abstract class WallpaperFeedUtils {
    public static final ArrayMap pairCache = new ArrayMap(2);

    public static final ArrayMap sizeCache = new ArrayMap(2);

    public static final kotlin.Lazy mysteryViewParams$delegate;

    public static final MysteryChildViewParams getMysteryViewParams() {
        return (MysteryChildViewParams) mysteryViewParams$delegate.getValue();
    }

    // Width and height in pixels of one grid item, cached per column count.
    public static final Pair getGridItemSize(Context context, int effectGrid) {
        SimpleArrayMap pairCache = WallpaperFeedUtils.pairCache;
        // A key mapped to null falls through and is recomputed.
        if (pairCache.containsKey(effectGrid)) {
            Pair cached = (Pair) pairCache.getOrDefault(effectGrid, null);
            if (cached != null) {
                return cached;
            }
        }

        // 32 dp covers two 16 dp side margins, and each of the effectGrid - 1 gaps is 5 dp; e.g.
        // 1080 px wide at density 3 with 3 columns gives (1080 - 126) / 3 = 318.
        float itemWidth = (DisplayUtils.screenWidth - DisplayUtils.dpToPx((effectGrid - 1) * 5 + 32)) / effectGrid;

        float itemHeight = itemWidth / DisplayUtils.getScreenAspectRatio(context);

        // Adding 0.5 before the int cast rounds to nearest, e.g. 318.4 gives 318 and 318.6 gives
        // 319.
        Pair dimensions = new Pair<>((int) (itemWidth + 0.5), (int) (itemHeight + 0.5));
        pairCache.put(effectGrid, dimensions);

        return dimensions;
    }

    static {
        // Text sizes and button paddings (px) of the mystery card, big for 2-column rows, small otherwise.
        mysteryViewParams$delegate = kotlin.LazyKt.lazy(() -> {
            // Metrics are read once on first access, so later font-scale or density changes are
            // not reflected.
            android.util.DisplayMetrics dm = android.content.res.Resources.getSystem().getDisplayMetrics();
            float sp = dm.scaledDensity;
            float dp = dm.density;
            return new MysteryChildViewParams(16 * sp, 12 * sp, 14 * sp, 11 * sp,
                    new android.graphics.Rect((int) (16 * dp), (int) (6 * dp), (int) (16 * dp), (int) (6 * dp)),
                    new android.graphics.Rect((int) (10 * dp), (int) (4 * dp), (int) (10 * dp), (int) (4 * dp)));
        });
    }

}
