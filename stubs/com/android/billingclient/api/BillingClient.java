// Stand-in for Play Billing (not served): a store with no products and no purchases; every purchase flow
// ends as cancelled by the user.
package com.android.billingclient.api;

import android.app.Activity;

public class BillingClient {
    public static final class SkuType {
        public static final String INAPP = "inapp";
        public static final String SUBS = "subs";
    }

    public static final class BillingResponseCode {
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
    }

    private final PurchasesUpdatedListener listener;
    private boolean ready;

    public BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    public void startConnection() {
        ready = true;
    }

    public boolean isReady() {
        return ready;
    }

    /** Returns the response code; the listener hears the same: cancelled, nothing bought. */
    public int launchBillingFlow(Activity activity, BillingFlowParams params) {
        listener.onPurchasesUpdated(BillingResponseCode.USER_CANCELED);
        return BillingResponseCode.USER_CANCELED;
    }
}
