/*
 * Keeps one process-wide coupon of events, each with a chosen outcome, and reports changes to a
 * single weakly held listener. Events are added with limit and league-conflict checks, removed by
 * code, or loaded in bulk from coupon detail models or from a link Uri. The event limit and the
 * value cap are read from default SharedPreferences on the first getInstance call, and every later
 * method depends on them. calculateMaxOdd sums the odd products of every combination allowed by
 * the selected system variations. System variations parsed from a link are held on the manager
 * until restoreSelectedVariations consumes them.
 */
package com.garnofen.ui.tabstack.basketcoupon;

import android.content.SharedPreferences;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.garnofen.base.GarnofenApplication;
import com.garnofen.ui.tabstack.basketcoupon.views.MultiplyEditText;
import com.garnofen.utils.EmptyUtils;
import com.garnofen.webapi.iddaa.model.bulten.EventType;
import com.garnofen.webapi.iddaa.model.coupon.IddaaCouponV2;
import com.garnofen.webapi.iddaa.model.coupon.IddaaEventV2;
import com.garnofen.webapi.iddaa.model.coupon.IddaaOutcomeV2;
import com.garnofen.webapi.iddaa.model.coupon.SystemVariation;
import com.garnofen.webapi.iddaa.model.coupon.enums.IddaaCouponEventStatus;
import com.garnofen.webapi.iddaa.model.coupon.enums.IddaaCouponType;
import com.garnofen.webapi.iddaa.model.coupondetail.CouponDetailEventModel;
import com.garnofen.webapi.iddaa.model.coupondetail.CouponDetailOutcomeModel;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Pair;

public class IddaaCouponManagerV2 {

    private static IddaaCouponManagerV2 instance;
    /**
     * These are static and are set only when the instance is first created, by getInstance.
     */
    private static int maxEventCount, maxCouponValue;

    private IddaaCouponV2 coupon = new IddaaCouponV2();
    /**
     * Held weakly so the manager does not keep a listener alive, which is why every notification
     * checks both the reference and get().
     */
    private WeakReference<IddaaCouponListener> listener;

    /**
     * Set only by loadFromUri, and emptied after one call to restoreSelectedVariations.
     */
    private List<SystemVariation> systemVariations;


    public static IddaaCouponManagerV2 getInstance() {
        if (instance == null) {
            instance = new IddaaCouponManagerV2();
            // Preferences are read only on this first call, and a missing key falls back to 20
            // events and a cap of 500000.
            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(GarnofenApplication.getInstance()
                    .getApplicationContext());
            maxEventCount = sharedPreferences.getInt("max_iddaa_event_count", 20);
            maxCouponValue = sharedPreferences.getInt("max_iddaa_coupon_value", 500000);
        }
        return instance;
    }

    private void clearSystemVariations() {
        if (systemVariations != null) {
            systemVariations.clear();
            systemVariations = null;
        }
    }

    private List<IddaaEventV2> getEvents() {
        return coupon.getEvents();
    }

    /**
     * Returns true once the count reaches the limit and also fires onLimitReached; with the
     * default limit of 20, a coupon with 20 events blocks a further add.
     */
    private boolean isEventLimitReached() {
        if (coupon.getEvents().size() >= maxEventCount) {
            if (listener != null && listener.get() != null) {
                listener.get().onLimitReached();
            }
            return true;
        } else {
            return false;
        }
    }

    private void notifyCouponChanged() {
        if (listener != null && listener.get() != null) {
            // Always passes true for shouldNotifyDialog.
            listener.get().onEventCountChanged(coupon.getEvents().size(), true);
        }
    }

