/*
 * Tracks whether the user has the remove-ads entitlement and watches the billing state of a list
 * of SKUs. hasRemoveAds reads a stored preference once and caches it in a static field.
 * observeSubscriptionState gathers one state flow per SKU from the billing repository's data
 * source and combines them through CombinedSubscriptionFlow kind 0. It keeps the resulting job so
 * that the next call can cancel it.
 */
package com.valvobex.wallpaper.ui.subscribe;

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

import java.util.List;
import java.util.concurrent.CancellationException;

import kotlinx.coroutines.Job;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public abstract class SubscriptionState {
    /**
     * Null until the first hasRemoveAds call; after that, the call returns this value without
     * reading the preference again, so a stored change is only seen once this field is reset to
     * null.
     */
    public static Boolean cachedRemoveAds;
    public static Job observeJob;
    public static volatile boolean initialized;

    public static final boolean hasRemoveAds() {
        Boolean cached = cachedRemoveAds;
        if (cached != null) {
            return cached;
        }

        boolean value = PreferenceUtils.getBoolean("key_subs_remove_ads", false);
        cachedRemoveAds = value;
        return value;
    }

    /** An active subscription is what removes ads, so this reads the same stored state. */
    public static final boolean isSubscribed() {
        return hasRemoveAds();
    }

    public static final void observeSubscriptionState(List skus) {
        // Cancel the previous observation before starting a new one
        Job job = observeJob;
        if (job != null) {
            job.cancel((CancellationException) null);
        }

        ArrayList flows = new ArrayList<>();
        Iterator it = skus.iterator();
        while (it.hasNext()) {
            String sku = (String) it.next();
            BillingRepository repository = (BillingRepository) BillingModule.repository.getValue();
            y_2.r(sku, "sku");
            BillingDataSource dataSource = repository.dataSource;
            HashMap skuStateMap = dataSource.skuStateMap;
            MutableStateFlow flow = (MutableStateFlow) skuStateMap.get(sku);
            // A SKU with no entry gets a new flow that starts at SKU_STATE_UN_PURCHASED and is
            // stored in the shared map, so later lookups of the same SKU, including duplicates in
            // this list, reuse that flow.
            if (flow == null) {
                flow = StateFlowKt.MutableStateFlow(SkuState.SKU_STATE_UN_PURCHASED);
                skuStateMap.put(sku, flow);
            }
            flows.add(flow);
        }

        // The flows are combined in the order of the skus list, and an empty list gives an empty
        // array.
        observeJob = SubscribesKt.observeSubscriptionState(
                        new CombinedSubscriptionFlow(
                                (Flow[]) ((Collection) flows)
                                        .toArray(new Flow[0]),
                                0),
                AppCoroutineScope.INSTANCE);
    }


}
