package retrofit2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.cool.anime.boy.wallpapers.backgrounds.uhd4k.R;
import com.valvobex.wallpaper.data.model.Wallpaper;
import com.valvobex.wallpaper.data.model.args.CoinsCheckoutArgs;
import com.valvobex.wallpaper.data.model.args.CoinsNotEnoughArgs;
import com.valvobex.wallpaper.data.model.args.WallpaperArgs;
import com.valvobex.wallpaper.ui.coins.CoinsCenterActivity;
import com.valvobex.wallpaper.ui.diy.crop.CropActivity;
import com.valvobex.wallpaper.ui.dialog.LoadingDialogFragment;
import com.valvobex.wallpaper.ui.feed.NativeAdViewHolder;
import com.valvobex.wallpaper.ui.feed.WallpaperPreviewDialog;
import com.valvobex.wallpaper.ui.rateus.RateUsDialogFragment;
import com.valvobex.wallpaper.ui.setas.WallpaperSetAsFragment;
import com.valvobex.wallpaper.ui.subscribe.SubscribeActivity;
import com.valvobex.wallpaper.ui.unlock.CoinsCheckoutDialogFragment;
import com.valvobex.wallpaper.ui.unlock.CoinsNotEnoughDialogFragment;

import adlayout.AdLayoutConfig;
import app.binding.NativeAdHomeFeedBinding;
import cache.AppCache;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The app's merged screen openers and factories (coins center, subscribe page, dialogs, crop
 * screen, feed holders), and the coins-center native banner layout (g).
 */
public final class a implements AdLayoutConfig {
    /** Layout of the coins-center native banner: no media view. */
    public static final a g = new a();

    @Override
    public int getMediaViewId() {
        return 0;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.coins_center_ad_native_banner;
    }

    /** Opens the coins center; source and extras go through AppCache. */
    public static void A(Activity activity, String source, Bundle extras) {
        AppCache.INSTANCE.put(source, "source");
        AppCache.INSTANCE.put(extras, "extraBundle");
        activity.startActivity(new Intent(activity, CoinsCenterActivity.class));
    }

    public static void A(Activity activity, String source, Bundle extras, boolean fromUnlock) {
        A(activity, source, extras);
    }

    /** The trailing int is the defaults mask carried by the callers; nothing more is read from it. */
    public static void A(Activity activity, String source, Bundle extras, boolean fromUnlock, int mask) {
        A(activity, source, extras);
    }

    /** The subscribe page intent, opened from a theme (the page returns RESULT_OK when bought). */
    public static Intent K(Activity activity) {
        return new Intent(activity, SubscribeActivity.class).putExtra("source", "theme");
    }

    /** Opens the subscribe page. */
    public static void M(Context context, String source) {
        context.startActivity(new Intent(context, SubscribeActivity.class).putExtra("source", source));
    }

