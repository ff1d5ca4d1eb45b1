/*
 * Holds the views of a wallpaper item: a rounded-corner frame, a plain frame, overlay and divider
 * views, badge and icon images, two RatioImageView thumbnails and a label.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.t_2;

import com.valvobex.view.RatioImageView;
import com.valvobex.wallpaper.misc.util.RoundedCornerFrameLayout;

public abstract class WallpaperItemBaseBinding extends t_2 {
    public static final int ZERO;
    public final RoundedCornerFrameLayout cornerFrame;
    public final FrameLayout frame;
    public final View overlay;
    public final AppCompatImageView badgeView;
    public final AppCompatImageView iconView;
    public final RatioImageView thumbView;
    public final RatioImageView secondThumb;
    public final View divider;
    public final TextView label;

    static {
        ZERO = 0;
    }

    /**
     * Each argument is stored in the field of the same role, while root goes only to the
     * superclass and no field here keeps it. Being final, every field is set once per binding.
     */
    public WallpaperItemBaseBinding(View root, RoundedCornerFrameLayout cornerFrame, FrameLayout frame, View overlay,  AppCompatImageView badgeView, AppCompatImageView iconView, RatioImageView thumbView, RatioImageView secondThumb, View divider, TextView label) {
        super(root, 0, null);
        this.cornerFrame = cornerFrame;
        this.frame = frame;
        this.overlay = overlay;
        this.badgeView = badgeView;
        this.iconView = iconView;
        this.thumbView = thumbView;
        this.secondThumb = secondThumb;
        this.divider = divider;
        this.label = label;
    }
}
