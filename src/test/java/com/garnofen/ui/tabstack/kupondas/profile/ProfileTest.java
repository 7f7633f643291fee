package com.garnofen.ui.tabstack.kupondas.profile;

import android.app.Activity;
import android.content.Intent;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.garnofen.start.Launcher;
import com.garnofen.ui.tabstack.AllTabActivity;
import com.garnofen.ui.tabstack.kupondas.CommunityTest;
import com.ixdevel.garnofen.android.store.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The member's own profile and another member's, with following and its notifications. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest extends CommunityTest {

    @Test
    public void followAnotherMemberWithNotifications() throws Exception {
        shareCoupon("profilci", signUp("profilci"), 1);
        Activity screen = openCommunity("profilci");
        click(screen, R.id.profile_btn);
        // "3" is the match count of the coupon shared above, which has three events.
        assertShows(screen, "profilci", "Kuponlar", "Takip Ettiklerim", "Maç", "3");
        // One coupon shared, nobody followed yet.
        assertEquals("1", text(screen, R.id.coupon_count_txt));
        assertEquals("0", text(screen, R.id.following_count_txt));

        click(screen, R.id.sorting_page_btn);
        // Adapter position 2 of the score ranking, after the banner row and the member's own
        // place, opens kartal34's profile.
        tap(((ViewPager) screen.findViewById(R.id.viewpager)).getChildAt(0).findViewById(R.id.sharings_list_view), 2);
        assertShows(screen, "ÜYE PROFİLİ", "kartal34", "Takip Et");
        click(screen, R.id.follow_toggle);
        assertEquals("Takipte", text(screen, R.id.follow_toggle));
        CompoundButton notifications = screen.findViewById(R.id.switch_button);
        // Once kartal34 is followed, the notifications switch shows and starts unchecked.
        assertTrue(notifications.isShown() && !notifications.isChecked());
        click(screen, R.id.switch_button);
        assertTrue(notifications.isChecked());

        click(screen, R.id.back);
        // Opened again, the profile tells that the member is followed.
        click(screen, R.id.sorting_page_btn);
        tap(((ViewPager) screen.findViewById(R.id.viewpager)).getChildAt(0).findViewById(R.id.sharings_list_view), 2);
        assertEquals("Takipte", text(screen, R.id.follow_toggle));
        click(screen, R.id.back);
        click(screen, R.id.profile_btn);
        assertEquals("1", text(screen, R.id.following_count_txt));
        // Tapping the following count fills the same list view id with the followed members; its
        // first row must be kartal34 with notifications still on.
        click(screen, R.id.following_count_layout);
        RecyclerView followings = screen.findViewById(R.id.sharings_list_view);
        assertEquals("kartal34", ((TextView) followings.getChildAt(0).findViewById(R.id.user_name_txt)).getText().toString());
        assertTrue(((CompoundButton) followings.getChildAt(0).findViewById(R.id.switch_button)).isChecked());
    }

    /**
     * The cast fails with a ClassCastException if the id belongs to a view that is not a TextView.
     */
    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The tab screen opened with a pending deletion, as its launch extras tell it (nothing in the app sets them yet). */
    @Test
    public void pendingDeletionOfTheProfileIsCancelled() throws Exception {
        signUp("silinecek");
        openCommunity("silinecek");
        // The tab screen is started again with the two extras that announce the deletion;
        // openCommunity above only logs the member in.
        Activity screen = Launcher.open(new Intent(RuntimeEnvironment.getApplication(), AllTabActivity.class)
                .putExtra("isPendingDeleteRequest", true).putExtra("deleteRequestMessage", "Profiliniz 3 gün sonra silinecek.")).get();
        assertShows(screen, "Profiliniz 3 gün sonra silinecek.");
        // "will_stay" keeps the profile, and confirming with "Onayla" must bring the community tab
        // bar back.
        click(screen, R.id.will_stay);
        click(dialog(), "Onayla");
        assertTrue(screen.findViewById(R.id.kupondas_tab_bar).isShown());
    }
}
