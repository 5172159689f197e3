// Stand-in for Google Play Billing's ProductDetails in this project, built locally by
// BillingClient.queryProductDetailsAsync. A one-time product ("inapp") has one-time offer details
// and no subscription offers; a subscription ("subs") has one offer with a local offer token and
// no one-time offer details.
package com.android.billingclient.api;

import java.util.Collections;
import java.util.List;

public final class ProductDetails {
    private final String productId;
    private final String productType;
    private final OneTimePurchaseOfferDetails oneTimeOffer;
    private final List<SubscriptionOfferDetails> subscriptionOffers;

    ProductDetails(String productId, String productType, String formattedPrice,
                   long priceAmountMicros) {
        this.productId = productId;
        this.productType = productType;
        if (BillingClient.ProductType.SUBS.equals(productType)) {
            oneTimeOffer = null;
            // Every subscription gets exactly one offer, whose token is "offer:" plus the product
            // id, made up locally; Play Billing returns the offers configured for the product,
            // each with its own token and pricing phases.
            subscriptionOffers = Collections.singletonList(
                    new SubscriptionOfferDetails("offer:" + productId));
        } else {
            oneTimeOffer = new OneTimePurchaseOfferDetails(formattedPrice, priceAmountMicros);
            subscriptionOffers = null;
        }
    }

    public String getProductId() {
        return productId;
    }

    /** Null for subscriptions. */
    public OneTimePurchaseOfferDetails getOneTimePurchaseOfferDetails() {
        return oneTimeOffer;
    }

    /** Null for one-time products. */
    public List<SubscriptionOfferDetails> getSubscriptionOfferDetails() {
        return subscriptionOffers;
    }

    @Override
    public String toString() {
        return "ProductDetails{productId=" + productId + ", productType=" + productType
                + (oneTimeOffer != null ? ", price=" + oneTimeOffer.getFormattedPrice() : "") + "}";
    }

    public static final class OneTimePurchaseOfferDetails {
        private final String formattedPrice;
        private final long priceAmountMicros;

        OneTimePurchaseOfferDetails(String formattedPrice, long priceAmountMicros) {
            this.formattedPrice = formattedPrice;
            this.priceAmountMicros = priceAmountMicros;
        }

        public String getFormattedPrice() {
            return formattedPrice;
        }

        public long getPriceAmountMicros() {
            return priceAmountMicros;
        }
    }

    public static final class SubscriptionOfferDetails {
        private final String offerToken;

        SubscriptionOfferDetails(String offerToken) {
            this.offerToken = offerToken;
        }

        public String getOfferToken() {
            return offerToken;
        }
    }
}
