/*
 * Adapts ad listener events to one of two receivers chosen by an integer kind: kind 0 treats
 * target as a ListenerHolder and calls its handler, any other kind treats it as an
 * InterstitialAdapter and calls its listener. Each event reads kind and target afresh and casts
 * target, so a target of the wrong type for its kind fails with a ClassCastException at its first
 * event. A successful load also reaches an optional load callback held by the same receiver, after
 * the handler or listener has been told.
 */
package ads.scar;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import interstitial.InterstitialAdapter;
import scarapi.AdLoadCallback;

// kind 0 forwards to a ListenerHolder, any other kind to an InterstitialAdapter.
public final class AdListenerProxy extends AdListener {
    /**
     * Fixed at construction; ListenerHolder builds its proxy with 0.
     */
    public final int kind;
    /**
     * The receiver, kept as Object and cast in each event method to the type its kind implies.
     */
    public final Object target;

    public AdListenerProxy(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onAdClicked() {
        int i = kind;
        Object obj = target;
        switch (i) {
            case 0:
                ((ListenerHolder) obj).handler.onAdClicked();
                return;
            default:
                ((InterstitialAdapter) obj).listener.onAdClicked();
                return;
        }
    }

    @Override
    public final void onAdClosed() {
        int i = kind;
        Object obj = target;
        switch (i) {
            case 0:
                ((ListenerHolder) obj).handler.onAdClosed();
                return;
            default:
                ((InterstitialAdapter) obj).listener.onAdClosed();
                return;
        }
    }

    /**
     * Kinds 0 and 1 pass the failure on to the handler or listener, with its code and full text.
     * All other kinds get only the base behaviour.
     */
    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        int i = kind;
        Object obj = target;
        switch (i) {
            case 0:
                ((ListenerHolder) obj).handler.onAdFailedToLoad(loadAdError.getCode(), loadAdError.toString());
                return;
            case 1:
                ((InterstitialAdapter) obj).listener.onAdFailedToLoad(loadAdError.getCode(), loadAdError.toString());
                return;
            default:
                super.onAdFailedToLoad(loadAdError);
                return;
        }
    }

    @Override
    public final void onAdLoaded() {
        int i = kind;
        Object obj = target;
        switch (i) {
            // The handler hears of the load first; the holder's callback is called only if one has
            // been set, so a load finishing before setCallback notifies just the handler.
            case 0:
                ListenerHolder holder = (ListenerHolder) obj;
                holder.handler.onAdLoaded();
                AdLoadCallback adLoadCallback = holder.callback;
                if (adLoadCallback != null) {
                    adLoadCallback.onAdLoaded();
                    return;
                }
                return;
            // Same order for the adapter: its listener first, then its callback when not null.
            default:
                InterstitialAdapter adapter = (InterstitialAdapter) obj;
                adapter.listener.onAdLoaded();
                AdLoadCallback adLoadCallback2 = adapter.callback;
                if (adLoadCallback2 != null) {
                    adLoadCallback2.onAdLoaded();
                    return;
                }
                return;
        }
    }

    @Override
    public final void onAdOpened() {
        int i = kind;
        Object obj = target;
        switch (i) {
            case 0:
                ((ListenerHolder) obj).handler.onAdOpened();
                return;
            default:
                ((InterstitialAdapter) obj).listener.onAdOpened();
                return;
        }
    }
}
