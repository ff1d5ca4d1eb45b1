/*
 * The DIY video screen's initViews and initData do nothing. Its only work is building the view
 * binding: it inflates activity_diy_video and checks that five required child views exist before
 * wrapping them in a DiyVideoBinding.
 */
package com.valvobex.wallpaper.ui.diy.video;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.binding.DiyVideoBinding;

import binding.BindingRoot;

import com.bumptech.glide.g_2;
import com.cool.anime.boy.wallpapers.backgrounds.uhd4k.R;
import com.valvobex.wallpaper.ui.base.BaseActivity;
import com.valvobex.wallpaper.ui.diy.views.DiyToolBarView;

public final class DiyVideoActivity extends BaseActivity {
    @Override
    public final void initViews() {
    }

    @Override
    public final void initData() {
    }

    @Override
    public final BindingRoot inflateBinding() {
        // The layout is inflated without a parent, and its root must be a CoordinatorLayout for
        // the cast in the binding constructor to succeed.
        View inflate = getLayoutInflater().inflate(R.layout.activity_diy_video, null, false);
        // missingId is advanced before each lookup, so when a lookup yields null the exception
        // names exactly that view. For example, a layout lacking only the toolbar passes four
        // checks and reports R.id.toolbar.
        int missingId = R.id.ad_layout;
        FrameLayout frameLayout = (FrameLayout) g_2.q(R.id.ad_layout, inflate);
        if (frameLayout != null) {
            missingId = R.id.fake_sheet;
            View fakeSheet = g_2.q(R.id.fake_sheet, inflate);
            if (fakeSheet != null) {
                missingId = R.id.iv_photo;
                AppCompatImageView appCompatImageView = (AppCompatImageView) g_2.q(R.id.iv_photo, inflate);
                if (appCompatImageView != null) {
                    missingId = R.id.ll_sheet_group;
                    LinearLayout linearLayout = (LinearLayout) g_2.q(R.id.ll_sheet_group, inflate);
                    if (linearLayout != null) {
                        missingId = R.id.toolbar;
                        DiyToolBarView diyToolBarView = (DiyToolBarView) g_2.q(R.id.toolbar, inflate);
                        if (diyToolBarView != null) {
                            return new DiyVideoBinding((CoordinatorLayout) inflate, frameLayout, fakeSheet, appCompatImageView, linearLayout, diyToolBarView, 0);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
    }
}
