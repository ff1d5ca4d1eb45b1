/*
 * Bundles the parallax detail page's views with an int saying which layout produced them, exposed
 * through BindingRoot. No lookup happens here; the constructor only stores what it receives.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import binding.BindingRoot;
import com.valvobex.wallpaper.ui.detail.view.MysteryWallpaperView;
import com.valvobex.wallpaper.ui.detail.view.ParallaxPreviewSurfaceView;

/**
 * Views of the parallax detail page. root and container are the same layout; layoutType records
 * which of the two parallax layouts (0 ab test, 1 default) was inflated.
 */
public final class FragmentParallaxDetailAbBinding implements BindingRoot {
    public final ConstraintLayout root;
    public final ConstraintLayout container;
    public final ParallaxPreviewSurfaceView glSurfaceView;
    public final ImageView imageView;
    public final ProgressBar loadingBar;
    public final MysteryWallpaperView mysteryView;
    /**
     * Stored as given; the constructor does not restrict it to 0 or 1.
     */
    public final int layoutType;

    public FragmentParallaxDetailAbBinding(ConstraintLayout root, ConstraintLayout container, ParallaxPreviewSurfaceView glSurfaceView, ImageView imageView, ProgressBar loadingBar, MysteryWallpaperView mysteryView, int layoutType) {
        this.root = root;
        this.container = container;
        this.glSurfaceView = glSurfaceView;
        this.imageView = imageView;
        this.loadingBar = loadingBar;
        this.mysteryView = mysteryView;
        this.layoutType = layoutType;
    }

    @Override
    public View getRoot() {
        // Returns root, which can be the same object as container.
        return root;
    }
}
