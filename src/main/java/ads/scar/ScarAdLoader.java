/*
 * Base for loaders that turn a config and query info into an ad request: loadAd wraps the query
 * info and the config's ad string in an AdInfo, builds an AdRequest around it and passes that to
 * the subclass's requestAd together with the caller's callback.
 */
package ads.scar;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.query.AdInfo;
import com.google.android.gms.ads.query.QueryInfo;
import com.unity3d.scar.adapter.common.b_2;
import scarapi.AdConfig2;
import scarapi.AdLoadCallback;
import scarapi.AdLoader2;

public abstract class ScarAdLoader implements AdLoader2 {

    public final QueryInfo queryInfo;
    public final AdConfig2 config;
    public final b_2 errorHandler;

    public ScarAdLoader(Context context, AdConfig2 adConfig, QueryInfo queryInfo, b_2 errorHandler) {
        this.config = adConfig;
        this.queryInfo = queryInfo;
        this.errorHandler = errorHandler;
    }

    @Override
    public final void loadAd(final AdLoadCallback callback) {
        final AdConfig2 adConfig = this.config;
        final QueryInfo queryInfo = this.queryInfo;
        if (queryInfo != null) {
            AdInfo adInfo = new AdInfo(queryInfo, adConfig.getAdString());
            AdRequest adRequest = new AdRequest.Builder().setAdInfo(adInfo).build();
            requestAd(adRequest, callback);
        } else {
            // Without query info no request can be built, so the error handler is told instead.
            final com.unity3d.scar.adapter.common.a error = com.unity3d.scar.adapter.common.a.b(adConfig);
            errorHandler.handleError(error);
        }
    }

    /**
     * Subclasses start the actual load here; loadAd calls it only when query info is present.
     */
    public abstract void requestAd(AdRequest adRequest, AdLoadCallback callback);
}
