/*
 * Narrows AdRenderer to two members an implementation must write. render draws AdMob native ads,
 * because renderNativeAd ends the bindNativeAd chain there. getMaxLayout supplies the MAX layout,
 * because getMaxNativeAdViews reaches getLayoutConfig.
 */
package adrender;

import android.view.ViewGroup;

import adlayout.AdLayoutConfig;
import adstyle.MaxNativeLayout;
import com.google.android.gms.ads.nativead.NativeAd;

/**
 * Renderer that draws AdMob native ads in render and MAX ones in getMaxLayout.
 */
public interface NativeAdRenderer extends AdRenderer {

    boolean render(ViewGroup viewGroup, NativeAd nativeAd);

    MaxNativeLayout getMaxLayout();

    @Override
    default boolean renderNativeAd(ViewGroup viewGroup, NativeAd nativeAd) {
        return render(viewGroup, nativeAd);
    }

    @Override
    default AdLayoutConfig getLayoutConfig() {
        return getMaxLayout();
    }

    /**
     * getType replaces getStyleType as the end of the getViewType chain; both return 0 by default.
     */
    @Override
    default int getViewType() {
        return getType();
    }

    default int getType() {
        return 0;
    }

    default void prepare() {
    }

    default void release() {
    }

    default void pause() {
    }

    default void resume() {
    }
}
