// Stand-in for Google Play Billing's PurchasesUpdatedListener in this project. purchases is null
// when the result is not OK.
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesUpdatedListener {
    void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases);
}
