/*
 * Holds typed references to nine child views of the coins checkout layout and its ConstraintLayout
 * root. Besides the views named above, these include a loading bar and a CardView ad area. bind
 * fills every field by id lookups beneath a given root and throws on the first id that is absent.
 * getRoot returns that root to satisfy BindingRoot. All fields are final and set once, so each
 * holder describes exactly one inflated view tree.
 */
package com.valvobex.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import binding.BindingRoot;
import com.valvobex.wallpaper.R;

/**
 * Views of the coins checkout dialog: title, OK and cancel, the balance entry and the lucky spin
 * entry.
 */
public final class CoinsUnlockCheckoutFragmentBinding implements BindingRoot {
    public final ConstraintLayout root;
    public final TextView cancelTV;
    public final TextView coinsBalanceTV;
    public final FrameLayout coinsEntryLayout;
    public final AppCompatImageView ivLuckyAction;
    public final TextView okTV;
    public final View outsideView;
    public final TextView titleTV;
    /**
     * Typed as a CardView here, unlike the FrameLayout bound under the same id in the
     * not-enough-coins binding. Code that adds an ad view therefore adds it to a CardView.
     */
    public final CardView adLayout;
    public final ProgressBar loadingBar;

    /**
     * The argument order matches the lookup order in bind. Values are stored as given, so only
     * instances built by bind are guaranteed to have non-null fields.
     */
    public CoinsUnlockCheckoutFragmentBinding(ConstraintLayout root, TextView cancelTV, TextView coinsBalanceTV, FrameLayout coinsEntryLayout, AppCompatImageView ivLuckyAction, TextView okTV, View outsideView, TextView titleTV, CardView adLayout, ProgressBar loadingBar) {
        this.root = root;
        this.cancelTV = cancelTV;
        this.coinsBalanceTV = coinsBalanceTV;
        this.coinsEntryLayout = coinsEntryLayout;
        this.ivLuckyAction = ivLuckyAction;
        this.okTV = okTV;
        this.outsideView = outsideView;
        this.titleTV = titleTV;
        this.adLayout = adLayout;
        this.loadingBar = loadingBar;
    }

    @Override
    public View getRoot() {
        return root;
    }

    /**
     * Looks up every view by id; the first one missing is named in the exception.
     */
    public static CoinsUnlockCheckoutFragmentBinding bind(View rootView) {
        // id is updated before every search and read only after a break, where it identifies the
        // lookup that came back null.
        int id;
        missingId: {
            id = R.id.cancelTV;
            TextView cancelTV = ViewBindings.findChildViewById(rootView, id);
            if (cancelTV == null) {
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
            id = R.id.ivLuckyAction;
            AppCompatImageView ivLuckyAction = ViewBindings.findChildViewById(rootView, id);
            if (ivLuckyAction == null) {
                break missingId;
            }
            id = R.id.okTV;
            TextView okTV = ViewBindings.findChildViewById(rootView, id);
            if (okTV == null) {
                break missingId;
            }
            id = R.id.outsideView;
            View outsideView = ViewBindings.findChildViewById(rootView, id);
            if (outsideView == null) {
                break missingId;
            }
            id = R.id.titleTV;
            TextView titleTV = ViewBindings.findChildViewById(rootView, id);
            if (titleTV == null) {
                break missingId;
            }
            // adLayout and loadingBar are searched last. A layout that lacks them still passes the
            // seven lookups above before failing, and the message names adLayout if both are
            // absent.
            id = R.id.adLayout;
            CardView adLayout = ViewBindings.findChildViewById(rootView, id);
            if (adLayout == null) {
                break missingId;
            }
            id = R.id.loadingBar;
            ProgressBar loadingBar = ViewBindings.findChildViewById(rootView, id);
            if (loadingBar == null) {
                break missingId;
            }
            // Reached once all nine views are found. The root is cast to ConstraintLayout, so a
            // root of another type throws ClassCastException here instead of the missing-view
            // exception.
            return new CoinsUnlockCheckoutFragmentBinding((ConstraintLayout) rootView, cancelTV, coinsBalanceTV, coinsEntryLayout, ivLuckyAction, okTV, outsideView, titleTV, adLayout, loadingBar);
        }
        // The message carries the full package:type/entry resource name; for example, a missing
        // loadingBar yields text ending in id/loadingBar.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
