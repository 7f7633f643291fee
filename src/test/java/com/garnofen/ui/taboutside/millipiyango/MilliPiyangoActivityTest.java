/*
 * Uses MilliPiyangoActivity at a fixed 360x740 dp screen against the StandIns backend, with each
 * tap followed by idling so that requests and fragment changes settle. The helpers pick tickets
 * from the grid, press buttons and read texts. top reads the fragment laid over the current tab,
 * where the reservation or a draw's ticket list appears, and page finds a page of the my-tickets
 * pager by its class. The tests cover buying once the balance allows it and finding the ticket
 * again in my tickets. They also check totals per ticket type and release of reserved tickets,
 * plus the draw-result query with its winning, losing and invalid answers.
 */
package com.garnofen.ui.taboutside.millipiyango;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.garnofen.start.Launcher;
import com.garnofen.stubs.server.StandIns;
import com.garnofen.ui.taboutside.login.MemberTestBase;
import com.garnofen.ui.taboutside.millipiyango.fragments.mytickets.PendingTicketsFragment;
import com.garnofen.ui.taboutside.millipiyango.fragments.mytickets.WinnerTicketsFragment;
import com.google.android.material.tabs.TabLayout;
import com.ixdevel.garnofen.android.store.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The national lottery: prizes, taking and buying tickets, my tickets, draw results. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp")
public class MilliPiyangoActivityTest {

    @BeforeClass
    public static void startStandIns() {
        // Before the application starts, so that its web API takes the stand-ins' address.
        StandIns.start();
    }

    private static FragmentActivity open() {
        // Opens the screen fresh and idles two seconds so that the draw and ticket lists are
        // loaded before a test reads them.
        FragmentActivity screen = (FragmentActivity) Launcher.open(new Intent(RuntimeEnvironment.getApplication(), MilliPiyangoActivity.class)).get();
        Launcher.idle(Duration.ofSeconds(2));
        return screen;
    }

    private static void click(Activity screen, int id) {
        // Every tap is followed by two seconds of idling, so callers can read the result straight
        // away.
        screen.findViewById(id).performClick();
        Launcher.idle(Duration.ofSeconds(2));
    }

    private static String pickTicket(Activity screen, int index) {
        // Taps the coupon_no view of the grid cell at index and returns its text, which is the
        // ticket number, so the test can look for it later.
        TextView ticket = ((GridView) screen.findViewById(R.id.grid_view)).getChildAt(index).findViewById(R.id.coupon_no);
        ticket.performClick();
        return ticket.getText().toString();
    }

    private static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The reservation or ticket screen that lies over the current tab. */
    private static View top(FragmentActivity screen) {
        return screen.getSupportFragmentManager().findFragmentById(R.id.second_empty_fragment).getView();
    }

    private static View page(Fragment pager, Class<? extends Fragment> type) {
        // Looks only among the fragments the pager has already created, so the tab has to be
        // selected and idled first, or this throws AssertionError.
        for (Fragment page : pager.getChildFragmentManager().getFragments()) {
            if (type.isInstance(page)) {
                return page.getView();
            }
        }
        throw new AssertionError("no page " + type.getSimpleName());
    }

    private static void play(View reservation) {
        // Buying needs two taps: satin_al_btn opens a dialog, and its oyna button sends the
        // purchase.
        reservation.findViewById(R.id.satin_al_btn).performClick();
        Launcher.idle(Duration.ofSeconds(2));
        ShadowDialog.getLatestDialog().findViewById(R.id.oyna).performClick();
        Launcher.idle(Duration.ofSeconds(2));
    }

    @Test
    public void buysTicketsOnlyWithBalanceAndFindsThemInMyTickets() throws Exception {
        // The member name is kept so the backend balance of this exact member can be set further
        // down.
        String member = MemberTestBase.loggedIn();
        FragmentActivity screen = open();
        click(screen, R.id.draw_list_txt);
        // The draw list opens over the current tab, and back closes it before any ticket is
        // picked.
        assertTrue(Launcher.visibleTexts(top(screen)).contains("30000"));
        screen.onBackPressed();
        Launcher.idle(Duration.ofSeconds(1));

        // The number of the first pick is kept, to be found again in the pending tickets list.
        String first = pickTicket(screen, 0);
        pickTicket(screen, 1);
        // yarim_rb switches the ticket type, so the next pick of cell 0 is a different ticket type
        // from the first pick.
        click(screen, R.id.yarim_rb);
        pickTicket(screen, 0);
        click(screen, R.id.satin_al_btn);
        View reservation = top(screen);
        // The reservation shows the total of all three picks, 100,00 TL.
        assertEquals("100,00 TL", text(reservation, R.id.total_price_txt));

        // Before the balance is set, the purchase is refused and the refusal message shows on the
        // reservation.
        play(reservation);
        assertTrue(Launcher.visibleTexts(reservation).contains("Bakiyeniz yetersiz. Bakiye yüklemek için web sitemizi ziyaret edin."));
        // Setting the balance to 100 covers the 100,00 TL total, so the second try succeeds and
        // the refusal message is gone.
        StandIns.start().setBalance(member, 100);
        play(reservation);
        assertTrue(Launcher.visibleTexts(reservation).contains("Biletleriniz başarıyla satın alındı."));
        assertFalse(Launcher.visibleTexts(reservation).contains("Bakiyeniz yetersiz. Bakiye yüklemek için web sitemizi ziyaret edin."));

        reservation.findViewById(R.id.my_tickets_btn).performClick();
        Launcher.idle(Duration.ofSeconds(2));
        List<String> draws = Launcher.visibleTexts(screen.findViewById(R.id.sharings_list_view));
        // Passing draws.toString() as the message prints every visible text if the draw or its
        // count is missing.
        assertTrue(draws.toString(), draws.contains("Yılbaşı Çekilişi") && draws.contains("3"));
        Fragment myTickets = screen.getSupportFragmentManager().findFragmentById(R.id.empty_fragment);
        TabLayout tabs = myTickets.getView().findViewById(R.id.tabs);
        // Tab 2 holds WinnerTicketsFragment, where no winning ticket exists yet.
        tabs.getTabAt(2).select();
        Launcher.idle(Duration.ofSeconds(2));
        assertTrue(Launcher.visibleTexts(page(myTickets, WinnerTicketsFragment.class))
                .contains("Son beş çekiliş dönemine ait kazanan biletiniz bulunmamaktadır."));
        // Tab 1 holds PendingTicketsFragment, and tapping its first row lays that draw's tickets
        // over the screen.
        tabs.getTabAt(1).select();
        Launcher.idle(Duration.ofSeconds(2));
        Launcher.tapRow(page(myTickets, PendingTicketsFragment.class).findViewById(R.id.sharings_list_view), 0);
        Launcher.idle(Duration.ofSeconds(2));
        ListView tickets = top(screen).findViewById(R.id.listView);
        assertEquals(first, text(tickets.getChildAt(0), R.id.bilet_no));
        // The first listed ticket is the first one picked, with status Bekliyor.
        assertEquals("Bekliyor", text(tickets.getChildAt(0), R.id.durumu));

        tickets.getChildAt(0).findViewById(R.id.coupon_detail_view).performClick();
        // The coupon detail opens in a separate started activity that lists the ticket number.
        Activity shared = Launcher.followStarted().get();
        Launcher.idle(Duration.ofSeconds(2));
        assertTrue(Launcher.visibleTexts(shared.getWindow().getDecorView()).contains(first));
        // The tickets take the screen under the title, not a strip at its foot.
        View list = shared.findViewById(R.id.sharedCouponContainer);
        assertTrue(list.isShown() && list.getHeight() > ((View) list.getParent()).getHeight() / 2);
    }

