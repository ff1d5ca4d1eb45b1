/*
 * Holds the detail screen's views for the variant that has a subscribe icon and a value display.
 * Nothing here looks anything up: the constructor stores each argument as given, so a null
 * argument stays null. The one derived field, setWallpaperButton, is the same object as
 * tvFunction, so text or listeners set through one name show through the other.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import binding.BindingRoot;

/**
 * Views of the wallpaper detail screen for remove-ads subscribers. The activity looks the views
 * up itself and passes them in.
 */
public final class ActivityWallpaperDetailBinding implements BindingRoot {
    public final ConstraintLayout root;
    /**
     * A plain FrameLayout here, where the other detail binding has a CardView.
     */
    public final FrameLayout adFrameLayout;
    public final FrameLayout adLayout;
    public final View cancelLayout;
    public final TextView coinsBalanceTV;
    public final FrameLayout coinsEntryLayout;
    public final View dialogDimLayer;
    public final FrameLayout flContent;
    public final Group functionGroup;
    public final AppCompatImageView ivAuthor;
    public final AppCompatImageView ivBack;
    public final AppCompatImageView ivLikeWallpaper;
    public final AppCompatImageView ivLuckyAction;
    /**
     * Present only in this binding, like valueLayout and valueTV.
     */
    public final AppCompatImageView ivSubscribe;
    public final View likeLayout;
    public final View okLayout;
    public final TextView tvAdLoading;
    public final AppCompatTextView tvFunction;
    public final TextView tvWallpaperAuthor;
    public final FrameLayout valueLayout;
    public final AppCompatTextView valueTV;
    public final ConstraintLayout watchAdLayout;
    /** The function button, which doubles as the set-wallpaper button. */
    public final AppCompatTextView setWallpaperButton;

    /**
     * Takes twenty-two arguments in field order. Neighbouring parameters share types (several
     * AppCompatImageView and FrameLayout in a row), so swapped arguments still compile, and
     * callers must keep this order.
     */
    public ActivityWallpaperDetailBinding(ConstraintLayout root, FrameLayout adFrameLayout, FrameLayout adLayout, View cancelLayout, TextView coinsBalanceTV, FrameLayout coinsEntryLayout, View dialogDimLayer, FrameLayout flContent, Group functionGroup, AppCompatImageView ivAuthor, AppCompatImageView ivBack, AppCompatImageView ivLikeWallpaper, AppCompatImageView ivLuckyAction, AppCompatImageView ivSubscribe, View likeLayout, View okLayout, TextView tvAdLoading, AppCompatTextView tvFunction, TextView tvWallpaperAuthor, FrameLayout valueLayout, AppCompatTextView valueTV, ConstraintLayout watchAdLayout) {
        this.root = root;
        this.adFrameLayout = adFrameLayout;
        this.adLayout = adLayout;
        this.cancelLayout = cancelLayout;
        this.coinsBalanceTV = coinsBalanceTV;
        this.coinsEntryLayout = coinsEntryLayout;
        this.dialogDimLayer = dialogDimLayer;
        this.flContent = flContent;
        this.functionGroup = functionGroup;
        this.ivAuthor = ivAuthor;
        this.ivBack = ivBack;
        this.ivLikeWallpaper = ivLikeWallpaper;
        this.ivLuckyAction = ivLuckyAction;
        this.ivSubscribe = ivSubscribe;
        this.likeLayout = likeLayout;
        this.okLayout = okLayout;
        this.tvAdLoading = tvAdLoading;
        this.tvFunction = tvFunction;
        this.tvWallpaperAuthor = tvWallpaperAuthor;
        this.valueLayout = valueLayout;
        this.valueTV = valueTV;
        this.watchAdLayout = watchAdLayout;
        // No separate view is passed for it; it aliases tvFunction, so it is null exactly when
        // tvFunction is.
        this.setWallpaperButton = tvFunction;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
