/*
 * Resolves data-binding lookups for the app's layouts. getDataBinder turns a layout resource id
 * and an inflated root view into that layout's binding object. It first maps the resource id
 * through INTERNAL_LAYOUT_ID_LOOKUP to an internal number from 1 to 64, then switches on that
 * number and checks the root view's tag string before calling the binding constructor. getLayoutId
 * goes the other way through InnerLayoutIdLookup, keyed by the same tag strings, and
 * convertBrIdToString names variable ids through InnerBrLookup. All tables are static, filled once
 * in static initializers and only read afterwards, so they must be changed together when a layout
 * is added or removed.
 */
package com.ixdevel.garnofen.android;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixdevel.garnofen.android.databinding.ActivityAppUpdateBindingImpl;
import com.ixdevel.garnofen.android.databinding.ActivityProgramFilterBindingImpl;
import com.ixdevel.garnofen.android.databinding.ActivityProgramv2BindingImpl;
import com.ixdevel.garnofen.android.databinding.ActivityProgramv2BindingV24Impl;
import com.ixdevel.garnofen.android.databinding.ActivitySharedCouponDetailBindingImpl;
import com.ixdevel.garnofen.android.databinding.CustomListEditorYorumlariTopBindingImpl;
import com.ixdevel.garnofen.android.databinding.DialogCouponPlayStatusBindingImpl;
import com.ixdevel.garnofen.android.databinding.FragmentBasketCouponVBindingImpl;
import com.ixdevel.garnofen.android.databinding.FragmentHighlightsDialogBindingImpl;
import com.ixdevel.garnofen.android.databinding.FragmentLiveBetCommentsBindingImpl;
import com.ixdevel.garnofen.android.databinding.FragmentLiveBetContainerBindingImpl;
import com.ixdevel.garnofen.android.databinding.FragmentLiveBetProgramBindingImpl;
import com.ixdevel.garnofen.android.databinding.FragmentLiveBetProgramListPageBindingImpl;
import com.ixdevel.garnofen.android.databinding.FragmentLiveBetScoreBoardBasketballBindingImpl;
import com.ixdevel.garnofen.android.databinding.FragmentLiveBetScoreBoardEsportBindingImpl;
import com.ixdevel.garnofen.android.databinding.FragmentLiveBetScoreBoardFootballBindingImpl;
import com.ixdevel.garnofen.android.databinding.FragmentLiveBetScoreBoardHandballBindingImpl;
import com.ixdevel.garnofen.android.databinding.FragmentLiveBetScoreBoardSnookerBindingImpl;
import com.ixdevel.garnofen.android.databinding.FragmentLiveBetScoreBoardTableTennisBindingImpl;
import com.ixdevel.garnofen.android.databinding.FragmentLiveBetScoreBoardTennisBindingImpl;
import com.ixdevel.garnofen.android.databinding.FragmentLiveBetScoreBoardVolleyballBindingImpl;
import com.ixdevel.garnofen.android.databinding.FragmentLiveBetStatisticsEsportScoreBoardBindingImpl;
import com.ixdevel.garnofen.android.databinding.FragmentLiveBetStatisticsFootballScoreBoardBindingImpl;
import com.ixdevel.garnofen.android.databinding.FragmentLiveBetTrackerBindingImpl;
import com.ixdevel.garnofen.android.databinding.FragmentLiveBetWatchLiveMediaPlayerBindingImpl;
import com.ixdevel.garnofen.android.databinding.FragmentLiveBroadcastWebviewBindingImpl;
import com.ixdevel.garnofen.android.databinding.FragmentSharedTicketDetailBindingImpl;
import com.ixdevel.garnofen.android.databinding.ItemLiveBetCommentsMemberTopInfoBindingImpl;
import com.ixdevel.garnofen.android.databinding.ItemLiveBetCustomListEditorYorumlariBindingImpl;
import com.ixdevel.garnofen.android.databinding.ItemLiveBetMemberCommentBindingImpl;
import com.ixdevel.garnofen.android.databinding.ItemOtherChildBindingImpl;
import com.ixdevel.garnofen.android.databinding.ItemOtherGroupBindingImpl;
import com.ixdevel.garnofen.android.databinding.ItemProgramLiveBetHeaderViewBindingImpl;
import com.ixdevel.garnofen.android.databinding.ItemProgramLiveBetViewBindingImpl;
import com.ixdevel.garnofen.android.databinding.ItemProgramWillBeLiveBetViewBindingImpl;
import com.ixdevel.garnofen.android.databinding.ItemSharedCouponBindingImpl;
import com.ixdevel.garnofen.android.databinding.LayoutKvkButtonsBindingImpl;
import com.ixdevel.garnofen.android.databinding.LayoutLiveBetScoreBoardBottomBindingImpl;
import com.ixdevel.garnofen.android.databinding.LayoutLiveBetScoreBoardCenterBindingImpl;
import com.ixdevel.garnofen.android.databinding.LayoutLiveBetScoreBoardCenterBlueBgBindingImpl;
import com.ixdevel.garnofen.android.databinding.LayoutLiveBetScoreBoardCenterDialogBindingImpl;
import com.ixdevel.garnofen.android.databinding.LayoutLiveBetScoreBoardCenterTimeBindingImpl;
import com.ixdevel.garnofen.android.databinding.LayoutLiveBetScoreBoardLastEventBasketballBindingImpl;
import com.ixdevel.garnofen.android.databinding.LayoutLiveBetScoreBoardLastEventFootballBindingImpl;
import com.ixdevel.garnofen.android.databinding.LayoutLiveBetScoreBoardLastEventHandballBindingImpl;
import com.ixdevel.garnofen.android.databinding.LayoutLiveBetScoreBoardSnookerSetsAwayBindingImpl;
import com.ixdevel.garnofen.android.databinding.LayoutLiveBetScoreBoardSnookerSetsHomeBindingImpl;
import com.ixdevel.garnofen.android.databinding.LayoutLiveBetScoreBoardStaticsFootballBindingImpl;
import com.ixdevel.garnofen.android.databinding.LayoutLiveBetScoreBoardTableTennisSetsAwayBindingImpl;
import com.ixdevel.garnofen.android.databinding.LayoutLiveBetScoreBoardTableTennisSetsHomeBindingImpl;
import com.ixdevel.garnofen.android.databinding.LayoutLiveBetScoreBoardTennisSetsAwayBindingImpl;
import com.ixdevel.garnofen.android.databinding.LayoutLiveBetScoreBoardTennisSetsHomeBindingImpl;
import com.ixdevel.garnofen.android.databinding.LayoutLiveBetScoreBoardTennisTopBindingImpl;
import com.ixdevel.garnofen.android.databinding.LayoutLiveBetScoreBoardTopBindingImpl;
import com.ixdevel.garnofen.android.databinding.LayoutLiveBetScoreBoardVolleyballSetsAwayBindingImpl;
import com.ixdevel.garnofen.android.databinding.LayoutLiveBetScoreBoardVolleyballSetsHomeBindingImpl;
import com.ixdevel.garnofen.android.databinding.LayoutProgramLiveBetHeaderBindingImpl;
import com.ixdevel.garnofen.android.databinding.LiveBetFragmentBindingImpl;
import com.ixdevel.garnofen.android.databinding.LiveBetHighlightsDialogListItemBindingImpl;
import com.ixdevel.garnofen.android.databinding.LiveBetProgramGroupListViewItemBindingImpl;
import com.ixdevel.garnofen.android.databinding.LiveBetProgramOutcomeListViewItemBindingImpl;
import com.ixdevel.garnofen.android.databinding.N6MasterTabActivityBindingImpl;
import com.ixdevel.garnofen.android.databinding.NewMemberBindingImpl;
import com.ixdevel.garnofen.android.databinding.NewMemberCenterBindingImpl;
import com.ixdevel.garnofen.android.databinding.ProgramNavigationBarV2BindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Extends the androidx DataBinderMapper and overrides its lookups. The class has no instance
 * fields, so every instance answers the same way from the shared static tables.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal layout numbers run from 1 to 64 with no gaps. 0 is left unused because
   * SparseIntArray.get returns 0 for a missing key, and getDataBinder treats any value not above 0
   * as an unknown layout.
   */
  private static final int LAYOUT_ACTIVITYAPPUPDATE = 1;

  private static final int LAYOUT_ACTIVITYPROGRAMFILTER = 2;

  /**
   * activity_programv2 gets a single internal number even though two tag variants exist for it, a
   * plain one and a layout-v24 one. The switch case for 3 tells them apart by the view tag.
   */
  private static final int LAYOUT_ACTIVITYPROGRAMV2 = 3;

  private static final int LAYOUT_ACTIVITYSHAREDCOUPONDETAIL = 4;

  private static final int LAYOUT_CUSTOMLISTEDITORYORUMLARITOP = 5;

  private static final int LAYOUT_DIALOGCOUPONPLAYSTATUS = 6;

  /**
   * Each constant name is the layout file name upper-cased with its underscores removed, so
   * fragment_basket_coupon_v becomes FRAGMENTBASKETCOUPONV. The value only has to be unique and
   * positive within this class.
   */
  private static final int LAYOUT_FRAGMENTBASKETCOUPONV = 7;

  private static final int LAYOUT_FRAGMENTHIGHLIGHTSDIALOG = 8;

  private static final int LAYOUT_FRAGMENTLIVEBETCOMMENTS = 9;

  private static final int LAYOUT_FRAGMENTLIVEBETCONTAINER = 10;

  private static final int LAYOUT_FRAGMENTLIVEBETPROGRAM = 11;

  private static final int LAYOUT_FRAGMENTLIVEBETPROGRAMLISTPAGE = 12;

  private static final int LAYOUT_FRAGMENTLIVEBETSCOREBOARDBASKETBALL = 13;

  private static final int LAYOUT_FRAGMENTLIVEBETSCOREBOARDESPORT = 14;

  private static final int LAYOUT_FRAGMENTLIVEBETSCOREBOARDFOOTBALL = 15;

  private static final int LAYOUT_FRAGMENTLIVEBETSCOREBOARDHANDBALL = 16;

  private static final int LAYOUT_FRAGMENTLIVEBETSCOREBOARDSNOOKER = 17;

  private static final int LAYOUT_FRAGMENTLIVEBETSCOREBOARDTABLETENNIS = 18;

  private static final int LAYOUT_FRAGMENTLIVEBETSCOREBOARDTENNIS = 19;

  private static final int LAYOUT_FRAGMENTLIVEBETSCOREBOARDVOLLEYBALL = 20;

  private static final int LAYOUT_FRAGMENTLIVEBETSTATISTICSESPORTSCOREBOARD = 21;

  private static final int LAYOUT_FRAGMENTLIVEBETSTATISTICSFOOTBALLSCOREBOARD = 22;

  private static final int LAYOUT_FRAGMENTLIVEBETTRACKER = 23;

  private static final int LAYOUT_FRAGMENTLIVEBETWATCHLIVEMEDIAPLAYER = 24;

  private static final int LAYOUT_FRAGMENTLIVEBROADCASTWEBVIEW = 25;

  private static final int LAYOUT_FRAGMENTSHAREDTICKETDETAIL = 26;

  private static final int LAYOUT_ITEMLIVEBETCOMMENTSMEMBERTOPINFO = 27;

  private static final int LAYOUT_ITEMLIVEBETCUSTOMLISTEDITORYORUMLARI = 28;

  private static final int LAYOUT_ITEMLIVEBETMEMBERCOMMENT = 29;

  private static final int LAYOUT_ITEMOTHERCHILD = 30;

  private static final int LAYOUT_ITEMOTHERGROUP = 31;

  private static final int LAYOUT_ITEMPROGRAMLIVEBETHEADERVIEW = 32;

  private static final int LAYOUT_ITEMPROGRAMLIVEBETVIEW = 33;

  private static final int LAYOUT_ITEMPROGRAMWILLBELIVEBETVIEW = 34;

  private static final int LAYOUT_ITEMSHAREDCOUPON = 35;

  private static final int LAYOUT_LAYOUTKVKBUTTONS = 36;

  private static final int LAYOUT_LAYOUTLIVEBETSCOREBOARDBOTTOM = 37;

  private static final int LAYOUT_LAYOUTLIVEBETSCOREBOARDCENTER = 38;

  private static final int LAYOUT_LAYOUTLIVEBETSCOREBOARDCENTERBLUEBG = 39;

  private static final int LAYOUT_LAYOUTLIVEBETSCOREBOARDCENTERDIALOG = 40;

  private static final int LAYOUT_LAYOUTLIVEBETSCOREBOARDCENTERTIME = 41;

  private static final int LAYOUT_LAYOUTLIVEBETSCOREBOARDLASTEVENTBASKETBALL = 42;

  private static final int LAYOUT_LAYOUTLIVEBETSCOREBOARDLASTEVENTFOOTBALL = 43;

  private static final int LAYOUT_LAYOUTLIVEBETSCOREBOARDLASTEVENTHANDBALL = 44;

  private static final int LAYOUT_LAYOUTLIVEBETSCOREBOARDSNOOKERSETSAWAY = 45;

  private static final int LAYOUT_LAYOUTLIVEBETSCOREBOARDSNOOKERSETSHOME = 46;

  /**
   * statics_football is a different layout from fragment_live_bet_statistics_football_score_board
   * (22). Each keeps its own number, tag and binding class.
   */
  private static final int LAYOUT_LAYOUTLIVEBETSCOREBOARDSTATICSFOOTBALL = 47;

  private static final int LAYOUT_LAYOUTLIVEBETSCOREBOARDTABLETENNISSETSAWAY = 48;

  private static final int LAYOUT_LAYOUTLIVEBETSCOREBOARDTABLETENNISSETSHOME = 49;

  private static final int LAYOUT_LAYOUTLIVEBETSCOREBOARDTENNISSETSAWAY = 50;

  private static final int LAYOUT_LAYOUTLIVEBETSCOREBOARDTENNISSETSHOME = 51;

  private static final int LAYOUT_LAYOUTLIVEBETSCOREBOARDTENNISTOP = 52;

  private static final int LAYOUT_LAYOUTLIVEBETSCOREBOARDTOP = 53;

  private static final int LAYOUT_LAYOUTLIVEBETSCOREBOARDVOLLEYBALLSETSAWAY = 54;

  private static final int LAYOUT_LAYOUTLIVEBETSCOREBOARDVOLLEYBALLSETSHOME = 55;

  private static final int LAYOUT_LAYOUTPROGRAMLIVEBETHEADER = 56;

  private static final int LAYOUT_LIVEBETFRAGMENT = 57;

  private static final int LAYOUT_LIVEBETHIGHLIGHTSDIALOGLISTITEM = 58;

  private static final int LAYOUT_LIVEBETPROGRAMGROUPLISTVIEWITEM = 59;

  private static final int LAYOUT_LIVEBETPROGRAMOUTCOMELISTVIEWITEM = 60;

  /**
   * Numbers follow the alphabetical order of the layout names, which is also the order of the
   * switch cases. Nothing in this class depends on that order, only on each number being unique
   * and positive.
   */
  private static final int LAYOUT_N6MASTERTABACTIVITY = 61;

  private static final int LAYOUT_NEWMEMBER = 62;

  private static final int LAYOUT_NEWMEMBERCENTER = 63;

  /**
   * The last constant, 64, equals the number of puts into INTERNAL_LAYOUT_ID_LOOKUP and the number
   * of cases in getDataBinder's switch.
   */
  private static final int LAYOUT_PROGRAMNAVIGATIONBARV2 = 64;

  /**
   * Maps the app's R.layout resource id to the internal number above, and is sized 64 so the 64
   * puts fit without growing. Resource ids are large, arbitrary ints, which is why the table is a
   * sparse array keyed by them rather than an array indexed by them.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(64);

  static {
    // Each put pairs one resource id with its constant. If a layout were missing here,
    // getDataBinder would return null for it even if the layout had a switch case.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixdevel.garnofen.android.store.R.layout.activity_app_update, LAYOUT_ACTIVITYAPPUPDATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixdevel.garnofen.android.store.R.layout.activity_program_filter, LAYOUT_ACTIVITYPROGRAMFILTER);
    // One entry covers both activity_programv2 variants, because both share the resource id
    // R.layout.activity_programv2. The variant is chosen later from the view tag.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixdevel.garnofen.android.store.R.layout.activity_programv2, LAYOUT_ACTIVITYPROGRAMV2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixdevel.garnofen.android.store.R.layout.activity_shared_coupon_detail, LAYOUT_ACTIVITYSHAREDCOUPONDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixdevel.garnofen.android.store.R.layout.custom_list_editor_yorumlari_top, LAYOUT_CUSTOMLISTEDITORYORUMLARITOP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixdevel.garnofen.android.store.R.layout.dialog_coupon_play_status, LAYOUT_DIALOGCOUPONPLAYSTATUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixdevel.garnofen.android.store.R.layout.fragment_basket_coupon_v, LAYOUT_FRAGMENTBASKETCOUPONV);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixdevel.garnofen.android.store.R.layout.fragment_highlights_dialog, LAYOUT_FRAGMENTHIGHLIGHTSDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixdevel.garnofen.android.store.R.layout.fragment_live_bet_comments, LAYOUT_FRAGMENTLIVEBETCOMMENTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixdevel.garnofen.android.store.R.layout.fragment_live_bet_container, LAYOUT_FRAGMENTLIVEBETCONTAINER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixdevel.garnofen.android.store.R.layout.fragment_live_bet_program, LAYOUT_FRAGMENTLIVEBETPROGRAM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixdevel.garnofen.android.store.R.layout.fragment_live_bet_program_list_page, LAYOUT_FRAGMENTLIVEBETPROGRAMLISTPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixdevel.garnofen.android.store.R.layout.fragment_live_bet_score_board_basketball, LAYOUT_FRAGMENTLIVEBETSCOREBOARDBASKETBALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixdevel.garnofen.android.store.R.layout.fragment_live_bet_score_board_esport, LAYOUT_FRAGMENTLIVEBETSCOREBOARDESPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixdevel.garnofen.android.store.R.layout.fragment_live_bet_score_board_football, LAYOUT_FRAGMENTLIVEBETSCOREBOARDFOOTBALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixdevel.garnofen.android.store.R.layout.fragment_live_bet_score_board_handball, LAYOUT_FRAGMENTLIVEBETSCOREBOARDHANDBALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixdevel.garnofen.android.store.R.layout.fragment_live_bet_score_board_snooker, LAYOUT_FRAGMENTLIVEBETSCOREBOARDSNOOKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixdevel.garnofen.android.store.R.layout.fragment_live_bet_score_board_table_tennis, LAYOUT_FRAGMENTLIVEBETSCOREBOARDTABLETENNIS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixdevel.garnofen.android.store.R.layout.fragment_live_bet_score_board_tennis, LAYOUT_FRAGMENTLIVEBETSCOREBOARDTENNIS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixdevel.garnofen.android.store.R.layout.fragment_live_bet_score_board_volleyball, LAYOUT_FRAGMENTLIVEBETSCOREBOARDVOLLEYBALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixdevel.garnofen.android.store.R.layout.fragment_live_bet_statistics_esport_score_board, LAYOUT_FRAGMENTLIVEBETSTATISTICSESPORTSCOREBOARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixdevel.garnofen.android.store.R.layout.fragment_live_bet_statistics_football_score_board, LAYOUT_FRAGMENTLIVEBETSTATISTICSFOOTBALLSCOREBOARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixdevel.garnofen.android.store.R.layout.fragment_live_bet_tracker, LAYOUT_FRAGMENTLIVEBETTRACKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixdevel.garnofen.android.store.R.layout.fragment_live_bet_watch_live_media_player, LAYOUT_FRAGMENTLIVEBETWATCHLIVEMEDIAPLAYER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixdevel.garnofen.android.store.R.layout.fragment_live_broadcast_webview, LAYOUT_FRAGMENTLIVEBROADCASTWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixdevel.garnofen.android.store.R.layout.fragment_shared_ticket_detail, LAYOUT_FRAGMENTSHAREDTICKETDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixdevel.garnofen.android.store.R.layout.item_live_bet_comments_member_top_info, LAYOUT_ITEMLIVEBETCOMMENTSMEMBERTOPINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixdevel.garnofen.android.store.R.layout.item_live_bet_custom_list_editor_yorumlari, LAYOUT_ITEMLIVEBETCUSTOMLISTEDITORYORUMLARI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixdevel.garnofen.android.store.R.layout.item_live_bet_member_comment, LAYOUT_ITEMLIVEBETMEMBERCOMMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixdevel.garnofen.android.store.R.layout.item_other_child, LAYOUT_ITEMOTHERCHILD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixdevel.garnofen.android.store.R.layout.item_other_group, LAYOUT_ITEMOTHERGROUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixdevel.garnofen.android.store.R.layout.item_program_live_bet_header_view, LAYOUT_ITEMPROGRAMLIVEBETHEADERVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixdevel.garnofen.android.store.R.layout.item_program_live_bet_view, LAYOUT_ITEMPROGRAMLIVEBETVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixdevel.garnofen.android.store.R.layout.item_program_will_be_live_bet_view, LAYOUT_ITEMPROGRAMWILLBELIVEBETVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixdevel.garnofen.android.store.R.layout.item_shared_coupon, LAYOUT_ITEMSHAREDCOUPON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixdevel.garnofen.android.store.R.layout.layout_kvk_buttons, LAYOUT_LAYOUTKVKBUTTONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixdevel.garnofen.android.store.R.layout.layout_live_bet_score_board_bottom, LAYOUT_LAYOUTLIVEBETSCOREBOARDBOTTOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixdevel.garnofen.android.store.R.layout.layout_live_bet_score_board_center, LAYOUT_LAYOUTLIVEBETSCOREBOARDCENTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixdevel.garnofen.android.store.R.layout.layout_live_bet_score_board_center_blue_bg, LAYOUT_LAYOUTLIVEBETSCOREBOARDCENTERBLUEBG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixdevel.garnofen.android.store.R.layout.layout_live_bet_score_board_center_dialog, LAYOUT_LAYOUTLIVEBETSCOREBOARDCENTERDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixdevel.garnofen.android.store.R.layout.layout_live_bet_score_board_center_time, LAYOUT_LAYOUTLIVEBETSCOREBOARDCENTERTIME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixdevel.garnofen.android.store.R.layout.layout_live_bet_score_board_last_event_basketball, LAYOUT_LAYOUTLIVEBETSCOREBOARDLASTEVENTBASKETBALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixdevel.garnofen.android.store.R.layout.layout_live_bet_score_board_last_event_football, LAYOUT_LAYOUTLIVEBETSCOREBOARDLASTEVENTFOOTBALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixdevel.garnofen.android.store.R.layout.layout_live_bet_score_board_last_event_handball, LAYOUT_LAYOUTLIVEBETSCOREBOARDLASTEVENTHANDBALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixdevel.garnofen.android.store.R.layout.layout_live_bet_score_board_snooker_sets_away, LAYOUT_LAYOUTLIVEBETSCOREBOARDSNOOKERSETSAWAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixdevel.garnofen.android.store.R.layout.layout_live_bet_score_board_snooker_sets_home, LAYOUT_LAYOUTLIVEBETSCOREBOARDSNOOKERSETSHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixdevel.garnofen.android.store.R.layout.layout_live_bet_score_board_statics_football, LAYOUT_LAYOUTLIVEBETSCOREBOARDSTATICSFOOTBALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixdevel.garnofen.android.store.R.layout.layout_live_bet_score_board_table_tennis_sets_away, LAYOUT_LAYOUTLIVEBETSCOREBOARDTABLETENNISSETSAWAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixdevel.garnofen.android.store.R.layout.layout_live_bet_score_board_table_tennis_sets_home, LAYOUT_LAYOUTLIVEBETSCOREBOARDTABLETENNISSETSHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixdevel.garnofen.android.store.R.layout.layout_live_bet_score_board_tennis_sets_away, LAYOUT_LAYOUTLIVEBETSCOREBOARDTENNISSETSAWAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixdevel.garnofen.android.store.R.layout.layout_live_bet_score_board_tennis_sets_home, LAYOUT_LAYOUTLIVEBETSCOREBOARDTENNISSETSHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixdevel.garnofen.android.store.R.layout.layout_live_bet_score_board_tennis_top, LAYOUT_LAYOUTLIVEBETSCOREBOARDTENNISTOP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixdevel.garnofen.android.store.R.layout.layout_live_bet_score_board_top, LAYOUT_LAYOUTLIVEBETSCOREBOARDTOP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixdevel.garnofen.android.store.R.layout.layout_live_bet_score_board_volleyball_sets_away, LAYOUT_LAYOUTLIVEBETSCOREBOARDVOLLEYBALLSETSAWAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixdevel.garnofen.android.store.R.layout.layout_live_bet_score_board_volleyball_sets_home, LAYOUT_LAYOUTLIVEBETSCOREBOARDVOLLEYBALLSETSHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixdevel.garnofen.android.store.R.layout.layout_program_live_bet_header, LAYOUT_LAYOUTPROGRAMLIVEBETHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixdevel.garnofen.android.store.R.layout.live_bet_fragment, LAYOUT_LIVEBETFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixdevel.garnofen.android.store.R.layout.live_bet_highlights_dialog_list_item, LAYOUT_LIVEBETHIGHLIGHTSDIALOGLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixdevel.garnofen.android.store.R.layout.live_bet_program_group_list_view_item, LAYOUT_LIVEBETPROGRAMGROUPLISTVIEWITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixdevel.garnofen.android.store.R.layout.live_bet_program_outcome_list_view_item, LAYOUT_LIVEBETPROGRAMOUTCOMELISTVIEWITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixdevel.garnofen.android.store.R.layout.n6_master_tab_activity, LAYOUT_N6MASTERTABACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixdevel.garnofen.android.store.R.layout.new_member, LAYOUT_NEWMEMBER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixdevel.garnofen.android.store.R.layout.new_member_center, LAYOUT_NEWMEMBERCENTER);
    // The static block runs once, when the class is initialised, before any getDataBinder call can
    // read the table.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ixdevel.garnofen.android.store.R.layout.program_navigation_bar_v2, LAYOUT_PROGRAMNAVIGATIONBARV2);
  }

  /**
   * Builds the binding for a single root view. It returns null when layoutId is not one of the 64
   * registered resource ids. It throws RuntimeException when the view has no tag and
   * IllegalArgumentException when the tag does not match the layout. Example:
   * R.layout.item_shared_coupon maps to 35, and a root tagged "layout/item_shared_coupon_0" yields
   * an ItemSharedCouponBindingImpl.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Unregistered resource ids come back as 0 here, since SparseIntArray.get returns 0 when the
    // key is absent.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only positive values reach the switch. Every value stored in the table is between 1 and 64
    // and has its own case, so once inside, the method always either returns a binding or throws.
    if(localizedLayoutId > 0) {
      // The tag is read from the view passed in, which must be the root of the inflated layout.
      // The tag text names the layout folder and file that the view came from.
      final Object tag = view.getTag();
      // A null tag is rejected before the switch, so the per-layout branches only ever see a
      // non-null tag.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case block ends in return or throw, so there is no fall-through between cases and no
      // default branch is needed.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYAPPUPDATE: {
          // The string literal is the receiver of equals. A tag of another type, such as an
          // Integer, therefore compares unequal and leads to the IllegalArgumentException below
          // rather than a ClassCastException.
          if ("layout/activity_app_update_0".equals(tag)) {
            return new ActivityAppUpdateBindingImpl(component, view);
          }
          // The message carries the received tag, which shows which layout the view really came
          // from when a view and a layoutId are mismatched.
          throw new IllegalArgumentException("The tag for activity_app_update is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPROGRAMFILTER: {
          if ("layout/activity_program_filter_0".equals(tag)) {
            return new ActivityProgramFilterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_program_filter is invalid. Received: " + tag);
        }
        // activity_programv2 is the only layout with two accepted tags. Each tag maps to its own
        // binding class while both share the internal number 3.
        case  LAYOUT_ACTIVITYPROGRAMV2: {
          // The layout-v24 tag selects ActivityProgramv2BindingV24Impl and the plain layout tag
          // selects ActivityProgramv2BindingImpl. The two strings differ, so at most one test can
          // succeed and their order does not change the result.
          if ("layout-v24/activity_programv2_0".equals(tag)) {
            return new ActivityProgramv2BindingV24Impl(component, view);
          }
          if ("layout/activity_programv2_0".equals(tag)) {
            return new ActivityProgramv2BindingImpl(component, view);
          }
          // Reached when the tag matches neither variant, for example
          // "layout/activity_program_filter_0" passed together with R.layout.activity_programv2.
          throw new IllegalArgumentException("The tag for activity_programv2 is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSHAREDCOUPONDETAIL: {
          if ("layout/activity_shared_coupon_detail_0".equals(tag)) {
            return new ActivitySharedCouponDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_shared_coupon_detail is invalid. Received: " + tag);
        }
        // The tag literal here must match the InnerLayoutIdLookup key character for character,
        // since both are compared with equals. Otherwise getDataBinder and getLayoutId would
        // disagree about the same view.
        case  LAYOUT_CUSTOMLISTEDITORYORUMLARITOP: {
          if ("layout/custom_list_editor_yorumlari_top_0".equals(tag)) {
            return new CustomListEditorYorumlariTopBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for custom_list_editor_yorumlari_top is invalid. Received: " + tag);
        }
        // Each branch passes component and view straight to the binding constructor, and this
        // class hands over nothing else.
        case  LAYOUT_DIALOGCOUPONPLAYSTATUS: {
          if ("layout/dialog_coupon_play_status_0".equals(tag)) {
            return new DialogCouponPlayStatusBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_coupon_play_status is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBASKETCOUPONV: {
          if ("layout/fragment_basket_coupon_v_0".equals(tag)) {
            return new FragmentBasketCouponVBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_basket_coupon_v is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHIGHLIGHTSDIALOG: {
          if ("layout/fragment_highlights_dialog_0".equals(tag)) {
            return new FragmentHighlightsDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_highlights_dialog is invalid. Received: " + tag);
        }
        // Tag matching is exact and case-sensitive, so "layout/Fragment_live_bet_comments_0" or a
        // tag without the trailing "_0" would throw here.
        case  LAYOUT_FRAGMENTLIVEBETCOMMENTS: {
          if ("layout/fragment_live_bet_comments_0".equals(tag)) {
            return new FragmentLiveBetCommentsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_live_bet_comments is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLIVEBETCONTAINER: {
          if ("layout/fragment_live_bet_container_0".equals(tag)) {
            return new FragmentLiveBetContainerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_live_bet_container is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLIVEBETPROGRAM: {
          if ("layout/fragment_live_bet_program_0".equals(tag)) {
            return new FragmentLiveBetProgramBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_live_bet_program is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLIVEBETPROGRAMLISTPAGE: {
          if ("layout/fragment_live_bet_program_list_page_0".equals(tag)) {
            return new FragmentLiveBetProgramListPageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_live_bet_program_list_page is invalid. Received: " + tag);
        }
        // The sport scoreboard cases 13 to 20 follow one pattern per sport: one tag, one binding
        // class and no variants. Changing one of them never affects another.
        case  LAYOUT_FRAGMENTLIVEBETSCOREBOARDBASKETBALL: {
          if ("layout/fragment_live_bet_score_board_basketball_0".equals(tag)) {
            return new FragmentLiveBetScoreBoardBasketballBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_live_bet_score_board_basketball is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLIVEBETSCOREBOARDESPORT: {
          if ("layout/fragment_live_bet_score_board_esport_0".equals(tag)) {
            return new FragmentLiveBetScoreBoardEsportBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_live_bet_score_board_esport is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLIVEBETSCOREBOARDFOOTBALL: {
          if ("layout/fragment_live_bet_score_board_football_0".equals(tag)) {
            return new FragmentLiveBetScoreBoardFootballBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_live_bet_score_board_football is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLIVEBETSCOREBOARDHANDBALL: {
          if ("layout/fragment_live_bet_score_board_handball_0".equals(tag)) {
            return new FragmentLiveBetScoreBoardHandballBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_live_bet_score_board_handball is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLIVEBETSCOREBOARDSNOOKER: {
          if ("layout/fragment_live_bet_score_board_snooker_0".equals(tag)) {
            return new FragmentLiveBetScoreBoardSnookerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_live_bet_score_board_snooker is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLIVEBETSCOREBOARDTABLETENNIS: {
          if ("layout/fragment_live_bet_score_board_table_tennis_0".equals(tag)) {
            return new FragmentLiveBetScoreBoardTableTennisBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_live_bet_score_board_table_tennis is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLIVEBETSCOREBOARDTENNIS: {
          if ("layout/fragment_live_bet_score_board_tennis_0".equals(tag)) {
            return new FragmentLiveBetScoreBoardTennisBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_live_bet_score_board_tennis is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLIVEBETSCOREBOARDVOLLEYBALL: {
          if ("layout/fragment_live_bet_score_board_volleyball_0".equals(tag)) {
            return new FragmentLiveBetScoreBoardVolleyballBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_live_bet_score_board_volleyball is invalid. Received: " + tag);
        }
        // Case 21, the statistics esport layout, is separate from the esport scoreboard of case
        // 14. A view from one fails the tag test of the other.
        case  LAYOUT_FRAGMENTLIVEBETSTATISTICSESPORTSCOREBOARD: {
          if ("layout/fragment_live_bet_statistics_esport_score_board_0".equals(tag)) {
            return new FragmentLiveBetStatisticsEsportScoreBoardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_live_bet_statistics_esport_score_board is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLIVEBETSTATISTICSFOOTBALLSCOREBOARD: {
          if ("layout/fragment_live_bet_statistics_football_score_board_0".equals(tag)) {
            return new FragmentLiveBetStatisticsFootballScoreBoardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_live_bet_statistics_football_score_board is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLIVEBETTRACKER: {
          if ("layout/fragment_live_bet_tracker_0".equals(tag)) {
            return new FragmentLiveBetTrackerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_live_bet_tracker is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLIVEBETWATCHLIVEMEDIAPLAYER: {
          if ("layout/fragment_live_bet_watch_live_media_player_0".equals(tag)) {
            return new FragmentLiveBetWatchLiveMediaPlayerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_live_bet_watch_live_media_player is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLIVEBROADCASTWEBVIEW: {
          if ("layout/fragment_live_broadcast_webview_0".equals(tag)) {
            return new FragmentLiveBroadcastWebviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_live_broadcast_webview is invalid. Received: " + tag);
        }
        // The exception type depends on the failure. A present but wrong tag throws
        // IllegalArgumentException, while a missing tag throws the RuntimeException raised before
        // the switch. Since IllegalArgumentException is itself a RuntimeException, a caller
        // catching RuntimeException sees both.
        case  LAYOUT_FRAGMENTSHAREDTICKETDETAIL: {
          if ("layout/fragment_shared_ticket_detail_0".equals(tag)) {
            return new FragmentSharedTicketDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_shared_ticket_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLIVEBETCOMMENTSMEMBERTOPINFO: {
          if ("layout/item_live_bet_comments_member_top_info_0".equals(tag)) {
            return new ItemLiveBetCommentsMemberTopInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_live_bet_comments_member_top_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLIVEBETCUSTOMLISTEDITORYORUMLARI: {
          if ("layout/item_live_bet_custom_list_editor_yorumlari_0".equals(tag)) {
            return new ItemLiveBetCustomListEditorYorumlariBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_live_bet_custom_list_editor_yorumlari is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLIVEBETMEMBERCOMMENT: {
          if ("layout/item_live_bet_member_comment_0".equals(tag)) {
            return new ItemLiveBetMemberCommentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_live_bet_member_comment is invalid. Received: " + tag);
        }
        // item_other_child and item_other_group (30 and 31) are separate layouts with separate
        // tags. Passing a group view with the child resource id throws here instead of building
        // the wrong binding.
        case  LAYOUT_ITEMOTHERCHILD: {
          if ("layout/item_other_child_0".equals(tag)) {
            return new ItemOtherChildBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_other_child is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMOTHERGROUP: {
          if ("layout/item_other_group_0".equals(tag)) {
            return new ItemOtherGroupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_other_group is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPROGRAMLIVEBETHEADERVIEW: {
          if ("layout/item_program_live_bet_header_view_0".equals(tag)) {
            return new ItemProgramLiveBetHeaderViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_program_live_bet_header_view is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPROGRAMLIVEBETVIEW: {
          if ("layout/item_program_live_bet_view_0".equals(tag)) {
            return new ItemProgramLiveBetViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_program_live_bet_view is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPROGRAMWILLBELIVEBETVIEW: {
          if ("layout/item_program_will_be_live_bet_view_0".equals(tag)) {
            return new ItemProgramWillBeLiveBetViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_program_will_be_live_bet_view is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSHAREDCOUPON: {
          if ("layout/item_shared_coupon_0".equals(tag)) {
            return new ItemSharedCouponBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_shared_coupon is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTKVKBUTTONS: {
          if ("layout/layout_kvk_buttons_0".equals(tag)) {
            return new LayoutKvkButtonsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_kvk_buttons is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTLIVEBETSCOREBOARDBOTTOM: {
          if ("layout/layout_live_bet_score_board_bottom_0".equals(tag)) {
            return new LayoutLiveBetScoreBoardBottomBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_live_bet_score_board_bottom is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTLIVEBETSCOREBOARDCENTER: {
          if ("layout/layout_live_bet_score_board_center_0".equals(tag)) {
            return new LayoutLiveBetScoreBoardCenterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_live_bet_score_board_center is invalid. Received: " + tag);
        }
        // center, center_blue_bg, center_dialog and center_time (38 to 41) share a name prefix,
        // but the tests compare whole strings, so a prefix match never counts.
        case  LAYOUT_LAYOUTLIVEBETSCOREBOARDCENTERBLUEBG: {
          if ("layout/layout_live_bet_score_board_center_blue_bg_0".equals(tag)) {
            return new LayoutLiveBetScoreBoardCenterBlueBgBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_live_bet_score_board_center_blue_bg is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTLIVEBETSCOREBOARDCENTERDIALOG: {
          if ("layout/layout_live_bet_score_board_center_dialog_0".equals(tag)) {
            return new LayoutLiveBetScoreBoardCenterDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_live_bet_score_board_center_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTLIVEBETSCOREBOARDCENTERTIME: {
          if ("layout/layout_live_bet_score_board_center_time_0".equals(tag)) {
            return new LayoutLiveBetScoreBoardCenterTimeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_live_bet_score_board_center_time is invalid. Received: " + tag);
        }
        // Last-event layouts exist only for basketball, football and handball (42 to 44). This
        // mapper has no last-event binding for any other sport.
        case  LAYOUT_LAYOUTLIVEBETSCOREBOARDLASTEVENTBASKETBALL: {
          if ("layout/layout_live_bet_score_board_last_event_basketball_0".equals(tag)) {
            return new LayoutLiveBetScoreBoardLastEventBasketballBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_live_bet_score_board_last_event_basketball is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTLIVEBETSCOREBOARDLASTEVENTFOOTBALL: {
          if ("layout/layout_live_bet_score_board_last_event_football_0".equals(tag)) {
            return new LayoutLiveBetScoreBoardLastEventFootballBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_live_bet_score_board_last_event_football is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTLIVEBETSCOREBOARDLASTEVENTHANDBALL: {
          if ("layout/layout_live_bet_score_board_last_event_handball_0".equals(tag)) {
            return new LayoutLiveBetScoreBoardLastEventHandballBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_live_bet_score_board_last_event_handball is invalid. Received: " + tag);
        }
        // The home and away set layouts (45 to 55) are distinct resources, so a home root view
        // must be paired with the home resource id. Swapping them hits the other case's throw.
        case  LAYOUT_LAYOUTLIVEBETSCOREBOARDSNOOKERSETSAWAY: {
          if ("layout/layout_live_bet_score_board_snooker_sets_away_0".equals(tag)) {
            return new LayoutLiveBetScoreBoardSnookerSetsAwayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_live_bet_score_board_snooker_sets_away is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTLIVEBETSCOREBOARDSNOOKERSETSHOME: {
          if ("layout/layout_live_bet_score_board_snooker_sets_home_0".equals(tag)) {
            return new LayoutLiveBetScoreBoardSnookerSetsHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_live_bet_score_board_snooker_sets_home is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTLIVEBETSCOREBOARDSTATICSFOOTBALL: {
          if ("layout/layout_live_bet_score_board_statics_football_0".equals(tag)) {
            return new LayoutLiveBetScoreBoardStaticsFootballBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_live_bet_score_board_statics_football is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTLIVEBETSCOREBOARDTABLETENNISSETSAWAY: {
          if ("layout/layout_live_bet_score_board_table_tennis_sets_away_0".equals(tag)) {
            return new LayoutLiveBetScoreBoardTableTennisSetsAwayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_live_bet_score_board_table_tennis_sets_away is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTLIVEBETSCOREBOARDTABLETENNISSETSHOME: {
          if ("layout/layout_live_bet_score_board_table_tennis_sets_home_0".equals(tag)) {
            return new LayoutLiveBetScoreBoardTableTennisSetsHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_live_bet_score_board_table_tennis_sets_home is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTLIVEBETSCOREBOARDTENNISSETSAWAY: {
          if ("layout/layout_live_bet_score_board_tennis_sets_away_0".equals(tag)) {
            return new LayoutLiveBetScoreBoardTennisSetsAwayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_live_bet_score_board_tennis_sets_away is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTLIVEBETSCOREBOARDTENNISSETSHOME: {
          if ("layout/layout_live_bet_score_board_tennis_sets_home_0".equals(tag)) {
            return new LayoutLiveBetScoreBoardTennisSetsHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_live_bet_score_board_tennis_sets_home is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTLIVEBETSCOREBOARDTENNISTOP: {
          if ("layout/layout_live_bet_score_board_tennis_top_0".equals(tag)) {
            return new LayoutLiveBetScoreBoardTennisTopBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_live_bet_score_board_tennis_top is invalid. Received: " + tag);
        }
        // layout_live_bet_score_board_top (53) and layout_live_bet_score_board_tennis_top (52) are
        // different keys, and the tennis tag does not satisfy this case.
        case  LAYOUT_LAYOUTLIVEBETSCOREBOARDTOP: {
          if ("layout/layout_live_bet_score_board_top_0".equals(tag)) {
            return new LayoutLiveBetScoreBoardTopBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_live_bet_score_board_top is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTLIVEBETSCOREBOARDVOLLEYBALLSETSAWAY: {
          if ("layout/layout_live_bet_score_board_volleyball_sets_away_0".equals(tag)) {
            return new LayoutLiveBetScoreBoardVolleyballSetsAwayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_live_bet_score_board_volleyball_sets_away is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTLIVEBETSCOREBOARDVOLLEYBALLSETSHOME: {
          if ("layout/layout_live_bet_score_board_volleyball_sets_home_0".equals(tag)) {
            return new LayoutLiveBetScoreBoardVolleyballSetsHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_live_bet_score_board_volleyball_sets_home is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTPROGRAMLIVEBETHEADER: {
          if ("layout/layout_program_live_bet_header_0".equals(tag)) {
            return new LayoutProgramLiveBetHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_program_live_bet_header is invalid. Received: " + tag);
        }
        // live_bet_fragment differs from the fragment_live_bet_* layouts only in word order. Each
        // has its own constant and tag, so one cannot stand in for another.
        case  LAYOUT_LIVEBETFRAGMENT: {
          if ("layout/live_bet_fragment_0".equals(tag)) {
            return new LiveBetFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for live_bet_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_LIVEBETHIGHLIGHTSDIALOGLISTITEM: {
          if ("layout/live_bet_highlights_dialog_list_item_0".equals(tag)) {
            return new LiveBetHighlightsDialogListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for live_bet_highlights_dialog_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LIVEBETPROGRAMGROUPLISTVIEWITEM: {
          if ("layout/live_bet_program_group_list_view_item_0".equals(tag)) {
            return new LiveBetProgramGroupListViewItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for live_bet_program_group_list_view_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LIVEBETPROGRAMOUTCOMELISTVIEWITEM: {
          if ("layout/live_bet_program_outcome_list_view_item_0".equals(tag)) {
            return new LiveBetProgramOutcomeListViewItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for live_bet_program_outcome_list_view_item is invalid. Received: " + tag);
        }
        case  LAYOUT_N6MASTERTABACTIVITY: {
          if ("layout/n6_master_tab_activity_0".equals(tag)) {
            return new N6MasterTabActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for n6_master_tab_activity is invalid. Received: " + tag);
        }
        // new_member and new_member_center are separate keys. Because equals compares the full
        // tag, "layout/new_member_0" never matches the center case and vice versa.
        case  LAYOUT_NEWMEMBER: {
          if ("layout/new_member_0".equals(tag)) {
            return new NewMemberBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for new_member is invalid. Received: " + tag);
        }
        case  LAYOUT_NEWMEMBERCENTER: {
          if ("layout/new_member_center_0".equals(tag)) {
            return new NewMemberCenterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for new_member_center is invalid. Received: " + tag);
        }
        // Case 64 is the last. A new layout needs a constant, a put in the static block, a case
        // here and a tag entry in InnerLayoutIdLookup, or one of the lookups will miss it.
        case  LAYOUT_PROGRAMNAVIGATIONBARV2: {
          if ("layout/program_navigation_bar_v2_0".equals(tag)) {
            return new ProgramNavigationBarV2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for program_navigation_bar_v2 is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the resource id is not registered in INTERNAL_LAYOUT_ID_LOOKUP.
    return null;
  }

  /**
   * Overload that takes several root views. It returns null for a null or empty array. Otherwise,
   * for a registered layoutId, it only checks that the first view has a tag, throws if it has
   * none, and returns null in every case that does not throw.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    // Same lookup as the single-view overload, where 0 means an unregistered layout.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only views[0] is examined; the other views in the array are never read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // No layout is handled through this overload, so even a registered layoutId with a tagged
    // first view yields null.
    return null;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // A new instance of the androidx base-adapters mapper is created on each call rather than
    // cached.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Reverse lookup from a root tag string to the layout resource id. 0 stands for "no such layout"
   * and covers both a null tag and a tag missing from InnerLayoutIdLookup.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 directly. The map has no null key, so looking null up would also end in
    // 0.
    if (tag == null) {
      return 0;
    }
    // The result is kept as an Integer so that a missing key, which HashMap.get reports as null,
    // is caught before unboxing; unboxing null directly would throw NullPointerException.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Example: "layout-v24/activity_programv2_0" and "layout/activity_programv2_0" both return
    // R.layout.activity_programv2, while "layout/unknown_0" returns 0.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Names the binding variable ids that the bindings pass to notifyPropertyChanged.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an id with no entry, such as 1, 5, 11, 13, anything above
    // 20 or any negative id.
    return InnerBrLookup.sKeys.get(localId);
  }

  /**
   * Holder class whose static block runs when sKeys is first used, so the names are built only on
   * the first convertBrIdToString call.
   */
  private static class InnerBrLookup {
    /**
     * Sized for its 17 entries. The keys have gaps, which is why a SparseArray is used instead of
     * a String array indexed by id.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(17);

    static {
      // Id 0 is named _all.
      sKeys.put(0, "_all");
      // "event" appears under both 2 and 6, and "viewModel" under both 14 and 18, so a name does
      // not identify a single id. Lookups here only go from id to name, so this causes no
      // ambiguity.
      sKeys.put(2, "event");
      sKeys.put(3, "itemGroup");
      sKeys.put(4, "redirectWebVisible");
      sKeys.put(6, "event");
      sKeys.put(7, "oddMatchCountVisible");
      sKeys.put(8, "text");
      sKeys.put(9, "showFilters");
      sKeys.put(10, "match");
      sKeys.put(12, "filterModel");
      sKeys.put(14, "viewModel");
      sKeys.put(15, "showLiveFlag");
      sKeys.put(16, "centerText");
      // These numbers are the only link between an id and its name here, so changing a key changes
      // what convertBrIdToString reports for it.
      sKeys.put(17, "updateRequired");
      sKeys.put(18, "viewModel");
      sKeys.put(19, "coupon");
      // The highest id is 20, so there are 17 names for the 21 possible values 0 to 20.
      sKeys.put(20, "subtitleText");
    }
  }

  /**
   * Maps the root tag of each layout to its resource id, for DataBindingUtil.bind(View).
   */
  private static class InnerLayoutIdLookup {
    /**
     * Sized 65 for its 65 keys: one per layout plus the extra layout-v24 tag of
     * activity_programv2. Like InnerBrLookup, it is filled when sKeys is first read, and
     * getLayoutId is the only reader.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(65);

    static {
      // Keys follow the pattern folder/name_0 and must equal the literals compared in
      // getDataBinder. The values are the resource ids that INTERNAL_LAYOUT_ID_LOOKUP is keyed by,
      // so a result from getLayoutId can be passed straight back to getDataBinder.
      sKeys.put("layout/activity_app_update_0", com.ixdevel.garnofen.android.store.R.layout.activity_app_update);
      sKeys.put("layout/activity_program_filter_0", com.ixdevel.garnofen.android.store.R.layout.activity_program_filter);
      // The two activity_programv2 keys map to the same id, so the map holds 65 keys but only 64
      // distinct values.
      sKeys.put("layout-v24/activity_programv2_0", com.ixdevel.garnofen.android.store.R.layout.activity_programv2);
      sKeys.put("layout/activity_programv2_0", com.ixdevel.garnofen.android.store.R.layout.activity_programv2);
      sKeys.put("layout/activity_shared_coupon_detail_0", com.ixdevel.garnofen.android.store.R.layout.activity_shared_coupon_detail);
      sKeys.put("layout/custom_list_editor_yorumlari_top_0", com.ixdevel.garnofen.android.store.R.layout.custom_list_editor_yorumlari_top);
      sKeys.put("layout/dialog_coupon_play_status_0", com.ixdevel.garnofen.android.store.R.layout.dialog_coupon_play_status);
      sKeys.put("layout/fragment_basket_coupon_v_0", com.ixdevel.garnofen.android.store.R.layout.fragment_basket_coupon_v);
      sKeys.put("layout/fragment_highlights_dialog_0", com.ixdevel.garnofen.android.store.R.layout.fragment_highlights_dialog);
      sKeys.put("layout/fragment_live_bet_comments_0", com.ixdevel.garnofen.android.store.R.layout.fragment_live_bet_comments);
      sKeys.put("layout/fragment_live_bet_container_0", com.ixdevel.garnofen.android.store.R.layout.fragment_live_bet_container);
      sKeys.put("layout/fragment_live_bet_program_0", com.ixdevel.garnofen.android.store.R.layout.fragment_live_bet_program);
      sKeys.put("layout/fragment_live_bet_program_list_page_0", com.ixdevel.garnofen.android.store.R.layout.fragment_live_bet_program_list_page);
      sKeys.put("layout/fragment_live_bet_score_board_basketball_0", com.ixdevel.garnofen.android.store.R.layout.fragment_live_bet_score_board_basketball);
      sKeys.put("layout/fragment_live_bet_score_board_esport_0", com.ixdevel.garnofen.android.store.R.layout.fragment_live_bet_score_board_esport);
      sKeys.put("layout/fragment_live_bet_score_board_football_0", com.ixdevel.garnofen.android.store.R.layout.fragment_live_bet_score_board_football);
      sKeys.put("layout/fragment_live_bet_score_board_handball_0", com.ixdevel.garnofen.android.store.R.layout.fragment_live_bet_score_board_handball);
      sKeys.put("layout/fragment_live_bet_score_board_snooker_0", com.ixdevel.garnofen.android.store.R.layout.fragment_live_bet_score_board_snooker);
      sKeys.put("layout/fragment_live_bet_score_board_table_tennis_0", com.ixdevel.garnofen.android.store.R.layout.fragment_live_bet_score_board_table_tennis);
      sKeys.put("layout/fragment_live_bet_score_board_tennis_0", com.ixdevel.garnofen.android.store.R.layout.fragment_live_bet_score_board_tennis);
      sKeys.put("layout/fragment_live_bet_score_board_volleyball_0", com.ixdevel.garnofen.android.store.R.layout.fragment_live_bet_score_board_volleyball);
      sKeys.put("layout/fragment_live_bet_statistics_esport_score_board_0", com.ixdevel.garnofen.android.store.R.layout.fragment_live_bet_statistics_esport_score_board);
      sKeys.put("layout/fragment_live_bet_statistics_football_score_board_0", com.ixdevel.garnofen.android.store.R.layout.fragment_live_bet_statistics_football_score_board);
      sKeys.put("layout/fragment_live_bet_tracker_0", com.ixdevel.garnofen.android.store.R.layout.fragment_live_bet_tracker);
      sKeys.put("layout/fragment_live_bet_watch_live_media_player_0", com.ixdevel.garnofen.android.store.R.layout.fragment_live_bet_watch_live_media_player);
      sKeys.put("layout/fragment_live_broadcast_webview_0", com.ixdevel.garnofen.android.store.R.layout.fragment_live_broadcast_webview);
      sKeys.put("layout/fragment_shared_ticket_detail_0", com.ixdevel.garnofen.android.store.R.layout.fragment_shared_ticket_detail);
      sKeys.put("layout/item_live_bet_comments_member_top_info_0", com.ixdevel.garnofen.android.store.R.layout.item_live_bet_comments_member_top_info);
      sKeys.put("layout/item_live_bet_custom_list_editor_yorumlari_0", com.ixdevel.garnofen.android.store.R.layout.item_live_bet_custom_list_editor_yorumlari);
      sKeys.put("layout/item_live_bet_member_comment_0", com.ixdevel.garnofen.android.store.R.layout.item_live_bet_member_comment);
      sKeys.put("layout/item_other_child_0", com.ixdevel.garnofen.android.store.R.layout.item_other_child);
      sKeys.put("layout/item_other_group_0", com.ixdevel.garnofen.android.store.R.layout.item_other_group);
      sKeys.put("layout/item_program_live_bet_header_view_0", com.ixdevel.garnofen.android.store.R.layout.item_program_live_bet_header_view);
      sKeys.put("layout/item_program_live_bet_view_0", com.ixdevel.garnofen.android.store.R.layout.item_program_live_bet_view);
      sKeys.put("layout/item_program_will_be_live_bet_view_0", com.ixdevel.garnofen.android.store.R.layout.item_program_will_be_live_bet_view);
      sKeys.put("layout/item_shared_coupon_0", com.ixdevel.garnofen.android.store.R.layout.item_shared_coupon);
      sKeys.put("layout/layout_kvk_buttons_0", com.ixdevel.garnofen.android.store.R.layout.layout_kvk_buttons);
      sKeys.put("layout/layout_live_bet_score_board_bottom_0", com.ixdevel.garnofen.android.store.R.layout.layout_live_bet_score_board_bottom);
      sKeys.put("layout/layout_live_bet_score_board_center_0", com.ixdevel.garnofen.android.store.R.layout.layout_live_bet_score_board_center);
      sKeys.put("layout/layout_live_bet_score_board_center_blue_bg_0", com.ixdevel.garnofen.android.store.R.layout.layout_live_bet_score_board_center_blue_bg);
      sKeys.put("layout/layout_live_bet_score_board_center_dialog_0", com.ixdevel.garnofen.android.store.R.layout.layout_live_bet_score_board_center_dialog);
      sKeys.put("layout/layout_live_bet_score_board_center_time_0", com.ixdevel.garnofen.android.store.R.layout.layout_live_bet_score_board_center_time);
      sKeys.put("layout/layout_live_bet_score_board_last_event_basketball_0", com.ixdevel.garnofen.android.store.R.layout.layout_live_bet_score_board_last_event_basketball);
      sKeys.put("layout/layout_live_bet_score_board_last_event_football_0", com.ixdevel.garnofen.android.store.R.layout.layout_live_bet_score_board_last_event_football);
      sKeys.put("layout/layout_live_bet_score_board_last_event_handball_0", com.ixdevel.garnofen.android.store.R.layout.layout_live_bet_score_board_last_event_handball);
      sKeys.put("layout/layout_live_bet_score_board_snooker_sets_away_0", com.ixdevel.garnofen.android.store.R.layout.layout_live_bet_score_board_snooker_sets_away);
      sKeys.put("layout/layout_live_bet_score_board_snooker_sets_home_0", com.ixdevel.garnofen.android.store.R.layout.layout_live_bet_score_board_snooker_sets_home);
      sKeys.put("layout/layout_live_bet_score_board_statics_football_0", com.ixdevel.garnofen.android.store.R.layout.layout_live_bet_score_board_statics_football);
      sKeys.put("layout/layout_live_bet_score_board_table_tennis_sets_away_0", com.ixdevel.garnofen.android.store.R.layout.layout_live_bet_score_board_table_tennis_sets_away);
      sKeys.put("layout/layout_live_bet_score_board_table_tennis_sets_home_0", com.ixdevel.garnofen.android.store.R.layout.layout_live_bet_score_board_table_tennis_sets_home);
      sKeys.put("layout/layout_live_bet_score_board_tennis_sets_away_0", com.ixdevel.garnofen.android.store.R.layout.layout_live_bet_score_board_tennis_sets_away);
      sKeys.put("layout/layout_live_bet_score_board_tennis_sets_home_0", com.ixdevel.garnofen.android.store.R.layout.layout_live_bet_score_board_tennis_sets_home);
      sKeys.put("layout/layout_live_bet_score_board_tennis_top_0", com.ixdevel.garnofen.android.store.R.layout.layout_live_bet_score_board_tennis_top);
      sKeys.put("layout/layout_live_bet_score_board_top_0", com.ixdevel.garnofen.android.store.R.layout.layout_live_bet_score_board_top);
      sKeys.put("layout/layout_live_bet_score_board_volleyball_sets_away_0", com.ixdevel.garnofen.android.store.R.layout.layout_live_bet_score_board_volleyball_sets_away);
      sKeys.put("layout/layout_live_bet_score_board_volleyball_sets_home_0", com.ixdevel.garnofen.android.store.R.layout.layout_live_bet_score_board_volleyball_sets_home);
      sKeys.put("layout/layout_program_live_bet_header_0", com.ixdevel.garnofen.android.store.R.layout.layout_program_live_bet_header);
      sKeys.put("layout/live_bet_fragment_0", com.ixdevel.garnofen.android.store.R.layout.live_bet_fragment);
      sKeys.put("layout/live_bet_highlights_dialog_list_item_0", com.ixdevel.garnofen.android.store.R.layout.live_bet_highlights_dialog_list_item);
      sKeys.put("layout/live_bet_program_group_list_view_item_0", com.ixdevel.garnofen.android.store.R.layout.live_bet_program_group_list_view_item);
      sKeys.put("layout/live_bet_program_outcome_list_view_item_0", com.ixdevel.garnofen.android.store.R.layout.live_bet_program_outcome_list_view_item);
      sKeys.put("layout/n6_master_tab_activity_0", com.ixdevel.garnofen.android.store.R.layout.n6_master_tab_activity);
      sKeys.put("layout/new_member_0", com.ixdevel.garnofen.android.store.R.layout.new_member);
      sKeys.put("layout/new_member_center_0", com.ixdevel.garnofen.android.store.R.layout.new_member_center);
      // For the last entry, and for every other one: a tag missing here still binds through
      // getDataBinder if its case exists, but getLayoutId would report 0 for it.
      sKeys.put("layout/program_navigation_bar_v2_0", com.ixdevel.garnofen.android.store.R.layout.program_navigation_bar_v2);
    }
  }
}
