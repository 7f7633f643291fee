/*
 * Drives the coupon basket through the UI and through its manager. The three UI tests start the
 * app with CouponSteps.start, open the football program and tap outcome buttons found by the event
 * name a program row shows. They then read the count bar, the basket screen and the shared
 * IddaaCouponManagerV2 instance that the taps fill. couponRules skips the UI and calls the manager
 * directly, recording its listener's callbacks in a list. Basket amounts are matched with a
 * decimal comma, as the screen shows them.
 */
package com.garnofen.ui.tabstack.basketcoupon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.garnofen.start.Launcher;
import com.garnofen.ui.taboutside.login.MemberTestBase;
import com.garnofen.ui.tabstack.AllTabActivity;
import com.garnofen.view.OutcomeView;
import com.garnofen.webapi.iddaa.model.bulten.EventType;
import com.garnofen.webapi.iddaa.model.coupon.IddaaCouponV2;
import com.garnofen.webapi.iddaa.model.coupon.SystemVariation;
import com.garnofen.webapi.iddaa.model.coupon.enums.IddaaCouponEventStatus;
import com.ixdevel.garnofen.android.store.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Every test runs under one fixed screen-size qualifier, so the layouts that the taps and isShown
 * checks rely on are the same on each run.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class BasketCouponTest {

    /**
     * These are event names as the program and basket rows show them; CouponSteps finds rows and
     * buttons by this visible text, so they must match the program that StandIns serves exactly.
     */
    private static final String ANADOLU = "Anadolu SK - Boğaziçi FK";
    private static final String EGE = "Ege Gücü - Karadeniz SK";

    /** An outcome tapped in the program goes into the basket, and the count bar and the button follow. */
    @Test
    public void tappingAnOutcomePutsItInTheBasketAndTappingItAgainTakesItOut() {
        AllTabActivity app = CouponSteps.start();
        CouponSteps.openFootball(app);

        // Index 0 is the row's first clickable outcome button; after the tap the bar counts one
        // match at that outcome's odd, 1.85.
        CouponSteps.tap(app, ANADOLU, 0);
        Launcher.assertShown(app.findViewById(R.id.fragment_container), app.findViewById(R.id.odd_match_count_layout));
        assertEquals("1", ((TextView) app.findViewById(R.id.tv_store_app_match_count)).getText().toString());
        assertEquals("1.85", ((TextView) app.findViewById(R.id.tv_store_app_odds)).getText().toString());
        assertTrue(CouponSteps.outcomes(app, ANADOLU).get(0).isSelected());

        // Another outcome of the same event takes the place of the first.
        CouponSteps.tap(app, ANADOLU, 1);
        List<OutcomeView> outcomes = CouponSteps.outcomes(app, ANADOLU);
        assertFalse(outcomes.get(0).isSelected());
        assertTrue(outcomes.get(1).isSelected());
        // The bar's odd moves from 1.85 to 3.40, the second outcome's.
        assertEquals("3.40", ((TextView) app.findViewById(R.id.tv_store_app_odds)).getText().toString());

        // Tapping the selected outcome again deselects it; with the basket empty the count bar is
        // hidden and layout_redirect_web_min is shown instead.
        CouponSteps.tap(app, ANADOLU, 1);
        assertFalse(CouponSteps.outcomes(app, ANADOLU).get(1).isSelected());
        assertTrue(IddaaCouponManagerV2.getInstance().getCoupon().getEvents().isEmpty());
        assertFalse(app.findViewById(R.id.tv_store_app_match_count).isShown());
        Launcher.assertShown(app.findViewById(R.id.fragment_container), app.findViewById(R.id.layout_redirect_web_min));
    }

    /**
     * As this store variant has it, a member's basket, under its title, shows the server's
     * calculation and each match's MBS, and recalculates when a match goes; playing, saving, the
     * odd-change settings and system coupons are left out.
     */
    @Test
    public void basketShowsTheCalculatedCouponAndLeavesPlayingOut() throws Exception {
        // A member is signed in after the app starts and before the basket opens, as this case is
        // about a member's basket.
        AllTabActivity app = CouponSteps.start();
        MemberTestBase.loggedIn();
        CouponSteps.openFootball(app);
        // Outcome 1 of ANADOLU is the 3.40 pick from the first test; together with EGE's outcome
        // 0, the calculated total odd is 7,82.
        CouponSteps.tap(app, ANADOLU, 1);
        CouponSteps.tap(app, EGE, 0);
        // Clicking this arrow is what brings up the basket screen that is checked below.
        app.findViewById(R.id.iv_home_page_redirect_web_min_arrow).performClick();

        // Worked numbers: a 7,82 total odd on a 3,00 TL stake gives 23,46 TL (7.82 × 3 = 23.46).
        // CouponSteps.text waits up to ten seconds for each text, which leaves time for the
        // calculation's answer to arrive.
        assertNotNull(CouponSteps.text(app, "7,82"));
        assertNotNull(CouponSteps.text(app, "3,00 TL"));
        assertNotNull(CouponSteps.text(app, "23,46 TL"));
        TextView title = app.findViewById(R.id.tv_basket_coupon_store_app_title);
        assertTrue(title.isShown());
        assertEquals("Kuponum", title.getText().toString());
        // The EGE row is kept so that its delete button can be tapped after the checks; each row's
        // mbsView holds that match's MBS as its main text.
        View egeRow = CouponSteps.basketRow(app, EGE);
        assertEquals("1", ((OutcomeView) CouponSteps.basketRow(app, ANADOLU).findViewById(R.id.mbsView)).getMainText().toString());
        assertEquals("2", ((OutcomeView) egeRow.findViewById(R.id.mbsView)).getMainText().toString());
        // None of these four controls may be shown anywhere on the basket screen.
        for (int hidden : new int[]{R.id.play, R.id.radio_group, R.id.et_multiply, R.id.multiple_coupon_spinner}) {
            assertFalse(app.findViewById(hidden).isShown());
        }

        // Removing a match recalculates the coupon.
        egeRow.findViewById(R.id.delete).performClick();
        // With only ANADOLU left, the same stake gives 3.40 × 3 = 10,20 TL, so this amount shows
        // that the coupon was recalculated.
        assertNotNull(CouponSteps.text(app, "10,20 TL"));
        assertEquals(1, IddaaCouponManagerV2.getInstance().getCoupon().getEvents().size());

        // Temizle is found and tapped by its text; afterwards the empty-basket layout shows and
        // the manager holds no events.
        CouponSteps.text(app, "Temizle").performClick();
        Launcher.idle(Duration.ofSeconds(1));
        assertTrue(app.findViewById(R.id.layout_empty_basket).isShown());
        assertTrue(IddaaCouponManagerV2.getInstance().getCoupon().getEvents().isEmpty());
    }

    /** A match that needs more matches on its coupon (MBS) is refused by the calculation, and the basket says why. */
    @Test
    public void aCouponShortOfItsMinimumMatchCountIsRefused() {
        AllTabActivity app = CouponSteps.start();
        CouponSteps.openFootball(app);
        // EGE's row showed MBS 2 in the previous test, so a coupon holding EGE alone is one match
        // short.
        CouponSteps.tap(app, EGE, 0);
        app.findViewById(R.id.iv_home_page_redirect_web_min_arrow).performClick();

        // Waiting for EGE's name makes sure the basket screen is up before the warning is read.
        assertNotNull(CouponSteps.text(app, EGE));
        TextView warning = app.findViewById(R.id.mbs_alert_txt);
        // A missing view, a hidden one or other text all fail this single assertion.
        assertTrue(warning != null && warning.isShown() && warning.getText().toString().contains("en az 2 maç"));

        // Empties the basket through its own button at the end.
        CouponSteps.text(app, "Temizle").performClick();
    }

    /** The basket's rules: one pick a match, the match limit, leagues that don't mix, system odds and the caps. */
    @Test
    public void couponRules() {
        // The manager is used without starting the app; because its state is shared through
        // getInstance, the coupon is cleared before the checks and again at the end.
        IddaaCouponManagerV2 manager = IddaaCouponManagerV2.getInstance();
        List<String> alerts = new ArrayList<>();
        // onLimitReached adds "limit" and onLeagueConflict adds the league code, so alerts records
        // the refusals in order; event count changes are ignored.
        IddaaCouponManagerV2.IddaaCouponListener listener = new IddaaCouponManagerV2.IddaaCouponListener() {
            public void onLimitReached() {
                alerts.add("limit");
            }

            public void onEventCountChanged(int newCount, boolean shouldNotifyDialog) {
            }

            public void onLeagueConflict(String leagueCode) {
                alerts.add(leagueCode);
            }
        };
        manager.setListener(listener);
        manager.clearCoupon();
        manager.addEventWithOutcome("1001", 1, "2.0", "10011", "1", 1L, 1L, "L1", EventType.FOOTBALL);
        // The same event code 1001 with outcome 2 replaces the first pick rather than adding a
        // second event, as the next two assertions check.
        manager.addEventWithOutcome("1001", 2, "1.5", "10011", "1", 1L, 1L, "L1", EventType.FOOTBALL);
        assertEquals(1, manager.getCoupon().getEvents().size());
        assertEquals(2, manager.getCoupon().getEvents().get(0).getOutcomes().get(0).getId());
        // A long-term bet doesn't go with a match of its league.
        assertNull(manager.addEventWithOutcome("1002", 1, "4.0", "10021", "1", 1L, 1L, "L1", EventType.FOOTBALL_OUTRIGHT).getFirst());
        // The outright on L1 was refused (getFirst is null) and reported exactly once, as a
        // conflict on L1.
        assertEquals(List.of("L1"), alerts);

        // Odds 2, 3, 4 and a 1.5 banker: system 3 (two picks and the banker) gives (2*3 + 2*4 + 3*4) * 1.5.
        manager.addEventWithOutcome("1003", 1, "2.0", "10031", "1", 1L, 1L, "L2", EventType.FOOTBALL);
        manager.addEventWithOutcome("1004", 1, "3.0", "10041", "1", 1L, 1L, "L3", EventType.FOOTBALL);
        manager.addEventWithOutcome("1005", 1, "4.0", "10051", "1", 1L, 1L, "L4", EventType.FOOTBALL);
        IddaaCouponV2 coupon = manager.getCoupon();
        // Event 0 is still 1001 at odd 1.5, so it becomes the 1.5 banker.
        coupon.getEvents().get(0).setEventStatus(IddaaCouponEventStatus.Bank);
        manager.calculateMaxOdd(coupon);
        // With no system variations the max odd multiplies every pick: 1.5 × 2 × 3 × 4 = 36.
        assertEquals(36.0, coupon.getTotalOddMax(), 1e-9);
        SystemVariation three = new SystemVariation();
        three.setNumberOfEvents(3);
        three.setSelected(true);
        coupon.setSystemVariations(new ArrayList<>(List.of(three)));
        manager.calculateMaxOdd(coupon);
        // The pairs of the three non-banker odds give 6 + 8 + 12 = 26, and 26 × 1.5 = 39.
        assertEquals(39.0, coupon.getTotalOddMax(), 1e-9);

        // Odds and winnings have their ceilings; a multiple coupon wins once a copy.
        coupon.getEvents().get(1).getOutcomes().get(0).setOdd(100000.0);
        // The variations are cleared so that the product covers all picks again.
        coupon.setSystemVariations(new ArrayList<>());
        manager.calculateMaxOdd(coupon);
        // Uncapped, 1.5 × 100000 × 3 × 4 would be 1,800,000; the max odd is held at 500000
        // instead.
        assertEquals(500000.0, coupon.getTotalOddMax(), 1e-9);
        coupon.setMultipleCouponCount(2);
        // With two copies, the expected max gain for an argument of 500000 is twice that,
        // 1,000,000.
        assertEquals(1000000.0, coupon.getTotalGainMax(500000), 1e-9);

        manager.clearCoupon();
        // Twenty events fill the coupon to its limit; each is in its own league (M0 to M19), so no
        // league conflict stops any of them.
        for (int i = 0; i < 20; i++) {
            manager.addEventWithOutcome(String.valueOf(2000 + i), 1, "1.5", "2000" + i, "1", 1L, 1L, "M" + i, EventType.FOOTBALL);
        }
        // The 21st event is refused, the count stays at 20 and the listener reports the limit.
        assertNull(manager.addEventWithOutcome("2100", 1, "1.5", "21001", "1", 1L, 1L, "N", EventType.FOOTBALL).getFirst());
        assertEquals(20, manager.getCoupon().getEvents().size());
        assertTrue(alerts.contains("limit"));
        // Leaves the shared manager empty.
        manager.clearCoupon();
    }
}
