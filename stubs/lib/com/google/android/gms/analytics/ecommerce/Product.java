/*
 * Stand-in for Google Analytics' ecommerce Product (see GoogleAnalytics). Only the members the app
 * calls.
 */
package com.google.android.gms.analytics.ecommerce;

/** A product of a purchase hit. */
public class Product {

    public Product setName(String name) {
        return this;
    }

    public Product setId(String id) {
        return this;
    }

    public Product setPrice(double price) {
        return this;
    }

    public Product setQuantity(int quantity) {
        return this;
    }
}
