// Stand-in for Play Billing (not served): details of a product; the stand-in store lists no products.
package com.android.billingclient.api;

public class SkuDetails {
}
