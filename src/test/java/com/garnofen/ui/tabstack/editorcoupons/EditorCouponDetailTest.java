/*
 * Opens the editor coupon detail screen directly on the tab stack and checks it against the
 * coupons that the test servers hold for ids 501 and 502. Each test builds the fragment with an
 * editorCouponId argument and passes it to navigateTo. The first test plays coupon 501 into a
 * basket that already holds a pick, then reads the result from the basket screen and
 * IddaaCouponManagerV2. The second taps an e-sport row and follows the started match-center
 * activity to its web page.
 */
package com.garnofen.ui.tabstack.editorcoupons;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import com.garnofen.start.Launcher;
import com.garnofen.ui.tabstack.AllTabActivity;
import com.garnofen.ui.tabstack.basketcoupon.CouponSteps;
import com.garnofen.ui.tabstack.basketcoupon.IddaaCouponManagerV2;
import com.garnofen.ui.tabstack.editorcoupons.fragments.N6EditorCouponDetailFragmentV2;
import com.garnofen.ui.tabstack.mycoupons.activities.MatchCenterActivity;
import com.garnofen.utils.BuildParameters;
import com.ixdevel.garnofen.android.store.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class EditorCouponDetailTest {

    /** An editor's coupon shows its matches, and played, it takes the basket's place once that is confirmed. */
    @Test
    public void editorCouponIsPlayedIntoTheBasket() {
        AllTabActivity app = CouponSteps.start();
        CouponSteps.openFootball(app);
        // A pick goes into the basket first, so that playing the editor coupon has an existing
        // basket to replace.
        CouponSteps.tap(app, "Ege Gücü - Karadeniz SK", 0);

        // Opened on the tab stack as the app's screens open theirs (no screen of this store variant links to it).
        N6EditorCouponDetailFragmentV2 detail = new N6EditorCouponDetailFragmentV2();
        Bundle arguments = new Bundle();
        arguments.putInt("editorCouponId", 501);
        detail.setArguments(arguments);
        app.navigateTo(detail, true);
        // Waiting for one of the coupon's matches shows that the detail screen has loaded its
        // data.
        assertNotNull(CouponSteps.text(app, "Başkent Kartalları - Körfez Yıldızları"));
        Launcher.assertShown(app.findViewById(R.id.kupon_durumu));

        // Hemen Oyna is found by its text and tapped through its clickable row; the latest alert
        // dialog is the confirmation, and its positive button accepts it.
        CouponSteps.tap(app, "Hemen Oyna");
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Launcher.idle(Duration.ofSeconds(1));
        assertNotNull(CouponSteps.text(app, "Temizle"));
        assertNotNull(CouponSteps.text(app, "Anadolu SK - Boğaziçi FK"));
        // The basket then shows coupon 501's matches and this amount, and the manager holds its
        // three events.
        assertNotNull(CouponSteps.text(app, "16,10 TL"));
        assertEquals(3, IddaaCouponManagerV2.getInstance().getCoupon().getEvents().size());
    }

    /** The row of an e-sport event in play opens the match center, the site's page of the event. */
    @Test
    public void esportEventInPlayOpensTheMatchCenter() {
        AllTabActivity app = CouponSteps.start();
        N6EditorCouponDetailFragmentV2 detail = new N6EditorCouponDetailFragmentV2();
        Bundle arguments = new Bundle();
        arguments.putInt("editorCouponId", 502);
        detail.setArguments(arguments);
        app.navigateTo(detail, true);

        CouponSteps.tap(app, "Yıldırım Espor - Kartal Gaming");
        // peekNextStartedActivity reads the started intent without removing it from the
        // application's queue.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        assertEquals(MatchCenterActivity.class.getName(), started.getComponent().getClassName());
        // The betradar_id extra, 740401, is also the last path segment of the URL that the match
        // center's web view loads.
        assertEquals(740401, started.getIntExtra("betradar_id", 0));
        WebView page = Launcher.followStarted().get().findViewById(R.id.webView);
        assertEquals(BuildParameters.siteUrl + "/iddaa/mac-merkezi/740401", shadowOf(page).getLastLoadedUrl());
    }
}
