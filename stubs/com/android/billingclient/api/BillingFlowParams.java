// Stand-in for Google Play Billing's BillingFlowParams in this project: holds the products (and
// offer tokens) a purchase flow is launched for.
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;

public final class BillingFlowParams {
    private final List<ProductDetailsParams> productDetailsParamsList;

    private BillingFlowParams(List<ProductDetailsParams> list) {
        productDetailsParamsList = list;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("BillingFlowParams{");
        for (ProductDetailsParams p : productDetailsParamsList) {
            if (p == null) continue;
            sb.append(p.productDetails == null ? null : p.productDetails.getProductId());
            if (p.offerToken != null) sb.append('/').append(p.offerToken);
            sb.append(' ');
        }
        return sb.append('}').toString();
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private final List<ProductDetailsParams> list = new ArrayList<>();

        Builder() {
        }

        public Builder setProductDetailsParamsList(List<ProductDetailsParams> params) {
            list.clear();
            list.addAll(params);
            return this;
        }

        /**
         * Builds even from an empty list here, unlike Play Billing, whose build() throws when no
         * product details were given.
         */
        public BillingFlowParams build() {
            return new BillingFlowParams(new ArrayList<>(list));
        }
    }

    public static final class ProductDetailsParams {
        final ProductDetails productDetails;
        final String offerToken;

        private ProductDetailsParams(ProductDetails productDetails, String offerToken) {
            this.productDetails = productDetails;
            this.offerToken = offerToken;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public static final class Builder {
            private ProductDetails productDetails;
            private String offerToken;

            Builder() {
            }

            public Builder setProductDetails(ProductDetails productDetails) {
                this.productDetails = productDetails;
                return this;
            }

            public Builder setOfferToken(String offerToken) {
                this.offerToken = offerToken;
                return this;
            }

            /**
             * Builds with a null productDetails, or with no offer token for a subscription; Play
             * Billing's build() rejects both.
             */
            public ProductDetailsParams build() {
                return new ProductDetailsParams(productDetails, offerToken);
            }
        }
    }
}