    public static RateUsDialogFragment E(int type, WallpaperArgs args) {
        Bundle arguments = new Bundle();
        arguments.putInt("int_data", type);
        arguments.putParcelable("arguments_args", args);
        RateUsDialogFragment fragment = new RateUsDialogFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    public static WallpaperSetAsFragment F(WallpaperArgs args) {
        Bundle arguments = new Bundle();
        arguments.putParcelable("arguments_args", args);
        WallpaperSetAsFragment fragment = new WallpaperSetAsFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    public static CoinsCheckoutDialogFragment G(CoinsCheckoutArgs args, Function0<Unit> confirm, Function0<Unit> dismiss) {
        Bundle arguments = new Bundle();
        arguments.putParcelable("arguments_args", args);
        CoinsCheckoutDialogFragment fragment = new CoinsCheckoutDialogFragment();
        fragment.setArguments(arguments);
        fragment.setConfirmCallback(confirm);
        fragment.setDismissCallback(dismiss);
        return fragment;
    }

    public static CoinsNotEnoughDialogFragment H(CoinsNotEnoughArgs args, Function0<Unit> confirm, Function0<Unit> dismiss) {
        Bundle arguments = new Bundle();
        arguments.putParcelable("arguments_args", args);
        CoinsNotEnoughDialogFragment fragment = new CoinsNotEnoughDialogFragment();
        fragment.setArguments(arguments);
        fragment.setConfirmCallback(confirm);
        fragment.setDismissCallback(dismiss);
        return fragment;
    }

    public static WallpaperPreviewDialog D(String source, Wallpaper wallpaper) {
        Bundle arguments = new Bundle();
        arguments.putString("source", source);
        arguments.putParcelable("wallpaper", wallpaper);
        WallpaperPreviewDialog dialog = new WallpaperPreviewDialog();
        dialog.setArguments(arguments);
        return dialog;
    }

    /** A loading dialog showing message. */
    public static LoadingDialogFragment C(CharSequence message) {
        LoadingDialogFragment.Companion.setMessageText(message);
        return new LoadingDialogFragment();
    }

    /** The crop screen intent; its inputs go through AppCache. */
    public static Intent J(Context context, String source, String actionText, Uri input, Uri output) {
        AppCache.INSTANCE.put(source, "source");
        AppCache.INSTANCE.put(input, "input_uri");
        AppCache.INSTANCE.put(output, "output_uri");
        AppCache.INSTANCE.put(actionText, "diy_toolbar_action_text");
        return new Intent(context, CropActivity.class);
    }

    /** As J, with an optional largest output size. */
    public static Intent I(Context context, String actionText, String source, Uri input, Uri output,
            Integer maxWidth, Integer maxHeight) {
        if (maxWidth != null) {
            AppCache.INSTANCE.put(maxWidth, "output_max_width");
        }
        if (maxHeight != null) {
            AppCache.INSTANCE.put(maxHeight, "output_max_height");
        }
        return J(context, source, actionText, input, output);
    }

    public static NativeAdViewHolder u(ViewGroup parent) {
        return new NativeAdViewHolder(NativeAdHomeFeedBinding.inflate(LayoutInflater.from(parent.getContext()), parent));
    }

    /** A max native ad cell: the ad_home_max_native frame, which also holds the rendered ad. */
    public static com.valvobex.wallpaper.ui.feed.AdViewHolder v(ViewGroup parent) {
        android.widget.FrameLayout layout = (android.widget.FrameLayout) LayoutInflater.from(parent.getContext())
                .inflate(R.layout.ad_home_max_native, parent, false);
        return new com.valvobex.wallpaper.ui.feed.AdViewHolder(new app.binding.FramePairBinding(layout, layout, 0));
    }

    /** A wallpaper cell (wallpaper_item). */
    public static com.valvobex.wallpaper.ui.feed.WallpaperFeedViewHolder y(ViewGroup parent) {
        return new com.valvobex.wallpaper.ui.feed.WallpaperFeedViewHolder((app.binding.RatioTagBindingBase) androidx.databinding.DataBindingUtil
                .inflate(LayoutInflater.from(parent.getContext()), R.layout.wallpaper_item, parent, false));
    }

    /** A mystery wallpaper cell (wallpaper_item_mystery). */
    public static com.valvobex.wallpaper.ui.feed.WallpaperItemViewHolder w(ViewGroup parent) {
        return new com.valvobex.wallpaper.ui.feed.WallpaperItemViewHolder((app.binding.MysteryGiftBaseBinding) androidx.databinding.DataBindingUtil
                .inflate(LayoutInflater.from(parent.getContext()), R.layout.wallpaper_item_mystery, parent, false));
    }

    /** A section title row (section_title_item). */
    public static com.valvobex.wallpaper.ui.feed.SectionTitleViewHolder x(ViewGroup parent) {
        return new com.valvobex.wallpaper.ui.feed.SectionTitleViewHolder((app.binding.SectionItemBindingBase) androidx.databinding.DataBindingUtil
                .inflate(LayoutInflater.from(parent.getContext()), R.layout.section_title_item, parent, false));
    }

    /** The row shown in place of a native ad that is not loaded yet. */
    public static com.valvobex.wallpaper.ui.feed.RootViewHolder s(ViewGroup parent) {
        return new com.valvobex.wallpaper.ui.feed.RootViewHolder(new app.binding.TypedRootBinding(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.item_feed_native_placeholder, parent, false), 1));
    }

    /** The loading-more row at the end of a list; its root is a FrameLayout. */
    public static com.valvobex.wallpaper.ui.feed.PlaceholderViewHolder r(ViewGroup parent) {
        return new com.valvobex.wallpaper.ui.feed.PlaceholderViewHolder(new app.binding.TypedRootBinding(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.item_feed_loading_more, parent, false), 2));
    }

    /** The shortcut id of an app's custom icon. */
    public static String z(String packageName, String label) {
        return packageName + "_" + label;
    }

    /** True when a pinned shortcut can be requested and none with this id is pinned yet. */
    public static boolean B(Context context, String shortcutId) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return false;
        }
        ShortcutManager manager = context.getSystemService(ShortcutManager.class);
        if (manager == null || !manager.isRequestPinShortcutSupported()) {
            return false;
        }
        for (ShortcutInfo info : manager.getPinnedShortcuts()) {
            if (info.getId().equals(shortcutId)) {
                return false;
            }
        }
        return true;
    }
}
