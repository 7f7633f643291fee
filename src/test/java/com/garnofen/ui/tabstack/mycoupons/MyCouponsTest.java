package com.garnofen.ui.tabstack.mycoupons;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.ListView;

import androidx.viewpager.widget.ViewPager;

import com.garnofen.managers.MemberManager;
import com.garnofen.start.Launcher;
import com.garnofen.stubs.server.StandIns;
import com.garnofen.ui.tabstack.AllTabActivity;
import com.garnofen.ui.taboutside.login.MemberTestBase;
import com.garnofen.ui.tabstack.basketcoupon.CouponSteps;
import com.garnofen.ui.tabstack.livescore.LiveScoreHost;
import com.google.android.material.tabs.TabLayout;
import com.ixdevel.garnofen.android.store.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;

/**
 * A fixed 360×800 dp screen gives the same layout, and so the same shown rows, on every run.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class MyCouponsTest {

    private static AllTabActivity openMyCoupons() {
        AllTabActivity app = CouponSteps.start();
        ((TabLayout) app.findViewById(R.id.n6_master_tab_layout)).getTabAt(4).select();
        Launcher.idle(Duration.ofSeconds(2));
        return app;
    }

    @After
    public void restoreClock() {
        // This undoes setClock and any LiveScoreHost.advance. The direct 290-minute move is undone
        // separately, because it is not counted in LiveScoreHost's shift.
        LiveScoreHost.restoreClock();
    }

    /** The texts of the page at {@code page} of the my-coupons pager, once shown (its neighbours are laid out too). */
    private static List<String> page(AllTabActivity app, int page) {
        ViewPager pager = CouponSteps.views(app, ViewPager.class).get(0);
        pager.setCurrentItem(page, false);
        Launcher.idle(Duration.ofSeconds(2));
        for (int i = 0; i < pager.getChildCount(); i++) {
            // The pager keeps neighbouring pages as children. The shown page is the child whose
            // left edge equals the pager's horizontal scroll.
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                ViewGroup rows = pager.getChildAt(i).findViewById(R.id.recycler_view);
                for (int row = 0; row < rows.getChildCount(); row++) {
                    Launcher.assertShown(rows.getChildAt(row).findViewById(R.id.textView2)); // the coupon's name
                }
                return Launcher.visibleTexts(pager.getChildAt(i));
            }
        }
        // Reached when no child sits at the scroll position.
        throw new AssertionError("no page " + page);
    }

    /**
     * The pending coupons, a live one's detail with its score, cancelling one, and once the
     * matches have ended, the winning and the lost coupons.
     */
    @Test
    public void myCouponsListsPendingWinningAndLostCouponsAndCancelsOne() throws Exception {
        CouponSteps.start();
        LiveScoreHost.setClock();
        String member = MemberTestBase.loggedIn();
        // Starting from a balance of 10, the later check expects 7.0 once the cancelled coupon's
        // stake is returned.
        StandIns.start().setBalance(member, 10);
        // The first argument is the coupon's name, which the rows and lists are later matched on.
        CouponSteps.playOnSite("Beraberlik", "20101-1-2");
        CouponSteps.playOnSite("Ev Sahibi", "20101-1-1");
        CouponSteps.playOnSite("Canlı Maç", "20105-1-1");
        CouponSteps.playOnSite("Üçlü", "20102-1-1", "20103-1-1", "20104-1-1");
        AllTabActivity app = openMyCoupons();

        // The live match's coupon shows its score and minute, and the goals that the live feed sends while it is open.
        CouponSteps.tap(app, "Canlı Maç");
        assertNotNull(CouponSteps.text(app, "Toros SK - Kapadokya FK"));
        assertNotNull(CouponSteps.text(app, "1-0"));
        Launcher.assertShown(app.findViewById(R.id.kupon_durumu));
        Launcher.assertShown(app.findViewById(R.id.tv_time));
        // The live match's coupon offers no cancel button.
        assertNull(CouponSteps.text(app, "Kuponu İptal Et"));
        // Forty minutes on, the feed brings Toros SK's equaliser into the open detail.
        LiveScoreHost.advance("710105", 40);
        assertNotNull(CouponSteps.text(app, "1-1"));
        app.onBackPressed();
        LiveScoreHost.restoreClock();

        // Cancelled from its detail: the count of copies is chosen first.
        CouponSteps.tap(app, "Üçlü");
        CouponSteps.tap(app, "Kuponu İptal Et");
        ListView copies = ShadowDialog.getLatestDialog().findViewById(R.id.number_listview);
        // The first entry of the copies list is picked, then confirmed with tamam_btn.
        copies.performItemClick(copies.getChildAt(0), 0, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.tamam_btn).performClick();
        assertNotNull(CouponSteps.text(app, "Kuponunuz başarıyla iptal edilmiştir."));
        // The detail fetches the member again: the stake comes back to the balance.
        assertTrue(Launcher.runUntil(() -> MemberManager.getInstance().getMember().getBalance() == 7.0, Duration.ofSeconds(5)));

        // After 290 minutes the coupons' matches have ended. The played coupons then move to the
        // winning page (1) or the lost page (2). The cancelled Üçlü coupon is on neither of the
        // pages checked.
        StandIns.start().advance(290);
        try {
            app = openMyCoupons();
            List<String> winning = page(app, 1);
            assertTrue(winning.contains("Beraberlik") && winning.contains("Canlı Maç") && !winning.contains("Ev Sahibi"));
            List<String> lost = page(app, 2);
            assertTrue(lost.contains("Ev Sahibi") && !lost.contains("Üçlü") && !lost.contains("Beraberlik"));
        } finally {
            // Moving back in finally keeps a failed assertion from leaving the clock shifted for
            // later tests.
            StandIns.start().advance(-290);
        }
    }

    /** A played coupon is shared to the community from its detail. */
    @Test
    public void aPlayedCouponIsSharedFromItsDetail() throws Exception {
        CouponSteps.start();
        String member = MemberTestBase.loggedIn();
        StandIns.start().setBalance(member, 5);
        CouponSteps.playOnSite("Paylaşılacak", "20101-1-1");
        AllTabActivity app = openMyCoupons();

        CouponSteps.tap(app, "Paylaşılacak");
        CouponSteps.tap(app, "Paylaş");
        // Sharing to all members shows an alert, and the share button stays disabled afterwards.
        ShadowDialog.getLatestDialog().findViewById(R.id.share_all_members_txt).performClick();
        Launcher.idle(Duration.ofSeconds(2));
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertFalse(app.findViewById(R.id.share_btn).isEnabled());
    }
}
