package adlistener;

import app.ads.model.AdId;

/**
 * Callbacks of one ad placement. Loaders call onAdLoaded, onAdFailedToLoad, onAdShown,
 * onUserEarnedReward and onAdClosed; the other methods are the hooks those hand on to, so a
 * listener may override whichever name it uses. Every method does nothing unless overridden.
 */
public abstract class BaseAdListener {

    /** An ad for oid is loaded and ready to show. */
    public void onAdLoaded(String oid) {
        onAdDisplayed(oid);
        onAdReady(oid);
        onAdEvent(oid);
    }

    public void onAdDisplayed(String oid) {
    }

    public void onAdReady(String oid) {
    }

    public void onAdEvent(String oid) {
    }

    /** Every ad id of the placement failed to load. */
    public void onAdFailedToLoad(String oid, String errorMsg) {
        onAdLoadFailed(oid, errorMsg);
        onAdFailed(oid, errorMsg);
        onAdLoadError(oid, errorMsg);
        onAdError(oid, errorMsg);
    }

    public void onAdLoadFailed(String oid, String errorMsg) {
    }

    public void onAdFailed(String oid, String errorMsg) {
    }

    public void onAdLoadError(String oid, String errorMsg) {
    }

    public void onAdError(String oid, String errorMsg) {
    }

    /** The ad went on screen. */
    public void onAdShown(String oid, AdId adId) {
        onAdImpression(oid, adId);
        onAdShowReport(oid, adId);
    }

    public void onAdImpression(String oid, AdId adId) {
    }

    public void onAdShowReport(String oid, AdId adId) {
    }

    /** The user earned the reward of a rewarded ad. */
    public void onUserEarnedReward(String oid, AdId adId) {
        onAdRewardedReport(oid, adId);
    }

    public void onAdRewardedReport(String oid, AdId adId) {
    }

    /** The ad was dismissed, or could not be shown; either way the flow behind it goes on. */
    public void onAdClosed(String oid) {
        onAdReward(oid);
    }

    public void onAdReward(String oid) {
    }
}
