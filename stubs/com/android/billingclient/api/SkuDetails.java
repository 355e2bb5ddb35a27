// Stand-in for Play Billing: a product for sale; the stand-in client never finds one.
package com.android.billingclient.api;

public class SkuDetails {
}
