/*
 * Holds the DIY parallax editor's views: the make view, the photo button, the add-layer text, and
 * a seek bar with a progress text for each of the X and Y speeds. It also keeps the toolbar, a
 * point view and the ad container. The constructor stores them unchecked, and getRoot returns the
 * ConstraintLayout root.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import binding.BindingRoot;
import com.valvobex.wallpaper.ui.diy.make.DiyMakeView;
import com.valvobex.wallpaper.ui.diy.views.DiyToolBarView;

/**
 * Views of the DIY parallax editor kept after lookup.
 */
public final class DiyMakeBinding implements BindingRoot {
    public final ConstraintLayout root;
    public final FrameLayout adLayout;
    public final AppCompatTextView addLayer;
    public final AppCompatImageView ivPhoto;
    public final DiyMakeView makeView;
    /**
     * Each speed seek bar is paired with the text view declared after it, which shows its value.
     */
    public final AppCompatSeekBar seekSpeedX;
    public final AppCompatTextView seekSpeedXProgress;
    public final AppCompatSeekBar seekSpeedY;
    public final AppCompatTextView seekSpeedYProgress;
    public final DiyToolBarView toolbar;
    /**
     * Typed as a plain View, so only position and visibility are reachable through it.
     */
    public final View viewPoint;

    /**
     * Stores the eleven views as given and checks none of them for null.
     */
    public DiyMakeBinding(ConstraintLayout root, FrameLayout adLayout, AppCompatTextView addLayer, AppCompatImageView ivPhoto, DiyMakeView makeView, AppCompatSeekBar seekSpeedX, AppCompatTextView seekSpeedXProgress, AppCompatSeekBar seekSpeedY, AppCompatTextView seekSpeedYProgress, DiyToolBarView toolbar, View viewPoint) {
        this.root = root;
        this.adLayout = adLayout;
        this.addLayer = addLayer;
        this.ivPhoto = ivPhoto;
        this.makeView = makeView;
        this.seekSpeedX = seekSpeedX;
        this.seekSpeedXProgress = seekSpeedXProgress;
        this.seekSpeedY = seekSpeedY;
        this.seekSpeedYProgress = seekSpeedYProgress;
        this.toolbar = toolbar;
        this.viewPoint = viewPoint;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
