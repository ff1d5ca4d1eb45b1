/*
 * Runs when the limited-event view stub inflates. It binds the inflated ShadowLayout and its two
 * TextViews into a ShadowItemBinding stored on the fragment, and makes a tap on the layout open
 * the limited dialog. It also shows the unlock progress as count over target.
 */
package com.valvobex.wallpaper.icon.fragment;

import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import app.binding.ShadowItemBinding;

import com.android.billingclient.api.y_2;
import com.cool.anime.boy.wallpapers.backgrounds.uhd4k.R;
import com.lihang.ShadowLayout;

public final class LimitViewInflateListener implements ViewStub.OnInflateListener {
    public final ThemeIconFragment fragment;

    public LimitViewInflateListener(ThemeIconFragment themeIconFragment) {
        this.fragment = themeIconFragment;
    }

    @Override // android.view.ViewStub.OnInflateListener
    public final void onInflate(ViewStub viewStub, View view) {
        int i = ThemeIconFragment.DEFAULT_ZERO;
        ThemeIconFragment themeIconFragment = this.fragment;
        y_2.r(themeIconFragment, "this$0");
        ShadowLayout shadowLayout = (ShadowLayout) view;
        int i10 = R.id.tv_limit_count;
        // Each required child is looked up by id through g_2.q. If either result is null, i10
        // holds the id of the missing view and control drops to the exception at the end.
        TextView textView = (TextView) com.bumptech.glide.g_2.q(R.id.tv_limit_count, view);
        if (textView != null) {
            i10 = R.id.tv_time;
            TextView textView2 = (TextView) com.bumptech.glide.g_2.q(R.id.tv_time, view);
            if (textView2 != null) {
                themeIconFragment.limitEventBinding = new ShadowItemBinding(shadowLayout, shadowLayout, textView, textView2, 4);
                if (shadowLayout != null) {
                    shadowLayout.setOnClickListener(v -> themeIconFragment.showLimitedDialog());
                }
                ShadowItemBinding shadowItemBinding = themeIconFragment.limitEventBinding;
                TextView textView3 = shadowItemBinding != null ? (TextView) shadowItemBinding.textView : null;
                if (textView3 != null) {
                    // Shows progress as unlockCount, a slash, then unlockTarget; for example, 2
                    // and 5 give 2/5.
                    textView3.setText(themeIconFragment.unlockCount + "/" + themeIconFragment.unlockTarget);
                    return;
                }
                return;
            }
        }
        // The resource name of the missing id goes into the NullPointerException message, so a
        // layout lacking tv_limit_count or tv_time fails as soon as the stub inflates.
        String resourceName = view.getResources().getResourceName(i10);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
