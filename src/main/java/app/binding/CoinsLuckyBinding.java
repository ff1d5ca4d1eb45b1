/*
 * Holds the views of a layout with a coins view, a lucky view and a lucky spin view inside a
 * ConstraintLayout root, all set once by the constructor. The constructor fixes kind at 2, so
 * getRoot takes its default branch and returns the root as a ConstraintLayout; getSpinView gives
 * direct access to the spin view.
 */
package app.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.gms.ads.nativead.NativeAdView;
import com.valvobex.wallpaper.ui.coins.CoinsViewLayout;
import com.valvobex.wallpaper.ui.coins.lucky.LuckySpinLayout;
import com.valvobex.wallpaper.ui.coins.lucky.view.LuckyLayout;
import binding.BindingRoot;

public final class CoinsLuckyBinding implements BindingRoot {
    /**
     * Always 2 for objects built by this constructor; only getRoot reads it.
     */
    public final int kind;
    /**
     * Typed as ViewGroup but always the ConstraintLayout passed in, which keeps the cast in
     * getRoot's default branch valid.
     */
    public final ViewGroup rootView;
    public final FrameLayout frameLayout;
    public final CoinsViewLayout coinsView;
    /**
     * Stored as a plain View; the constructor receives an AppCompatImageView.
     */
    public final View imageView;
    public final LuckyLayout luckyView;
    public final LuckySpinLayout luckySpinView;
    /**
     * Stored as a plain View; the constructor receives a ConstraintLayout.
     */
    public final View contentView;

    public CoinsLuckyBinding(ConstraintLayout rootView, FrameLayout frameLayout, CoinsViewLayout coinsView, AppCompatImageView imageView, LuckyLayout luckyView, LuckySpinLayout luckySpinView, ConstraintLayout contentView) {
        this.kind = 2;
        this.rootView = rootView;
        this.frameLayout = frameLayout;
        this.coinsView = coinsView;
        this.imageView = imageView;
        this.luckyView = luckyView;
        this.luckySpinView = luckySpinView;
        this.contentView = contentView;
    }

    public final LuckySpinLayout getSpinView() {
        return luckySpinView;
    }

    @Override
    public final View getRoot() {
        ViewGroup viewGroup = rootView;
        int i = kind;
        switch (i) {
            case 0:
                {
                    NativeAdView view;
                    switch (i) {
                        case 0:
                            view = (NativeAdView) viewGroup;
                            break;
                        default:
                            view = (NativeAdView) viewGroup;
                            break;
                    }
                    return view;
                }
            case 1:
                {
                    NativeAdView view;
                    switch (i) {
                        case 0:
                            view = (NativeAdView) viewGroup;
                            break;
                        default:
                            view = (NativeAdView) viewGroup;
                            break;
                    }
                    return view;
                }
            // With kind 2 this branch runs and returns the root without further checks.
            default:
                return (ConstraintLayout) viewGroup;
        }
    }
}
