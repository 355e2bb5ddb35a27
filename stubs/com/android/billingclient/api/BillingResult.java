// Stand-in for Play Billing: the answer to a billing call, a response code (BillingClient.BillingResponseCode).
package com.android.billingclient.api;

/**
 * Keeps only the response code; Play Billing's BillingResult also carries a debug message.
 */
public class BillingResult {
    private final int responseCode;

    private BillingResult(int responseCode) {
        this.responseCode = responseCode;
    }

    public int getResponseCode() {
        return responseCode;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        private int responseCode;

        private Builder() {
        }

        public Builder setResponseCode(int responseCode) {
            this.responseCode = responseCode;
            return this;
        }

        public BillingResult build() {
            return new BillingResult(responseCode);
        }
    }
}
