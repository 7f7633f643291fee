/*
 * Sends analytics hits through the application's Google Analytics tracker: purchases as
 * screen-view hits with a product and a purchase action, screen views and category/label events.
 * One method forwards event tokens to the Adjust SDK. Screen views pass through a gate driven by a
 * stored preference. Both screen and event hits attach the current member's customer id when it is
 * present. Most failures are caught and printed, so a failed hit never reaches the caller.
 */
package com.garnofen.helper;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.analytics.ecommerce.Product;
import com.google.android.gms.analytics.ecommerce.ProductAction;
import com.garnofen.base.GarnofenApplication;
import com.garnofen.managers.MemberManager;
import com.garnofen.tools.ShareTool;
import com.garnofen.webapi.iddaa.model.bulten.EventType;

public class AnalyticsUtil {

    /**
     * Trackers purchase.
     *
     * @param context      the context
     * @param couponId     the coupon id
     * @param couponAmount the coupon amount
     * @param name         the name
     * @param count        the count
     */
    public static void trackPurchase(Context context, String couponId, double couponAmount, String name, Integer count) {
        // Any exception is caught and printed, so no hit is sent and the caller sees no error.
        // This includes the unboxing failure when count is null.
        try {
            Tracker tracker = GarnofenApplication.getInstance().getTracker();

            // Zero, negative and one all become 1, so the quantity sent is at least 1. For
            // example, count -3 is sent as quantity 1.
            if (count <= 1) {
                count = 1;
            }
            Product product = new Product().setName(name).setId(couponId).setPrice(couponAmount).setQuantity(count);
            // The transaction id and revenue repeat the product id and price, and tax and shipping
            // are fixed at zero.
            ProductAction productAction = new ProductAction("purchase")
                    .setTransactionAffiliation(name)
                    .setTransactionId(couponId)
                    .setTransactionRevenue(couponAmount)
                    .setTransactionTax(0.0)
                    .setTransactionShipping(0.0);
            HitBuilders.ScreenViewBuilder builder = new HitBuilders.ScreenViewBuilder()
                    .addProduct(product)
                    .setProductAction(productAction);

            // A value set on a Tracker stays on it, so this currency code also goes with later
            // hits from the same tracker, not only this purchase.
            tracker.set("&cu", "TRY");
            tracker.send(builder.build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Wraps the token in an AdjustEvent with no extra parameters and has no exception handling, so
     * any failure reaches the caller.
     */
    public static void trackAdjustEvent(String adjustEventTocken) {
        AdjustEvent event = new AdjustEvent(adjustEventTocken);
        Adjust.trackEvent(event);
    }


    /**
     * Trackers purchase.
     *
     * @param context      the context
     * @param couponId     the coupon id
     * @param couponAmount the coupon amount
     * @param name         the name
     * @param count        the count
     */
    public static void trackPurchase(Context context, String couponId, double couponAmount, String name, int count) {
        // Java picks this overload for an int argument and the other for an Integer. Here the
        // tracker lookup sits outside the try and count is not clamped, so zero or a negative
        // quantity is passed through unchanged.
        Tracker tracker = GarnofenApplication.getInstance().getTracker();

        try {
            Product product = new Product().setName(name).setId(couponId).setPrice(couponAmount).setQuantity(count);
            ProductAction productAction = new ProductAction("purchase").setTransactionAffiliation(name).setTransactionId(couponId).setTransactionRevenue(couponAmount).setTransactionTax(0.0).setTransactionShipping(0.0);
            HitBuilders.ScreenViewBuilder builder = new HitBuilders.ScreenViewBuilder().addProduct(product).setProductAction(productAction);

            tracker.set("&cu", "TRY");

            tracker.send(builder.build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Trackers screen.
     *
     * @param screenName the screen name
     */
    public static void trackScreen(String screenName) {
        // A null or empty name is dropped before any preference is read.
        if (!TextUtils.isEmpty(screenName)) {
            SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(GarnofenApplication.getInstance());
            boolean isOpen = ShareTool.getBoolean(pref, "google_screen_name_tracker_value", false);

            // The stored flag defaults to false, so most screens are sent only after it has been
            // enabled. The two named screens are sent even when it is off.
            if (isOpen || screenName.equals("Main-menu") || screenName.equals("Home-screen")) {
                try {
                    Tracker tracker = GarnofenApplication.getInstance().getTracker();
                    // The screen name is set on the tracker itself, so it stays attached to later
                    // hits from that tracker.
                    tracker.setScreenName(screenName);
                    HitBuilders.ScreenViewBuilder screenViewBuilder = new HitBuilders.ScreenViewBuilder();

                    // Custom dimension 1 carries the customer id only when a member exists and the
                    // id is non-empty; otherwise the hit is sent without it.
                    if (MemberManager.getInstance().getMember() != null) {
                        String customerID = MemberManager.getInstance().getMember().getCustomerId();
                        if (!TextUtils.isEmpty(customerID)) {
                            screenViewBuilder.setCustomDimension(1, customerID);
                        }
                    }
                    tracker.send(screenViewBuilder.build());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Trackers event.
     *
     * @param category the category
     * @param lable    the lable
     */
    public static void trackEvent(String category, String lable) {
        // Events with an empty category are skipped entirely. The label is optional and is added
        // only when non-empty.
        if (!TextUtils.isEmpty(category)) {
            try {
                Tracker tracker = GarnofenApplication.getInstance().getTracker();
                HitBuilders.EventBuilder eventBuilder;
                eventBuilder = new HitBuilders.EventBuilder().setCategory(category);

                if (!TextUtils.isEmpty(lable)) {
                    eventBuilder.setLabel(lable);
                }

                // Uses the same customer-id dimension rule as trackScreen.
                if (MemberManager.getInstance().getMember() != null) {
                    String customerID = MemberManager.getInstance().getMember().getCustomerId();
                    if (!TextUtils.isEmpty(customerID)) {
                        eventBuilder.setCustomDimension(1, customerID);
                    }
                }
                tracker.send(eventBuilder.build());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void trackEventTypeScreen(EventType eventType) {
        if (eventType == null) return;
        String name;

        // Maps each sport to a fixed screen name, and any other type gets the default name. None
        // of these names is exempt in trackScreen, so the hit is sent only when the stored flag is
        // on.
        switch (eventType) {
            case FOOTBALL:
                name = "FutbolBulten";
                break;
            case BASKETBALL:
                name = "Altin-bulten-bulten";
                break;
            case HANDBALL:
                name = "Iddaa-Hentbol-KuponYap1";
                break;
            case VOLLEYBALL:
                name = "Iddaa-Voleybol-KuponYap1";
                break;
            default:
                name = "Iddaa-Diger-KuponYap1";
                break;
        }
        trackScreen(name);
    }

}
