/*
 * Drives SportotoActivityV2 on a fixed 360x740 dp screen against the StandIns servers. Columns of
 * fifteen matches are marked on the make-coupon fragment's child pages, the handle button shows
 * the coupon with its price, and play waits for the play dialog before confirming it. Balances and
 * the server clock are set through StandIns.start(). Fragments are found by tag and then by page
 * index in their child fragment manager, so the page order decides which column or which coupon
 * list a step touches. The tests cover paying only with enough balance, cancelling, filling rules
 * with their prices, and coupons moving on once their matches end.
 */
package com.garnofen.ui.taboutside.sportoto;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.garnofen.managers.MemberManager;
import com.garnofen.start.Launcher;
import com.garnofen.stubs.server.StandIns;
import com.garnofen.ui.taboutside.login.MemberTestBase;
import com.garnofen.ui.taboutside.sportoto.adapters.ColumnAdapter;
import com.google.android.material.tabs.TabLayout;
import com.ixdevel.garnofen.android.store.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Sportoto: making a coupon over four columns, playing it, my coupons, detail and cancel. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp")
public class SportotoActivityV2Test {

    /**
     * Outcome indexes that mark uses to choose a row's home, draw or away check box.
     */
    private static final int HOME = 0;
    private static final int DRAW = 1;
    private static final int AWAY = 2;

    @BeforeClass
    public static void startStandIns() {
        // Before the application starts, so that its web API takes the stand-ins' address.
        StandIns.start();
    }

    private static FragmentActivity open() {
        FragmentActivity screen = (FragmentActivity) Launcher.open(new Intent(RuntimeEnvironment.getApplication(), SportotoActivityV2.class)).get();
        Launcher.idle(Duration.ofSeconds(2));
        return screen;
    }

    /**
     * findFragmentByTag gives null for a tag that is not added, which throws; page indexes the
     * child fragments currently added, so a page the pager has not yet created is missing.
     */
    private static Fragment tab(FragmentActivity screen, String tag, int page) {
        return screen.getSupportFragmentManager().findFragmentByTag(tag).getChildFragmentManager().getFragments().get(page);
    }

    /** Marks an outcome on the rows from {@code from} to {@code to} (exclusive) of a column. */
    private static void mark(FragmentActivity screen, int column, int outcome, int from, int to) {
        // The column's list is looked up again on each call, so a column that has been recreated
        // is still reached.
        RecyclerView rows = tab(screen, "MakeCouponFragment", column).getView().findViewById(R.id.recycler_view);
        for (int i = from; i < to; i++) {
            // Scrolling binds the row first; findViewHolderForAdapterPosition returns null for a
            // row that is not laid out, and the click below would then throw.
            rows.scrollToPosition(i);
            Launcher.idle(Duration.ofMillis(100));
            // Any outcome other than HOME or DRAW marks away.
            ColumnAdapter.ViewHolder row = (ColumnAdapter.ViewHolder) rows.findViewHolderForAdapterPosition(i);
            (outcome == HOME ? row.homeWinCheckBox : outcome == DRAW ? row.drawCheckBox : row.awayWinCheckBox).performClick();
        }
    }

    private static void click(View view) {
        view.performClick();
        // Every click waits two seconds so that the requests it starts can answer.
        Launcher.idle(Duration.ofSeconds(2));
    }

