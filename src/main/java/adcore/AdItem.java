package adcore;

import android.app.Activity;
import android.view.ViewGroup;

import adlistener.BaseAdListener;
import adrender.AdRenderer;
import app.ads.model.AdHolder;
import com.valvobex.ad.loader.AdLoadController;
import com.valvobex.ad.loader.AdModel;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

/**
 * One ad placement in the registry, keyed by its oid: loads ads, keeps them and shows them.
 */
public abstract class AdItem {

    private final String key;

    public AdItem(String oid) {
        this.key = oid;
    }

    public String getOid() {
        return key;
    }

    public abstract boolean load(Activity activity);

    public abstract void addAdLoadListener(BaseAdListener listener);

    public abstract void removeAdLoadListener(BaseAdListener listener);

    public abstract void removeAdLoadListeners();

    public void clearListeners() {
        removeAdLoadListeners();
    }

    public void destroy() {
        removeAdLoadListeners();
    }

    public boolean hasCache() {
        return false;
    }

    public boolean isReady() {
        return hasCache();
    }

    /** Takes the next fresh ad out of the cache, or null. */
    public AdModel popAd() {
        return null;
    }

    /** The ad to show next; it leaves the cache. */
    public AdModel getCache() {
        return popAd();
    }

    /** Shows a full-screen ad; false when none is cached. */
    public boolean show(Activity activity) {
        return showAd(activity);
    }

    public boolean showAd(Activity activity) {
        return false;
    }

    /** Renders a native ad into viewGroup; null when none is cached. */
    public AdHolder show(ViewGroup viewGroup, AdRenderer renderer) {
        return showInView(viewGroup, renderer);
    }

    public AdHolder showInView(ViewGroup viewGroup, AdRenderer renderer) {
        return null;
    }

    /** Starts an app open ad request for the controller; the result goes to the controller. */
    protected void loadAppOpen(AdLoadController loader, Activity activity, AdRequest adRequest, Object done) {
        // 1 is the portrait orientation.
        AppOpenAd.load(activity, loader.networkInfo.value, adRequest, 1, new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAdLoaded(AppOpenAd ad) {
                loader.onAdLoaded(ad);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                AdLoadController.handleLoadFailure(loader, error);
            }
        });
    }
}
