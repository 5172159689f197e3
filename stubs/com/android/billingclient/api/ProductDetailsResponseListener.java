// Stand-in for Google Play Billing's listener for BillingClient.queryProductDetailsAsync in this
// project.
package com.android.billingclient.api;

public interface ProductDetailsResponseListener {
    void onProductDetailsResponse(BillingResult billingResult, QueryProductDetailsResult result);
}
