/*
 * Stand-in for Google Analytics' HitBuilders (see GoogleAnalytics): the builders put a hit's
 * parameters in a map. Only the members the app calls.
 */
package com.google.android.gms.analytics;

import com.google.android.gms.analytics.ecommerce.Product;
import com.google.android.gms.analytics.ecommerce.ProductAction;

import java.util.HashMap;
import java.util.Map;

/** Builders of screen-view and event hits. */
public class HitBuilders {

    /** Collects a hit's parameters. */
    protected static class HitBuilder<T extends HitBuilder<T>> {
        final Map<String, String> params = new HashMap<>();

        @SuppressWarnings("unchecked")
        T put(String key, String value) {
            params.put(key, value);
            return (T) this;
        }

        public T setCustomDimension(int index, String dimension) {
            return put("&cd" + index, dimension);
        }

        @SuppressWarnings("unchecked")
        public T addProduct(Product product) {
            return (T) this;
        }

        /**
         * Ignores the action, where the Google Analytics HitBuilder adds the action's transaction
         * parameters to the hit.
         */
        @SuppressWarnings("unchecked")
        public T setProductAction(ProductAction action) {
            return (T) this;
        }

        public Map<String, String> build() {
            return new HashMap<>(params);
        }
    }

    public static class ScreenViewBuilder extends HitBuilder<ScreenViewBuilder> {
        public ScreenViewBuilder() {
            put("&t", "screenview");
        }
    }

    public static class EventBuilder extends HitBuilder<EventBuilder> {
        public EventBuilder() {
            put("&t", "event");
        }

        public EventBuilder setCategory(String category) {
            return put("&ec", category);
        }

        public EventBuilder setLabel(String label) {
            return put("&el", label);
        }
    }
}
