/*
 * Holds the fixed, ordered list of four subscription product ids, which the subscription adapter
 * reads.
 */
package com.valvobex.wallpaper.ui.subscribe;

import com.android.billingclient.api.w_2;

import java.util.List;

public abstract class SubscriptionSkus {

    public static final List skus = w_2.a0(new String[]{
            "app_full_sub_weekly",
            "app_full_sub_monthly",
            "app_full_sub_yearly",
            "app_sub_remove_ads_yearly"
    });

}
