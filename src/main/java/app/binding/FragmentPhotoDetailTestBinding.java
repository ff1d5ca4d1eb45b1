package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.valvobex.wallpaper.ui.detail.view.MysteryWallpaperView;

import binding.BindingRoot;

/**
 * Views of the photo detail page. The layout root is passed twice: as root and as the full-page
 * tap target, which the test page names actionButton and the default page closeButton.
 * layoutType records which layout was inflated (0 default, 1 test).
 */
public final class FragmentPhotoDetailTestBinding implements BindingRoot {
    public final ConstraintLayout root;
    public final ConstraintLayout actionButton;
    public final ConstraintLayout closeButton;
    public final ImageView imageView;
    public final MysteryWallpaperView mysteryView;
    public final int layoutType;

    public FragmentPhotoDetailTestBinding(ConstraintLayout root, ConstraintLayout container, ImageView imageView,
                                          MysteryWallpaperView mysteryView) {
        this(root, container, imageView, mysteryView, 1);
    }

    public FragmentPhotoDetailTestBinding(ConstraintLayout root, ConstraintLayout container, ImageView imageView,
                                          MysteryWallpaperView mysteryView, int layoutType) {
        this.root = root;
        this.actionButton = container;
        this.closeButton = container;
        this.imageView = imageView;
        this.mysteryView = mysteryView;
        this.layoutType = layoutType;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
