package adrender;

import android.view.ViewGroup;

import adlayout.AdLayoutConfig;
import com.google.android.gms.ads.nativead.NativeAd;

/**
 * Renders a placement's native ads: an AdMob native ad through bindNativeAd, a MAX native ad
 * through the layout of getMaxNativeAdViews. Renderers implement one of the bind/render names;
 * each hands on to the next. The request options and hooks have plain defaults.
 */
public interface AdRenderer {

    default boolean bindNativeAd(ViewGroup viewGroup, NativeAd nativeAd) {
        return renderAd(viewGroup, nativeAd);
    }

    default boolean renderAd(ViewGroup viewGroup, NativeAd nativeAd) {
        return renderNativeAd(viewGroup, nativeAd);
    }

    default boolean renderNativeAd(ViewGroup viewGroup, NativeAd nativeAd) {
        return false;
    }

    default AdLayoutConfig getLayoutConfig() {
        return getNativeAdStyle();
    }

    default AdLayoutConfig getNativeAdStyle() {
        return getLoaderSpec();
    }

    default AdLayoutConfig getLoaderSpec() {
        return null;
    }

    /** Layout for MAX native ads of this placement; null when it has none. */
    default AdLayoutConfig getMaxNativeAdViews() {
        return getLayoutConfig();
    }

    default int getViewType() {
        return getStyleType();
    }

    default int getStyleType() {
        return 0;
    }

    default boolean isStartMuted() {
        return true;
    }

    default boolean isReturnUrlsForImageAssets() {
        return false;
    }

    default int getMediaAspectRatio() {
        return 0;
    }

    default boolean isRequestMultipleImages() {
        return false;
    }

    default int getAdChoicesPlacement() {
        return 1;
    }

    default void onShow() {
    }

    default void onHide() {
    }

    default void onLoad() {
    }

    default void onRelease() {
    }

    default void onPrepare() {
    }

    default void onAttach() {
    }

    default void onDetach() {
    }

    default void onAdBind() {
    }

    default void onAdShow() {
    }

    default void onAdClose() {
    }

    default void onAdRelease() {
    }
}
