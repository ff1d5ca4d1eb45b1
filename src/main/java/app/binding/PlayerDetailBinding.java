/*
 * Holds the views of a wallpaper detail screen: two ConstraintLayout containers, a preview image,
 * a progress bar, a MysteryWallpaperView and a PlayerView, plus an int viewType.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.exoplayer2.ui.PlayerView;
import com.valvobex.wallpaper.ui.detail.view.MysteryWallpaperView;

import binding.BindingRoot;

public final class PlayerDetailBinding implements BindingRoot {
    public final ConstraintLayout mysteryContainer;
    public final ConstraintLayout videoContainer;
    public final ImageView previewImage;
    public final ProgressBar progressBar;
    public final MysteryWallpaperView mysteryView;
    public final PlayerView playerView;

    public final int viewType;

    public final ConstraintLayout getRootLayout() {
        return mysteryContainer;
    }

    @Override
    public View getRoot() {
        // The switch has only a default branch, so every viewType returns mysteryContainer, the
        // same view getRootLayout returns; videoContainer is never returned as the root here.
        switch (viewType) {
            default:
                return mysteryContainer;
        }
    }

    /**
     * viewType is stored, but nothing in this class behaves differently because of it.
     */
    public PlayerDetailBinding(ConstraintLayout mysteryContainer, ConstraintLayout videoContainer, ImageView previewImage, ProgressBar progressBar, MysteryWallpaperView mysteryView, PlayerView playerView, int viewType) {
        this.mysteryContainer = mysteryContainer;
        this.videoContainer = videoContainer;
        this.previewImage = previewImage;
        this.progressBar = progressBar;
        this.mysteryView = mysteryView;
        this.playerView = playerView;
        this.viewType = viewType;
    }

}
