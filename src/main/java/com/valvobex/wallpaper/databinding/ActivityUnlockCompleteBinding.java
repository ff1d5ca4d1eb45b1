/*
 * Keeps typed references to four child views of one inflated layout, plus its LinearLayout root,
 * so screen code can read fields instead of repeating id lookups. bind searches under a given root
 * for the toolbar, history icon, apply text and ad frame, in that order. It stops at the first id
 * it cannot find; otherwise it hands all four views and the root to the constructor.
 */
package com.valvobex.wallpaper.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBindings;
import binding.BindingRoot;
import com.valvobex.wallpaper.R;

/**
 * Views of the unlock-complete screen: its toolbar, the history and apply buttons and the native
 * ad frame.
 */
public final class ActivityUnlockCompleteBinding implements BindingRoot {
    public final LinearLayout root;
    public final Toolbar toolbar;
    public final ImageView ivHistory;
    public final TextView tvApply;
    public final FrameLayout adLayout;

    /**
     * Stores each view exactly as given, with no null checks. Fields filled by bind are never
     * null, but a direct caller could pass null.
     */
    public ActivityUnlockCompleteBinding(LinearLayout root, Toolbar toolbar, ImageView ivHistory,
            TextView tvApply, FrameLayout adLayout) {
        this.root = root;
        this.toolbar = toolbar;
        this.ivHistory = ivHistory;
        this.tvApply = tvApply;
        this.adLayout = adLayout;
    }

    @Override
    public View getRoot() {
        return root;
    }

    /**
     * Looks up every view by id; the first one missing is named in the exception.
     */
    public static ActivityUnlockCompleteBinding bind(View rootView) {
        // id is assigned before each search, so after a break it still holds the id that failed.
        // For example, a layout without tv_apply passes two lookups and then breaks with id =
        // R.id.tv_apply.
        int id;
        missingId: {
            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            id = R.id.iv_history;
            ImageView ivHistory = ViewBindings.findChildViewById(rootView, id);
            if (ivHistory == null) {
                break missingId;
            }
            id = R.id.tv_apply;
            TextView tvApply = ViewBindings.findChildViewById(rootView, id);
            if (tvApply == null) {
                break missingId;
            }
            id = R.id.ad_layout;
            FrameLayout adLayout = ViewBindings.findChildViewById(rootView, id);
            if (adLayout == null) {
                break missingId;
            }
            // The root is cast to LinearLayout without any earlier type check, so passing a root
            // of another type throws ClassCastException here.
            return new ActivityUnlockCompleteBinding((LinearLayout) rootView, toolbar, ivHistory, tvApply, adLayout);
        }
        // getResourceName returns the package:type/entry form, so in the example above the message
        // ends in id/tv_apply.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
