// Stand-in for Play Billing: billing is never available here, so the app always stays unpaid.
// It never builds a purchase; only a test's own call to Purchase's constructor does.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;

public class BillingClient {

    public interface BillingResponseCode {
        int OK = 0;
        int USER_CANCELED = 1;
        int BILLING_UNAVAILABLE = 3;
        int ERROR = 6;
        int ITEM_ALREADY_OWNED = 7;
    }

    public interface SkuType {
        String INAPP = "inapp";
    }

    public static class Builder {
        private Builder() {
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            return this;
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        public BillingClient build() {
            return new BillingClient();
        }
    }

    private BillingClient() {
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    private static BillingResult unavailable() {
        return BillingResult.newBuilder().setResponseCode(BillingResponseCode.BILLING_UNAVAILABLE).build();
    }

    /**
     * This stub calls the listener at once with BILLING_UNAVAILABLE; Play Billing connects to its
     * service and answers later.
     */
    public void startConnection(BillingClientStateListener listener) {
        listener.onBillingSetupFinished(unavailable());
    }

    public void endConnection() {
    }

    public boolean isReady() {
        return false;
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener listener) {
        listener.onSkuDetailsResponse(unavailable(), null);
    }

    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        return unavailable();
    }

    /**
     * Always an empty list here; Play Billing returns the purchases the user owns.
     */
    public Purchase.PurchasesResult queryPurchases(String skuType) {
        return new Purchase.PurchasesResult(new ArrayList<Purchase>());
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener listener) {
        listener.onAcknowledgePurchaseResponse(unavailable());
    }
}
