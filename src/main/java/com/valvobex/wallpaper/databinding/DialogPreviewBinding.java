/*
 * Binds the wallpaper preview dialog's layout to fields whose names differ from the ids they hold;
 * the field and id pairings are set in bind. inflate creates dialog_preview and calls bind. bind
 * then resolves six ids in a fixed order under the ConstraintLayout root and throws at the first
 * absent one.
 */
package com.valvobex.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import binding.BindingRoot;
import com.valvobex.view.RatioImageView;
import com.valvobex.wallpaper.R;

/**
 * Views of the wallpaper preview dialog: the preview image, the content shown once it loads, two
 * action icons, a label and the ad area.
 */
public final class DialogPreviewBinding implements BindingRoot {
    public final ConstraintLayout root;
    public final FrameLayout adLayout;
    /**
     * Bound to the view with id ivApply.
     */
    public final AppCompatImageView badgeView;
    /**
     * Bound to the view with id bgPreview, typed as a plain View.
     */
    public final View contentView;
    /**
     * Bound to the view with id ivClose.
     */
    public final AppCompatImageView iconView;
    /**
     * Bound to the text view with id tv_ad_loading.
     */
    public final TextView label;
    /**
     * Bound to the RatioImageView with id ivPreview, so that id must carry a RatioImageView or a
     * subclass of it.
     */
    public final RatioImageView secondThumb;

    /**
     * The constructor stores its arguments without checks, in the same order that bind looks them
     * up.
     */
    public DialogPreviewBinding(ConstraintLayout root, FrameLayout adLayout, AppCompatImageView badgeView, View contentView, AppCompatImageView iconView, TextView label, RatioImageView secondThumb) {
        this.root = root;
        this.adLayout = adLayout;
        this.badgeView = badgeView;
        this.contentView = contentView;
        this.iconView = iconView;
        this.label = label;
        this.secondThumb = secondThumb;
    }

    @Override
    public View getRoot() {
        return root;
    }

    /**
     * The root is inflated against parent for layout params and added manually if attachToParent
     * is true. A null parent needs attachToParent set to false.
     */
    public static DialogPreviewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_preview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up every view by id; the first one missing is named in the exception.
     */
    public static DialogPreviewBinding bind(View rootView) {
        // id holds the id searched last, so after a break the exception can report which view was
        // absent.
        int id;
        missingId: {
            id = R.id.ad_layout;
            FrameLayout adLayout = ViewBindings.findChildViewById(rootView, id);
            if (adLayout == null) {
                break missingId;
            }
            id = R.id.ivApply;
            AppCompatImageView badgeView = ViewBindings.findChildViewById(rootView, id);
            if (badgeView == null) {
                break missingId;
            }
            id = R.id.bgPreview;
            View contentView = ViewBindings.findChildViewById(rootView, id);
            if (contentView == null) {
                break missingId;
            }
            id = R.id.ivClose;
            AppCompatImageView iconView = ViewBindings.findChildViewById(rootView, id);
            if (iconView == null) {
                break missingId;
            }
            id = R.id.tv_ad_loading;
            TextView label = ViewBindings.findChildViewById(rootView, id);
            if (label == null) {
                break missingId;
            }
            // The result is cast to RatioImageView, so a view of another type under ivPreview
            // throws ClassCastException here.
            id = R.id.ivPreview;
            RatioImageView secondThumb = ViewBindings.findChildViewById(rootView, id);
            if (secondThumb == null) {
                break missingId;
            }
            // Reached only once all six lookups succeed. A root that is not a ConstraintLayout
            // fails at this cast.
            return new DialogPreviewBinding((ConstraintLayout) rootView, adLayout, badgeView, contentView, iconView, label, secondThumb);
        }
        // Because the name comes from the id, not the field, a missing badgeView is reported as
        // ending in id/ivApply.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
