/*
 * Stand-in for Google Analytics' ecommerce ProductAction (see GoogleAnalytics). Only the members the
 * app calls.
 */
package com.google.android.gms.analytics.ecommerce;

/** The action of a purchase hit. */
public class ProductAction {

    public ProductAction(String action) {
    }

    public ProductAction setTransactionAffiliation(String affiliation) {
        return this;
    }

    public ProductAction setTransactionId(String id) {
        return this;
    }

    public ProductAction setTransactionRevenue(double revenue) {
        return this;
    }

    public ProductAction setTransactionTax(double tax) {
        return this;
    }

    public ProductAction setTransactionShipping(double shipping) {
        return this;
    }
}
