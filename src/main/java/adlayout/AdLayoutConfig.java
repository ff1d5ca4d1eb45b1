/*
 * Tells the binder where each asset of a MAX native ad goes in the inflated layout: a layout
 * resource plus one view id per asset. The defaults point at the shared ids adHeadline, adBody,
 * adIcon, adCta and adChoice, so an implementation must supply only getMediaViewId. getLayoutResId
 * and getMediaContentViewGroupId forward to getLayoutRes and getMediaViewId, so overriding those
 * two changes both names.
 */
package adlayout;

import com.cool.anime.boy.wallpapers.backgrounds.uhd4k.R;

/**
 * Layout of a MAX native ad view: its layout resource and the ids of its asset views. The
 * lifecycle hooks do nothing unless a layout overrides them.
 */
public interface AdLayoutConfig {

    int getMediaViewId();

    /**
     * 0 names no layout; MaxNativeLayout replaces it with getLayoutId.
     */
    default int getLayoutRes() {
        return 0;
    }

    default int getLayoutResId() {
        return getLayoutRes();
    }

    default int getTitleTextViewId() {
        return R.id.adHeadline;
    }

    default int getBodyTextViewId() {
        return R.id.adBody;
    }

    default int getIconImageViewId() {
        return R.id.adIcon;
    }

    default int getMediaContentViewGroupId() {
        return getMediaViewId();
    }

    default int getCallToActionButtonId() {
        return R.id.adCta;
    }

    /**
     * -1 is not a resource id, so by default no advertiser view is named.
     */
    default int getAdvertiserTextViewId() {
        return -1;
    }

    default int getOptionsContentViewGroupId() {
        return R.id.adChoice;
    }

    default void onPrepare() {
    }

    default void onBind() {
    }

    default void onAttach() {
    }

    default void onDetach() {
    }

    default void onReset() {
    }

    default void onRecycle() {
    }

    default void onInflated() {
    }

    default void onBound() {
    }

    default void onShown() {
    }

    default void onClicked() {
    }

    default void onHidden() {
    }

    default void onReleased() {
    }

    default void onStart() {
    }

    default void onResume() {
    }

    default void onPause() {
    }

    default void onStop() {
    }

    default void onDestroy() {
    }

    default void onRelease() {
    }
}
