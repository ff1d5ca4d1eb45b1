/*
 * Loads and shows one interstitial ad for an ad unit taken from the config, reporting load results
 * through a ListenerHolder. ScarAdLoader.loadAd builds the request and calls requestAd; show
 * displays the ad only once it has loaded and otherwise hands an error built from the config to
 * the error handler.
 */
package ads.scar;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.query.QueryInfo;
import com.unity3d.scar.adapter.common.b_2;
import com.unity3d.services.ads.gmascar.handlers.ScarInterstitialAdHandler;
import scarapi.AdConfig2;
import scarapi.AdLoadCallback;

public final class InterstitialAdLoader extends ScarAdLoader {

    public final InterstitialAd interstitialAd;
    public final ListenerHolder listenerHolder;

    public InterstitialAdLoader(Context context, QueryInfo queryInfo, AdConfig2 adConfig, b_2 errorHandler, ScarInterstitialAdHandler signalCallbacks) {
        super(context, adConfig, queryInfo, errorHandler);
        this.interstitialAd = new InterstitialAd(context);
        this.interstitialAd.setAdUnitId(adConfig.getAdUnitId());
        this.listenerHolder = new ListenerHolder(signalCallbacks);
    }

    @Override
    public final void requestAd(AdRequest adRequest, AdLoadCallback callback) {
        // Listener and callback are set before loadAd so no load event can arrive before they are
        // in place; each call replaces the previous callback.
        interstitialAd.setAdListener(listenerHolder.getListener());
        listenerHolder.setCallback(callback);
        interstitialAd.loadAd(adRequest);
    }

    @Override
    public final void show(Activity activity) {
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        } else {
            final com.unity3d.scar.adapter.common.a error = com.unity3d.scar.adapter.common.a.a(config);
            errorHandler.handleError(error);
        }
    }
}
