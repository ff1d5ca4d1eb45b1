/*
 * Holds the DIY preview screen's views behind BindingRoot, and getRoot hands back the hosting
 * ConstraintLayout. Nothing is inflated or searched here. The constructor stores each reference it
 * gets without checking it, so a null passed in stays null in its final field.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import binding.BindingRoot;
import com.valvobex.view.RatioFrameLayout;
import com.valvobex.wallpaper.ui.diy.views.DiyPreviewLayout;

/**
 * Views of the DIY preview screen. The activity looks the views up and passes them in.
 */
public final class DiyPreviewBinding implements BindingRoot {
    public final ConstraintLayout root;
    public final FrameLayout adLayout;
    public final DiyPreviewLayout diyPreview;
    public final RatioFrameLayout flDiyPhone;
    public final AppCompatImageView ivBack;
    public final AppCompatTextView tvApply;
    public final AppCompatTextView tvNegative;
    public final AppCompatTextView tvPositive;
    public final View viewLogic;

    public DiyPreviewBinding(ConstraintLayout root, FrameLayout adLayout, DiyPreviewLayout diyPreview, RatioFrameLayout flDiyPhone, AppCompatImageView ivBack, AppCompatTextView tvApply, AppCompatTextView tvNegative, AppCompatTextView tvPositive, View viewLogic) {
        this.root = root;
        this.adLayout = adLayout;
        this.diyPreview = diyPreview;
        this.flDiyPhone = flDiyPhone;
        this.ivBack = ivBack;
        this.tvApply = tvApply;
        this.tvNegative = tvNegative;
        this.tvPositive = tvPositive;
        this.viewLogic = viewLogic;
    }

    @Override
    public View getRoot() {
        // Returns the same object that was passed as root.
        return root;
    }
}
