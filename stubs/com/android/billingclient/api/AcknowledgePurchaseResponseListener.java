// Stand-in for Play Billing: hears how BillingClient.acknowledgePurchase went.
package com.android.billingclient.api;

public interface AcknowledgePurchaseResponseListener {
    void onAcknowledgePurchaseResponse(BillingResult billingResult);
}
