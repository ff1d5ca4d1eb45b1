/*
 * Toolbar for DIY screens that inflates layout_diy_toolbar into itself, wraps six required child
 * views in a binding, and shows or hides the back, move and control buttons from XML attributes.
 * Each button gets a DiyToolBarClickListener with its own type, which forwards clicks to whatever
 * DiyToolBarListener is set at click time. setShowMoveLayer later toggles both move buttons
 * together, and setActionText changes the control label.
 */
package com.valvobex.wallpaper.ui.diy.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.NativeAdBinding;

import com.android.billingclient.api.y_2;
import com.bumptech.glide.g_2;
import com.cool.anime.boy.wallpapers.backgrounds.uhd4k.R;

public final class DiyToolBarView extends FrameLayout {
    public static final int DEFAULT_VALUE = 0;
    public final NativeAdBinding binding;
    public String actionText;
    public boolean showMoveLayer;
    public DiyToolBarListener toolBarListener;

    public DiyToolBarView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        y_2.r(context, "mContext");
        this.actionText = "";
        // The layout is inflated with this view as parent for its layout params but not attached,
        // then added explicitly with addView.
        View inflate = LayoutInflater.from(context).inflate(R.layout.layout_diy_toolbar, this, false);
        addView(inflate);
        // missingId is set to each view just before its lookup, so the exception after the chain
        // names the first view whose lookup returned null.
        int missingId = R.id.fakeStatusBar;
        View fakeStatusBar = g_2.q(R.id.fakeStatusBar, inflate);
        if (fakeStatusBar != null) {
            missingId = R.id.fake_toolbar;
            View fakeToolbar = g_2.q(R.id.fake_toolbar, inflate);
            if (fakeToolbar != null) {
                missingId = R.id.iv_back;
                AppCompatImageView backView = (AppCompatImageView) g_2.q(R.id.iv_back, inflate);
                if (backView != null) {
                    missingId = R.id.iv_move_down;
                    AppCompatImageView moveDownView = (AppCompatImageView) g_2.q(R.id.iv_move_down, inflate);
                    if (moveDownView != null) {
                        missingId = R.id.iv_move_up;
                        AppCompatImageView moveUpView = (AppCompatImageView) g_2.q(R.id.iv_move_up, inflate);
                        if (moveUpView != null) {
                            missingId = R.id.tv_diy_control;
                            AppCompatTextView controlView = (AppCompatTextView) g_2.q(R.id.tv_diy_control, inflate);
                            if (controlView != null) {
                                this.binding = new NativeAdBinding((ConstraintLayout) inflate, fakeStatusBar, fakeToolbar, backView, moveDownView, moveUpView, controlView, 2);
                                TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, com.valvobex.wallpaper.R.styleable.DiyToolBarView);
                                y_2.q(obtainStyledAttributes, "obtainStyledAttributes(...)");
                                // Each flag defaults to true, so a toolbar with no attributes
                                // shows every button. Index 0 is back, index 2 covers both move
                                // buttons and index 1 is the control.
                                boolean showBack = obtainStyledAttributes.getBoolean(0, true);
                                boolean showMove = obtainStyledAttributes.getBoolean(2, true);
                                boolean showControl = obtainStyledAttributes.getBoolean(1, true);
                                // The label from index 3 is set on the control view but not stored
                                // in actionText, so getActionText returns "" until setActionText
                                // is called.
                                String string = obtainStyledAttributes.getString(3);
                                obtainStyledAttributes.recycle();
                                // 0 and 8 are View.VISIBLE and View.GONE, and GONE buttons take up
                                // no space.
                                backView.setVisibility(showBack ? 0 : 8);
                                moveDownView.setVisibility(showMove ? 0 : 8);
                                moveUpView.setVisibility(showMove ? 0 : 8);
                                controlView.setVisibility(showControl ? 0 : 8);
                                controlView.setText(string);
                                // Types 0 to 3 tie the back, move-up, move-down and control views
                                // to the matching listener callbacks.
                                backView.setOnClickListener(new DiyToolBarClickListener(this, 0));
                                moveUpView.setOnClickListener(new DiyToolBarClickListener(this, 1));
                                moveDownView.setOnClickListener(new DiyToolBarClickListener(this, 2));
                                controlView.setOnClickListener(new DiyToolBarClickListener(this, 3));
                                return;
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
    }

    public final String getActionText() {
        return this.actionText;
    }

    public final View getFakeStatusBarView() {
        View view = this.binding.contentView;
        y_2.q(view, "fakeStatusBar");
        return view;
    }

    public final boolean getShowMoveLayer() {
        return this.showMoveLayer;
    }

    public final DiyToolBarListener getToolBarListener() {
        return this.toolBarListener;
    }

    public final void setActionText(String str) {
        // The same string is written to the binding's adView, so from here on the label and
        // getActionText agree.
        y_2.r(str, "value");
        this.actionText = str;
        ((AppCompatTextView) this.binding.adView).setText(str);
    }

    public final void setShowMoveLayer(boolean showMoveLayer) {
        // Overrides the XML move flag, showing or hiding both move views together. showMoveLayer
        // starts false even when the XML showed those views.
        this.showMoveLayer = showMoveLayer;
        View moveDownView = this.binding.subtitleView;
        y_2.q(moveDownView, "ivMoveDown");
        moveDownView.setVisibility(this.showMoveLayer ? 0 : 8);
        View moveUpView = this.binding.titleView;
        y_2.q(moveUpView, "ivMoveUp");
        moveUpView.setVisibility(this.showMoveLayer ? 0 : 8);
    }

    public final void setToolBarListener(DiyToolBarListener diyToolBarListener) {
        // Null is accepted, in which case clicks do nothing.
        this.toolBarListener = diyToolBarListener;
    }
}
