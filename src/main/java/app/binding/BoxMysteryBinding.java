/*
 * Holds typed references to the views of a layout built around a renderer view, an image, a
 * progress bar and a mystery wallpaper view, all found by the caller and passed in. The
 * constructor only stores them, and getRoot hands back the outer ConstraintLayout for any layout
 * type.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.valvobex.jbox2d.BoxRendererView;
import com.valvobex.wallpaper.ui.detail.view.MysteryWallpaperView;

import binding.BindingRoot;

public final class BoxMysteryBinding implements BindingRoot {
  /**
   * Only read by the switch in getRoot, which has no case labels, so every value, for example 0 or
   * 3, returns rootLayout.
   */
  public final int layoutType;

  public final ConstraintLayout rootLayout;

  @androidx.annotation.NonNull
  public final BoxRendererView rendererView;

  @androidx.annotation.NonNull
  public final ConstraintLayout contentLayout;

  @androidx.annotation.NonNull
  public final ImageView imageView;

  @androidx.annotation.NonNull
  public final ProgressBar progressBar;

  @androidx.annotation.NonNull
  public final MysteryWallpaperView mysteryView;

  public BoxMysteryBinding(@androidx.annotation.NonNull ConstraintLayout rootLayout,
      @androidx.annotation.NonNull BoxRendererView rendererView,
      @androidx.annotation.NonNull ConstraintLayout contentLayout,
      @androidx.annotation.NonNull ImageView imageView,
      @androidx.annotation.NonNull ProgressBar progressBar,
      @androidx.annotation.NonNull MysteryWallpaperView mysteryView, int layoutType) {
    this.layoutType = layoutType;
    this.rootLayout = rootLayout;
    this.rendererView = rendererView;
    this.contentLayout = contentLayout;
    this.imageView = imageView;
    this.progressBar = progressBar;
    this.mysteryView = mysteryView;
  }

  /**
   * Returns the same object as getRoot, but typed as ConstraintLayout so callers need no cast.
   */
  public final ConstraintLayout getRootLayout() {
    return rootLayout;
  }

  @Override
  @androidx.annotation.NonNull
  public final View getRoot() {
    switch (layoutType) {
      default:
        return rootLayout;
    }
  }

}
