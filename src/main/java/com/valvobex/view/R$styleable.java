package com.valvobex.view;

/**
 * Single-attribute arrays. Each ratio view reads its entry at index 0.
 */
public final class R$styleable {
    public static final int[] cardViewRatioAttrs = {2130968826};
    public static final int[] frameRatioAttrs = {2130969689};
    public static final int[] imageRatioAttrs = {2130969282};
    public static final int[] linearRatioAttrs = {2130969417};
}
