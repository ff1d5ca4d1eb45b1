/*
 * Holds a root container with an image view, a text view and a badge view for item layouts with
 * differing root types, where variant picks the type that getRoot() casts to. There is no inflate
 * method, so callers build it from views they already have, through one of the two constructors.
 */
package app.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.lihang.ShadowLayout;

import binding.BindingRoot;

public final class ShadowItemBinding implements BindingRoot {
    public final ViewGroup rootView;
    public final View textView;
    public final View badgeView;
    public final View imageView;
    public final int variant;

    /**
     * Fixes variant 1, so getRoot() returns a RelativeLayout. The argument order is image, badge,
     * text.
     */
    public ShadowItemBinding(RelativeLayout rootView, ImageView imageView, ImageView badgeView, TextView textView) {
        this.variant = 1;
        this.rootView = rootView;
        this.imageView = imageView;
        this.badgeView = badgeView;
        this.textView = textView;
    }

    /**
     * The order differs from the other constructor: image, text, then the TextView that is stored
     * as badgeView.
     */
    public ShadowItemBinding(ViewGroup rootView, View imageView, View textView, TextView textView2, int variant) {
        this.variant = variant;
        this.rootView = rootView;
        this.imageView = imageView;
        this.textView = textView;
        this.badgeView = textView2;
    }

    public final RelativeLayout asRelativeLayout() {
        switch (this.variant) {
            case 0:
                return (RelativeLayout) this.rootView;
            default:
                return (RelativeLayout) this.rootView;
        }
    }

    // The root view type depends on which layout this binding was created for.
    @Override // app.base.BindingRoot
    public final View getRoot() {
        // 0 and 1 give RelativeLayout, 2 CardView, 3 LinearLayout and any other value
        // ShadowLayout. The cast throws ClassCastException if the root is of another type.
        switch (this.variant) {
            case 0:
                return asRelativeLayout();
            case 1:
                return asRelativeLayout();
            case 2:
                return (CardView) this.rootView;
            case 3:
                return (LinearLayout) this.rootView;
            default:
                return (ShadowLayout) this.rootView;
        }
    }
}