    /**
     * Returns (added, removed), and an event with the same code is removed first, so adding again
     * replaces its outcome. If the limit or conflict check then fails, the result is (null,
     * removed). eventCode, marketId and oddForView must parse as numbers, or a
     * NumberFormatException is thrown.
     */
    public Pair<IddaaEventV2, IddaaEventV2> addEventWithOutcome(String eventCode, int outcomeId, String oddForView, String marketId, String marketNo, Long marketVersion, Long eventVersion, String leagueCode, EventType eventType) {
        IddaaEventV2 removedEvent = removeEvent(eventCode);
        IddaaEventV2 addedEvent = null;
        // The conflict check is reached only when the limit is not hit, so at most one listener
        // callback fires per call.
        if (!isEventLimitReached() && !hasConflictingEvent(leagueCode, eventType)) {
            List<IddaaEventV2> events = getEvents();
            IddaaEventV2 newEvent = new IddaaEventV2();
            IddaaOutcomeV2 outcome = new IddaaOutcomeV2();
            List<IddaaOutcomeV2> outcomes = new ArrayList<>();
            newEvent.setCode(eventCode);
            newEvent.setEventType(eventType);
            newEvent.setNevId(Integer.parseInt(eventCode));
            newEvent.setMarketId(Integer.parseInt(marketId));
            newEvent.setMarketNo(marketNo);
            newEvent.setMarketVersion(marketVersion);
            newEvent.setEventVersion(eventVersion);
            newEvent.setLeagueCode(leagueCode);
            outcome.setId(outcomeId);
            outcome.setOdd(Double.parseDouble(oddForView));
            outcomes.add(outcome);
            newEvent.setOutcomes(outcomes);
            events.add(newEvent);
            coupon.setEvents(events);
            addedEvent = newEvent;
            notifyCouponChanged();
        }
        return new Pair<>(addedEvent, removedEvent);
    }

    /**
     * Removes every event with a matching code and returns the last one removed. Special fields
     * are cleared on every call, even when nothing matches.
     */
    public IddaaEventV2 removeEvent(String eventCode) {
        clearSpecialFields();
        IddaaEventV2 removedEvent = null;
        if (!EmptyUtils.isEmptyCollection(coupon.getEvents())) {
            for (Iterator<IddaaEventV2> eventIterator = coupon.getEvents().iterator(); eventIterator.hasNext(); ) {
                IddaaEventV2 e = eventIterator.next();
                if (TextUtils.equals(eventCode, e.getCode())) {
                    eventIterator.remove();
                    removedEvent = e;
                }
            }
        }
        // When the removal empties the coupon, the whole coupon object is replaced, which also
        // drops its multiply, type and other settings. In every other case, including a miss, only
        // a change notification is sent.
        if (removedEvent != null && coupon.getEvents().isEmpty()) {
            clearCoupon();
        } else {
            notifyCouponChanged();
        }
        return removedEvent;
    }

    public void resetEventStatuses() {
        for (IddaaEventV2 e : coupon.getEvents()) {
            e.setEventStatus(IddaaCouponEventStatus.Normal);
        }
    }

    /**
     * Any reference obtained earlier from getCoupon points to the old object after this call.
     */
    public IddaaCouponV2 clearCoupon() {
        coupon = new IddaaCouponV2();
        MultiplyEditText.hintActive = true;
        notifyCouponChanged();
        return coupon;
    }

    /**
     * Because removeEvent calls this, any removal or re-add drops the shared and special markers.
     */
    public void clearSpecialFields() {
        if (coupon.getSharingPlayedCBS() != null)
            coupon.setSharingPlayedCBS(null);
        coupon.setSpecialCoupon(null);
    }

    /**
     * Does nothing when there are no variations; otherwise it deselects all of them and sets the
     * columns back to 1.
     */
    public void resetSystemVariations() {
        if (EmptyUtils.isEmptyCollection(coupon.getSystemVariations()))
            return;
        for (SystemVariation variation : coupon.getSystemVariations()) {
            variation.setSelected(false);
        }
        coupon.setNumberOfColumns(1);
    }

    public void setCoupon(IddaaCouponV2 coupon) {
        this.coupon = coupon;
        notifyCouponChanged();
    }

