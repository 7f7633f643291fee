package com.garnofen.ui.tabstack.kupondas.comment;

import android.app.Activity;
import android.widget.EditText;

import androidx.viewpager.widget.ViewPager;

import com.garnofen.ui.tabstack.kupondas.CommunityTest;
import com.ixdevel.garnofen.android.store.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertTrue;

/** A shared coupon's comments and its owner's settings sheet. */
@RunWith(RobolectricTestRunner.class)
public class CommentsTest extends CommunityTest {

    @Test
    public void followerWritesACommentThatTheListShows() throws Exception {
        // Privacy 1 shares with all members, so a member who does not follow the owner can still
        // find the coupon on the all-sharings page.
        shareCoupon("yorumsahibi", signUp("yorumsahibi"), 1);
        signUp("yorumcu");
        Activity screen = openCommunity("yorumcu");
        click(screen.getWindow().getDecorView(), "Tüm Paylaşımlar");
        // Pager page 1 is the all-sharings page the previous click chose; openCoupon scrolls its
        // list until a row shows the owner's name.
        openCoupon(((ViewPager) screen.findViewById(R.id.viewpager)).getChildAt(1).findViewById(R.id.sharings_list_view), "yorumsahibi");
        // The detail stays locked until the owner is followed.
        click(screen, R.id.follow_btn);
        click(screen, R.id.comment_txt);
        assertShows(screen, "YORUMLAR", "Bu kupona henüz yorum yapılmamış.");

        click(screen, R.id.write_comment_btn);
        // follow() pauses the tab screen and returns the writing screen; backToTabs() below
        // resumes the tab screen once that screen finishes.
        Activity write = follow();
        click(write, R.id.top_button);
        // An empty comment is refused with a dialog, which must be dismissed before the text is
        // typed.
        assertShows(dialog(), "Lütfen yorumunuzu yazınız.");
        click(dialog(), "Tamam");
        ((EditText) write.findViewById(R.id.comment_edit)).setText("Bol şans!");
        click(write, R.id.top_button);
        assertTrue(write.isFinishing());
        backToTabs();
        assertShows(screen, "1 Yorum", "yorumcu", "Bol şans!");
    }

    @Test
    public void ownerSharesWithAllClosesCommentsAndRemovesTheCoupon() throws Exception {
        // Privacy 0 shares with followers only, which is why the sheet offers to share with all
        // members.
        shareCoupon("paylasan", signUp("paylasan"), 0);
        Activity screen = openCommunity("paylasan");
        click(screen, R.id.profile_btn);
        openCoupon(screen.findViewById(R.id.sharings_list_view), "paylasan");

        click(screen, R.id.setting_btn);
        // The sheet is looked up by tag again after each settings click, so each click goes to the
        // sheet that click opened.
        assertShows(sheet(screen, "ShareDialogFragment"), "Yorumlara Kapat", "Tüm Üyelerle Paylaş");
        click(sheet(screen, "ShareDialogFragment"), "Tüm Üyelerle Paylaş");
        assertShows(dialog(), "Kuponunuz tüm üyelerle paylaşıldı.");
        click(dialog(), "Tamam");
        click(screen, R.id.setting_btn);
        click(sheet(screen, "ShareDialogFragment"), "Yorumlara Kapat");
        assertShows(dialog(), "Kuponunuz yorumlara kapatıldı.");
        click(dialog(), "Tamam");

        // Opened again, the coupon is closed to comments.
        click(screen, R.id.back);
        // The coupon is opened again from the profile list, so its detail now carries the
        // closed-to-comments setting.
        openCoupon(screen.findViewById(R.id.sharings_list_view), "paylasan");
        click(screen, R.id.comment_txt);
        click(screen, R.id.write_comment_btn);
        assertShows(dialog(), "Bu kupon yorumlara kapalıdır.");
        click(dialog(), "Tamam");
        click(screen, R.id.back);

        click(screen, R.id.setting_btn);
        click(sheet(screen, "ShareDialogFragment"), "Kuponu Kaldır");
        assertShows(dialog(), "Kuponunuz Kupondaş'tan kaldırıldı.");
    }
}