    private static String alert() {
        // Reads the message of the most recently shown alert, so it is checked right after the
        // step that should have shown one.
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    private static void play(FragmentActivity screen) {
        // The play dialog comes once the member is fetched again.
        Dialog before = ShadowDialog.getLatestDialog();
        screen.findViewById(R.id.oyna).performClick();
        // Waits up to ten seconds; if no such dialog appears, the assertion fails the test.
        assertTrue(Launcher.runUntil(() -> ShadowDialog.getLatestDialog() != before
                && ShadowDialog.getLatestDialog().findViewById(R.id.oyna) != null, Duration.ofSeconds(10)));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.oyna));
    }

    /** Plays a coupon of one column with the given outcome for each of the fifteen matches. */
    private static void playOneColumn(FragmentActivity screen, int... outcomes) {
        // Row i gets outcomes[i] in column 0 only, so fifteen outcomes fill exactly one column.
        for (int row = 0; row < outcomes.length; row++) {
            mark(screen, 0, outcomes[row], row, row + 1);
        }
        click(screen.findViewById(R.id.handle));
        play(screen);
        // Dismisses the result alert through its positive button.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Launcher.idle(Duration.ofSeconds(1));
    }

    @Test
    public void playsACouponOnlyWithBalanceAndCancelsItFromMyCoupons() throws Exception {
        // The returned member is the key that setBalance takes later.
        String member = MemberTestBase.loggedIn();
        // Going back before any multiplier is chosen closes the screen, and the app carries on.
        ActivityController<? extends Activity> left = Launcher.open(new Intent(RuntimeEnvironment.getApplication(), SportotoActivityV2.class));
        Launcher.idle(Duration.ofSeconds(2));
        left.get().onBackPressed();
        assertTrue(left.get().isFinishing());
        // Runs the backed-out screen through the rest of its lifecycle before a fresh screen is
        // opened.
        left.pause().stop().destroy();
        FragmentActivity screen = open();
        mark(screen, 0, HOME, 0, 15);
        click(screen.findViewById(R.id.handle));
        // One mark on each of the fifteen rows is a single combination, priced at 1,00 TL.
        assertEquals("1,00 TL", ((TextView) screen.findViewById(R.id.kupon_bedeli)).getText().toString());
        play(screen);
        // With no balance, the play is refused with this alert.
        assertEquals("Bakiyeniz yetersiz. Bakiye yüklemek için web sitemizi ziyaret edin.", alert());

        // A balance of 1 is enough for this 1,00 TL coupon, and the same screen is played again.
        StandIns.start().setBalance(member, 1);
        play(screen);
        assertEquals("Kuponunuz başarıyla oynanmıştır.", alert());
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        click(screen.findViewById(R.id.my_coupons_btn));
        RecyclerView pending = tab(screen, "MyCouponsFragment", 0).getView().findViewById(R.id.recycler_view);
        // Each row names the week's program that the coupon was played on, beside its amount.
        assertEquals(List.of("Sportoto 18. Hafta", "1,00 TL"), Launcher.visibleTexts(pending));
        // Tapping the pending row opens its detail in second_empty_fragment.
        Launcher.tapRow(pending, 0);
        Launcher.idle(Duration.ofSeconds(2));
        View detail = screen.getSupportFragmentManager().findFragmentById(R.id.second_empty_fragment).getView();
        List<String> texts = Launcher.visibleTexts(detail);
        // The match in the detail shows the two team names joined by a newline.
        assertTrue(texts.toString(), texts.contains("Bekliyor") && texts.contains("Anadolu SK\nBoğaziçi FK"));

        // Cancelling the only pending coupon empties the pending page, which then shows its empty
        // view.
        click(detail.findViewById(R.id.iptal_et));
        View empty = tab(screen, "MyCouponsFragment", 0).getView().findViewById(R.id.empty_view);
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertTrue(Launcher.visibleTexts(empty).contains("Bekleyen kuponunuz bulunmamaktadır."));
    }

    @Test
    public void aCouponNeedsWholeColumnsFilledInOrderAndCountsTheirCombinations() throws Exception {
        MemberTestBase.loggedIn();
        FragmentActivity screen = open();
        click(screen.findViewById(R.id.handle));
        // Pressing the handle with nothing marked gives the at-least-one-column alert.
        assertEquals("Kuponunuzu görüntülemek için en az bir kolon doldurmalısınız.", alert());

        ViewPager columns = screen.findViewById(R.id.viewpager);
        // Jumping to the third column before the first is filled sends the pager back to page 0
        // and shows an alert.
        columns.setCurrentItem(2);
        Launcher.idle(Duration.ofSeconds(1));
        assertEquals(0, columns.getCurrentItem());
        assertEquals("Önce 1. kolonu doldurmalısınız.", alert());

        // Only seven of the fifteen rows are marked, so the column is incomplete.
        mark(screen, 0, HOME, 0, 7);
        click(screen.findViewById(R.id.handle));
        assertEquals("Eksik doldurulmuş kolonlarınız var. Lütfen her maç için en az bir seçim yapınız.", alert());

        mark(screen, 0, HOME, 7, 15);
        // Column 0 then has two marks on rows 0 and 1 and one on each other row, making 2 × 2 = 4
        // combinations; column 1 below has 1, so the total is 5, priced at 5,00 TL.
        mark(screen, 0, DRAW, 0, 2);
        columns.setCurrentItem(1);
        mark(screen, 1, AWAY, 0, 15);
        click(screen.findViewById(R.id.handle));
        assertEquals("5,00 TL", ((TextView) screen.findViewById(R.id.kupon_bedeli)).getText().toString());
        ((Spinner) screen.findViewById(R.id.spinner)).setSelection(1);
        Launcher.idle(Duration.ofSeconds(2));
        assertEquals("10,00 TL", ((TextView) screen.findViewById(R.id.kupon_bedeli)).getText().toString());
    }

    @Test
    public void playedCouponsMoveFromPendingToLostOrWinningWhenTheirMatchesEnd() throws Exception {
        String member = MemberTestBase.loggedIn();
        // A balance of 2 pays for the two 1,00 TL coupons played below.
        StandIns.start().setBalance(member, 2);
        FragmentActivity screen = open();
        // The all-home coupon is the one expected to end up lost.
        playOneColumn(screen, HOME, HOME, HOME, HOME, HOME, HOME, HOME, HOME, HOME, HOME, HOME, HOME, HOME, HOME, HOME);
        // The results that the program's matches end with.
        playOneColumn(screen, DRAW, DRAW, DRAW, DRAW, DRAW, DRAW, HOME, DRAW, DRAW, HOME, AWAY, AWAY, HOME, AWAY, DRAW);
        // Past the end of the program's last match, then back for the other tests.
        StandIns.start().advance(3100);
        // The finally block turns the clock back even when an assertion fails.
        try {
            click(screen.findViewById(R.id.my_coupons_btn));
            // Once the matches have ended, neither coupon is still pending.
            assertTrue(Launcher.visibleTexts(tab(screen, "MyCouponsFragment", 0).getView()).contains("Bekleyen kuponunuz bulunmamaktadır."));
            ((TabLayout) screen.findViewById(R.id.tabs)).getTabAt(2).select();
            Launcher.idle(Duration.ofSeconds(2));
            RecyclerView lost = tab(screen, "MyCouponsFragment", 2).getView().findViewById(R.id.recycler_view);
            assertTrue(Launcher.visibleTexts(lost).contains("1,00 TL"));

            // The winning coupon wins the program's prize for its column, paid to the balance.
            ((TabLayout) screen.findViewById(R.id.tabs)).getTabAt(1).select();
            Launcher.idle(Duration.ofSeconds(2));
            RecyclerView winning = tab(screen, "MyCouponsFragment", 1).getView().findViewById(R.id.recycler_view);
            Launcher.tapRow(winning, 0);
            Launcher.idle(Duration.ofSeconds(2));
            List<String> detail = Launcher.visibleTexts(screen.getSupportFragmentManager().findFragmentById(R.id.second_empty_fragment).getView());
            assertTrue(detail.toString(), detail.contains("Kazandı") && detail.contains("2500,00 TL"));
            // The server balance is read directly: 2 − 1 − 1 + 2500 = 2500, checked with a delta
            // of 0.
            assertEquals(2500, MemberTestBase.call("GET", "/Member/Get", MemberManager.getInstance().getToken(), null).get("balance").getAsDouble(), 0);
        } finally {
            StandIns.start().advance(-3100);
        }
    }
}