    @Test
    public void pricesTheSelectedTicketsOfEachTypeAndReleasesReservedOnes() throws Exception {
        MemberTestBase.loggedIn();
        FragmentActivity screen = open();
        // On a fresh screen, btn_remove_all selects tickets: 24 quarter tickets for 600,00 TL, 25
        // TL each, and the button's label becomes Hepsini Kaldır.
        click(screen, R.id.btn_remove_all);
        assertEquals("24 Çeyrek", text(screen, R.id.ceyrek_count_txt));
        assertEquals("600,00 TL", text(screen, R.id.total_price_txt));
        assertEquals("Hepsini Kaldır", text(screen, R.id.btn_remove_all));

        click(screen, R.id.tam_rb);
        pickTicket(screen, 0);
        pickTicket(screen, 1);
        // Two full tickets raise 600 to 800, so each one costs 100 TL.
        assertEquals("800,00 TL", text(screen, R.id.total_price_txt));
        click(screen, R.id.ceyrek_rb);
        // On the quarter tab, remove-all drops only the 24 quarters and keeps the 2 full tickets,
        // leaving 200,00 TL.
        click(screen, R.id.btn_remove_all);
        assertEquals("Çeyrek", text(screen, R.id.ceyrek_count_txt));
        assertEquals("2 Tam", text(screen, R.id.tam_count_txt));
        assertEquals("200,00 TL", text(screen, R.id.total_price_txt));

        click(screen, R.id.satin_al_btn);
        View reservation = top(screen);
        ListView reserved = reservation.findViewById(R.id.listView);
        // Deleting the first reserved row releases it and reprices the rest: 1 full ticket, 100,00
        // TL.
        reserved.getChildAt(0).findViewById(R.id.delete_btn).performClick();
        Launcher.idle(Duration.ofSeconds(2));
        assertEquals("1 Tam Bilet", text(reservation, R.id.tam_count_txt));
        assertEquals("100,00 TL", text(reservation, R.id.total_price_txt));
    }

    @Test
    public void drawResultQueryTellsAWinALossOrAWrongNumber() {
        // The draw result query works without a logged-in member.
        FragmentActivity screen = open();
        // The bottom bar's buttons show their words.
        assertTrue(Launcher.visibleTexts(screen.getWindow().getDecorView()).containsAll(Arrays.asList("BİLET AL", "SONUÇLAR", "Biletlerim")));
        click(screen, R.id.draw_result_btn);
        EditText number = screen.findViewById(R.id.bilet_numarasi);
        // Against the backend, 111111 comes back as a winner with the checkmark visible, and
        // 123456 as a loss with the checkmark gone.
        number.setText("111111");
        click(screen, R.id.sorgula_button);
        assertEquals("Tebrikler, biletiniz ikramiye kazandı.", text(screen, R.id.result_info_text));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.winning_checkmark).getVisibility());

        // sorgula_yeni_button resets the query, and the same EditText is reused for the next
        // number.
        click(screen, R.id.sorgula_yeni_button);
        number.setText("123456");
        click(screen, R.id.sorgula_button);
        assertEquals("Biletiniz ikramiye kazanmadı.", text(screen, R.id.result_info_text));
        assertEquals(View.GONE, screen.findViewById(R.id.winning_checkmark).getVisibility());

        click(screen, R.id.sorgula_yeni_button);
        // A two-digit number is turned down with an alert that the ticket number must have 6
        // digits.
        number.setText("12");
        click(screen, R.id.sorgula_button);
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(alert.isShowing());
        assertEquals("Bilet numarası 6 haneli olmalıdır.", shadowOf(alert).getMessage().toString());
    }
}
