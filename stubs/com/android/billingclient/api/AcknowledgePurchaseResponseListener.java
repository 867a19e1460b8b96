// Stand-in for Google Play's billing library (com.android.billingclient.api), which these machines
// don't have; it answers as an unpaid user.
package com.android.billingclient.api;

public interface AcknowledgePurchaseResponseListener {
    void onAcknowledgePurchaseResponse(BillingResult billingResult);
}
