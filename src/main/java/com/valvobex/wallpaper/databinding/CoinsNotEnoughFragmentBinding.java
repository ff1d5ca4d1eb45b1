/*
 * Caches typed references to eight child views of the not-enough-coins layout, together with its
 * ConstraintLayout root. bind resolves them in the order the fields are declared, from adLayout
 * through unlockAllTV. It either returns a holder with every field set or throws at the first id
 * it cannot find. getRoot later returns that same root, which is the view the holder's owner
 * attaches or shows.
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
import com.valvobex.wallpaper.R;

/**
 * Views of the not-enough-coins dialog: balance entry, lucky spin entry, like button, get-coins and
 * unlock-all actions and the ad area.
 */
public final class CoinsNotEnoughFragmentBinding implements BindingRoot {
    public final ConstraintLayout root;
    public final FrameLayout adLayout;
    public final TextView coinsBalanceTV;
    public final FrameLayout coinsEntryLayout;
    public final TextView getCoinsTV;
    public final AppCompatImageView ivLikeWallpaper;
    public final AppCompatImageView ivLuckyAction;
    /**
     * Bound as a plain View, so any view type carrying this id satisfies the lookup.
     */
    public final View outsideView;
    public final TextView unlockAllTV;

    /**
     * The parameters follow the same order as the lookups in bind. The constructor keeps whatever
     * it is handed, including null, without checking.
     */
    public CoinsNotEnoughFragmentBinding(ConstraintLayout root, FrameLayout adLayout, TextView coinsBalanceTV, FrameLayout coinsEntryLayout, TextView getCoinsTV, AppCompatImageView ivLikeWallpaper, AppCompatImageView ivLuckyAction, View outsideView, TextView unlockAllTV) {
        this.root = root;
        this.adLayout = adLayout;
        this.coinsBalanceTV = coinsBalanceTV;
        this.coinsEntryLayout = coinsEntryLayout;
        this.getCoinsTV = getCoinsTV;
        this.ivLikeWallpaper = ivLikeWallpaper;
        this.ivLuckyAction = ivLuckyAction;
        this.outsideView = outsideView;
        this.unlockAllTV = unlockAllTV;
    }

    @Override
    public View getRoot() {
        return root;
    }

    /**
     * Looks up every view by id; the first one missing is named in the exception.
     */
    public static CoinsNotEnoughFragmentBinding bind(View rootView) {
        // Each lookup first writes its id here, so when a break leaves the labeled block, id names
        // the view that was not found.
        int id;
        missingId: {
            // The order of these eight lookups decides what gets reported. If both adLayout and
            // unlockAllTV are absent, only adLayout appears in the exception, because the block
            // exits on the first failure.
            id = R.id.adLayout;
            FrameLayout adLayout = ViewBindings.findChildViewById(rootView, id);
            if (adLayout == null) {
                break missingId;
            }
            id = R.id.coinsBalanceTV;
            TextView coinsBalanceTV = ViewBindings.findChildViewById(rootView, id);
            if (coinsBalanceTV == null) {
                break missingId;
            }
            id = R.id.coinsEntryLayout;
            FrameLayout coinsEntryLayout = ViewBindings.findChildViewById(rootView, id);
            if (coinsEntryLayout == null) {
                break missingId;
            }
            id = R.id.getCoinsTV;
            TextView getCoinsTV = ViewBindings.findChildViewById(rootView, id);
            if (getCoinsTV == null) {
                break missingId;
            }
            id = R.id.ivLikeWallpaper;
            // findChildViewById returns the view with an unchecked cast to the declared type. A
            // view with this id that is not an AppCompatImageView therefore fails with
            // ClassCastException, not with the missing-view exception.
            AppCompatImageView ivLikeWallpaper = ViewBindings.findChildViewById(rootView, id);
            if (ivLikeWallpaper == null) {
                break missingId;
            }
            id = R.id.ivLuckyAction;
            AppCompatImageView ivLuckyAction = ViewBindings.findChildViewById(rootView, id);
            if (ivLuckyAction == null) {
                break missingId;
            }
            id = R.id.outsideView;
            View outsideView = ViewBindings.findChildViewById(rootView, id);
            if (outsideView == null) {
                break missingId;
            }
            id = R.id.unlockAllTV;
            TextView unlockAllTV = ViewBindings.findChildViewById(rootView, id);
            if (unlockAllTV == null) {
                break missingId;
            }
            // Reached only after all eight lookups have found a view. The root is cast to
            // ConstraintLayout, which throws if the caller passed any other root type.
            return new CoinsNotEnoughFragmentBinding((ConstraintLayout) rootView, adLayout, coinsBalanceTV, coinsEntryLayout, getCoinsTV, ivLikeWallpaper, ivLuckyAction, outsideView, unlockAllTV);
        }
        // Runs only after a break. The resource name has the package:type/entry form, so a missing
        // coinsBalanceTV gives a message ending in id/coinsBalanceTV.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
