// Stand-in for AppLovin MAX (not served): which layout and views a MaxNativeAdView uses.
package com.applovin.mediation.nativeAds;

/**
 * Unlike AppLovin MAX, only the layout and call-to-action button ids are kept; the title, body,
 * icon, media, advertiser and options ids are dropped.
 */
public final class MaxNativeAdViewBinder {
    public final int layoutResourceId;
    public final int callToActionButtonId;

    MaxNativeAdViewBinder(int layoutResourceId, int callToActionButtonId) {
        this.layoutResourceId = layoutResourceId;
        this.callToActionButtonId = callToActionButtonId;
    }

    public static final class Builder {
        private final int layoutResourceId;
        private int callToActionButtonId;

        public Builder(int layoutResourceId) {
            this.layoutResourceId = layoutResourceId;
        }

        public Builder setTitleTextViewId(int id) {
            return this;
        }

        public Builder setBodyTextViewId(int id) {
            return this;
        }

        public Builder setIconImageViewId(int id) {
            return this;
        }

        public Builder setMediaContentViewGroupId(int id) {
            return this;
        }

        public Builder setCallToActionButtonId(int id) {
            this.callToActionButtonId = id;
            return this;
        }

        public Builder setAdvertiserTextViewId(int id) {
            return this;
        }

        public Builder setOptionsContentViewGroupId(int id) {
            return this;
        }

        public MaxNativeAdViewBinder build() {
            return new MaxNativeAdViewBinder(layoutResourceId, callToActionButtonId);
        }
    }
}
