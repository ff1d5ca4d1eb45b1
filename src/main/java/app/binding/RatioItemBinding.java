/*
 * Holds a root container plus an image view and a tag view for item layouts whose root type
 * varies. variant records which root type was used, and getRoot() casts the root back to that
 * type. inflate() builds the ratio image card item: it inflates item_general_ratioview for the
 * given parent without attaching, requires both children and gets variant 2 from the
 * three-argument constructor. The four-argument constructor lets other layouts share the class by
 * supplying their own variant.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.cool.anime.boy.wallpapers.backgrounds.uhd4k.R;
import com.valvobex.view.RatioImageView;
import com.valvobex.view.RatioLinearLayout;

import binding.BindingRoot;

public final class RatioItemBinding implements BindingRoot {
    public final View imageView;
    public final ViewGroup rootView;
    public final View tagView;
    public final int variant;

    /**
     * Used by inflate(). It always sets variant 2, so getRoot() returns the root as a CardView.
     */
    public RatioItemBinding(CardView rootView, RatioImageView imageView, ImageView tagView) {
        this.variant = 2;
        this.rootView = rootView;
        this.imageView = imageView;
        this.tagView = tagView;
    }

    /**
     * Tag view comes before image view here, the reverse of the other constructor. The variant
     * must match the real root type, because getRoot() casts by it.
     */
    public RatioItemBinding(ViewGroup rootView, View tagView, View imageView, int variant) {
        this.variant = variant;
        this.rootView = rootView;
        this.tagView = tagView;
        this.imageView = imageView;
    }

    /**
     * Both branches cast the same way, so calling this when the root is not a LinearLayout throws
     * ClassCastException whatever the variant.
     */
    public final LinearLayout asLinearLayout() {
        switch (this.variant) {
            case 0:
                return (LinearLayout) this.rootView;
            default:
                return (LinearLayout) this.rootView;
        }
    }

    public final ConstraintLayout asConstraintLayout() {
        switch (this.variant) {
            case 3:
                return (ConstraintLayout) this.rootView;
            default:
                return (ConstraintLayout) this.rootView;
        }
    }

    // The root view type depends on which layout this binding was created for.
    @Override // app.base.BindingRoot
    public final View getRoot() {
        // Variant to type: 0 and 4 LinearLayout, 1 RatioLinearLayout, 2 CardView, 3 and 5
        // ConstraintLayout, anything else RelativeLayout. A mismatch with the actual root throws
        // ClassCastException.
        switch (this.variant) {
            case 0:
                return asLinearLayout();
            case 1:
                return (RatioLinearLayout) this.rootView;
            case 2:
                return (CardView) this.rootView;
            case 3:
                return asConstraintLayout();
            case 4:
                return asLinearLayout();
            case 5:
                return asConstraintLayout();
            default:
                return (RelativeLayout) this.rootView;
        }
    }

    public static RatioItemBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_general_ratioview, parent, false);
        // id tracks the lookup in progress so the exception names the first missing view, checking
        // imageView before tagIV.
        int id = R.id.imageView;
        RatioImageView imageView = (RatioImageView) com.bumptech.glide.g_2.q(R.id.imageView, root);
        if (imageView != null) {
            id = R.id.tagIV;
            ImageView tagView = (ImageView) com.bumptech.glide.g_2.q(R.id.tagIV, root);
            if (tagView != null) {
                // The root must be a CardView, which agrees with the variant 2 this constructor
                // sets.
                return new RatioItemBinding((CardView) root, imageView, tagView);
            }
        }
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