    public IddaaCouponV2 getCoupon() {
        return coupon;
    }

    /**
     * Rebuilds the coupon from a cleared state, taking only active events and the first outcome of
     * each. Adds still pass the limit and conflict checks, so events past the limit are dropped.
     */
    public void setEventsFromCouponDetail(ArrayList<CouponDetailEventModel> detailEvents) {
        clearCoupon();
        for (CouponDetailEventModel eventModel : detailEvents) {
            if (eventModel.isActive()) {
                CouponDetailOutcomeModel outcome = eventModel.getOutcomes().get(0);
                addEventWithOutcome(eventModel.getCode(), Integer.valueOf(outcome.getId()), outcome.getOddForView(), eventModel.getMarketId(), eventModel.getMarketNo(), eventModel.getMarketVersion(), eventModel.getEventVersion(), eventModel.getLeagueCode(), eventModel.getEventType());
            }
        }
    }

    private boolean hasConflictingEvent(String newEventLeagueCode, EventType newEventType) {
        if (!EmptyUtils.isEmptyCollection(coupon.getEvents())) {
            for (IddaaEventV2 event : coupon.getEvents()) {
                // A conflict is the same league code with an existing event-type value that is the
                // negation of the new one, for example an existing 2 against a new -2. An existing
                // event with a null type never conflicts.
                if (TextUtils.equals(newEventLeagueCode, event.getLeagueCode()) && event.getEventType() != null && event.getEventType().getValue() * -1 == newEventType.getValue()) {
                    //League conflict
                    if (listener != null && listener.get() != null) {
                        listener.get().onLeagueConflict(newEventLeagueCode);
                    }
                    return true;
                }
            }
        }
        return false;
    }

    public boolean hasLiveEvent() {
        if (!EmptyUtils.isEmptyCollection(coupon.getEvents())) {
            for (IddaaEventV2 event : coupon.getEvents()) {
                if (event.isLive()) {
                    return true;
                }
            }
        }
        return false;
    }

    public boolean hasEvent(String eventCode) {
        if (!EmptyUtils.isEmptyCollection(coupon.getEvents())) {
            for (IddaaEventV2 event : coupon.getEvents()) {
                if (TextUtils.equals(event.getCode(), eventCode)) {
                    return true;
                }
            }
        }
        return false;
    }

