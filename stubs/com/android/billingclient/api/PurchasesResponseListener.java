// Stand-in for Google Play Billing's listener for BillingClient.queryPurchasesAsync in this
// project. purchases is never null.
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesResponseListener {
    void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> purchases);
}
