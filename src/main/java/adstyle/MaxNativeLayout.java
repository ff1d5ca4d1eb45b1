package adstyle;

import adlayout.AdLayoutConfig;

/**
 * MAX native layout named by getLayoutId, with bind hooks for each asset view.
 */
public interface MaxNativeLayout extends AdLayoutConfig {

    int getLayoutId();

    @Override
    default int getLayoutRes() {
        return getLayoutId();
    }

    default void bindHeadline() {
    }

    default void bindBody() {
    }

    default void bindIcon() {
    }

    default void bindCallToAction() {
    }

    default void bindAdChoices() {
    }

    default void bindMedia() {
    }
}
