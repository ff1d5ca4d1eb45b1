package com.valvobex.view;

/**
 * Single-attribute arrays (ids from the app R: aapt 1 cannot pin attr ids). Each ratio view reads its entry at index 0.
 */
public final class R$styleable {
    public static final int[] cardViewRatioAttrs = {com.valvobex.wallpaper.R.attr.cardViewRatio};
    public static final int[] frameRatioAttrs = {com.valvobex.wallpaper.R.attr.frameRatio};
    public static final int[] imageRatioAttrs = {com.valvobex.wallpaper.R.attr.imageRatio};
    public static final int[] linearRatioAttrs = {com.valvobex.wallpaper.R.attr.linearRatio};
}
