// Stand-in for Google Play's billing library (com.android.billingclient.api), which these machines
// don't have; it answers as an unpaid user.
package com.android.billingclient.api;

import java.util.List;

public final class ProductDetails {

    public static final class SubscriptionOfferDetails {
        private final String offerToken;

        SubscriptionOfferDetails(String offerToken) {
            this.offerToken = offerToken;
        }

        public String getOfferToken() {
            return offerToken;
        }
    }

    private final String productId;
    private final String productType;

    ProductDetails(String productId, String productType) {
        this.productId = productId;
        this.productType = productType;
    }

    public String getProductId() {
        return productId;
    }

    public String getProductType() {
        return productType;
    }

    public String getName() {
        return productId;
    }

    /** One offer, whose token is the product id, for a subscription; null for other products. */
    public List<SubscriptionOfferDetails> getSubscriptionOfferDetails() {
        return BillingClient.ProductType.SUBS.equals(productType)
                ? List.of(new SubscriptionOfferDetails(productId))
                : null;
    }
}
