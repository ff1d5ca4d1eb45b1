// Stand-in for Play Billing (not served): what a purchase flow is for; the stand-in flow ends unpaid whatever it is for.
package com.android.billingclient.api;

public final class BillingFlowParams {
    BillingFlowParams() {
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        public Builder setSkuDetails(SkuDetails skuDetails) {
            return this;
        }

        public BillingFlowParams build() {
            return new BillingFlowParams();
        }
    }
}
