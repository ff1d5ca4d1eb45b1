package adlistener;

import app.ads.model.AdId;

/**
 * Events of one loaded ad, reported by the SDK callbacks to its placement's LoadListenerAdapter.
 * As those callbacks use it: onAdLoaded is told when the ad is dismissed (or fails to show) so
 * the placement can reload, and onAdClicked when a reward is earned.
 */
public interface AdEventListener {

    void onAdLoaded(String oid);

    void onAdShown(String oid, AdId adId);

    void onAdClicked(String oid, AdId adId);

    void onAdLoadFailed(String oid, AdId adId, String errorMsg);
}
