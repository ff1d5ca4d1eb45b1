// Stand-in for Play Billing (not served): what a purchase flow is for (the product's sku).
package com.android.billingclient.api;

public final class BillingFlowParams {
    final String sku;

    BillingFlowParams(String sku) {
        this.sku = sku;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private String sku;

        public Builder setSkuDetails(SkuDetails skuDetails) {
            sku = skuDetails.getSku();
            return this;
        }

        public BillingFlowParams build() {
            return new BillingFlowParams(sku);
        }
    }
}
