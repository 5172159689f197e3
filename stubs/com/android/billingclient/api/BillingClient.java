// Stand-in for Google Play Billing's BillingClient in this project. It answers as if the user has
// not paid: setup succeeds at once, purchase queries return an empty list, product queries return
// details for each requested id with a local price, and a launched purchase flow reports
// USER_CANCELED to the PurchasesUpdatedListener. Only a test calling testCompleteNextPurchase can
// make a purchase succeed. Query, purchase, acknowledge and consume results are posted to the main
// looper, like results arriving later from the store (under Robolectric: idle the main looper).
// No network.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class BillingClient {
    private static final String TAG = "BillingClient";

    @Retention(RetentionPolicy.SOURCE)
    public @interface BillingResponseCode {
        /**
         * Only these two of Play Billing's response codes are defined here, with the same values,
         * so no result ever carries an error code such as SERVICE_DISCONNECTED.
         */
        int OK = 0;
        int USER_CANCELED = 1;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface ProductType {
        String INAPP = "inapp";
        String SUBS = "subs";
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface FeatureType {
        String SUBSCRIPTIONS = "subscriptions";
    }

    private static final String DEFAULT_FORMATTED_PRICE = "\u20B9199.00";
    private static final long DEFAULT_PRICE_MICROS = 199_000_000L;

    // Test-only state, see the test hooks at the end.
    private static final Map<String, String> testPrices = new HashMap<>();
    private static final Map<String, Long> testPriceMicros = new HashMap<>();
    private static Purchase testNextPurchase;

    private final PurchasesUpdatedListener listener;
    private boolean ready;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    public static Builder newBuilder(Context context) {
        // The context is ignored, and build checks neither for a listener nor for a call to
        // enablePendingPurchases, unlike Play Billing, whose build throws IllegalArgumentException
        // without them.
        return new Builder();
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        Builder() {
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases(PendingPurchasesParams params) {
            return this;
        }

        public BillingClient build() {
            return new BillingClient(listener);
        }
    }

    /** Reports OK to the listener right away, on the caller's thread. */
    public void startConnection(BillingClientStateListener stateListener) {
        // Play Billing instead answers later, once its service connection is bound, and can report
        // a failed setup.
        ready = true;
        stateListener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK));
    }

    public void endConnection() {
        ready = false;
    }

    public boolean isReady() {
        return ready;
    }

    /** Every feature the app asks about is reported supported. */
    public BillingResult isFeatureSupported(String feature) {
        return new BillingResult(BillingResponseCode.OK);
    }

    /** Never finds any purchase the user owns: answers OK with an empty list. */
    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener l) {
        post(() -> l.onQueryPurchasesResponse(new BillingResult(BillingResponseCode.OK),
                new ArrayList<>()));
    }

    /** Answers OK with details for every requested product, priced from the local price table. */
    public void queryProductDetailsAsync(QueryProductDetailsParams params,
                                         ProductDetailsResponseListener l) {
        List<ProductDetails> list = new ArrayList<>();
        synchronized (BillingClient.class) {
            for (QueryProductDetailsParams.Product p : params.getProductList()) {
                String id = p.getProductId();
                String price = testPrices.containsKey(id) ? testPrices.get(id) : DEFAULT_FORMATTED_PRICE;
                long micros = testPriceMicros.containsKey(id) ? testPriceMicros.get(id) : DEFAULT_PRICE_MICROS;
                list.add(new ProductDetails(id, p.getProductType(), price, micros));
            }
        }
        QueryProductDetailsResult result = new QueryProductDetailsResult(list);
        post(() -> l.onProductDetailsResponse(new BillingResult(BillingResponseCode.OK), result));
    }

    /**
     * Returns OK (the flow "opened"), then reports USER_CANCELED with no purchases to the
     * PurchasesUpdatedListener, unless a test queued a purchase with testCompleteNextPurchase: then
     * that purchase is reported with OK instead, once.
     */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        Purchase purchase;
        synchronized (BillingClient.class) {
            purchase = testNextPurchase;
            testNextPurchase = null;
        }
        Log.d(TAG, "launchBillingFlow " + params + (purchase == null ? ": cancelled" : ": test purchase"));
        if (listener != null) {
            if (purchase == null) {
                post(() -> listener.onPurchasesUpdated(
                        new BillingResult(BillingResponseCode.USER_CANCELED), null));
            } else {
                List<Purchase> purchases = new ArrayList<>(Collections.singletonList(purchase));
                post(() -> listener.onPurchasesUpdated(
                        new BillingResult(BillingResponseCode.OK), purchases));
            }
        }
        return new BillingResult(BillingResponseCode.OK);
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params,
                                    AcknowledgePurchaseResponseListener l) {
        // Answers OK for any token, even one that no purchase carries, where Play Billing reports
        // an error.
        post(() -> l.onAcknowledgePurchaseResponse(new BillingResult(BillingResponseCode.OK)));
    }

    public void consumeAsync(ConsumeParams params, ConsumeResponseListener l) {
        String token = params.getPurchaseToken();
        // Echoes the token back with OK whatever it is, where Play Billing fails for a token the
        // user does not own.
        post(() -> l.onConsumeResponse(new BillingResult(BillingResponseCode.OK), token));
    }

    private static void post(Runnable r) {
        Looper main = Looper.getMainLooper();
        if (main == null) r.run();
        else new Handler(main).post(r);
    }

    // ---- Test-only hooks; the app never calls these. ----

    /**
     * Test hook: the next launchBillingFlow (on any client, only that one) succeeds and reports
     * this purchase with OK to the client's PurchasesUpdatedListener.
     */
    public static synchronized void testCompleteNextPurchase(Purchase purchase) {
        testNextPurchase = purchase;
    }

    /** Test hook: the price that product queries give for this product id. */
    public static synchronized void testSetPrice(String productId, String formattedPrice,
                                                 long priceAmountMicros) {
        testPrices.put(productId, formattedPrice);
        testPriceMicros.put(productId, priceAmountMicros);
    }

    /** Test hook: drops a queued test purchase and all test prices. */
    public static synchronized void testReset() {
        testNextPurchase = null;
        testPrices.clear();
        testPriceMicros.clear();
    }
}
