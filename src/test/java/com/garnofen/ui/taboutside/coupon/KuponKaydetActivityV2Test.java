/*
 * Robolectric test, on a 360×800 dp configuration, of saving the basket as a named coupon and
 * playing it again. CouponSteps starts the tab screen and opens football, and MemberTestBase signs
 * a new member in. Two odds are tapped and the basket is opened. The save screen is then opened
 * directly, and the coupon is found under the fifth master tab's fourth page. Playing it from its
 * detail is checked to bring the same total back into the basket.
 */
package com.garnofen.ui.taboutside.coupon;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;

import androidx.viewpager.widget.ViewPager;

import com.garnofen.start.Launcher;
import com.garnofen.ui.tabstack.AllTabActivity;
import com.garnofen.ui.taboutside.login.MemberTestBase;
import com.garnofen.ui.tabstack.basketcoupon.CouponSteps;
import com.google.android.material.tabs.TabLayout;
import com.ixdevel.garnofen.android.store.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class KuponKaydetActivityV2Test {

    /** The basket saved under a name shows in the saved coupons, and its detail lists its matches. */
    @Test
    public void savedBasketShowsInTheSavedCouponsWithItsMatches() throws Exception {
        AllTabActivity app = CouponSteps.start();
        MemberTestBase.loggedIn();
        CouponSteps.openFootball(app);
        // The last argument picks which odds button of the match row is tapped: index 1 for the
        // first match, index 0 for the second.
        CouponSteps.tap(app, "Anadolu SK - Boğaziçi FK", 1);
        CouponSteps.tap(app, "Ege Gücü - Karadeniz SK", 0);
        app.findViewById(R.id.iv_home_page_redirect_web_min_arrow).performClick();
        // The basket total for the two picks must be shown, written with a decimal comma as 7,82.
        assertNotNull(CouponSteps.text(app, "7,82"));

        // The screen that the basket's save button starts (that button is left out of this store variant).
        KuponKaydetActivityV2 save = (KuponKaydetActivityV2) Launcher.open(new Intent(app, KuponKaydetActivityV2.class)).get();
        ((EditText) save.findViewById(R.id.coupon_name_edit)).setText("Hafta Sonu");
        save.findViewById(R.id.save_btn).performClick();
        // Saving goes to the server, so the test waits up to ten seconds for the result dialog;
        // pressing its negative button must leave the save screen finishing.
        Launcher.runUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null, Duration.ofSeconds(10));
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        Launcher.idle(Duration.ofMillis(500));
        assertTrue(save.isFinishing());

        ((TabLayout) app.findViewById(R.id.n6_master_tab_layout)).getTabAt(4).select();
        Launcher.idle(Duration.ofSeconds(2));
        CouponSteps.views(app, ViewPager.class).get(0).setCurrentItem(3);
        CouponSteps.tap(app, "Hafta Sonu");
        assertNotNull(CouponSteps.text(app, "Ege Gücü - Karadeniz SK"));
        // The detail writes odds with a dot, as 2.30, while the basket total uses a comma.
        assertNotNull(CouponSteps.text(app, "2.30"));

        // Played from its detail, the saved coupon takes the basket's place once that is confirmed.
        CouponSteps.tap(app, "Hemen Oyna");
        // Playing asks for confirmation first. Once it is accepted, the basket must show its
        // Temizle control and the 7,82 total again.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Launcher.idle(Duration.ofSeconds(1));
        assertNotNull(CouponSteps.text(app, "Temizle"));
        assertNotNull(CouponSteps.text(app, "7,82"));
    }
}
