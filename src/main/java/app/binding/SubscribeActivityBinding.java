/*
 * Holds the subscription screen's root and eight child views handed in by the caller. Nothing here
 * inflates a layout or looks views up, so the references are only as complete as what the
 * constructor receives.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import binding.BindingRoot;

/**
 * Views of the subscription screen kept after lookup.
 */
public final class SubscribeActivityBinding implements BindingRoot {
    public final ConstraintLayout root;
    public final ImageView closeIV;
    public final FrameLayout continueLayout;
    public final Group ctaGroup;
    public final View ctaLayout;
    public final Group resultGroup;
    public final NestedScrollView scrollView;
    public final View shadowView;
    public final RecyclerView subsRV;

    /**
     * Stores each argument unchanged, and no view is checked for null.
     */
    public SubscribeActivityBinding(ConstraintLayout root, ImageView closeIV, FrameLayout continueLayout, Group ctaGroup, View ctaLayout, Group resultGroup, NestedScrollView scrollView, View shadowView, RecyclerView subsRV) {
        this.root = root;
        this.closeIV = closeIV;
        this.continueLayout = continueLayout;
        this.ctaGroup = ctaGroup;
        this.ctaLayout = ctaLayout;
        this.resultGroup = resultGroup;
        this.scrollView = scrollView;
        this.shadowView = shadowView;
        this.subsRV = subsRV;
    }

    /**
     * Returns the ConstraintLayout passed in as root.
     */
    @Override
    public View getRoot() {
        return root;
    }
}
