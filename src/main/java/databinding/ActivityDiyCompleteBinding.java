/*
 * Holds the DIY complete screen's views: the root, an ad container, a back button and negative and
 * positive text buttons. The constructor stores them unchecked, and getRoot returns the top view.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import binding.BindingRoot;

/**
 * Views of the DIY complete screen kept after lookup.
 */
public final class ActivityDiyCompleteBinding implements BindingRoot {
    public final ConstraintLayout root;
    public final FrameLayout adLayout;
    public final AppCompatImageView ivBack;
    public final AppCompatTextView tvNegative;
    public final AppCompatTextView tvPositive;

    /**
     * Takes views already looked up by the caller. Nothing here checks them for null.
     */
    public ActivityDiyCompleteBinding(ConstraintLayout root, FrameLayout adLayout, AppCompatImageView ivBack, AppCompatTextView tvNegative, AppCompatTextView tvPositive) {
        this.root = root;
        this.adLayout = adLayout;
        this.ivBack = ivBack;
        this.tvNegative = tvNegative;
        this.tvPositive = tvPositive;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
