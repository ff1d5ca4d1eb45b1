/*
 * Holds typed references to the views of a loading layout: an inner content layout, an image, a
 * progress bar, an animation view and a mystery wallpaper view, all located by the caller. The
 * constructor only stores them, and getRoot gives back the outer ConstraintLayout whatever
 * layoutType holds.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.valvobex.wallpaper.ui.detail.view.MysteryWallpaperView;

import binding.BindingRoot;

public final class MysteryLoadingBinding implements BindingRoot {
  /**
   * Never changes the result of getRoot: its switch has only a default branch, so 0, 1 or any
   * other value returns rootLayout.
   */
  public final int layoutType;

  public final ConstraintLayout rootLayout;

  public final ConstraintLayout contentLayout;

  @androidx.annotation.NonNull
  public final ImageView imageView;

  @androidx.annotation.NonNull
  public final ProgressBar progressBar;

  @androidx.annotation.NonNull
  public final LottieAnimationView animationView;

  @androidx.annotation.NonNull
  public final MysteryWallpaperView mysteryView;

  public MysteryLoadingBinding(@androidx.annotation.NonNull ConstraintLayout rootLayout,
      @androidx.annotation.NonNull ConstraintLayout contentLayout, @androidx.annotation.NonNull ImageView imageView,
      @androidx.annotation.NonNull ProgressBar progressBar,
      @androidx.annotation.NonNull LottieAnimationView animationView,
      @androidx.annotation.NonNull MysteryWallpaperView mysteryView, int layoutType) {
    this.layoutType = layoutType;
    this.rootLayout = rootLayout;
    this.contentLayout = contentLayout;
    this.imageView = imageView;
    this.progressBar = progressBar;
    this.animationView = animationView;
    this.mysteryView = mysteryView;
  }

  /**
   * Same object as getRoot but typed as ConstraintLayout, which saves callers a cast.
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
