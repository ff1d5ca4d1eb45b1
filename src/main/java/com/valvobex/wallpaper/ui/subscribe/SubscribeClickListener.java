/*
 * Handles clicks on the subscribe screen, with action choosing the behaviour: action 0 closes the
 * activity, and any other action tries to buy the plan at the adapter's selected position. A
 * purchase attempt first checks connectivity. It then either posts a network_error event to the
 * view model's purchase status, or records the sku and launches the billing flow. In both cases it
 * logs a subs_page buy_button_click analytics event tagged with the activity's source.
 */
package com.valvobex.wallpaper.ui.subscribe;

import android.content.Context;
import android.view.View;

import androidx.core.os.BundleKt;

import com.android.billingclient.api.y_2;
import com.cool.anime.boy.wallpapers.backgrounds.uhd4k.R;
import com.valvobex.jbox2d.gl.NetworkUtils;
import com.valvobex.wallpaper.misc.report.AnalyticsReporter;

import app.activity.OneShotEvent;

import java.util.ArrayList;

import kotlin.Pair;

public final class SubscribeClickListener implements View.OnClickListener {
    public final int action;
    public final SubscribeActivity activity;

    public SubscribeClickListener(SubscribeActivity subscribeActivity, int i) {
        this.action = i;
        this.activity = subscribeActivity;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        SubscribeActivity activity = this.activity;
        switch (action) {
            case 0:
                int i = SubscribeActivity.DEFAULT_VALUE;
                y_2.r(activity, "this$0");
                activity.finish();
                return;
            default:
                int j = SubscribeActivity.DEFAULT_VALUE;
                y_2.r(activity, "this$0");
                SubscribeAdapter adapter = activity.adapter;
                if (adapter == null) {
                    y_2.Y("adapter");
                    throw null;
                }
                ArrayList subscriptions = adapter.subscriptions;
                // getOrNull yields null for a position outside the list, so an empty adapter or an
                // out-of-range selection makes the click do nothing.
                Subs subs = (Subs) kotlin.collections.CollectionsKt.getOrNull(subscriptions, adapter.selectedPosition);
                String sku = subs != null ? subs.getSku() : null;
                if (sku != null) {
                    SubscriptionViewModel v = activity.getViewModel();
                    Context applicationContext = activity.getApplicationContext();
                    y_2.q(applicationContext, "getApplicationContext(...)");
                    boolean networkAvailable = NetworkUtils.isNetworkAvailable(applicationContext);
                    if (!networkAvailable) {
                        v._purchaseStatus.setValue(new event.Event(R.string.network_error));
                    } else {
                        // The sku is stored as the source before the billing flow starts, and it
                        // is added to the params bundle after the flow is launched.
                        v.setSkuSource(sku);
                        v.getBillingRepository().launchBillingFlow(activity, sku);
                        v.getParams().putString("sku", sku);
                    }
                    // Reached whether or not the network was available, so a click made while
                    // offline is still logged.
                    String str = activity.source;
                    if (str == null) {
                        y_2.Y("source");
                        throw null;
                    }
                    AnalyticsReporter.logEvent(BundleKt.bundleOf(new Pair("source", str)), "subs_page", "buy_button_click");
                    return;
                }
                return;
        }
    }
}
