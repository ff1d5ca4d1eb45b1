/*
 * Inflates the chat wallpaper help layout, confirms that every view the layout must contain is
 * present, and wraps the root, the close view and the scroll content view in a binding. A missing
 * view aborts inflation with an exception that names it. initViews then attaches a click listener
 * to the binding's icon view, and initData does nothing.
 */
package com.valvobex.wallpaper.icon.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import app.binding.ImageOverlayBinding;
import binding.BindingRoot;

import com.bumptech.glide.g_2;
import com.cool.anime.boy.wallpapers.backgrounds.uhd4k.R;
import com.valvobex.jbox2d.gl.NetworkUtils;
import com.valvobex.wallpaper.ui.base.BaseActivity;

public final class ChatWallpaperHelpActivity extends BaseActivity {
    public static final NetworkUtils companion = new NetworkUtils(17, 0);

    /**
     * Each lookup assigns its ID to id before the null check, so when a check fails, id holds that
     * view's ID and the exception names the first missing view. For example, if iv_tip_two is
     * absent, the message ends in its resource name. Views other than the root, the close view and
     * the content view are checked but not kept.
     */
    @Override
    public BindingRoot inflateBinding() {
        View view =
                getLayoutInflater().inflate(R.layout.activity_chat_wallpaper_help, null, false);
        // help_title is checked first with id already set to it, so that lookup needs no
        // assignment.
        int id = R.id.help_title;
        if ((TextView)
                g_2.q(
                        R.id.help_title,
                        view)
                != null) {
            AppCompatImageView closeView =
                    (AppCompatImageView)
                            g_2.q(
                                    id = R.id.iv_close,
                                    view);
            if (closeView != null) {
                if ((ImageView)
                        g_2.q(
                                id = R.id.iv_tip_one,
                                view)
                        != null) {
                    if ((ImageView)
                            g_2.q(
                                    id = R.id.iv_tip_two,
                                    view)
                            != null) {
                        if ((NestedScrollView)
                                g_2.q(
                                        id = R.id.scrollview,
                                        view)
                                != null) {
                            View cached =
                                    g_2.q(
                                            id = R.id.scrollview_content,
                                            view);
                            if (cached != null) {
                                if ((ImageView)
                                        g_2.q(
                                                id = R.id.tip_four_image,
                                                view)
                                        != null) {
                                    if ((ImageView)
                                            g_2.q(
                                                    id = R.id.tip_one_image,
                                                    view)
                                            != null) {
                                        if ((TextView)
                                                g_2.q(
                                                        id = R.id.tv_one,
                                                        view)
                                                != null) {
                                            if ((TextView)
                                                    g_2.q(
                                                            id = R.id.tv_two,
                                                            view)
                                                    != null) {
                                                // Reached only when all ten lookups succeed. The
                                                // root is cast to ConstraintLayout, which throws
                                                // ClassCastException if the layout's root has
                                                // another type.
                                                return new ImageOverlayBinding(
                                                        (ConstraintLayout) view, closeView, cached);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the stored ID into its package:type/name form for the message.
        String name = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }

    @Override
    public void initData() {
    }

    @Override
    public void initViews() {
        ImageOverlayBinding imageOverlayBinding = (ImageOverlayBinding) getBinding();
        // Built with this activity and selector 3; IconHelpActivity builds the same listener class
        // with selector 4.
        com.applovin.impl.a.a.c_2 closeListener =
                new com.applovin.impl.a.a.c_2(this, 3);
        imageOverlayBinding.icon.setOnClickListener(closeListener);
    }
}
