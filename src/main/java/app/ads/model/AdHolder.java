/*
 * Base for ad wrappers that carry an oid and an AdId; each subclass frees its ad in destroyAd, and
 * destroy runs that step first.
 */
package app.ads.model;

import com.android.billingclient.api.w_2;
import com.bumptech.glide.load.resource.bitmap.b0_2;

import kotlin.reflect.y_2;

public abstract class AdHolder {

    public final AdId adId;
    public final String oid;

    public AdHolder(String oid, AdId adId) {
        this.oid = oid;
        this.adId = adId;
    }

    public abstract void destroyAd();

    public final void destroy() {
        destroyAd();
        // Only when y_2.j is true, builds "<oid> <converted value> priority <n> destroyed" and
        // hands it to b0_2.e.
        if (y_2.j) {
            AdId id = adId;
            String value = w_2.K(id.value);
            StringBuilder sb = new StringBuilder();
            sb.append(oid).append(" ").append(value).append(" priority ");
            b0_2.e(sb.append(id.priority).append(" destroyed").toString());
        }
    }
}
