/*
 * Builds a basket coupon from shown coupon events and styles its warning text. createCoupon copies
 * each event's identity, versions and banker flag, keeps only its first outcome, counts bankers,
 * and then turns the system text into selected variations whose event counts include those
 * bankers.
 */
package com.garnofen.utils;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

import com.garnofen.webapi.iddaa.model.coupon.IddaaCouponV2;
import com.garnofen.webapi.iddaa.model.coupon.IddaaEventV2;
import com.garnofen.webapi.iddaa.model.coupon.IddaaOutcomeV2;
import com.garnofen.webapi.iddaa.model.coupon.SpecialCoupon;
import com.garnofen.webapi.iddaa.model.coupon.SystemVariation;
import com.garnofen.webapi.iddaa.model.coupon.enums.IddaaCouponEventStatus;
import com.garnofen.webapi.iddaa.model.coupon.enums.IddaaCouponType;
import com.garnofen.webapi.iddaa.model.coupondetail.CouponDetailEventModel;
import com.garnofen.webapi.iddaa.model.coupondetail.CouponDetailOutcomeModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds basket coupons from coupons shown elsewhere (played, saved, editor or shared ones) and
 * formats the basket's warnings.
 */
public class CouponUtils {

    /**
     * A basket coupon holding the given events with their first outcome each. system lists the
     * system sizes ("3,4"), which become selected variations; barcode marks a coupon played from
     * a sharing, specialCoupon one taken from a special source. Either may be null.
     */
    public static IddaaCouponV2 createCoupon(int multiply, IddaaCouponType couponType, List<CouponDetailEventModel> events,
                                             String system, String barcode, SpecialCoupon specialCoupon) {
        IddaaCouponV2 coupon = new IddaaCouponV2();
        coupon.setMultiply(multiply);
        // A null type leaves the coupon with whatever type IddaaCouponV2 starts with.
        if (couponType != null) {
            coupon.setCouponType(couponType);
        }
        coupon.setSharingPlayedCBS(barcode);
        coupon.setSpecialCoupon(specialCoupon);

        List<IddaaEventV2> couponEvents = new ArrayList<>();
        // Counted while the events are copied and used afterwards for every system variation's
        // event count, so the copy loop must run first.
        int bankCount = 0;
        if (events != null) {
            for (CouponDetailEventModel eventModel : events) {
                IddaaEventV2 event = new IddaaEventV2();
                event.setCode(eventModel.getCode());
                // The code is also the numeric event id; a non-numeric code throws
                // NumberFormatException and no coupon is returned.
                event.setNevId(Integer.parseInt(eventModel.getCode()));
                // The market id arrives as text and is parsed the same way, with the same failure
                // on non-numeric input.
                event.setMarketId(Integer.parseInt(eventModel.getMarketId()));
                event.setMarketNo(eventModel.getMarketNo());
                event.setMarketVersion(eventModel.getMarketVersion());
                event.setEventVersion(eventModel.getEventVersion());
                event.setLeagueCode(eventModel.getLeagueCode());
                event.setEventType(eventModel.getEventType());
                // Only bankers get a status here; other events keep the default of IddaaEventV2.
                if (eventModel.isBank()) {
                    event.setEventStatus(IddaaCouponEventStatus.Bank);
                    bankCount++;
                }
                List<IddaaOutcomeV2> outcomes = new ArrayList<>();
                if (eventModel.getOutcomes() != null && !eventModel.getOutcomes().isEmpty()) {
                    // Only the first outcome is taken; an event without outcomes is still added,
                    // with an empty outcome list.
                    CouponDetailOutcomeModel detailOutcome = eventModel.getOutcomes().get(0);
                    IddaaOutcomeV2 outcome = new IddaaOutcomeV2();
                    outcome.setId(Integer.parseInt(detailOutcome.getId()));
                    // Odds come as display text with a decimal comma, so "1,85" becomes 1.85
                    // before parsing.
                    outcome.setOdd(Double.parseDouble(detailOutcome.getOddForView().replace(',', '.')));
                    outcomes.add(outcome);
                }
                event.setOutcomes(outcomes);
                couponEvents.add(event);
            }
        }
        coupon.setEvents(couponEvents);

        // A null or blank system leaves the coupon without system sizes or variations.
        if (!EmptyUtils.isNullOrBlank(system)) {
            coupon.setSystem(system);
            List<SystemVariation> variations = new ArrayList<>();
            // Input such as "3, 4," splits into "3", " 4" and "", which trim to 3, 4 and a skipped
            // empty entry.
            for (String size : system.split(",")) {
                String value = size.trim();
                if (value.isEmpty()) {
                    continue;
                }
                // Each size becomes a selected variation whose value and text are the size itself;
                // with two bankers, size "3" gets 5 events.
                SystemVariation variation = new SystemVariation();
                variation.setSelected(true);
                variation.setValue(value);
                variation.setText(value);
                // sizes exclude the bankers, which every column holds
                variation.setNumberOfEvents(Integer.parseInt(value) + bankCount);
                variations.add(variation);
            }
            coupon.setSystemVariations(variations);
        }
        return coupon;
    }

    /**
     * The basket's minimum-bet-count (MBS) warning, bold and in red.
     */
    public static SpannableStringBuilder highlightMbsWarning(String message) {
        // A null message gives an empty builder, and both spans then cover zero characters.
        SpannableStringBuilder builder = new SpannableStringBuilder(message == null ? "" : message);
        // Both spans cover the whole text; EXCLUSIVE_EXCLUSIVE keeps text later inserted at either
        // end unstyled.
        builder.setSpan(new StyleSpan(Typeface.BOLD), 0, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(Color.RED), 0, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }
}
