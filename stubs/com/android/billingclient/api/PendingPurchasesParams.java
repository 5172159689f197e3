// Stand-in for Google Play Billing's PendingPurchasesParams in this project: a value the builder
// accepts; the stand-in never reports pending purchases on its own.
package com.android.billingclient.api;

public final class PendingPurchasesParams {
    private PendingPurchasesParams() {
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        Builder() {
        }

        /**
         * Records nothing here, so build() succeeds whether or not this is called; Play Billing's
         * build() throws unless one-time products were enabled.
         */
        public Builder enableOneTimeProducts() {
            return this;
        }

        public PendingPurchasesParams build() {
            return new PendingPurchasesParams();
        }
    }
}
