package com.valvobex.wallpaper.ui.feed;

/**
 * Shared child-size and margin values, read through getValue().
 */
public abstract class FeedLayoutConstants {
    public static final kotlin.Lazy<kotlin.Pair<Integer, Integer>> childSize$delegate;
    public static final kotlin.Lazy marginRect$delegate;

    static {
        // A promotion child is as big as one cell of the 3-column feed grid.
        childSize$delegate = kotlin.LazyKt.lazy(() -> WallpaperFeedUtils.getGridItemSize(com.valvobex.jbox2d.gl.NetworkUtils.getAppContext(), 3));
        // First, middle and last item offsets: 16 dp outer margin, 5 dp between items, as in the grid.
        marginRect$delegate = kotlin.LazyKt.lazy(() -> {
            int outer = (int) com.valvobex.util.DisplayUtils.INSTANCE.dpToPx(16);
            int gap = (int) com.valvobex.util.DisplayUtils.INSTANCE.dpToPx(5);
            return new kotlin.Triple<>(new android.graphics.Rect(outer, 0, gap, 0), new android.graphics.Rect(0, 0, gap, 0), new android.graphics.Rect(0, 0, outer, 0));
        });
    }
}
