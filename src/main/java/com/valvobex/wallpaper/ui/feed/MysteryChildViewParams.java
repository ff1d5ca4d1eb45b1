/*
 * Value class holding the mystery card's title and verify-button text sizes and the button's two
 * padding sets. equals compares each field in turn and stops at the first difference, hashCode
 * mixes the same six fields, and toString lists them by name.
 */
package com.valvobex.wallpaper.ui.feed;

import android.graphics.Rect;

public final class MysteryChildViewParams {


    /**
     * WallpaperItemViewHolder uses these four sizes as pixel text sizes: Big for two-column rows
     * and Small for the rest.
     */
    public final float mysteryTitleBigVHSize;
    public final float mysteryTitleSmallVHSize;
    public final float mysteryVerifyBigVHSize;
    public final float mysteryVerifySmallVHSize;
    /**
     * Rects are mutable, so changing one after this object is hashed or compared changes its hash
     * and equality.
     */
    public final Rect verifyBigPaddingRect;
    public final Rect verifySmallPaddingRect;

    public MysteryChildViewParams(float mysteryTitleBigVHSize, float mysteryTitleSmallVHSize, float mysteryVerifyBigVHSize, float mysteryVerifySmallVHSize, Rect verifyBigPaddingRect, Rect verifySmallPaddingRect) {
        this.mysteryTitleBigVHSize = mysteryTitleBigVHSize;
        this.mysteryTitleSmallVHSize = mysteryTitleSmallVHSize;
        this.mysteryVerifyBigVHSize = mysteryVerifyBigVHSize;
        this.mysteryVerifySmallVHSize = mysteryVerifySmallVHSize;
        this.verifyBigPaddingRect = verifyBigPaddingRect;
        this.verifySmallPaddingRect = verifySmallPaddingRect;
    }

    @Override
    public final int hashCode() {
        // Starts from the raw bits of the first float, matching equals, which compares floats with
        // Float.compare so NaN equals NaN and 0.0 differs from -0.0.
        int result = Float.floatToIntBits(this.mysteryTitleBigVHSize) * 31;
        result = androidx.profileinstaller.d_2.a(this.mysteryTitleSmallVHSize, result, 31);
        result = androidx.profileinstaller.d_2.a(this.mysteryVerifyBigVHSize, result, 31);
        result = androidx.profileinstaller.d_2.a(this.mysteryVerifySmallVHSize, result, 31);
        // hashCode is called on both rects directly, so both must be non-null here.
        result = (this.verifyBigPaddingRect.hashCode() + result) * 31;
        return this.verifySmallPaddingRect.hashCode() + result;
    }

    @Override
    public final boolean equals(Object other) {
        // The same reference returns true at once; null or any other class returns false.
        if (this == other) {
            return true;
        } else if (!(other instanceof MysteryChildViewParams)) {
            return false;
        } else {
            MysteryChildViewParams params = (MysteryChildViewParams)other;
            if (Float.compare(this.mysteryTitleBigVHSize, params.mysteryTitleBigVHSize) != 0) {
                return false;
            } else if (Float.compare(this.mysteryTitleSmallVHSize, params.mysteryTitleSmallVHSize) != 0) {
                return false;
            } else if (Float.compare(this.mysteryVerifyBigVHSize, params.mysteryVerifyBigVHSize) != 0) {
                return false;
            } else if (Float.compare(this.mysteryVerifySmallVHSize, params.mysteryVerifySmallVHSize) != 0) {
                return false;
            } else if (!com.android.billingclient.api.y_2.g(this.verifyBigPaddingRect, params.verifyBigPaddingRect)) {
                return false;
            } else {
                return com.android.billingclient.api.y_2.g(this.verifySmallPaddingRect, params.verifySmallPaddingRect);
            }
        }
    }

    @Override
    public final String toString() {
        return "MysteryChildViewParams(mysteryTitleBigVHSize=" + this.mysteryTitleBigVHSize + ", mysteryTitleSmallVHSize=" + this.mysteryTitleSmallVHSize + ", mysteryVerifyBigVHSize=" + this.mysteryVerifyBigVHSize + ", mysteryVerifySmallVHSize=" + this.mysteryVerifySmallVHSize + ", verifyBigPaddingRect=" + this.verifyBigPaddingRect + ", verifySmallPaddingRect=" + this.verifySmallPaddingRect + ")";
    }

}
