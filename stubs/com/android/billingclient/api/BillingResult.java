// Stand-in for Google Play Billing's BillingResult in this project: a response code (see
// BillingClient.BillingResponseCode). Public constructor so tests can build one.
package com.android.billingclient.api;

public final class BillingResult {
    private final int responseCode;

    public BillingResult(int responseCode) {
        this.responseCode = responseCode;
    }

    public int getResponseCode() {
        return responseCode;
    }

    @Override
    public String toString() {
        return "BillingResult{responseCode=" + responseCode + "}";
    }
}
