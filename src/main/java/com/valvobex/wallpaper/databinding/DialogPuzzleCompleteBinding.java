/*
 * Holds the views of the dialog_puzzle_complete layout as final fields so callers reach them
 * without lookups. inflate always inflates unattached, adds the root to the parent itself only
 * when asked, and then hands the view to bind. bind looks up the seven children in a fixed order
 * and builds the binding only when every one is found; otherwise it throws. getRoot returns the
 * same ConstraintLayout stored in root.
 */
package com.valvobex.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import binding.BindingRoot;
import com.valvobex.view.RatioCardView;
import com.valvobex.wallpaper.R;
import com.valvobex.wallpaper.ui.coins.CoinsViewLayout;
import com.valvobex.wallpaper.ui.views.ActionTextStateView;

/**
 * Views of the puzzle complete dialog: the unlocked image, grade and reward, coin balance, the ad
 * action and continue.
 */
public final class DialogPuzzleCompleteBinding implements BindingRoot {
    /**
     * The inflated layout's own top view; the other fields are its descendants found by id.
     */
    public final ConstraintLayout root;
    public final ActionTextStateView actionAdView;
    public final RatioCardView cardUnlock;
    public final CoinsViewLayout coinLayout;
    public final ImageView ivUnlockImage;
    public final TextView tvCoin;
    public final TextView tvContinue;
    public final TextView tvGrade;

    public DialogPuzzleCompleteBinding(ConstraintLayout root, ActionTextStateView actionAdView, RatioCardView cardUnlock, CoinsViewLayout coinLayout, ImageView ivUnlockImage, TextView tvCoin, TextView tvContinue, TextView tvGrade) {
        this.root = root;
        this.actionAdView = actionAdView;
        this.cardUnlock = cardUnlock;
        this.coinLayout = coinLayout;
        this.ivUnlockImage = ivUnlockImage;
        this.tvCoin = tvCoin;
        this.tvContinue = tvContinue;
        this.tvGrade = tvGrade;
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static DialogPuzzleCompleteBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false the inflater returns the layout's root, not the parent, so bind
        // receives the ConstraintLayout; the parent only supplies layout params.
        View root = inflater.inflate(R.layout.dialog_puzzle_complete, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up every view by id; the first one missing is named in the exception.
     */
    public static DialogPuzzleCompleteBinding bind(View rootView) {
        // Declared outside the labeled block so that after a break it still holds the id of the
        // lookup that failed.
        int id;
        // Each failed lookup breaks out of this block, which skips the return and falls through to
        // the throw below.
        missingId: {
            id = R.id.actionAdView;
            ActionTextStateView actionAdView = ViewBindings.findChildViewById(rootView, id);
            if (actionAdView == null) {
                break missingId;
            }
            id = R.id.cardUnlock;
            RatioCardView cardUnlock = ViewBindings.findChildViewById(rootView, id);
            if (cardUnlock == null) {
                break missingId;
            }
            id = R.id.coinLayout;
            CoinsViewLayout coinLayout = ViewBindings.findChildViewById(rootView, id);
            if (coinLayout == null) {
                break missingId;
            }
            id = R.id.ivUnlockImage;
            ImageView ivUnlockImage = ViewBindings.findChildViewById(rootView, id);
            if (ivUnlockImage == null) {
                break missingId;
            }
            id = R.id.tvCoin;
            TextView tvCoin = ViewBindings.findChildViewById(rootView, id);
            if (tvCoin == null) {
                break missingId;
            }
            id = R.id.tvContinue;
            TextView tvContinue = ViewBindings.findChildViewById(rootView, id);
            if (tvContinue == null) {
                break missingId;
            }
            id = R.id.tvGrade;
            TextView tvGrade = ViewBindings.findChildViewById(rootView, id);
            if (tvGrade == null) {
                break missingId;
            }
            // The layout's top view must be a ConstraintLayout; any other type makes this cast
            // throw ClassCastException.
            return new DialogPuzzleCompleteBinding((ConstraintLayout) rootView, actionAdView, cardUnlock, coinLayout, ivUnlockImage, tvCoin, tvContinue, tvGrade);
        }
        // getResourceName gives the full name, of the form package:id/tvCoin, so the message names
        // the exact missing view.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
