package com.valvobex.wallpaper.ui.feed;

/**
 * Shared child-size and margin values, read through getValue().
 */
public abstract class FeedLayoutConstants {
    public static final kotlin.f_2 childSize$delegate;
    public static final kotlin.f_2 marginRect$delegate;

    static {
        childSize$delegate = kotlin.h_2.d(PromotionViewHolderKt$childSize$2.INSTANCE);
        marginRect$delegate = kotlin.h_2.d(PromotionViewHolderKt$marginRect$2.INSTANCE);
    }
}
