/*
 * Holder for a mystery gift card in the wallpaper grid. bindWallpaper sizes the gift image and the
 * title from the grid cell size of the wallpaper's section. It then picks big or small text and
 * padding from WallpaperFeedUtils and sets a click listener that hands the wallpaper to
 * onItemClick.
 */
package com.valvobex.wallpaper.ui.feed;

import android.content.Context;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.MysteryGiftBaseBinding;

import androidx.collection.SimpleArrayMap;

import kotlin.jvm.functions.Function1;

import com.valvobex.wallpaper.data.model.Wallpaper;

import kotlin.Pair;

public final class WallpaperItemViewHolder extends RecyclerView.ViewHolder {
    public final MysteryGiftBaseBinding binding;

    public static final int TYPE_WALLPAPER = 0;

    public WallpaperItemViewHolder(MysteryGiftBaseBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    public final void bindWallpaper(Wallpaper wallpaper, Function1 onItemClick) {
        MysteryGiftBaseBinding binding = this.binding;
        binding.c();

        View itemView = binding.getRoot();
        Context context = itemView.getContext();
        // This value drives both the cached layout params and the text-size choice below.
        int grid = wallpaper.getSectionItem().getEffectGrid();

        // Layout params per grid size are built once and cached.
        SimpleArrayMap sizeCache = WallpaperFeedUtils.sizeCache;
        Pair item;
        // Every holder bound with this grid shares the same LayoutParams pair, so changing one
        // instance changes all those rows.
        if (!sizeCache.containsKey(grid) || (item = (Pair) sizeCache.getOrDefault(grid, null)) == null) {
            Pair size = WallpaperFeedUtils.getGridItemSize(context, grid);
            int width = ((Number) size.component1()).intValue();
            int height = ((Number) size.component2()).intValue();
            // The gift is a square of 57% of the cell width, and the title is 32% of the cell
            // height with wrap-content width; e.g. a 318 x 636 cell gives a 181 px gift and a 203
            // px title.
            int giftSize = (int) (width * 0.57F);
            LinearLayout.LayoutParams newGiftParams = new LinearLayout.LayoutParams(giftSize, giftSize);
            LinearLayout.LayoutParams newTitleParams = new LinearLayout.LayoutParams(-2, (int) (height * 0.32F));
            item = new Pair<>(newGiftParams, newTitleParams);
            sizeCache.put(grid, item);
        }

        LinearLayout.LayoutParams giftParams = (LinearLayout.LayoutParams) item.component1();
        LinearLayout.LayoutParams titleParams = (LinearLayout.LayoutParams) item.component2();

        AppCompatTextView verifyButton = binding.verifyButton;
        AppCompatTextView titleText = binding.titleText;

        // Only a 2-column grid gets the big sizes; any other grid, including 1 or 3, uses the
        // small ones.
        if (grid == 2) {
            titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, WallpaperFeedUtils.getMysteryViewParams().mysteryTitleBigVHSize);
            verifyButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, WallpaperFeedUtils.getMysteryViewParams().mysteryVerifyBigVHSize);
            Rect padding = WallpaperFeedUtils.getMysteryViewParams().verifyBigPaddingRect;
            verifyButton.setPadding(padding.left, padding.top, padding.right, padding.bottom);
        } else {
            titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, WallpaperFeedUtils.getMysteryViewParams().mysteryTitleSmallVHSize);
            verifyButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, WallpaperFeedUtils.getMysteryViewParams().mysteryVerifySmallVHSize);
            Rect padding = WallpaperFeedUtils.getMysteryViewParams().verifySmallPaddingRect;
            verifyButton.setPadding(padding.left, padding.top, padding.right, padding.bottom);
        }

        binding.giftImage.setLayoutParams(giftParams);
        titleText.setLayoutParams(titleParams);

        // Type 0 routes the click straight to onItemClick with this wallpaper; each bind replaces
        // the previous listener on the row.
        itemView.setOnClickListener(new WallpaperClickListener(0, wallpaper, onItemClick));
    }
}
