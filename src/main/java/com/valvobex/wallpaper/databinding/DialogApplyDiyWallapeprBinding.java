/*
 * Binds the layout of the DIY apply sheet to typed fields in one of two ways. inflate builds
 * dialog_apply_diy_wallapepr itself, while bind resolves ids under a root that already exists.
 * inflate always ends by calling bind, so both paths share the same ordered lookups and the same
 * exception for an absent view. getRoot returns the LinearLayout root that bind received.
 */
package com.valvobex.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;
import binding.BindingRoot;
import com.valvobex.wallpaper.R;

/**
 * Views of the DIY apply sheet: home, lock and both choices with their dividers, a progress bar
 * and the ad frame.
 */
public final class DialogApplyDiyWallapeprBinding implements BindingRoot {
    public final LinearLayout root;
    public final CardView adFrame;
    public final ProgressBar progressBar;
    public final View setAsBothDivider;
    public final TextView setAsBothTV;
    public final View setAsScreenlockDivider;
    public final TextView setAsScreenlockTV;
    public final TextView setAsWallpaperTV;

    public DialogApplyDiyWallapeprBinding(LinearLayout root, CardView adFrame, ProgressBar progressBar, View setAsBothDivider, TextView setAsBothTV, View setAsScreenlockDivider, TextView setAsScreenlockTV, TextView setAsWallpaperTV) {
        this.root = root;
        this.adFrame = adFrame;
        this.progressBar = progressBar;
        this.setAsBothDivider = setAsBothDivider;
        this.setAsBothTV = setAsBothTV;
        this.setAsScreenlockDivider = setAsScreenlockDivider;
        this.setAsScreenlockTV = setAsScreenlockTV;
        this.setAsWallpaperTV = setAsWallpaperTV;
    }

    @Override
    public View getRoot() {
        return root;
    }

    /**
     * If attachToParent is true and parent is null, addView throws NullPointerException; parent
     * may be null only when attachToParent is false. The root is added before bind runs, so if a
     * lookup then fails, the half-bound view is already in the parent.
     */
    public static DialogApplyDiyWallapeprBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach set to false lets the inflater build the root's layout params
        // from the parent's type. With a null parent, the root's layout_ attributes have nothing
        // to apply to.
        View root = inflater.inflate(R.layout.dialog_apply_diy_wallapepr, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up every view by id; the first one missing is named in the exception.
     */
    public static DialogApplyDiyWallapeprBinding bind(View rootView) {
        // Each search writes its id here first, so on a break id identifies the view that was not
        // found, and the exception names it.
        int id;
        missingId: {
            id = R.id.ad_frame;
            CardView adFrame = ViewBindings.findChildViewById(rootView, id);
            if (adFrame == null) {
                break missingId;
            }
            id = R.id.progress_bar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }
            // Both dividers are bound as plain Views, so only their presence under these ids is
            // checked, not their type.
            id = R.id.set_as_both_divider;
            View setAsBothDivider = ViewBindings.findChildViewById(rootView, id);
            if (setAsBothDivider == null) {
                break missingId;
            }
            id = R.id.set_as_both_tv;
            TextView setAsBothTV = ViewBindings.findChildViewById(rootView, id);
            if (setAsBothTV == null) {
                break missingId;
            }
            id = R.id.set_as_screenlock_divider;
            View setAsScreenlockDivider = ViewBindings.findChildViewById(rootView, id);
            if (setAsScreenlockDivider == null) {
                break missingId;
            }
            id = R.id.set_as_screenlock_tv;
            TextView setAsScreenlockTV = ViewBindings.findChildViewById(rootView, id);
            if (setAsScreenlockTV == null) {
                break missingId;
            }
            id = R.id.set_as_wallpaper_tv;
            TextView setAsWallpaperTV = ViewBindings.findChildViewById(rootView, id);
            if (setAsWallpaperTV == null) {
                break missingId;
            }
            // Returned only when all seven lookups succeed. The root is cast to LinearLayout, so a
            // root of another type throws ClassCastException here.
            return new DialogApplyDiyWallapeprBinding((LinearLayout) rootView, adFrame, progressBar, setAsBothDivider, setAsBothTV, setAsScreenlockDivider, setAsScreenlockTV, setAsWallpaperTV);
        }
        // getResourceName yields package:type/entry, so a missing set_as_both_tv produces a
        // message ending in id/set_as_both_tv.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
