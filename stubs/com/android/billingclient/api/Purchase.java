// Stand-in for Google Play Billing's Purchase in this project: read from a purchase JSON string
// and its signature. JSON keys read: "orderId" (optional), "purchaseToken", "productIds" (array)
// or "productId", "purchaseState" (a Purchase.PurchaseState value; PURCHASED when absent) and
// "acknowledged" (false when absent). The stand-in client never makes one itself; tests build them
// for BillingClient.testCompleteNextPurchase.
package com.android.billingclient.api;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;

public final class Purchase {

    @Retention(RetentionPolicy.SOURCE)
    public @interface PurchaseState {
        int UNSPECIFIED_STATE = 0;
        int PURCHASED = 1;
        int PENDING = 2;
    }

    private final String originalJson;
    private final JSONObject json;

    /**
     * The signature is neither stored nor checked here, unlike Play Billing's Purchase, which
     * keeps it for getSignature().
     */
    public Purchase(String jsonPurchaseInfo, String signature) throws JSONException {
        this.originalJson = jsonPurchaseInfo;
        this.json = new JSONObject(jsonPurchaseInfo);
    }

    public String getOriginalJson() {
        return originalJson;
    }

    /** Null when the JSON has no order id. */
    public String getOrderId() {
        String id = json.optString("orderId", "");
        return id.isEmpty() ? null : id;
    }

    public String getPurchaseToken() {
        return json.optString("purchaseToken", "");
    }

    public ArrayList<String> getSkus() {
        ArrayList<String> skus = new ArrayList<>();
        JSONArray ids = json.optJSONArray("productIds");
        if (ids != null) {
            for (int i = 0; i < ids.length(); i++) skus.add(ids.optString(i));
        } else if (json.has("productId")) {
            skus.add(json.optString("productId"));
        }
        return skus;
    }

    public int getPurchaseState() {
        return json.optInt("purchaseState", PurchaseState.PURCHASED);
    }

    public boolean isAcknowledged() {
        return json.optBoolean("acknowledged", false);
    }

    @Override
    public String toString() {
        return "Purchase. Json: " + originalJson;
    }
}