    public boolean hasOutcome(String eventCode, String outcomeId, String marketId) {
        if (!EmptyUtils.isEmptyCollection(coupon.getEvents())) {
            for (IddaaEventV2 event : coupon.getEvents()) {
                // The market id is compared as text, so marketId must be in the same decimal form
                // that String.valueOf produces.
                if (TextUtils.equals(event.getCode(), eventCode) && TextUtils.equals(String.valueOf(event.getMarketId()), marketId)) {
                    for (IddaaOutcomeV2 outcome : event.getOutcomes()) {
                        if (TextUtils.equals(outcomeId, String.valueOf(outcome.getId()))) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    public void setListener(IddaaCouponListener listener) {
        // Replaces any earlier listener.
        this.listener = new WeakReference<>(listener);
    }

    public void removeListener(IddaaCouponListener listener) {
        // Clears only when the caller is the current listener, so an older screen cannot
        // unregister a newer one.
        if (this.listener != null && this.listener.get() == listener) {
            this.listener = null;
        }
    }

    /**
     * Marks each old variation whose value matches a link-parsed variation as selected and never
     * deselects the others. The parsed list is then discarded whether or not anything matched.
     */
    public void restoreSelectedVariations(List<SystemVariation> oldVariations) {
        if (oldVariations != null && oldVariations.size() > 0) {
            if (this.systemVariations != null && this.systemVariations.size() > 0) {
                for (SystemVariation currentVariation : this.systemVariations) {
                    for (SystemVariation oldVar : oldVariations)
                        if (oldVar.getValue().equals(currentVariation.getValue())) {
                            oldVar.setSelected(true);
                        }
                }
            }
        }
        clearSystemVariations();
    }

    /**
     * Example: non-bank odds 2, 3 and 4, one bank at 1.5, and a selected variation of 3 events.
     * The power is 3 - 1 = 2, the pairs give 6 + 8 + 12 = 26, and the total is 26 × 1.5 = 39,
     * capped at maxCouponValue. getSystemVariations() must not be null.
     */
    public void calculateMaxOdd(IddaaCouponV2 coupon) {
        List<Double> oddsWithoutBank = new ArrayList<>();
        List<Integer> nonBankEventsPowers = new ArrayList<>();
        List<List<Double>> allOutcomeCombinations = new ArrayList<>();
        Double bankOddValue = 1.0;
        int numberOfBanks = 0;

        for (IddaaEventV2 event : coupon.getEvents()) {
            // Only the first outcome of each event is used.
            Double currentOdd = event.getOutcomes().get(0).getOdd();
            if (event.getEventStatus() == IddaaCouponEventStatus.Bank) {
                bankOddValue *= currentOdd;
                numberOfBanks += 1;
            } else {
                oddsWithoutBank.add(currentOdd);
            }
        }

        for (SystemVariation variation : coupon.getSystemVariations()) {
            if (variation.isSelected()) {
                int variationCount = variation.getNumberOfEvents();
                // Variations with zero events are skipped, and the bank count is taken off so the
                // power counts non-bank picks only.
                if (variationCount != 0) {
                    variationCount -= numberOfBanks;
                    nonBankEventsPowers.add(variationCount);
                }
            }
        }

        // With no usable selected variation, the single combination of all non-bank odds makes the
        // total their full product.
        if (nonBankEventsPowers.size() == 0) {
            allOutcomeCombinations.add(oddsWithoutBank);
        } else {
            for (Integer power : nonBankEventsPowers) {
                List<Double> combination = new ArrayList<>();
                List<List<Double>> allCombinationPerPower = new ArrayList<>();
                // A power larger than the number of non-bank odds, or below zero, yields no
                // combinations and adds nothing.
                getCombination(oddsWithoutBank, power, 0, combination, allCombinationPerPower);
                allOutcomeCombinations.addAll(allCombinationPerPower);
            }
        }

        Double allPossibleOutcomesSum = 0.0;
        for (List<Double> combination : allOutcomeCombinations) {
            Double combinationMultiplicationResult = 1.0;
            for (Double odd : combination) {
                combinationMultiplicationResult *= odd;
            }
            allPossibleOutcomesSum += combinationMultiplicationResult;
        }
        Double totalOdd = allPossibleOutcomesSum * bankOddValue;
        coupon.setTotalOddMax(Math.min(totalOdd, maxCouponValue));
    }

    /**
     * Chooses row odds from index seperatorIndex onward, first taking the current odd and then
     * skipping it, so [a,b,c] with row 2 gives [a,b], [a,c], [b,c]. Row 0 gives one empty
     * combination, whose product is 1.
     */
    private void getCombination(List<Double> odds, int row, int seperatorIndex, List<Double> combination, List<List<Double>> allCombinationPerPower) {

        if (combination.size() == row) {
            // A copy is stored because combination keeps changing as the recursion backtracks.
            allCombinationPerPower.add(new ArrayList<>(combination));
        } else if (odds.size() == seperatorIndex) {
            return;
        } else {
            combination.add(odds.get(seperatorIndex));

            getCombination(odds, row, seperatorIndex + 1, combination, allCombinationPerPower);

            // Undoes the add so the skip branch starts from the same prefix.
            combination.remove(combination.size() - 1);

            getCombination(odds, row, seperatorIndex + 1, combination, allCombinationPerPower);
        }
    }

    /**
     * Link format: "e" holds entries separated by '|', each of the form eventId-marketId-outcomeId
     * with an optional fourth field that marks a banker. "m" holds the multiply value, and "s"
     * holds comma-separated system sizes. Entries with fewer than three fields or a non-numeric
     * event, market or outcome value are skipped. No
     * odds are set, and the limit and conflict checks are bypassed.
     */
    public void loadFromUri(Uri uri) {
        String eventsString = uri.getQueryParameter("e");
        if (eventsString == null) {
            // Without an "e" parameter, m and s are ignored as well and nothing changes.
            return;
        }
        String[] events = eventsString.split("\\|");
        String multiplyString = uri.getQueryParameter("m");
        String systemVariationsString = uri.getQueryParameter("s");
        List<IddaaEventV2> parsedEvents = new ArrayList<>();
        int bankCount = 0;
        for (String eventString : events) {
            String[] eventValues = eventString.split("-");
            if (eventValues.length < 3) {
                continue;
            }
            String eventID = eventValues[0];
            String marketId = eventValues[1];
            String outoutId = eventValues[2];
            int nevId;
            int marketIdValue;
            int outcomeIdValue;
            try {
                nevId = Integer.parseInt(eventID);
                marketIdValue = Integer.parseInt(marketId);
                outcomeIdValue = Integer.parseInt(outoutId);
            } catch (NumberFormatException exception) {
                continue;
            }
            String bank = null;
            // Any fourth field marks a banker, whatever its content.
            if (eventValues.length >= 4) {
                bank = eventValues[3];
                bankCount++;
            }
            // This acts on the current coupon and may notify or clear it for each entry. The
            // coupon's events are replaced wholesale at the end.
            removeEvent(eventID);

            IddaaEventV2 event = new IddaaEventV2();

            IddaaOutcomeV2 outcome = new IddaaOutcomeV2();
            List<IddaaOutcomeV2> outcomes = new ArrayList<>();

            event.setCode(eventID);
            event.setNevId(nevId);
            event.setMarketId(marketIdValue);
            if (bank != null) {
                event.setEventStatus(IddaaCouponEventStatus.Bank);
            }
            outcome.setId(outcomeIdValue);
            outcomes.add(outcome);
            event.setOutcomes(outcomes);
            parsedEvents.add(event);
        }

        if (multiplyString != null) {
            try {
                coupon.setMultiply(Integer.parseInt(multiplyString));
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }

        if (systemVariationsString != null) {
            // The coupon becomes SYSTEM whenever s is present.
            coupon.setCouponType(IddaaCouponType.SYSTEM);
            String[] systemVariationsArray = systemVariationsString.split(",");
            List<SystemVariation> variations = new ArrayList<>();
            for (String variation : systemVariationsArray) {
                SystemVariation ccm = new SystemVariation();
                ccm.setSelected(true);
                ccm.setValue(variation);
                ccm.setText(variation);
                try {
                    // Bankers are added back, so s=2 with one banker gives 3, and calculateMaxOdd
                    // subtracts them again. A non-numeric size is logged, and the variation is
                    // still added as selected.
                    ccm.setNumberOfEvents(Integer.parseInt(variation) + bankCount);
                } catch (Exception ecx) {
                    ecx.printStackTrace();
                }
                variations.add(ccm);
            }
            // Kept on the manager, not on the coupon, until restoreSelectedVariations applies
            // them.
            systemVariations = variations;
        }
        coupon.setEvents(parsedEvents);

        notifyCouponChanged();
    }

    /**
     * Callbacks run synchronously on whatever thread calls the manager.
     */
    public interface IddaaCouponListener {
        /**
         * When maximum event limit is established, this will be triggered.
         */
        void onLimitReached();

        /**
         * When event count changed in coupon, this will be triggered.
         *
         * @param newCount current number of events in the coupon.
         */
        void onEventCountChanged(int newCount, boolean shouldNotifyDialog);

        /**
         * Called when an event's league code conflicts with currently added event(s).
         */
        void onLeagueConflict(String leagueCode);
    }
}
