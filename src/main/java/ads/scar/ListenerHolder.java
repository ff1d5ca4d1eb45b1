/*
 * Pairs an interstitial handler with an AdListenerProxy of kind 0 pointing back at this holder, so
 * the proxy's events reach the handler and, on load, the current callback.
 */
package ads.scar;

import com.unity3d.services.ads.gmascar.handlers.ScarInterstitialAdHandler;
import scarapi.AdLoadCallback;

public final class ListenerHolder {
    public final ScarInterstitialAdHandler handler;
    public final AdListenerProxy listener;
    /**
     * Null until setCallback; replaced on each request.
     */
    public AdLoadCallback callback;

    public ListenerHolder(ScarInterstitialAdHandler scarInterstitialAdHandler) {
        AdListenerProxy adListenerProxy = new AdListenerProxy(this, 0);
        this.listener = adListenerProxy;
        this.handler = scarInterstitialAdHandler;
    }

    public final AdListenerProxy getListener() {
        return listener;
    }

    public final void setCallback(AdLoadCallback scarLoadListener) {
        this.callback = scarLoadListener;
    }
}
