// Stand-in for Play Billing (not served): told how a purchase flow ended; the stand-in store never reports a purchase.
package com.android.billingclient.api;

public interface PurchasesUpdatedListener {
    void onPurchasesUpdated(int responseCode);
}
