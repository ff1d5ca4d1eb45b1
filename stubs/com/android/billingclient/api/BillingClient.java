// Stand-in for Play Billing (not served): a store that lists the products asked for and holds no purchases;
// every purchase flow ends as cancelled by the user, unless a test has called approveNextPurchase().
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

    private static volatile boolean approveNext;

    /** Test-only: the next purchase flow ends paid (OK) instead of cancelled. */
    public static void approveNextPurchase() {
        approveNext = true;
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

    /** Returns the response code; the listener hears the same: cancelled, nothing bought (or OK once approved). */
    public int launchBillingFlow(Activity activity, BillingFlowParams params) {
        int code = approveNext ? BillingResponseCode.OK : BillingResponseCode.USER_CANCELED;
        approveNext = false;
        listener.onPurchasesUpdated(code, params.sku);
        return code;
    }
}
