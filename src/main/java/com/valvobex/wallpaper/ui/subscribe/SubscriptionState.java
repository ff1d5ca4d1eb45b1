package com.valvobex.wallpaper.ui.subscribe;

import androidx.datastore.core.q_2;

import com.android.billingclient.api.y_2;
import com.valvobex.util.PreferenceUtils;
import com.valvobex.wallpaper.misc.util.AppCoroutineScope;
import com.xm.play.billing.BillingDataSource;
import com.xm.play.billing.BillingModule;
import com.xm.play.billing.BillingRepository;
import com.xm.play.billing.SkuState;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;

import kotlinx.coroutines.e0_2;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.s_2;
import kotlinx.coroutines.flow.z1_2;
import kotlinx.coroutines.n1_2;
import kotlinx.coroutines.v1_2;

public abstract class SubscriptionState {
    /**
     * Null until first read. After that, hasRemoveAds never rereads preferences, so later
     * preference writes are not seen unless this is reset.
     */
    public static Boolean cachedRemoveAds;
    public static v1_2 observeJob;
    public static volatile boolean initialized;

    public static final boolean hasRemoveAds() {
        Boolean cached = cachedRemoveAds;
        if (cached != null) {
            return cached;
        }

        // Defaults to false when the preference was never written.
        boolean value = PreferenceUtils.getBoolean("key_subs_remove_ads", false);
        cachedRemoveAds = value;
        return value;
    }

    /**
     * Calling again restarts observation with the new sku list.
     */
    public static final void observeSubscriptionState(ArrayList skus) {
        // Cancel the previous observation before starting a new one
        n1_2 job = observeJob;
        if (job != null) {
            job.a(null);
        }

        ArrayList flows = new ArrayList<>();
        Iterator it = skus.iterator();
        while (it.hasNext()) {
            String sku = (String) it.next();
            BillingRepository repository = (BillingRepository) BillingModule.repository.getValue();
            y_2.r(sku, "sku");
            BillingDataSource dataSource = repository.dataSource;
            HashMap skuStateMap = dataSource.skuStateMap;
            z1_2 flow = (z1_2) skuStateMap.get(sku);
            // A sku with no tracked state gets one starting as un-purchased. It is stored in the
            // shared map so later lookups reuse the same flow.
            if (flow == null) {
                flow = s_2.d(SkuState.SKU_STATE_UN_PURCHASED);
                skuStateMap.put(sku, flow);
            }
            flows.add(new q_2(flow, 2));
        }

        // The new job replaces the cancelled one and runs in the app-wide scope, not in any
        // screen's scope.
        observeJob = s_2.v(
                e0_2.J(
                        new CombinedSubscriptionFlow(
                                (Flow[]) ((Collection) kotlin.collections.s_2.c1(flows))
                                        .toArray(new Flow[0]),
                                0),
                        new SubscribesKt$observeSubscriptionState$1(null)),
                AppCoroutineScope.instance);
    }


}
