/*
 * Shows the icon installation help screen. inflateBinding inflates the layout, checks sixteen
 * required views in a fixed order, and builds a binding from the root, the close view, the scroll
 * content and the third tip text; if any view is missing, it throws with the first missing view's
 * name. initViews sets a label in two text sizes, made of the install guide text and a
 * subscription note in parentheses. onCreate attaches a close listener once setupActivity has run.
 */
package com.valvobex.wallpaper.icon.ui;

import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import app.binding.SettingsItemBinding;
import binding.BindingRoot;

import com.android.billingclient.api.y_2;
import com.bumptech.glide.g_2;
import com.cool.anime.boy.wallpapers.backgrounds.uhd4k.R;
import com.valvobex.jbox2d.gl.NetworkUtils;
import com.valvobex.wallpaper.ui.base.BaseActivity;

public final class IconHelpActivity extends BaseActivity {
    public static final NetworkUtils companion = new NetworkUtils(18, 0);

    /**
     * id is updated inside each lookup call before the null check, so after a failed check it
     * names the view that was missing. The throw at the end therefore reports the first absent
     * view in lookup order, not all of them.
     */
    @Override
    public BindingRoot inflateBinding() {
        View view =
                getLayoutInflater().inflate(R.layout.icon_help_activity, null, false);
        // Starts as help_title because that first lookup passes the constant directly.
        int id = R.id.help_title;
        // The first failing check skips every later lookup, so views after a missing one are never
        // looked up.
        if ((TextView)
                g_2.q(
                        R.id.help_title,
                        view)
                != null) {
            // Kept because the binding needs it; most other checked views are only verified, not
            // stored.
            AppCompatImageView closeView =
                    (AppCompatImageView)
                            g_2.q(
                                    id = R.id.iv_close,
                                    view);
            if (closeView != null) {
                if ((ImageView)
                        g_2.q(
                                id = R.id.iv_tip_four,
                                view)
                        != null) {
                    if ((ImageView)
                            g_2.q(
                                    id = R.id.iv_tip_one,
                                    view)
                            != null) {
                        if ((ImageView)
                                g_2.q(
                                        id = R.id.iv_tip_three,
                                        view)
                                != null) {
                            if ((ImageView)
                                    g_2.q(
                                            id = R.id.iv_tip_two,
                                            view)
                                    != null) {
                                // The scroll view itself is only checked; the binding keeps its
                                // content view instead.
                                if ((NestedScrollView)
                                        g_2.q(
                                                id = R.id.scrollview,
                                                view)
                                        != null) {
                                    // Held as a plain View, so its exact type is not constrained
                                    // here.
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
                                                if ((ImageView)
                                                        g_2.q(
                                                                id = R.id.tip_three_image,
                                                                view)
                                                        != null) {
                                                    if ((ImageView)
                                                            g_2.q(
                                                                    id = R.id.tip_two_image,
                                                                    view)
                                                            != null) {
                                                        if ((TextView)
                                                                g_2.q(
                                                                        id = R.id.tv_four,
                                                                        view)
                                                                != null) {
                                                            if ((TextView)
                                                                    g_2.q(
                                                                            id = R.id.tv_one,
                                                                            view)
                                                                    != null) {
                                                                // tv_three is the only text view passed to the
                                                                // binding; tv_one, tv_two and tv_four are only
                                                                // checked.
                                                                TextView tipThreeText =
                                                                        (TextView)
                                                                                g_2.q(
                                                                                        id = R.id.tv_three,
                                                                                        view);
                                                                if (tipThreeText != null) {
                                                                    if ((TextView)
                                                                            g_2.q(
                                                                                    id = R.id.tv_two,
                                                                                    view)
                                                                            != null) {
                                                                        // Reached only when all sixteen lookups return
                                                                        // non-null. The cast of the root to ConstraintLayout
                                                                        // assumes the layout's root has that type.
                                                                        return new SettingsItemBinding(
                                                                                (ConstraintLayout) view,
                                                                                closeView,
                                                                                cached,
                                                                                tipThreeText);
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
                            }
                        }
                    }
                }
            }
        }
        // Resolves the last assigned ID to its full resource name for the exception message.
        String name = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }

    /**
     * This screen loads no data, so initData is empty.
     */
    @Override
    public void initData() {
    }

    @Override
    public void initViews() {
        // Both strings come from resources, so their lengths depend on the active locale; the span
        // offsets below are computed from them rather than fixed.
        String str = getString(R.string.install_icons_guide);
        y_2.q(str, "getString(...)");
        String str2 = getString(R.string.feature_available_after_subscription);
        y_2.q(str2, "getString(...)");
        // For str "Guide" and str2 "VIP", the text is "Guide(VIP)", which has length 10.
        SpannableStringBuilder spannableStringBuilder =
                new SpannableStringBuilder(str + "(" + str2 + ")");
        // Flag 33 is Spanned.SPAN_EXCLUSIVE_INCLUSIVE. With the example above, [0,5) keeps normal
        // size and [5,10) shrinks to 75%.
        spannableStringBuilder.setSpan(new RelativeSizeSpan(1.0f), 0, str.length(), 33);
        // This span runs to the builder's full length, so it covers the opening parenthesis, the
        // note and the closing parenthesis.
        spannableStringBuilder.setSpan(
                new RelativeSizeSpan(0.75f), str.length(), spannableStringBuilder.length(), 33);
        ((SettingsItemBinding) getBinding()).label.setText(spannableStringBuilder);
    }

    @Override
    public void onCreate(Bundle bundle) {
        // setupActivity runs first. The close listener is then attached here in onCreate, whereas
        // ChatWallpaperHelpActivity attaches its listener in initViews.
        setupActivity(bundle);
        SettingsItemBinding settingsItemBinding = (SettingsItemBinding) getBinding();
        // Selector 4 is passed with this activity; ChatWallpaperHelpActivity uses selector 3 for
        // the same listener class.
        com.applovin.impl.a.a.c_2 closeListener =
                new com.applovin.impl.a.a.c_2(this, 4);
        settingsItemBinding.icon.setOnClickListener(closeListener);
    }
}
