// Stand-in for Play Billing (not served): told how a purchase flow ended and for which sku.
package com.android.billingclient.api;

public interface PurchasesUpdatedListener {
    void onPurchasesUpdated(int responseCode, String sku);
}
