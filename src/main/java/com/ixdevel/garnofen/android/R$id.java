/*
 * Assigns each of 1,573 names a distinct int constant and holds nothing else: there are no
 * methods, no instance state and no call order to respect. Values rise by exactly one per
 * declaration, from 2131296256 at ALT to 2131297828 at zoom, so the field declared k places after
 * ALT equals 2131296256 + k. Declarations follow plain character-code order of their names, which
 * puts capitals before lowercase letters, and digits and capitals before the underscore. Every
 * field is a constant expression, so any code that names one compiles the number itself into its
 * own class.
 */
package com.ixdevel.garnofen.android;

/**
 * Marked final, so no subclass can extend the table. No constructor is written, so Java supplies a
 * public no-argument one, but an instance would carry no data because every member is static.
 * Members are read as R$id.NAME. The dollar sign is a legal identifier character, so the simple
 * type name is exactly R$id, and any import, reflective class lookup or field lookup by name
 * string must use that exact spelling, with the same case as each declaration.
 */
public final class R$id {
    /**
     * ALT is the base of the sequence. Counting offsets from here, CTRL is 1, FUNCTION 2, META 3
     * and zoom 1572, which accounts for all 1,573 fields. A range test such as value >= ALT &&
     * value <= zoom accepts every constant declared here and leaves no unassigned number inside
     * the span. That property depends on each value staying exactly one above the value declared
     * just before it, so inserting or removing a name means renumbering everything after it.
     */
    public static final int ALT = 2131296256;
    /**
     * Each field is public static final int with a literal initializer, which makes it a constant
     * variable under the Java language rules. A reference such as R$id.CTRL is replaced by
     * 2131296257 when the referencing class compiles, so editing a value here changes nothing in
     * that class until it is rebuilt. The same rule lets these names serve as case labels in a
     * switch on an int. A switch rejects two labels with equal values, and no two fields here
     * share one, so any mix of them is accepted.
     */
    public static final int CTRL = 2131296257;
    public static final int FUNCTION = 2131296258;
    public static final int META = 2131296259;
    /**
     * MatchId lands after META and before SHIFT because names compare by character code, not
     * alphabetically with case ignored. At the second character META has 'E' (69) and MatchId has
     * 'a' (97), so META takes 2131296259 and MatchId 2131296260. The four Match-prefixed names
     * then run to MatchTime at 2131296263, and SHIFT follows at 2131296264 because 'S' (83)
     * outranks 'M' (77) at the first character.
     */
    public static final int MatchId = 2131296260;
    public static final int MatchResult = 2131296261;
    public static final int MatchSituation = 2131296262;
    public static final int MatchTime = 2131296263;
    public static final int SHIFT = 2131296264;
    public static final int SYM = 2131296265;
    /**
     * Team1 and Team2 close the uppercase-led group at 2131296266 and 2131296267. Twelve fields
     * start with a capital and hold offsets 0 through 11 from ALT. Every lowercase-led name comes
     * after them because 'a' (97) exceeds 'Z' (90), so the lowercase-led names begin at offset 12,
     * value 2131296268. Team1 precedes Team2 only because '1' (49) is below '2' (50).
     */
    public static final int Team1 = 2131296266;
    public static final int Team2 = 2131296267;
    public static final int a = 2131296268;
    /**
     * accept_agreement (2131296269) is a prefix of the next two names, so it precedes
     * accept_agreement_layout (2131296270) and accept_agreement_text (2131296271). In this
     * ordering a name that matches the start of a longer name sorts ahead of it. The two suffixed
     * names then split on 'l' (108) against 't' (116), the first letter after their shared
     * underscore.
     */
    public static final int accept_agreement = 2131296269;
    public static final int accept_agreement_layout = 2131296270;
    public static final int accept_agreement_text = 2131296271;
    public static final int accessibility_action_clickable_span = 2131296272;
    /**
     * Thirty-two fields share the accessibility_custom_action_ prefix, with suffixes 0 to 31, and
     * fill 2131296273 through 2131296304. Suffixes compare as text, not as numbers: after _1 at
     * 2131296274 come _10 to _19 at 2131296275 to 2131296284, and _2 appears only then, at
     * 2131296285. The value for suffix n therefore cannot be computed as _0 + n; for n = 2 the gap
     * is 12, not 2, so each suffix has to be reached through its own named field.
     */
    public static final int accessibility_custom_action_0 = 2131296273;
    public static final int accessibility_custom_action_1 = 2131296274;
    public static final int accessibility_custom_action_10 = 2131296275;
    public static final int accessibility_custom_action_11 = 2131296276;
    public static final int accessibility_custom_action_12 = 2131296277;
    public static final int accessibility_custom_action_13 = 2131296278;
    public static final int accessibility_custom_action_14 = 2131296279;
    public static final int accessibility_custom_action_15 = 2131296280;
    public static final int accessibility_custom_action_16 = 2131296281;
    public static final int accessibility_custom_action_17 = 2131296282;
    public static final int accessibility_custom_action_18 = 2131296283;
    public static final int accessibility_custom_action_19 = 2131296284;
    public static final int accessibility_custom_action_2 = 2131296285;
    public static final int accessibility_custom_action_20 = 2131296286;
    public static final int accessibility_custom_action_21 = 2131296287;
    public static final int accessibility_custom_action_22 = 2131296288;
    public static final int accessibility_custom_action_23 = 2131296289;
    public static final int accessibility_custom_action_24 = 2131296290;
    public static final int accessibility_custom_action_25 = 2131296291;
    public static final int accessibility_custom_action_26 = 2131296292;
    public static final int accessibility_custom_action_27 = 2131296293;
    public static final int accessibility_custom_action_28 = 2131296294;
    public static final int accessibility_custom_action_29 = 2131296295;
    /**
     * _3 takes 2131296296, 23 past _0, because it must follow _29 and come before _30 and _31
     * under text comparison. Once the two-digit suffixes that start with 3 are placed, the digits
     * 4 through 9 have no longer suffixes sharing their first character. They close the run in
     * plain numeric order, from _4 at 2131296299 up to _9 at 2131296304.
     */
    public static final int accessibility_custom_action_3 = 2131296296;
    public static final int accessibility_custom_action_30 = 2131296297;
    public static final int accessibility_custom_action_31 = 2131296298;
    public static final int accessibility_custom_action_4 = 2131296299;
    public static final int accessibility_custom_action_5 = 2131296300;
    public static final int accessibility_custom_action_6 = 2131296301;
    public static final int accessibility_custom_action_7 = 2131296302;
    public static final int accessibility_custom_action_8 = 2131296303;
    public static final int accessibility_custom_action_9 = 2131296304;
    /**
     * accordion_menu_title (2131296305) follows the whole accessibility_ run because the fourth
     * characters differ, 'o' (111) against 'e' (101). It precedes accountInformationFragment
     * (2131296306) because 'r' (114) is below 'u' (117) at the fifth character.
     * accountInformationFragment in turn comes before account_activities_btn (2131296307), since
     * the capital 'I' (73) sorts below '_' (95).
     */
    public static final int accordion_menu_title = 2131296305;
    public static final int accountInformationFragment = 2131296306;
    public static final int account_activities_btn = 2131296307;
    public static final int account_name_txt = 2131296308;
    public static final int account_name_txt_input_layout = 2131296309;
    /**
     * action0 (2131296310) precedes action_bar (2131296311) because the digit '0' (48) is below
     * '_' (95). The seven names that start with action_bar span 2131296311 to 2131296317, and the
     * bare action_bar leads them as the prefix of the other six. action_container at 2131296318
     * resumes after them because 'c' (99) exceeds 'b' (98) at the first letter after action_.
     */
    public static final int action0 = 2131296310;
    public static final int action_bar = 2131296311;
    public static final int action_bar_activity_content = 2131296312;
    public static final int action_bar_container = 2131296313;
    public static final int action_bar_root = 2131296314;
    public static final int action_bar_spinner = 2131296315;
    public static final int action_bar_subtitle = 2131296316;
    public static final int action_bar_title = 2131296317;
    public static final int action_container = 2131296318;
    public static final int action_context_bar = 2131296319;
    public static final int action_divider = 2131296320;
    public static final int action_image = 2131296321;
    public static final int action_menu_divider = 2131296322;
    public static final int action_menu_presenter = 2131296323;
    public static final int action_mode_bar = 2131296324;
    public static final int action_mode_bar_stub = 2131296325;
    public static final int action_mode_close_button = 2131296326;
    /**
     * Seven names start with action_ and join two further names with _to_. The five that begin
     * action_myAccountFragment_to_ hold 2131296327 to 2131296331, and the two that begin
     * action_myMessagesFragment_to_ hold 2131296332 and 2131296333, because 'A' (65) precedes 'M'
     * (77). Within each group the part after _to_ decides the order, so the
     * accountInformationFragment target at 2131296327 leads the writeMessageFragment target at
     * 2131296331.
     */
    public static final int action_myAccountFragment_to_accountInformationFragment = 2131296327;
    public static final int action_myAccountFragment_to_myMessagesFragment = 2131296328;
    public static final int action_myAccountFragment_to_settingsFragment = 2131296329;
    public static final int action_myAccountFragment_to_withDrawMoneyFragment = 2131296330;
    public static final int action_myAccountFragment_to_writeMessageFragment = 2131296331;
    public static final int action_myMessagesFragment_to_messageDetailFragment = 2131296332;
    public static final int action_myMessagesFragment_to_writeMessageFragment = 2131296333;
    public static final int action_text = 2131296334;
    public static final int actions = 2131296335;
    public static final int active = 2131296336;
    public static final int activity_chooser_view_content = 2131296337;
    /**
     * add (2131296338) heads add_account_btn (2131296339) and add_account_btn_2 (2131296340) as
     * their shared prefix, and the trailing _2 likewise puts the longer of those two after the
     * shorter. adet_header follows at 2131296341 because 'e' (101) beats 'd' (100) at the third
     * character, even though add is the shorter name.
     */
    public static final int add = 2131296338;
    public static final int add_account_btn = 2131296339;
    public static final int add_account_btn_2 = 2131296340;
    public static final int adet_header = 2131296341;
    public static final int adet_txt = 2131296342;
    public static final int adjust_height = 2131296343;
    public static final int adjust_width = 2131296344;
    public static final int aggrement_cb = 2131296345;
    public static final int aggrement_layout = 2131296346;
    public static final int aggrement_webview = 2131296347;
    /**
     * alertTitle (2131296348) and alert_title (2131296350) are separate constants two apart.
     * alert_fragment_container (2131296349) falls between them because the capital 'T' (84) sorts
     * below '_' (95), and 'f' (102) sorts below 't' (116) once both names reach the underscore.
     * alert_txt at 2131296351 follows alert_title, since 'i' (105) is below 'x' (120) at the
     * second letter after alert_t.
     */
    public static final int alertTitle = 2131296348;
    public static final int alert_fragment_container = 2131296349;
    public static final int alert_title = 2131296350;
    public static final int alert_txt = 2131296351;
    public static final int alignBounds = 2131296352;
    public static final int alignMargins = 2131296353;
    public static final int all = 2131296354;
    /**
     * allCoupons, allEvent and allMatchCount take 2131296355 to 2131296357 and sit before
     * all_notification_toggle at 2131296358, because every capital letter (65 to 90) is below the
     * underscore (95). The bare all, at 2131296354, leads the four as their common prefix. always
     * at 2131296359 follows them all because 'w' (119) exceeds 'l' (108) at the third character.
     */
    public static final int allCoupons = 2131296355;
    public static final int allEvent = 2131296356;
    public static final int allMatchCount = 2131296357;
    public static final int all_notification_toggle = 2131296358;
    public static final int always = 2131296359;
    public static final int amount = 2131296360;
    public static final int animation_view = 2131296361;
    public static final int appBar = 2131296362;
    public static final int appCompatImageButton = 2131296363;
    public static final int app_update_icon_text = 2131296364;
    public static final int app_version_txt = 2131296365;
    public static final int aralarindaki_son_maclar = 2131296366;
    public static final int arrow = 2131296367;
    public static final int ask_login_rb = 2131296368;
    public static final int async = 2131296369;
    public static final int auto = 2131296370;
    public static final int automatic = 2131296371;
    public static final int av = 2131296372;
    public static final int avatar_approve_img = 2131296373;
    public static final int avatar_id = 2131296374;
    public static final int avatar_img = 2131296375;
    public static final int avatar_layout = 2131296376;
    /**
     * The six away_team_ fields fill 2131296377 through 2131296382 in the suffix order container,
     * event_type, first_name, layout, name, second_name. The home_team_ fields use the same six
     * suffixes in the same order at 2131296770 through 2131296775, so each home value is its away
     * partner plus 393; for example away_team_name is 2131296381 and home_team_name is 2131296774.
     * That gap comes only from sorting and moves whenever a name is declared between the two
     * groups.
     */
    public static final int away_team_container = 2131296377;
    public static final int away_team_event_type = 2131296378;
    public static final int away_team_first_name = 2131296379;
    public static final int away_team_layout = 2131296380;
    public static final int away_team_name = 2131296381;
    public static final int away_team_second_name = 2131296382;
    public static final int b = 2131296383;
    public static final int back = 2131296384;
    public static final int back_btn = 2131296385;
    public static final int back_parent = 2131296386;
    public static final int background_view = 2131296387;
    public static final int bakiye_layout = 2131296388;
    public static final int bakiye_txt = 2131296389;
    public static final int bakiyeniz = 2131296390;
    public static final int balanceLayout = 2131296391;
    public static final int balance_title = 2131296392;
    public static final int balance_txt = 2131296393;
    public static final int bank = 2131296394;
    public static final int bank_info_btn = 2131296395;
    public static final int bank_name_txt = 2131296396;
    public static final int bannerView = 2131296397;
    public static final int barrier = 2131296398;
    /**
     * basketBall (2131296399) precedes basket_ball_container (2131296400) because the capital 'B'
     * (66) sorts below '_' (95), so the camel-case spelling comes first. basket_coupon_top
     * (2131296401) and basket_item_container (2131296402) follow in the order of the first letter
     * after basket_, with 'b', 'c' and 'i' rising in that sequence.
     */
    public static final int basketBall = 2131296399;
    public static final int basket_ball_container = 2131296400;
    public static final int basket_coupon_top = 2131296401;
    public static final int basket_item_container = 2131296402;
    public static final int baslangic_saati = 2131296403;
    public static final int baslik = 2131296404;
    public static final int baslik_input_layout = 2131296405;
    public static final int beginning = 2131296406;
    public static final int berabere = 2131296407;
    public static final int bilet_adedi = 2131296408;
    public static final int bilet_img = 2131296409;
    public static final int bilet_no = 2131296410;
    public static final int bilet_numarasi = 2131296411;
    public static final int bilet_numarasi_layout = 2131296412;
    public static final int bir = 2131296413;
    public static final int birth = 2131296414;
    public static final int birth_edit_id = 2131296415;
    public static final int blocking = 2131296416;
    public static final int blurView = 2131296417;
    public static final int bonus_img = 2131296418;
    public static final int bottom = 2131296419;
    public static final int bottom_fragment_tab = 2131296420;
    public static final int branch_tab = 2131296421;
    /**
     * Seven names begin with broadcast, from 2131296422 to 2131296428. The bare broadcast comes
     * first, then broadcastView and broadcastWebView placed by their capitals, then
     * broadcast_filter, broadcast_icon, broadcast_img_id and broadcast_view. broadcastView
     * (2131296423) and broadcast_view (2131296428) are different fields five apart, so a reference
     * must name the exact spelling it needs.
     */
    public static final int broadcast = 2131296422;
    public static final int broadcastView = 2131296423;
    public static final int broadcastWebView = 2131296424;
    public static final int broadcast_filter = 2131296425;
    public static final int broadcast_icon = 2131296426;
    public static final int broadcast_img_id = 2131296427;
    public static final int broadcast_view = 2131296428;
    /**
     * btnDateSel, btnRaceInfo and btnRaceSel (2131296429 to 2131296431) precede every btn_ field
     * because their fourth character is a capital, and capitals sort below '_'. The first btn_
     * field therefore starts at 2131296432. Within the trio, btnRaceInfo comes before btnRaceSel
     * on 'I' (73) against 'S' (83).
     */
    public static final int btnDateSel = 2131296429;
    public static final int btnRaceInfo = 2131296430;
    public static final int btnRaceSel = 2131296431;
    public static final int btn_alfa = 2131296432;
    public static final int btn_atyarisi = 2131296433;
    /**
     * btn_basket_coupon_store_app_clear (2131296434) and btn_basket_coupon_store_app_close
     * (2131296435) match up to the final word, where 'e' (101) in clear beats 'o' (111) in close
     * at the third letter. btn_basketball at 2131296436 comes after both because, at the character
     * following btn_basket, '_' (95) is below 'b' (98).
     */
    public static final int btn_basket_coupon_store_app_clear = 2131296434;
    public static final int btn_basket_coupon_store_app_close = 2131296435;
    public static final int btn_basketball = 2131296436;
    public static final int btn_close = 2131296437;
    public static final int btn_combine = 2131296438;
    public static final int btn_delete = 2131296439;
    public static final int btn_editorCoupons = 2131296440;
    public static final int btn_football = 2131296441;
    public static final int btn_go_to_settings = 2131296442;
    public static final int btn_live = 2131296443;
    public static final int btn_liveMedia = 2131296444;
    public static final int btn_liveResults = 2131296445;
    public static final int btn_login = 2131296446;
    public static final int btn_millipiyango = 2131296447;
    public static final int btn_nesinetv = 2131296448;
    public static final int btn_others = 2131296449;
    public static final int btn_prod = 2131296450;
    public static final int btn_refresh = 2131296451;
    public static final int btn_register = 2131296452;
    public static final int btn_remove_all = 2131296453;
    public static final int btn_save = 2131296454;
    public static final int btn_settings = 2131296455;
    public static final int btn_slnt = 2131296456;
    public static final int btn_sportoto = 2131296457;
    public static final int btn_stage = 2131296458;
    public static final int btn_superpiyango = 2131296459;
    public static final int btn_system = 2131296460;
    public static final int btn_update = 2131296461;
    /**
     * button (2131296462) follows the whole btn_ block because the second characters differ, 't'
     * (116) against 'u' (117). buttonPanel (2131296463) then precedes button_close (2131296464),
     * since 'P' (80) is below '_' (95), and button_layout (2131296465) follows button_close on 'l'
     * (108) against 'c' (99).
     */
    public static final int button = 2131296462;
    public static final int buttonPanel = 2131296463;
    public static final int button_close = 2131296464;
    public static final int button_layout = 2131296465;
    public static final int c = 2131296466;
    /**
     * cancel (2131296467) leads cancel_action (2131296468) and cancel_btn (2131296469) as their
     * prefix, and the two suffixed names split on 'a' against 'b'. canli_izle at 2131296470
     * follows them because 'l' (108) exceeds 'c' (99) at the fourth character.
     */
    public static final int cancel = 2131296467;
    public static final int cancel_action = 2131296468;
    public static final int cancel_btn = 2131296469;
    public static final int canli_izle = 2131296470;
    public static final int categoriesView = 2131296471;
    public static final int categories_view = 2131296472;
    public static final int categoryImage = 2131296473;
    public static final int categoryName = 2131296474;
    public static final int category_button = 2131296475;
    public static final int cb_allow_contact = 2131296476;
    public static final int cb_info = 2131296477;
    public static final int cb_personal_data_protection = 2131296478;
    public static final int cekilis_adi = 2131296479;
    public static final int cekilis_arasi = 2131296480;
    public static final int cekilis_tarihi = 2131296481;
    public static final int cekilis_txt = 2131296482;
    public static final int center = 2131296483;
    public static final int center_horizontal = 2131296484;
    public static final int center_layout = 2131296485;
    public static final int center_vertical = 2131296486;
    public static final int cevap_id = 2131296487;
    /**
     * ceyrek_count_txt, ceyrek_rb and ceyrek_txt hold 2131296488 to 2131296490. The same three
     * suffixes recur after tam_ at 2131297412 to 2131297414 and after yarim_ at 2131297820 to
     * 2131297822, in the same order each time, count_txt then rb then txt, because 'c' < 'r' <
     * 't'. Within each trio, rb is count_txt + 1 and txt is count_txt + 2.
     */
    public static final int ceyrek_count_txt = 2131296488;
    public static final int ceyrek_rb = 2131296489;
    public static final int ceyrek_txt = 2131296490;
    public static final int chains = 2131296491;
    public static final int change_contact_settings_txt = 2131296492;
    public static final int change_down = 2131296493;
    public static final int change_up = 2131296494;
    public static final int changed_event_info_layout = 2131296495;
    public static final int changed_event_info_txt = 2131296496;
    public static final int changed_odd_info_text = 2131296497;
    public static final int changed_odd_text = 2131296498;
    /**
     * check (2131296499), check_layout (2131296500), checkbox (2131296501) and checked
     * (2131296502) show prefix-first order followed by character codes after the shared stem: '_'
     * (95) < 'b' (98) < 'e' (101). unchecked sits far away at 2131297718, 1216 above checked,
     * because its first letter decides its place.
     */
    public static final int check = 2131296499;
    public static final int check_layout = 2131296500;
    public static final int checkbox = 2131296501;
    public static final int checked = 2131296502;
    public static final int chronometer = 2131296503;
    public static final int cl_basket_coupon_root = 2131296504;
    public static final int cl_kvk_items = 2131296505;
    public static final int cl_programv2_connection_error = 2131296506;
    public static final int clearIcon = 2131296507;
    public static final int click_interceptor_view = 2131296508;
    public static final int clip_horizontal = 2131296509;
    public static final int clip_vertical = 2131296510;
    /**
     * close (2131296511) precedes close_btn, close_info and close_played_coupon (2131296512 to
     * 2131296514). closedMarket comes after all three at 2131296515 because '_' (95) is below 'd'
     * (100). deleteClosedMarket, which ends with the same words, sits at 2131296579, since its
     * leading letters decide its place.
     */
    public static final int close = 2131296511;
    public static final int close_btn = 2131296512;
    public static final int close_info = 2131296513;
    public static final int close_played_coupon = 2131296514;
    public static final int closedMarket = 2131296515;
    public static final int code = 2131296516;
    public static final int collapseActionView = 2131296517;
    public static final int combined = 2131296518;
    public static final int comment_count_layout = 2131296519;
    public static final int comment_edit = 2131296520;
    public static final int comment_id = 2131296521;
    public static final int comment_layout = 2131296522;
    public static final int comment_txt = 2131296523;
    public static final int comments = 2131296524;
    public static final int confirm = 2131296525;
    public static final int confirm_btn_id = 2131296526;
    public static final int confirm_button = 2131296527;
    public static final int congr_txt = 2131296528;
    public static final int connectionError = 2131296529;
    public static final int const_text = 2131296530;
    public static final int constraintLayout = 2131296531;
    public static final int container = 2131296532;
    public static final int contains_live_event = 2131296533;
    public static final int content = 2131296534;
    public static final int contentPanel = 2131296535;
    public static final int content_container = 2131296536;
    public static final int coordinator = 2131296537;
    public static final int coordinatorLayout = 2131296538;
    /**
     * couponStatus (2131296539), couponTypes (2131296540) and couponTypesLabel (2131296541) lead
     * every coupon_ field because their seventh character is a capital and capitals sort below
     * '_'. couponTypes precedes couponTypesLabel as its prefix. The coupon_ run therefore begins
     * at 2131296542.
     */
    public static final int couponStatus = 2131296539;
    public static final int couponTypes = 2131296540;
    public static final int couponTypesLabel = 2131296541;
    /**
     * Seventeen coupon_ names run unbroken from coupon_amount at 2131296542 to
     * coupon_text_container at 2131296558. Prefix-first order shows inside the run: coupon_amount
     * precedes coupon_amount_txt, coupon_name precedes coupon_name_edit, and coupon_no precedes
     * coupon_no_header and coupon_no_txt. cups at 2131296559 ends the run because 'u' (117)
     * exceeds 'o' (111) at the second character.
     */
    public static final int coupon_amount = 2131296542;
    public static final int coupon_amount_txt = 2131296543;
    public static final int coupon_count_layout = 2131296544;
    public static final int coupon_count_txt = 2131296545;
    public static final int coupon_detail_container = 2131296546;
    public static final int coupon_detail_view = 2131296547;
    public static final int coupon_error_view = 2131296548;
    public static final int coupon_info_container = 2131296549;
    public static final int coupon_info_layout = 2131296550;
    public static final int coupon_name = 2131296551;
    public static final int coupon_name_edit = 2131296552;
    public static final int coupon_no = 2131296553;
    public static final int coupon_no_header = 2131296554;
    public static final int coupon_no_txt = 2131296555;
    public static final int coupon_status_container = 2131296556;
    public static final int coupon_success_view = 2131296557;
    public static final int coupon_text_container = 2131296558;
    public static final int cups = 2131296559;
    public static final int custom = 2131296560;
    public static final int customPanel = 2131296561;
    public static final int customer_service_email = 2131296562;
    public static final int customer_service_no = 2131296563;
    public static final int d = 2131296564;
    public static final int dark = 2131296565;
    public static final int dataBinding = 2131296566;
    /**
     * Seven names begin with date, from date (2131296567) to date_txt (2131296573).
     * date_and_league_code (2131296568) leads date_and_league_code_separator (2131296569) as its
     * prefix. date_text (2131296572) comes before date_txt (2131296573) because 'e' (101) is below
     * 'x' (120) at the second letter after date_t.
     */
    public static final int date = 2131296567;
    public static final int date_and_league_code = 2131296568;
    public static final int date_and_league_code_separator = 2131296569;
    public static final int date_container = 2131296570;
    public static final int date_rb = 2131296571;
    public static final int date_text = 2131296572;
    public static final int date_txt = 2131296573;
    public static final int decor_content_parent = 2131296574;
    public static final int default_account_cb = 2131296575;
    public static final int default_account_icon = 2131296576;
    public static final int default_activity_button = 2131296577;
    public static final int delete = 2131296578;
    public static final int deleteClosedMarket = 2131296579;
    public static final int delete_btn = 2131296580;
    public static final int deposito_btn = 2131296581;
    /**
     * desc1_img through desc3_txt hold six values, 2131296582 to 2131296587, alternating img then
     * txt for each digit, because 'i' (105) is below 't' (116). desc_txt follows at 2131296588
     * because '_' (95) outranks every digit (48 to 57). desc2_img is desc1_img + 2, and each digit
     * step adds two.
     */
    public static final int desc1_img = 2131296582;
    public static final int desc1_txt = 2131296583;
    public static final int desc2_img = 2131296584;
    public static final int desc2_txt = 2131296585;
    public static final int desc3_img = 2131296586;
    public static final int desc3_txt = 2131296587;
    public static final int desc_txt = 2131296588;
    public static final int description = 2131296589;
    public static final int design_bottom_sheet = 2131296590;
    public static final int design_menu_item_action_area = 2131296591;
    public static final int design_menu_item_action_area_stub = 2131296592;
    public static final int design_menu_item_text = 2131296593;
    public static final int design_navigation_view = 2131296594;
    public static final int detail = 2131296595;
    public static final int devam_et_id = 2131296596;
    public static final int dialog_button = 2131296597;
    public static final int dialog_view = 2131296598;
    public static final int dimensions = 2131296599;
    public static final int direct = 2131296600;
    public static final int dis_saha = 2131296601;
    public static final int disableHome = 2131296602;
    public static final int dismiss = 2131296603;
    public static final int divider = 2131296604;
    /**
     * dividerRateUp (2131296605), divider_rate_down (2131296606) and divider_rate_up (2131296607)
     * are three separate constants; camel-case and underscore spellings of the same words get
     * different values. The confirm names do the same: rateDownConfirm 2131297202, rateUpConfirm
     * 2131297203, rate_down_confirm 2131297204 and rate_up_confirm 2131297206. rate_score_txt
     * takes 2131297205 between the last two because 's' (115) falls between 'd' (100) and 'u'
     * (117).
     */
    public static final int dividerRateUp = 2131296605;
    public static final int divider_rate_down = 2131296606;
    public static final int divider_rate_up = 2131296607;
    public static final int drawResult = 2131296608;
    public static final int draw_list_txt = 2131296609;
    public static final int draw_result_btn = 2131296610;
    public static final int durumu = 2131296611;
    public static final int e_mail = 2131296612;
    public static final int e_mail_edit = 2131296613;
    public static final int earn_score_txt = 2131296614;
    public static final int editText1 = 2131296615;
    public static final int editText2 = 2131296616;
    public static final int edit_btn = 2131296617;
    public static final int edit_query = 2131296618;
    public static final int editorName = 2131296619;
    public static final int editor_name_id = 2131296620;
    public static final int editor_photo_id = 2131296621;
    public static final int editor_yorumlari = 2131296622;
    public static final int editor_yorumlari_top = 2131296623;
    public static final int email = 2131296624;
    /**
     * Twelve names begin with empty, from emptyFragment at 2131296625 to empty_view at 2131296636.
     * emptyFragment and emptyFragmentAction come first on their capital 'F', and empty_fragment is
     * a separate field at 2131296629, four above emptyFragment. second_empty_fragment shares no
     * prefix with them and sits at 2131297282.
     */
    public static final int emptyFragment = 2131296625;
    public static final int emptyFragmentAction = 2131296626;
    public static final int empty_comment_layout = 2131296627;
    public static final int empty_desc_txt = 2131296628;
    public static final int empty_fragment = 2131296629;
    public static final int empty_kupondas_id = 2131296630;
    public static final int empty_layout = 2131296631;
    public static final int empty_search_text = 2131296632;
    public static final int empty_search_view = 2131296633;
    public static final int empty_ticket_txt = 2131296634;
    public static final int empty_txt = 2131296635;
    public static final int empty_view = 2131296636;
    public static final int end = 2131296637;
    public static final int end_padder = 2131296638;
    public static final int enterAlways = 2131296639;
    public static final int enterAlwaysCollapsed = 2131296640;
    public static final int environment_switcher = 2131296641;
    public static final int error = 2131296642;
    public static final int error_text = 2131296643;
    public static final int error_view = 2131296644;
    public static final int esport_event_count = 2131296645;
    public static final int esport_help = 2131296646;
    public static final int esport_status = 2131296647;
    public static final int et_multiply = 2131296648;
    public static final int eventGroup = 2131296649;
    public static final int eventGroupLabel = 2131296650;
    public static final int eventMatchName = 2131296651;
    public static final int event_time = 2131296652;
    public static final int event_type_img = 2131296653;
    public static final int exitUntilCollapsed = 2131296654;
    /**
     * Twenty-three exo_ names form a contiguous block from exo_artwork at 2131296655 to
     * exo_track_selection_view at 2131296677. exo_pause (2131296667) precedes exo_play
     * (2131296668) because 'a' (97) is below 'l' (108) after exo_p. exo_fullscreen_button
     * (2131296663) precedes exo_fullscreen_icon (2131296664) on 'b' against 'i'.
     */
    public static final int exo_artwork = 2131296655;
    public static final int exo_buffering = 2131296656;
    public static final int exo_content_frame = 2131296657;
    public static final int exo_controller = 2131296658;
    public static final int exo_controller_placeholder = 2131296659;
    public static final int exo_duration = 2131296660;
    public static final int exo_error_message = 2131296661;
    public static final int exo_ffwd = 2131296662;
    public static final int exo_fullscreen_button = 2131296663;
    public static final int exo_fullscreen_icon = 2131296664;
    public static final int exo_next = 2131296665;
    public static final int exo_overlay = 2131296666;
    public static final int exo_pause = 2131296667;
    public static final int exo_play = 2131296668;
    public static final int exo_position = 2131296669;
    public static final int exo_prev = 2131296670;
    public static final int exo_progress = 2131296671;
    public static final int exo_repeat_toggle = 2131296672;
    public static final int exo_rew = 2131296673;
    public static final int exo_shuffle = 2131296674;
    public static final int exo_shutter = 2131296675;
    public static final int exo_subtitles = 2131296676;
    public static final int exo_track_selection_view = 2131296677;
    public static final int expand_activities_button = 2131296678;
    public static final int expanded_menu = 2131296679;
    public static final int explanationView = 2131296680;
    public static final int extra_time = 2131296681;
    public static final int extra_time_result = 2131296682;
    public static final int favorite_filter = 2131296683;
    public static final int fill = 2131296684;
    public static final int fill_horizontal = 2131296685;
    public static final int fill_vertical = 2131296686;
    public static final int filled = 2131296687;
    public static final int filterContainer = 2131296688;
    /**
     * filter_Txt (2131296689) sorts before filter_btn (2131296690) because the capital 'T' (84) is
     * below 'b' (98). filterContainer at 2131296688 leads both, since 'C' (67) precedes '_' (95)
     * at the seventh character. filter_spinner (2131296691) and filter_view (2131296692) follow on
     * 's' and 'v'.
     */
    public static final int filter_Txt = 2131296689;
    public static final int filter_btn = 2131296690;
    public static final int filter_spinner = 2131296691;
    public static final int filter_view = 2131296692;
    /**
     * first_half (2131296693), first_half_score (2131296694), first_part (2131296695) and
     * first_period (2131296696) show nested prefixes. first_half leads as the prefix of
     * first_half_score, and first_part precedes first_period on 'a' (97) against 'e' (101) at the
     * letter after first_p. The names second_part and second_period sit much further down, at
     * 2131297283 and 2131297284.
     */
    public static final int first_half = 2131296693;
    public static final int first_half_score = 2131296694;
    public static final int first_part = 2131296695;
    public static final int first_period = 2131296696;
    public static final int fit = 2131296697;
    public static final int fivePlus = 2131296698;
    public static final int fixed = 2131296699;
    public static final int fixed_height = 2131296700;
    public static final int fixed_width = 2131296701;
    public static final int flAppCompatImageButton = 2131296702;
    public static final int fl_banner = 2131296703;
    public static final int fl_esport_status = 2131296704;
    public static final int fl_favorite = 2131296705;
    public static final int fl_favorite_v2 = 2131296706;
    public static final int fl_kvk_top = 2131296707;
    public static final int fl_score_board = 2131296708;
    public static final int flag_image_view = 2131296709;
    public static final int follow_btn = 2131296710;
    public static final int follow_img = 2131296711;
    public static final int follow_toggle = 2131296712;
    public static final int follow_user_desc_txt = 2131296713;
    public static final int follower_count = 2131296714;
    public static final int following_count_layout = 2131296715;
    public static final int following_count_txt = 2131296716;
    public static final int football = 2131296717;
    public static final int footer = 2131296718;
    public static final int forever = 2131296719;
    public static final int forgotPassword = 2131296720;
    public static final int form_durumu = 2131296721;
    public static final int formatted_bottom_text = 2131296722;
    public static final int formatted_header_text = 2131296723;
    /**
     * Names with counting words are placed by spelling, not by the count they spell: fourMatch
     * 2131296724, oneMatch 2131297118, threeMatch 2131297445 and twoMatch 2131297711. The period
     * names do the same: first_period 2131296696, fourth_period 2131296725, second_period
     * 2131297284 and third_period 2131297444. Sorting either set by value gives first, fourth,
     * second, third rather than the counting order.
     */
    public static final int fourMatch = 2131296724;
    public static final int fourth_period = 2131296725;
    public static final int fragment_container = 2131296726;
    public static final int frame_handle = 2131296727;
    public static final int full_price_txt = 2131296728;
    public static final int full_time_score = 2131296729;
    public static final int g = 2131296730;
    public static final int gain_score_txt = 2131296731;
    public static final int genel = 2131296732;
    public static final int ghost_view = 2131296733;
    public static final int gizlilik = 2131296734;
    public static final int go_mobile_btn = 2131296735;
    public static final int go_program_btn = 2131296736;
    public static final int gonder = 2131296737;
    public static final int gone = 2131296738;
    public static final int grid_view = 2131296739;
    public static final int group_divider = 2131296740;
    public static final int groups = 2131296741;
    public static final int half_price_txt = 2131296742;
    public static final int hand_tutorial = 2131296743;
    public static final int handicap_changes = 2131296744;
    public static final int handicap_changes_double = 2131296745;
    public static final int handle = 2131296746;
    public static final int handle_close = 2131296747;
    public static final int hardware = 2131296748;
    /**
     * Nine header names fill 2131296749 to 2131296757. header_b (2131296750) precedes
     * header_container (2131296751) only because 'b' (98) is below 'c' (99). header_text
     * (2131296755) and header_txt (2131296756) differ by one and split on 'e' (101) against 'x'
     * (120) at the second letter after header_t.
     */
    public static final int header = 2131296749;
    public static final int header_b = 2131296750;
    public static final int header_container = 2131296751;
    public static final int header_img = 2131296752;
    public static final int header_layout = 2131296753;
    public static final int header_list = 2131296754;
    public static final int header_text = 2131296755;
    public static final int header_txt = 2131296756;
    public static final int header_view = 2131296757;
    public static final int help = 2131296758;
    public static final int help_btn = 2131296759;
    public static final int hesap_bakiye_layout = 2131296760;
    public static final int hesap_bakiye_txt = 2131296761;
    public static final int hesap_bakiyeniz = 2131296762;
    public static final int highlight_away_label = 2131296763;
    public static final int highlight_home_label = 2131296764;
    public static final int highlight_time_label = 2131296765;
    public static final int highlights_list_view = 2131296766;
    /**
     * home (2131296767), homeAsUp (2131296768) and home_page_btn (2131296769) precede the
     * home_team_ block, which starts at 2131296770. homeAsUp comes before home_page_btn because
     * 'A' (65) sorts below '_' (95), and home_page_btn comes before home_team_container on 'p'
     * (112) against 't' (116).
     */
    public static final int home = 2131296767;
    public static final int homeAsUp = 2131296768;
    public static final int home_page_btn = 2131296769;
    public static final int home_team_container = 2131296770;
    public static final int home_team_event_type = 2131296771;
    public static final int home_team_first_name = 2131296772;
    public static final int home_team_layout = 2131296773;
    public static final int home_team_name = 2131296774;
    public static final int home_team_second_name = 2131296775;
    public static final int horizontal = 2131296776;
    public static final int iban_txt = 2131296777;
    public static final int iban_txt_input_layout = 2131296778;
    public static final int icSettingsText = 2131296779;
    public static final int ic_esport = 2131296780;
    public static final int ic_pending_alert = 2131296781;
    public static final int ic_saha = 2131296782;
    public static final int icon = 2131296783;
    public static final int icon_frame = 2131296784;
    public static final int icon_group = 2131296785;
    public static final int icon_img = 2131296786;
    public static final int icon_only = 2131296787;
    public static final int ifRoom = 2131296788;
    public static final int iki = 2131296789;
    public static final int ilk_takim = 2131296790;
    public static final int ilk_yari_sonucu = 2131296791;
    public static final int image = 2131296792;
    /**
     * imageView (2131296793) leads imageView3, imageView4 and imageViewDuyurular (2131296794 to
     * 2131296796), with digits ahead of the capital D. The all-lowercase imageview follows at
     * 2131296797 because 'V' (86) is below 'v' (118). imageView4 is imageView + 2, not + 4,
     * because no imageView1 or imageView2 is declared.
     */
    public static final int imageView = 2131296793;
    public static final int imageView3 = 2131296794;
    public static final int imageView4 = 2131296795;
    public static final int imageViewDuyurular = 2131296796;
    public static final int imageview = 2131296797;
    public static final int img_cont = 2131296798;
    public static final int img_logo = 2131296799;
    public static final int include = 2131296800;
    public static final int include2 = 2131296801;
    public static final int info = 2131296802;
    public static final int info_image = 2131296803;
    public static final int info_text = 2131296804;
    public static final int info_text_view = 2131296805;
    public static final int info_view = 2131296806;
    public static final int inner_fragment_container = 2131296807;
    public static final int invalidToken = 2131296808;
    public static final int invalid_token_txt = 2131296809;
    public static final int invisible = 2131296810;
    public static final int iptal = 2131296811;
    public static final int iptal_btn = 2131296812;
    public static final int iptal_et = 2131296813;
    public static final int is_bankasi_header = 2131296814;
    public static final int is_bankasi_header_container = 2131296815;
    public static final int islem_rehberi_btn = 2131296816;
    public static final int italic = 2131296817;
    public static final int item_program_bottom_view = 2131296818;
    public static final int item_touch_helper_previous_elevation = 2131296819;
    public static final int itemview = 2131296820;
    public static final int iv_b = 2131296821;
    public static final int iv_flag = 2131296822;
    public static final int iv_home_page_live = 2131296823;
    public static final int iv_home_page_live_basketball = 2131296824;
    public static final int iv_home_page_live_football = 2131296825;
    public static final int iv_home_page_live_others = 2131296826;
    public static final int iv_home_page_redirect_web = 2131296827;
    public static final int iv_home_page_redirect_web_min = 2131296828;
    public static final int iv_home_page_redirect_web_min_arrow = 2131296829;
    public static final int iv_home_page_redirect_web_min_bg = 2131296830;
    public static final int iv_home_page_redirect_web_min_gradient = 2131296831;
    /**
     * iv_kvk_first_item, iv_kvk_second_item and iv_kvk_third_item take 2131296832 to 2131296834,
     * and their alphabetical order happens to match first, second, third. The tv_kvk_ fields with
     * the same three suffixes take 2131297540 to 2131297542, so each tv_ value is its iv_ partner
     * plus 708 while no name is placed between the groups.
     */
    public static final int iv_kvk_first_item = 2131296832;
    public static final int iv_kvk_second_item = 2131296833;
    public static final int iv_kvk_third_item = 2131296834;
    public static final int iv_live_bet_comments_total_comments = 2131296835;
    public static final int iv_live_bet_score_board_tennis_top_publisher_icon = 2131296836;
    public static final int iv_live_bet_score_board_top_publisher_icon = 2131296837;
    public static final int iv_match_type = 2131296838;
    public static final int iv_outcomes_count = 2131296839;
    public static final int iv_status = 2131296840;
    public static final int iv_tutorial_money_and_score_united = 2131296841;
    public static final int izle = 2131296842;
    public static final int izle_layout = 2131296843;
    public static final int kadrolar = 2131296844;
    public static final int kadrolar_away_team = 2131296845;
    public static final int kadrolar_home_team = 2131296846;
    public static final int kalan_sure_layout = 2131296847;
    public static final int kalan_sure_text = 2131296848;
    public static final int karsilasma = 2131296849;
    public static final int kazanc = 2131296850;
    public static final int kazanc_amount = 2131296851;
    public static final int kazanc_skoru = 2131296852;
    public static final int kazanc_skoru_header = 2131296853;
    public static final int kazanc_text = 2131296854;
    public static final int kazandirma_skoru = 2131296855;
    public static final int kazandirma_skoru_header = 2131296856;
    public static final int keep_login_rb = 2131296857;
    public static final int kisiselVerileriKoruma = 2131296858;
    public static final int kronometre_alert = 2131296859;
    public static final int kronometre_layout = 2131296860;
    public static final int kullanici_adi_id = 2131296861;
    public static final int kupon_adi = 2131296862;
    public static final int kupon_bedeli = 2131296863;
    public static final int kupon_bedeli_text = 2131296864;
    public static final int kupon_durumu = 2131296865;
    public static final int kupon_durumu_layout = 2131296866;
    public static final int kupon_no = 2131296867;
    public static final int kupon_no_text = 2131296868;
    public static final int kupon_sayisi = 2131296869;
    public static final int kupon_status = 2131296870;
    public static final int kupondas_coupon_detail_no_access = 2131296871;
    public static final int kupondas_coupon_detail_not_following = 2131296872;
    public static final int kupondas_tab_bar = 2131296873;
    public static final int kupundas_delete_remaing_time = 2131296874;
    public static final int kvk_buttons = 2131296875;
    public static final int labeled = 2131296876;
    public static final int largeLabel = 2131296877;
    public static final int layout = 2131296878;
    public static final int layout_1 = 2131296879;
    public static final int layout_3 = 2131296880;
    public static final int layout_4 = 2131296881;
    public static final int layout_basketball = 2131296882;
    public static final int layout_empty_basket = 2131296883;
    public static final int layout_esport = 2131296884;
    public static final int layout_football = 2131296885;
    public static final int layout_live = 2131296886;
    public static final int layout_live_bet_score_board_table_tennis_sets_away = 2131296887;
    public static final int layout_live_bet_score_board_table_tennis_sets_home = 2131296888;
    public static final int layout_live_bet_score_board_tennis_sets_away = 2131296889;
    public static final int layout_live_bet_score_board_tennis_sets_home = 2131296890;
    public static final int layout_live_bet_score_board_volleyball_sets_away = 2131296891;
    public static final int layout_live_bet_score_board_volleyball_sets_home = 2131296892;
    public static final int layout_multiply = 2131296893;
    public static final int layout_others = 2131296894;
    public static final int layout_redirect_web = 2131296895;
    public static final int layout_redirect_web_min = 2131296896;
    public static final int layout_total_amount_multiple_coupon = 2131296897;
    public static final int leafLayout = 2131296898;
    public static final int leafLayout_kadrolar = 2131296899;
    public static final int leagueDateFilter = 2131296900;
    public static final int league_rb = 2131296901;
    public static final int league_text = 2131296902;
    /**
     * left (2131296903) and right (2131297234) differ by 331, as do left_handicap (2131296904) and
     * right_handicap (2131297235). left_score_text (2131296905) and right_score_text (2131297238)
     * differ by 333, because right_icon and right_layout fall between right_handicap and
     * right_score_text. A left value therefore cannot be turned into its right partner by one
     * fixed offset.
     */
    public static final int left = 2131296903;
    public static final int left_handicap = 2131296904;
    public static final int left_score_text = 2131296905;
    public static final int light = 2131296906;
    public static final int like_txt = 2131296907;
    /**
     * line (2131296908), line1 (2131296909), line3 (2131296910), lineCount (2131296911), line_1
     * (2131296912) and line_2 (2131296913) show the three character classes in order after a
     * shared stem: digits (48 to 57), then capitals (65 to 90), then the underscore (95). line1
     * and line_1 are distinct fields three apart.
     */
    public static final int line = 2131296908;
    public static final int line1 = 2131296909;
    public static final int line3 = 2131296910;
    public static final int lineCount = 2131296911;
    public static final int line_1 = 2131296912;
    public static final int line_2 = 2131296913;
    public static final int line_id = 2131296914;
    /**
     * linearLayou1 (2131296915) precedes linearLayout (2131296916) because at the twelfth
     * character '1' (49) is below 't' (116). The numbered linearLayout2, linearLayout3 and
     * linearLayout5 follow linearLayout as extensions of it, up to 2131296919, and linear_layout
     * comes last at 2131296920, because '_' sorts above 'L'.
     */
    public static final int linearLayou1 = 2131296915;
    public static final int linearLayout = 2131296916;
    public static final int linearLayout2 = 2131296917;
    public static final int linearLayout3 = 2131296918;
    public static final int linearLayout5 = 2131296919;
    public static final int linear_layout = 2131296920;
    public static final int listMode = 2131296921;
    /**
     * listMode (2131296921) and listView (2131296922) lead on their capitals. list_item
     * (2131296923), list_title (2131296924) and listfooter (2131296925) follow, and listview comes
     * last at 2131296926 because 'V' (86) < '_' (95) < 'f' (102) < 'v' (118). listView and
     * listview are separate constants four apart.
     */
    public static final int listView = 2131296922;
    public static final int list_item = 2131296923;
    public static final int list_title = 2131296924;
    public static final int listfooter = 2131296925;
    public static final int listview = 2131296926;
    public static final int listview_background_shape = 2131296927;
    /**
     * Five names here pair a Fragment name with the same name plus Action, from
     * liveBetCommentsFragment (2131296928) through liveBetTrackerFragmentAction (2131296937). Each
     * pair is adjacent because the shorter name is a prefix of the longer, so the Action value is
     * its partner plus one. The same holds for emptyFragment, statisticsFragment,
     * statisticsWebViewFragment and watchLiveBroadcastMediaPlayerFragment, each at one below its
     * Action partner.
     */
    public static final int liveBetCommentsFragment = 2131296928;
    public static final int liveBetCommentsFragmentAction = 2131296929;
    public static final int liveBetProgramFragment = 2131296930;
    public static final int liveBetProgramFragmentAction = 2131296931;
    public static final int liveBetScoreBoardFragment = 2131296932;
    public static final int liveBetScoreBoardFragmentAction = 2131296933;
    public static final int liveBetStatisticsFragment = 2131296934;
    public static final int liveBetStatisticsFragmentAction = 2131296935;
    public static final int liveBetTrackerFragment = 2131296936;
    public static final int liveBetTrackerFragmentAction = 2131296937;
    public static final int liveBroadcastWebView = 2131296938;
    public static final int live_bet_last_event_root = 2131296939;
    public static final int live_bet_navigation = 2131296940;
    public static final int live_bet_top_navigation = 2131296941;
    public static final int live_bet_top_navigation_menu_container = 2131296942;
    public static final int live_bet_top_navigation_menu_score_board = 2131296943;
    public static final int live_bet_top_navigation_menu_statistics = 2131296944;
    public static final int live_bet_top_navigation_menu_tracker = 2131296945;
    public static final int live_commentary_btn = 2131296946;
    public static final int live_filter = 2131296947;
    public static final int livebet = 2131296948;
    public static final int ll_allow_contact_root = 2131296949;
    public static final int ll_espor_help = 2131296950;
    public static final int ll_home_page_container = 2131296951;
    public static final int ll_home_page_submenu1_parent = 2131296952;
    public static final int ll_home_page_submenu2_parent = 2131296953;
    public static final int ll_home_page_top = 2131296954;
    public static final int ll_kvk_radio_buttons = 2131296955;
    public static final int ll_live_bet_comments_total_comments = 2131296956;
    public static final int ll_live_bet_fragment_top_pre_match_info = 2131296957;
    public static final int ll_live_statistics = 2131296958;
    public static final int ll_personal_data_protection_root = 2131296959;
    public static final int ll_root = 2131296960;
    public static final int login_btn = 2131296961;
    public static final int login_radio_group = 2131296962;
    public static final int login_register_button_container = 2131296963;
    public static final int logo = 2131296964;
    public static final int logout_btn = 2131296965;
    public static final int lottie_layer_name = 2131296966;
    public static final int m = 2131296967;
    public static final int m_bottom = 2131296968;
    public static final int mac_count = 2131296969;
    public static final int mac_detayi_basketball_center_icon = 2131296970;
    public static final int mac_header = 2131296971;
    public static final int mac_sonucu = 2131296972;
    public static final int mail_edit_id = 2131296973;
    public static final int main_layout = 2131296974;
    public static final int make_coupon_btn = 2131296975;
    public static final int maksimum_kazanc = 2131296976;
    public static final int maksimum_kazanc_desc = 2131296977;
    public static final int marketNameView = 2131296978;
    public static final int market_name_view = 2131296979;
    public static final int masked = 2131296980;
    public static final int matchCountGroup = 2131296981;
    public static final int matchDate = 2131296982;
    public static final int matchLayout = 2131296983;
    public static final int matchType = 2131296984;
    public static final int matchTypesLabel = 2131296985;
    public static final int match_count = 2131296986;
    public static final int match_name = 2131296987;
    public static final int match_name_layout = 2131296988;
    public static final int match_name_view = 2131296989;
    public static final int match_result = 2131296990;
    public static final int match_result_badge = 2131296991;
    public static final int match_result_badge_seperator = 2131296992;
    public static final int match_score_container = 2131296993;
    public static final int match_txt = 2131296994;
    public static final int matches_recycler_view = 2131296995;
    public static final int max_gain_title = 2131296996;
    public static final int max_gain_txt = 2131296997;
    public static final int max_layout = 2131296998;
    public static final int max_oran = 2131296999;
    /**
     * maytch_info takes 2131297000, which is ALT + 744 and matches its 745th place in declaration
     * order. It follows max_oran (2131296999) because, at the third character, 'x' (120) is below
     * 'y' (121), and it precedes mbsView (2131297001) because 'a' (97) is below 'b' (98) at the
     * second character.
     */
    public static final int maytch_info = 2131297000;
    /**
     * mbsView (2131297001) and mbs_view (2131297004) are distinct constants three apart.
     * mbs_alert_txt (2131297002) and mbs_icon (2131297003) fall between them, because 'V' (86) is
     * below '_' (95) and, after the underscore, 'a' and 'i' both precede 'v'.
     */
    public static final int mbsView = 2131297001;
    public static final int mbs_alert_txt = 2131297002;
    public static final int mbs_icon = 2131297003;
    public static final int mbs_view = 2131297004;
    public static final int media_actions = 2131297005;
    public static final int member_image = 2131297006;
    public static final int member_layout = 2131297007;
    public static final int member_no_id = 2131297008;
    public static final int member_no_layout = 2131297009;
    public static final int member_no_txt = 2131297010;
    public static final int memberidValue = 2131297011;
    public static final int mesaj = 2131297012;
    public static final int mesaj_date = 2131297013;
    public static final int mesaj_input_layout = 2131297014;
    public static final int mesaj_text = 2131297015;
    public static final int message = 2131297016;
    public static final int messageDetailFragment = 2131297017;
    public static final int mi_bulten = 2131297018;
    public static final int mi_coupon_counter = 2131297019;
    public static final int mi_coupon_kupondas = 2131297020;
    public static final int mi_coupon_kuponlarim = 2131297021;
    public static final int mi_menu = 2131297022;
    public static final int middle = 2131297023;
    public static final int miktar_header = 2131297024;
    public static final int miktar_txt = 2131297025;
    public static final int milli_piyango_top = 2131297026;
    public static final int mini = 2131297027;
    public static final int minute_text = 2131297028;
    public static final int misli = 2131297029;
    public static final int misli_text = 2131297030;
    public static final int missing_type = 2131297031;
    public static final int moneyAtm = 2131297032;
    public static final int moneyValue = 2131297033;
    public static final int mtrl_child_content_container = 2131297034;
    public static final int mtrl_internal_children_alpha_tag = 2131297035;
    public static final int multiple_coupon_layout = 2131297036;
    public static final int multiple_coupon_spinner = 2131297037;
    public static final int multiply = 2131297038;
    public static final int multiplyRecyclerView = 2131297039;
    public static final int multiplyTextView = 2131297040;
    public static final int multiply_spinner = 2131297041;
    public static final int myAccountFragment = 2131297042;
    public static final int myMessagesFragment = 2131297043;
    public static final int myTickets = 2131297044;
    public static final int my_account_layout = 2131297045;
    public static final int my_account_nav = 2131297046;
    public static final int my_coupons_btn = 2131297047;
    public static final int my_coupons_layout = 2131297048;
    public static final int my_message_btn = 2131297049;
    public static final int my_password_info_btn = 2131297050;
    public static final int my_promotions_btn = 2131297051;
    public static final int my_settings_btn = 2131297052;
    public static final int my_tickets_btn = 2131297053;
    /**
     * n6_master_tab_layout (2131297054) and n6_tab_kupon_background (2131297055) precede name
     * (2131297056) because the digit '6' (54) is below 'a' (97) at the second character. Between
     * the two n6_ names, 'm' (109) precedes 't' (116) at the first letter after n6_.
     */
    public static final int n6_master_tab_layout = 2131297054;
    public static final int n6_tab_kupon_background = 2131297055;
    public static final int name = 2131297056;
    public static final int name_edit_id = 2131297057;
    public static final int name_surname = 2131297058;
    public static final int name_surname_edit = 2131297059;
    public static final int name_txt = 2131297060;
    public static final int nav_controller_view_tag = 2131297061;
    public static final int nav_host_fragment = 2131297062;
    public static final int nav_host_fragment_live_bet_top = 2131297063;
    public static final int nav_host_fragment_live_bet_top_container = 2131297064;
    public static final int navbar = 2131297065;
    public static final int navigation_bar = 2131297066;
    public static final int navigation_header_container = 2131297067;
    public static final int never = 2131297068;
    public static final int new_member_center = 2131297069;
    public static final int new_pass = 2131297070;
    public static final int new_pass_edit_id = 2131297071;
    public static final int new_pass_repeat = 2131297072;
    public static final int new_pass_repeat_edit_id = 2131297073;
    public static final int new_ticket_btn = 2131297074;
    public static final int nextDay = 2131297075;
    public static final int no = 2131297076;
    public static final int noBroadcastText = 2131297077;
    public static final int noEventText = 2131297078;
    public static final int noEventTextContainer = 2131297079;
    public static final int no_account_layout = 2131297080;
    public static final int no_account_txt = 2131297081;
    public static final int no_broadcast_layout = 2131297082;
    public static final int no_broadcast_text = 2131297083;
    public static final int no_internet_connection_fragment = 2131297084;
    public static final int no_requests = 2131297085;
    public static final int no_result = 2131297086;
    public static final int no_result_layout = 2131297087;
    public static final int none = 2131297088;
    public static final int normal = 2131297089;
    public static final int notFoundAnyResultMessage = 2131297090;
    public static final int not_shared_img = 2131297091;
    public static final int note = 2131297092;
    public static final int notification_area = 2131297093;
    public static final int notification_background = 2131297094;
    public static final int notification_image = 2131297095;
    public static final int notification_layout = 2131297096;
    public static final int notification_main_column = 2131297097;
    public static final int notification_main_column_container = 2131297098;
    public static final int notification_text = 2131297099;
    public static final int notification_type_txt = 2131297100;
    public static final int number_listview = 2131297101;
    public static final int number_txt = 2131297102;
    public static final int o = 2131297103;
    public static final int oddChangeTitle = 2131297104;
    public static final int oddChanges = 2131297105;
    public static final int oddView = 2131297106;
    public static final int odd_change = 2131297107;
    public static final int odd_change_image = 2131297108;
    public static final int odd_settings_view = 2131297109;
    public static final int odd_view = 2131297110;
    /**
     * off (2131297111) precedes ok_btn (2131297112) and on (2131297113), because 'f' (102) < 'k'
     * (107) < 'n' (110) at the second character. off and on therefore are not adjacent; ok_btn
     * sits between them, so on is off + 2.
     */
    public static final int off = 2131297111;
    public static final int ok_btn = 2131297112;
    public static final int on = 2131297113;
    /**
     * onAttachStateChangeListener (2131297114) and onDateChanged (2131297115) precede onayla
     * (2131297116) because capitals sort below 'a'. one (2131297117) follows onayla, since 'a'
     * (97) is below 'e' (101) at the third character, and oneMatch (2131297118) comes right after
     * one as its extension.
     */
    public static final int onAttachStateChangeListener = 2131297114;
    public static final int onDateChanged = 2131297115;
    public static final int onayla = 2131297116;
    public static final int one = 2131297117;
    public static final int oneMatch = 2131297118;
    public static final int oran_skoru = 2131297119;
    public static final int oran_skoru_header = 2131297120;
    public static final int oran_txt = 2131297121;
    public static final int outcomeNameView = 2131297122;
    public static final int outcome_group = 2131297123;
    public static final int outcome_item_live_bet_editor_comment = 2131297124;
    public static final int outcome_item_live_bet_member_comments = 2131297125;
    public static final int outcome_name_view = 2131297126;
    public static final int outcomesView = 2131297127;
    public static final int outcomes_count_layout = 2131297128;
    public static final int outcomes_view = 2131297129;
    public static final int outline = 2131297130;
    public static final int oyna = 2131297131;
    public static final int p = 2131297132;
    public static final int packed = 2131297133;
    public static final int pageGroupSpinner = 2131297134;
    public static final int para_taleplerim_btn = 2131297135;
    public static final int parallax = 2131297136;
    public static final int parent = 2131297137;
    public static final int parentPanel = 2131297138;
    public static final int parent_matrix = 2131297139;
    public static final int pass = 2131297140;
    public static final int pass_edit_id = 2131297141;
    public static final int pass_repeat = 2131297142;
    public static final int pass_repeat_edit_id = 2131297143;
    public static final int passive = 2131297144;
    public static final int password = 2131297145;
    public static final int password_change_txt = 2131297146;
    public static final int password_edit = 2131297147;
    public static final int password_edit_input_layout = 2131297148;
    public static final int percent = 2131297149;
    public static final int percentage_filter = 2131297150;
    public static final int personal_info_btn = 2131297151;
    public static final int phone = 2131297152;
    public static final int phone_edit = 2131297153;
    public static final int phone_edit_id = 2131297154;
    public static final int pin = 2131297155;
    public static final int placeholder = 2131297156;
    public static final int play = 2131297157;
    public static final int playPauseBtn = 2131297158;
    public static final int play_again = 2131297159;
    public static final int play_again_txt = 2131297160;
    public static final int play_btn = 2131297161;
    public static final int playable_coupon_count_txt = 2131297162;
    public static final int played_count_desc = 2131297163;
    public static final int played_count_layout = 2131297164;
    public static final int played_count_txt = 2131297165;
    public static final int played_date = 2131297166;
    public static final int playerView = 2131297167;
    public static final int player_name = 2131297168;
    public static final int player_no = 2131297169;
    public static final int please_wait = 2131297170;
    public static final int point = 2131297171;
    public static final int point_txt = 2131297172;
    public static final int popular_coupon_txt = 2131297173;
    public static final int popular_filter = 2131297174;
    public static final int position = 2131297175;
    public static final int possible_pending_coupon_exp = 2131297176;
    public static final int possible_pending_coupon_exp_header = 2131297177;
    public static final int prevDay = 2131297178;
    public static final int price_header = 2131297179;
    public static final int price_txt = 2131297180;
    public static final int profile_btn = 2131297181;
    public static final int profile_layout_id = 2131297182;
    public static final int program_list_view = 2131297183;
    public static final int progressBar = 2131297184;
    public static final int progressBar1 = 2131297185;
    public static final int progress_circular = 2131297186;
    public static final int progress_horizontal = 2131297187;
    public static final int puan_durumu = 2131297188;
    public static final int puan_header = 2131297189;
    public static final int puan_header_points = 2131297190;
    public static final int quarter_price_txt = 2131297191;
    public static final int raceExceptionInfo = 2131297192;
    public static final int raceInfo1 = 2131297193;
    public static final int raceInfo2 = 2131297194;
    public static final int raceNumber = 2131297195;
    public static final int raceNumberLayout = 2131297196;
    public static final int raceNumberLinearLayout = 2131297197;
    public static final int radio = 2131297198;
    public static final int radioGroup = 2131297199;
    public static final int radio_group = 2131297200;
    public static final int rate = 2131297201;
    public static final int rateDownConfirm = 2131297202;
    public static final int rateUpConfirm = 2131297203;
    public static final int rate_down_confirm = 2131297204;
    public static final int rate_score_txt = 2131297205;
    public static final int rate_up_confirm = 2131297206;
    /**
     * Six names begin with recycler, from 2131297207 to 2131297212. recycler_list, recycler_view
     * and recycler_view_events come first because '_' (95) is below 'v' (118). recyclerview then
     * leads recyclerview_date and recyclerview_league as their prefix. recycler_view (2131297208)
     * and recyclerview (2131297210) are distinct constants two apart.
     */
    public static final int recycler_list = 2131297207;
    public static final int recycler_view = 2131297208;
    public static final int recycler_view_events = 2131297209;
    public static final int recyclerview = 2131297210;
    public static final int recyclerview_date = 2131297211;
    public static final int recyclerview_league = 2131297212;
    public static final int refresh_layout = 2131297213;
    public static final int register_info_image = 2131297214;
    public static final int register_info_text = 2131297215;
    public static final int register_info_title = 2131297216;
    public static final int relativeLayout = 2131297217;
    public static final int relativeLayout4 = 2131297218;
    public static final int relativeLayout9 = 2131297219;
    public static final int remaining_layout = 2131297220;
    public static final int remaining_second_txt = 2131297221;
    public static final int remove = 2131297222;
    public static final int request_amount_txt = 2131297223;
    public static final int request_date_txt = 2131297224;
    public static final int request_desc_txt = 2131297225;
    public static final int reserve_alert = 2131297226;
    public static final int reserve_coupon_layout = 2131297227;
    public static final int reserve_layout = 2131297228;
    public static final int restart = 2131297229;
    public static final int resultTodayCoupons = 2131297230;
    public static final int result_info_text = 2131297231;
    public static final int result_layout = 2131297232;
    public static final int reverse = 2131297233;
    public static final int right = 2131297234;
    public static final int right_handicap = 2131297235;
    public static final int right_icon = 2131297236;
    public static final int right_layout = 2131297237;
    public static final int right_score_text = 2131297238;
    public static final int right_side = 2131297239;
    public static final int rl_info = 2131297240;
    public static final int rl_live_bet_comments_root = 2131297241;
    /**
     * root (2131297242), rootLayout (2131297243) and root_layout (2131297244) are three separate
     * constants; camel-case comes before the underscore form because 'L' (76) is below '_' (95).
     * ll_root at 2131296960 shares only the last four letters and is placed by its leading ll_.
     */
    public static final int root = 2131297242;
    public static final int rootLayout = 2131297243;
    public static final int root_layout = 2131297244;
    public static final int row1 = 2131297245;
    public static final int row2 = 2131297246;
    public static final int runLayout = 2131297247;
    public static final int rv_live_bet_comments = 2131297248;
    public static final int saat = 2131297249;
    public static final int sakat_cezali = 2131297250;
    public static final int satin_al_btn = 2131297251;
    public static final int save_btn = 2131297252;
    public static final int save_image_matrix = 2131297253;
    public static final int save_non_transition_alpha = 2131297254;
    public static final int save_scale_type = 2131297255;
    public static final int score_header = 2131297256;
    public static final int score_text_view = 2131297257;
    public static final int screen = 2131297258;
    /**
     * scroll (2131297259) is followed by scrollIndicatorDown (2131297260), scrollIndicatorUp
     * (2131297261), scrollView (2131297262), scroll_view (2131297263), scrollable (2131297264) and
     * scrollview (2131297265). Three spellings of the same words, scrollView, scroll_view and
     * scrollview, give three different values spread across a span of three.
     */
    public static final int scroll = 2131297259;
    public static final int scrollIndicatorDown = 2131297260;
    public static final int scrollIndicatorUp = 2131297261;
    public static final int scrollView = 2131297262;
    public static final int scroll_view = 2131297263;
    public static final int scrollable = 2131297264;
    public static final int scrollview = 2131297265;
    /**
     * Fifteen search_ names run from search_badge at 2131297266 to search_voice_btn at 2131297280.
     * search_btn (2131297268) precedes search_button (2131297269) because 't' (116) is below 'u'
     * (117) at the second letter after search_b. search_edit (2131297271) leads search_edit_frame
     * (2131297272) as its prefix.
     */
    public static final int search_badge = 2131297266;
    public static final int search_bar = 2131297267;
    public static final int search_btn = 2131297268;
    public static final int search_button = 2131297269;
    public static final int search_close_btn = 2131297270;
    public static final int search_edit = 2131297271;
    public static final int search_edit_frame = 2131297272;
    public static final int search_go_btn = 2131297273;
    public static final int search_icon = 2131297274;
    public static final int search_layout = 2131297275;
    public static final int search_mag_icon = 2131297276;
    public static final int search_plate = 2131297277;
    public static final int search_src_text = 2131297278;
    public static final int search_view = 2131297279;
    public static final int search_voice_btn = 2131297280;
    public static final int secilen_hesap_header = 2131297281;
    public static final int second_empty_fragment = 2131297282;
    public static final int second_part = 2131297283;
    public static final int second_period = 2131297284;
    public static final int seekbar = 2131297285;
    public static final int seekbar_value = 2131297286;
    public static final int sehir_id = 2131297287;
    public static final int select_dialog_listview = 2131297288;
    public static final int selected = 2131297289;
    public static final int send_button = 2131297290;
    public static final int send_message = 2131297291;
    public static final int seperator = 2131297292;
    public static final int setting_btn = 2131297293;
    public static final int settingsFragment = 2131297294;
    public static final int settingsText = 2131297295;
    public static final int share_all_members_txt = 2131297296;
    public static final int share_btn = 2131297297;
    public static final int share_followers_txt = 2131297298;
    public static final int share_kupondas = 2131297299;
    public static final int share_kupondas_txt = 2131297300;
    public static final int share_via_btn = 2131297301;
    public static final int sharedCouponContainer = 2131297302;
    public static final int shared_coupon = 2131297303;
    public static final int sharing_date_abbr = 2131297304;
    public static final int sharing_date_toggle_status = 2131297305;
    public static final int sharing_date_tooltip = 2131297306;
    public static final int sharings_list_view = 2131297307;
    public static final int shortcut = 2131297308;
    public static final int showAllSharingBtn = 2131297309;
    public static final int showCustom = 2131297310;
    public static final int showHome = 2131297311;
    public static final int showTitle = 2131297312;
    public static final int show_coupon_text = 2131297313;
    public static final int showcase_page_btn = 2131297314;
    public static final int sign_up_request_textview = 2131297315;
    public static final int single_match = 2131297316;
    public static final int single_text_event = 2131297317;
    public static final int sira = 2131297318;
    public static final int sistem = 2131297319;
    public static final int sliding_content = 2131297320;
    public static final int sliding_drawer_kupon_yap = 2131297321;
    public static final int smallLabel = 2131297322;
    public static final int snackbar_action = 2131297323;
    public static final int snackbar_text = 2131297324;
    public static final int snap = 2131297325;
    public static final int snapMargins = 2131297326;
    public static final int software = 2131297327;
    public static final int sonuc = 2131297328;
    public static final int sorgula_button = 2131297329;
    public static final int sorgula_container = 2131297330;
    public static final int sorgula_result_container = 2131297331;
    public static final int sorgula_yeni_button = 2131297332;
    public static final int sorting_btn = 2131297333;
    public static final int sorting_page_btn = 2131297334;
    public static final int soru_id = 2131297335;
    public static final int sozlesme_layout = 2131297336;
    public static final int spacer = 2131297337;
    public static final int specialChoiceGroup = 2131297338;
    public static final int specialChoiceLabel = 2131297339;
    public static final int spherical_view = 2131297340;
    /**
     * spinner (2131297341), spinnerText (2131297342), spinner_layout (2131297343) and
     * spinnersLayout (2131297344) follow the order capital < underscore < lowercase after the
     * shared stem: 'T' (84) < '_' (95) < 's' (115). spinner_layout and spinnersLayout differ by
     * one value and in only one character.
     */
    public static final int spinner = 2131297341;
    public static final int spinnerText = 2131297342;
    public static final int spinner_layout = 2131297343;
    public static final int spinnersLayout = 2131297344;
    public static final int split_action_bar = 2131297345;
    public static final int sportoto_basket_coupon = 2131297346;
    public static final int spread = 2131297347;
    public static final int spread_inside = 2131297348;
    public static final int src_atop = 2131297349;
    public static final int src_in = 2131297350;
    public static final int src_over = 2131297351;
    public static final int standard = 2131297352;
    public static final int start = 2131297353;
    public static final int statistic = 2131297354;
    public static final int statisticWebView = 2131297355;
    public static final int statistic_info = 2131297356;
    public static final int statistics = 2131297357;
    public static final int statisticsFragment = 2131297358;
    public static final int statisticsFragmentAction = 2131297359;
    public static final int statisticsWebViewFragment = 2131297360;
    public static final int statisticsWebViewFragmentAction = 2131297361;
    public static final int status_bar_latest_event_content = 2131297362;
    public static final int status_btn = 2131297363;
    public static final int store_app_bottom_odds_view = 2131297364;
    public static final int stretch = 2131297365;
    public static final int subTextView = 2131297366;
    public static final int submenuarrow = 2131297367;
    public static final int submit_area = 2131297368;
    public static final int success_layout = 2131297369;
    public static final int success_view = 2131297370;
    public static final int surface_view = 2131297371;
    public static final int surname = 2131297372;
    public static final int surname_edit_id = 2131297373;
    public static final int surname_id = 2131297374;
    public static final int sv_text_show = 2131297375;
    public static final int swipeRefreshLayout = 2131297376;
    public static final int swipe_enabled_root = 2131297377;
    public static final int switchWidget = 2131297378;
    public static final int switch_button = 2131297379;
    public static final int switch_layout = 2131297380;
    public static final int system = 2131297381;
    public static final int system_spinner = 2131297382;
    public static final int system_txt = 2131297383;
    /**
     * tabLayout (2131297384), tabMode (2131297385), tab_layout (2131297386) and tab_text
     * (2131297387) precede tableRow1 (2131297388) because '_' (95) is below 'l' (108) at the
     * fourth character. tab_layout and table_layout (2131297394) are distinct constants eight
     * apart.
     */
    public static final int tabLayout = 2131297384;
    public static final int tabMode = 2131297385;
    public static final int tab_layout = 2131297386;
    public static final int tab_text = 2131297387;
    /**
     * tableRow1, tableRow2, tableRow3, tableRow4, tableRow6 and tableRow7 hold 2131297388 to
     * 2131297393 with no gap, because no tableRow5 is declared. tableRow6 is tableRow1 + 4, not +
     * 5, so a row's value cannot be derived from the digit in its name. table_layout at 2131297394
     * follows, since 'R' (82) is below '_' (95).
     */
    public static final int tableRow1 = 2131297388;
    public static final int tableRow2 = 2131297389;
    public static final int tableRow3 = 2131297390;
    public static final int tableRow4 = 2131297391;
    public static final int tableRow6 = 2131297392;
    public static final int tableRow7 = 2131297393;
    public static final int table_layout = 2131297394;
    public static final int tabs = 2131297395;
    public static final int tabs_container = 2131297396;
    /**
     * Eight tag_ names span 2131297397 to 2131297404. Four share tag_accessibility_ and two share
     * tag_unhandled_key_, and within each stem the next word decides order, so
     * tag_unhandled_key_event_manager (2131297403) precedes tag_unhandled_key_listeners
     * (2131297404). tag_screen_reader_focusable and tag_transition_group sit between the stems on
     * 's' and 't'.
     */
    public static final int tag_accessibility_actions = 2131297397;
    public static final int tag_accessibility_clickable_spans = 2131297398;
    public static final int tag_accessibility_heading = 2131297399;
    public static final int tag_accessibility_pane_title = 2131297400;
    public static final int tag_screen_reader_focusable = 2131297401;
    public static final int tag_transition_group = 2131297402;
    public static final int tag_unhandled_key_event_manager = 2131297403;
    public static final int tag_unhandled_key_listeners = 2131297404;
    public static final int tahmin = 2131297405;
    public static final int takeTicket = 2131297406;
    public static final int take_ticket = 2131297407;
    public static final int take_ticket_btn = 2131297408;
    public static final int takim1 = 2131297409;
    public static final int takim2 = 2131297410;
    public static final int takim_id = 2131297411;
    public static final int tam_count_txt = 2131297412;
    public static final int tam_rb = 2131297413;
    public static final int tam_txt = 2131297414;
    public static final int tamam_btn = 2131297415;
    public static final int tarih = 2131297416;
    public static final int tc = 2131297417;
    public static final int tc_edit_id = 2131297418;
    public static final int teamName = 2131297419;
    public static final int team_layout = 2131297420;
    public static final int team_text = 2131297421;
    public static final int tercih = 2131297422;
    public static final int test = 2131297423;
    public static final int text = 2131297424;
    public static final int text2 = 2131297425;
    public static final int textSpacerNoButtons = 2131297426;
    public static final int textSpacerNoTitle = 2131297427;
    public static final int textStart = 2131297428;
    /**
     * textView (2131297429) is followed by textView2, textView3, textView4 and textView8 at
     * 2131297430 to 2131297433, so textView8 is textView + 4. textViewRate, textViewStatus and
     * textViewSystem follow at 2131297434 to 2131297436, with Status before System because 't'
     * (116) is below 'y' (121).
     */
    public static final int textView = 2131297429;
    public static final int textView2 = 2131297430;
    public static final int textView3 = 2131297431;
    public static final int textView4 = 2131297432;
    public static final int textView8 = 2131297433;
    public static final int textViewRate = 2131297434;
    public static final int textViewStatus = 2131297435;
    public static final int textViewSystem = 2131297436;
    public static final int textWatcher = 2131297437;
    public static final int text_container = 2131297438;
    public static final int text_input_password_toggle = 2131297439;
    public static final int textinput_counter = 2131297440;
    public static final int textinput_error = 2131297441;
    public static final int textinput_helper_text = 2131297442;
    public static final int texture_view = 2131297443;
    public static final int third_period = 2131297444;
    public static final int threeMatch = 2131297445;
    public static final int tick_id = 2131297446;
    public static final int ticket_count_txt = 2131297447;
    public static final int ticket_price_layout = 2131297448;
    public static final int time = 2131297449;
    public static final int time_container = 2131297450;
    public static final int time_layout = 2131297451;
    public static final int time_text = 2131297452;
    public static final int time_txt = 2131297453;
    /**
     * title (2131297454) leads titleDividerNoCustom (2131297455) and then the title_ names up to
     * title_txt (2131297460). title_template (2131297458) precedes title_text (2131297459) on 'm'
     * (109) against 'x' (120), and title_text precedes title_txt on 'e' against 'x' at the second
     * letter after title_t.
     */
    public static final int title = 2131297454;
    public static final int titleDividerNoCustom = 2131297455;
    public static final int title_esport = 2131297456;
    public static final int title_match_name = 2131297457;
    public static final int title_template = 2131297458;
    public static final int title_text = 2131297459;
    public static final int title_txt = 2131297460;
    public static final int toolbar = 2131297461;
    public static final int top = 2131297462;
    public static final int topPanel = 2131297463;
    public static final int top_button = 2131297464;
    public static final int top_fragment = 2131297465;
    public static final int top_home_page = 2131297466;
    public static final int topinfo = 2131297467;
    public static final int toplam_oran = 2131297468;
    public static final int toplam_tutar = 2131297469;
    public static final int total = 2131297470;
    public static final int totalBalance = 2131297471;
    public static final int total_amount_multiple_coupon = 2131297472;
    public static final int total_amount_txt = 2131297473;
    public static final int total_comment_count = 2131297474;
    public static final int total_gain = 2131297475;
    public static final int total_price_txt = 2131297476;
    public static final int total_rate_txt = 2131297477;
    public static final int touch_outside = 2131297478;
    public static final int transition_current_scene = 2131297479;
    public static final int transition_layout_save = 2131297480;
    public static final int transition_position = 2131297481;
    public static final int transition_scene_layoutid_cache = 2131297482;
    public static final int transition_transform = 2131297483;
    public static final int tryAgain = 2131297484;
    public static final int try_again_btn = 2131297485;
    public static final int turu = 2131297486;
    public static final int tut_arrow1 = 2131297487;
    public static final int tut_arrow2 = 2131297488;
    public static final int tut_arrow3 = 2131297489;
    public static final int tut_arrow4 = 2131297490;
    public static final int tutar_headet = 2131297491;
    public static final int tutar_text = 2131297492;
    public static final int tutar_txt = 2131297493;
    public static final int tvBalanceDetailAtmWarning = 2131297494;
    /**
     * tvBalanceDetailLineOne (2131297495), tvBalanceDetailLineTree (2131297496) and
     * tvBalanceDetailLineTwo (2131297497) sort One, Tree, Two, since 'O' precedes 'T' and 'r'
     * (114) is below 'w' (119). tvBalanceDetailTitleTwo follows at 2131297498, after every Line
     * name, because 'T' (84) exceeds 'L' (76).
     */
    public static final int tvBalanceDetailLineOne = 2131297495;
    public static final int tvBalanceDetailLineTree = 2131297496;
    public static final int tvBalanceDetailLineTwo = 2131297497;
    public static final int tvBalanceDetailTitleTwo = 2131297498;
    public static final int tvDesc = 2131297499;
    public static final int tvHeader = 2131297500;
    public static final int tvHorseName = 2131297501;
    public static final int tvHorseNo = 2131297502;
    public static final int tvMessage = 2131297503;
    public static final int tvWithdrawableBalance = 2131297504;
    /**
     * The tv_ block runs from tv_app_update_info at 2131297505 to tv_update_balance at 2131297710,
     * 206 fields in a row. The eleven camel-case tv names, from tvBalanceDetailAtmWarning at
     * 2131297494 to tvWithdrawableBalance at 2131297504, come before it because the capitals after
     * tv sort below '_' (95).
     */
    public static final int tv_app_update_info = 2131297505;
    public static final int tv_app_update_sub_info = 2131297506;
    public static final int tv_atyarisi = 2131297507;
    public static final int tv_aydinlatma_riza_beyani = 2131297508;
    public static final int tv_aydinlatma_riza_metni = 2131297509;
    public static final int tv_balance = 2131297510;
    public static final int tv_balance_value = 2131297511;
    public static final int tv_basket_coupon_store_app_title = 2131297512;
    public static final int tv_close = 2131297513;
    public static final int tv_code = 2131297514;
    public static final int tv_coupon_amount_exp = 2131297515;
    public static final int tv_coupon_price = 2131297516;
    public static final int tv_coupon_price_exp = 2131297517;
    public static final int tv_display_code = 2131297518;
    public static final int tv_editorCoupons = 2131297519;
    public static final int tv_empty = 2131297520;
    public static final int tv_empty_basket_coupon_title = 2131297521;
    public static final int tv_favorite = 2131297522;
    public static final int tv_home_page_live = 2131297523;
    public static final int tv_home_page_live_basketball = 2131297524;
    public static final int tv_home_page_live_football = 2131297525;
    public static final int tv_home_page_live_others = 2131297526;
    public static final int tv_home_page_redirect_web = 2131297527;
    public static final int tv_home_page_redirect_web_min = 2131297528;
    public static final int tv_home_page_redirect_web_min_title = 2131297529;
    public static final int tv_home_page_redirect_web_title = 2131297530;
    public static final int tv_home_page_store_top = 2131297531;
    /**
     * Eight tv_item_live_bet_member_comments_ names take 2131297532 to 2131297539 in suffix order
     * comment, coupon_count, coupon_title, dislike_count, guess_count, guess_title, like_count,
     * user_name. Where a count and a title share a stem, count comes first because 'c' (99) is
     * below 't' (116), so each title value is its count value plus one.
     */
    public static final int tv_item_live_bet_member_comments_comment = 2131297532;
    public static final int tv_item_live_bet_member_comments_coupon_count = 2131297533;
    public static final int tv_item_live_bet_member_comments_coupon_title = 2131297534;
    public static final int tv_item_live_bet_member_comments_dislike_count = 2131297535;
    public static final int tv_item_live_bet_member_comments_guess_count = 2131297536;
    public static final int tv_item_live_bet_member_comments_guess_title = 2131297537;
    public static final int tv_item_live_bet_member_comments_like_count = 2131297538;
    public static final int tv_item_live_bet_member_comments_user_name = 2131297539;
    public static final int tv_kvk_first_item = 2131297540;
    public static final int tv_kvk_second_item = 2131297541;
    public static final int tv_kvk_third_item = 2131297542;
    public static final int tv_kvk_title = 2131297543;
    public static final int tv_liveMedia = 2131297544;
    public static final int tv_liveResults = 2131297545;
    public static final int tv_live_bet_comments_total_comments = 2131297546;
    public static final int tv_live_bet_fragment_top_pre_match_info_date = 2131297547;
    public static final int tv_live_bet_fragment_top_pre_match_info_source = 2131297548;
    public static final int tv_live_bet_score_board_center = 2131297549;
    public static final int tv_live_bet_score_board_center_blue_bg = 2131297550;
    public static final int tv_live_bet_score_board_center_blue_bg_name_away = 2131297551;
    public static final int tv_live_bet_score_board_center_blue_bg_name_home = 2131297552;
    public static final int tv_live_bet_score_board_center_blue_bg_score = 2131297553;
    public static final int tv_live_bet_score_board_center_name_away = 2131297554;
    public static final int tv_live_bet_score_board_center_name_home = 2131297555;
    public static final int tv_live_bet_score_board_center_score = 2131297556;
    /**
     * Each away/home pair here is adjacent with away first, since 'a' (97) precedes 'h' (104):
     * corner_count_away 2131297557 and corner_count_home 2131297558, red_card_count_away
     * 2131297568 and red_card_count_home 2131297569, and yellow_card_count_away 2131297661 and
     * yellow_card_count_home 2131297662. Within these pairs a home value is its away value plus
     * one.
     */
    public static final int tv_live_bet_score_board_corner_count_away = 2131297557;
    public static final int tv_live_bet_score_board_corner_count_home = 2131297558;
    public static final int tv_live_bet_score_board_last_event_basketball_fourth_period_title = 2131297559;
    public static final int tv_live_bet_score_board_last_event_basketball_overtime_title = 2131297560;
    public static final int tv_live_bet_score_board_last_event_football_icon = 2131297561;
    public static final int tv_live_bet_score_board_last_event_football_match_line = 2131297562;
    public static final int tv_live_bet_score_board_last_event_football_minute = 2131297563;
    public static final int tv_live_bet_score_board_last_event_football_seperator = 2131297564;
    public static final int tv_live_bet_score_board_last_event_football_team_name = 2131297565;
    public static final int tv_live_bet_score_board_last_event_football_title = 2131297566;
    public static final int tv_live_bet_score_board_last_event_match_summary = 2131297567;
    public static final int tv_live_bet_score_board_red_card_count_away = 2131297568;
    public static final int tv_live_bet_score_board_red_card_count_home = 2131297569;
    public static final int tv_live_bet_score_board_snooker_sets_away_five = 2131297570;
    public static final int tv_live_bet_score_board_snooker_sets_away_four = 2131297571;
    public static final int tv_live_bet_score_board_snooker_sets_away_name = 2131297572;
    public static final int tv_live_bet_score_board_snooker_sets_home_five = 2131297573;
    public static final int tv_live_bet_score_board_snooker_sets_home_four = 2131297574;
    public static final int tv_live_bet_score_board_snooker_sets_home_name = 2131297575;
    /**
     * tv_live_bet_score_board_statics_football (2131297576) leads eighteen longer names that
     * extend it, grouped as attack, corner, free_kick, red_card, total_shoot and yellow_card. Each
     * group sorts away, home, title, so for any statistic the home value is away + 1 and the title
     * is away + 2; attack starts at 2131297577 and yellow_card_title ends at 2131297594.
     */
    public static final int tv_live_bet_score_board_statics_football = 2131297576;
    public static final int tv_live_bet_score_board_statics_football_attack_away = 2131297577;
    public static final int tv_live_bet_score_board_statics_football_attack_home = 2131297578;
    public static final int tv_live_bet_score_board_statics_football_attack_title = 2131297579;
    public static final int tv_live_bet_score_board_statics_football_corner_away = 2131297580;
    public static final int tv_live_bet_score_board_statics_football_corner_home = 2131297581;
    public static final int tv_live_bet_score_board_statics_football_corner_title = 2131297582;
    public static final int tv_live_bet_score_board_statics_football_free_kick_away = 2131297583;
    public static final int tv_live_bet_score_board_statics_football_free_kick_home = 2131297584;
    public static final int tv_live_bet_score_board_statics_football_free_kick_title = 2131297585;
    public static final int tv_live_bet_score_board_statics_football_red_card_away = 2131297586;
    public static final int tv_live_bet_score_board_statics_football_red_card_home = 2131297587;
    public static final int tv_live_bet_score_board_statics_football_red_card_title = 2131297588;
    public static final int tv_live_bet_score_board_statics_football_total_shoot_away = 2131297589;
    public static final int tv_live_bet_score_board_statics_football_total_shoot_home = 2131297590;
    public static final int tv_live_bet_score_board_statics_football_total_shoot_title = 2131297591;
    public static final int tv_live_bet_score_board_statics_football_yellow_card_away = 2131297592;
    public static final int tv_live_bet_score_board_statics_football_yellow_card_home = 2131297593;
    public static final int tv_live_bet_score_board_statics_football_yellow_card_title = 2131297594;
    /**
     * The ten table_tenis_sets_home names (2131297595 to 2131297604) come before the ten
     * table_tennis_sets_away names (2131297605 to 2131297614) because, after "ten", 'i' (105) is
     * below 'n' (110). Both groups use the same suffixes in the same order, so each away value is
     * its home partner plus 10. Set words sort as text, so set_one is 2131297600 and set_two is
     * 2131297604, with set_seven, set_six and set_three between them.
     */
    public static final int tv_live_bet_score_board_table_tenis_sets_home_current = 2131297595;
    public static final int tv_live_bet_score_board_table_tenis_sets_home_last_set = 2131297596;
    public static final int tv_live_bet_score_board_table_tenis_sets_home_name = 2131297597;
    public static final int tv_live_bet_score_board_table_tenis_sets_home_set_five = 2131297598;
    public static final int tv_live_bet_score_board_table_tenis_sets_home_set_four = 2131297599;
    public static final int tv_live_bet_score_board_table_tenis_sets_home_set_one = 2131297600;
    public static final int tv_live_bet_score_board_table_tenis_sets_home_set_seven = 2131297601;
    public static final int tv_live_bet_score_board_table_tenis_sets_home_set_six = 2131297602;
    public static final int tv_live_bet_score_board_table_tenis_sets_home_set_three = 2131297603;
    public static final int tv_live_bet_score_board_table_tenis_sets_home_set_two = 2131297604;
    public static final int tv_live_bet_score_board_table_tennis_sets_away_current = 2131297605;
    public static final int tv_live_bet_score_board_table_tennis_sets_away_last_set = 2131297606;
    public static final int tv_live_bet_score_board_table_tennis_sets_away_name = 2131297607;
    public static final int tv_live_bet_score_board_table_tennis_sets_away_set_five = 2131297608;
    public static final int tv_live_bet_score_board_table_tennis_sets_away_set_four = 2131297609;
    public static final int tv_live_bet_score_board_table_tennis_sets_away_set_one = 2131297610;
    public static final int tv_live_bet_score_board_table_tennis_sets_away_set_seven = 2131297611;
    public static final int tv_live_bet_score_board_table_tennis_sets_away_set_six = 2131297612;
    public static final int tv_live_bet_score_board_table_tennis_sets_away_set_three = 2131297613;
    public static final int tv_live_bet_score_board_table_tennis_sets_away_set_two = 2131297614;
    /**
     * The tennis_sets_away group holds eleven names (2131297615 to 2131297625) and the
     * tennis_sets_home group ten (2131297626 to 2131297635), because the away group also holds
     * last_set. Matching suffixes are therefore 11 apart for current, extra_set and game, and 10
     * apart from name onward, for example away tie_break 2131297625 against home tie_break
     * 2131297635.
     */
    public static final int tv_live_bet_score_board_tennis_sets_away_current = 2131297615;
    public static final int tv_live_bet_score_board_tennis_sets_away_extra_set = 2131297616;
    public static final int tv_live_bet_score_board_tennis_sets_away_game = 2131297617;
    public static final int tv_live_bet_score_board_tennis_sets_away_last_set = 2131297618;
    public static final int tv_live_bet_score_board_tennis_sets_away_name = 2131297619;
    public static final int tv_live_bet_score_board_tennis_sets_away_set_five = 2131297620;
    public static final int tv_live_bet_score_board_tennis_sets_away_set_four = 2131297621;
    public static final int tv_live_bet_score_board_tennis_sets_away_set_one = 2131297622;
    public static final int tv_live_bet_score_board_tennis_sets_away_set_three = 2131297623;
    public static final int tv_live_bet_score_board_tennis_sets_away_set_two = 2131297624;
    public static final int tv_live_bet_score_board_tennis_sets_away_tie_break = 2131297625;
    public static final int tv_live_bet_score_board_tennis_sets_home_current = 2131297626;
    public static final int tv_live_bet_score_board_tennis_sets_home_extra_set = 2131297627;
    public static final int tv_live_bet_score_board_tennis_sets_home_game = 2131297628;
    public static final int tv_live_bet_score_board_tennis_sets_home_name = 2131297629;
    public static final int tv_live_bet_score_board_tennis_sets_home_set_five = 2131297630;
    public static final int tv_live_bet_score_board_tennis_sets_home_set_four = 2131297631;
    public static final int tv_live_bet_score_board_tennis_sets_home_set_one = 2131297632;
    public static final int tv_live_bet_score_board_tennis_sets_home_set_three = 2131297633;
    public static final int tv_live_bet_score_board_tennis_sets_home_set_two = 2131297634;
    public static final int tv_live_bet_score_board_tennis_sets_home_tie_break = 2131297635;
    public static final int tv_live_bet_score_board_tennis_sets_last_set = 2131297636;
    public static final int tv_live_bet_score_board_tennis_top_publisher_source = 2131297637;
    public static final int tv_live_bet_score_board_tennis_top_score = 2131297638;
    public static final int tv_live_bet_score_board_time = 2131297639;
    public static final int tv_live_bet_score_board_time_store_app = 2131297640;
    public static final int tv_live_bet_score_board_top_publisher_source = 2131297641;
    public static final int tv_live_bet_score_board_top_score = 2131297642;
    /**
     * The volleyball_sets_away names take 2131297643 to 2131297650 and the volleyball_sets_home
     * names 2131297651 to 2131297659. The away names use extra_set (2131297644) and the home names
     * use set_extra (2131297654), and only the home names include last_set, so the offset between
     * partners varies: names differ by 8 and set_one by 9.
     * tv_live_bet_score_board_volleyball_sets_last_set follows both at 2131297660.
     */
    public static final int tv_live_bet_score_board_volleyball_sets_away_current = 2131297643;
    public static final int tv_live_bet_score_board_volleyball_sets_away_extra_set = 2131297644;
    public static final int tv_live_bet_score_board_volleyball_sets_away_name = 2131297645;
    public static final int tv_live_bet_score_board_volleyball_sets_away_set_five = 2131297646;
    public static final int tv_live_bet_score_board_volleyball_sets_away_set_four = 2131297647;
    public static final int tv_live_bet_score_board_volleyball_sets_away_set_one = 2131297648;
    public static final int tv_live_bet_score_board_volleyball_sets_away_set_three = 2131297649;
    public static final int tv_live_bet_score_board_volleyball_sets_away_set_two = 2131297650;
    public static final int tv_live_bet_score_board_volleyball_sets_home_current = 2131297651;
    public static final int tv_live_bet_score_board_volleyball_sets_home_last_set = 2131297652;
    public static final int tv_live_bet_score_board_volleyball_sets_home_name = 2131297653;
    public static final int tv_live_bet_score_board_volleyball_sets_home_set_extra = 2131297654;
    public static final int tv_live_bet_score_board_volleyball_sets_home_set_five = 2131297655;
    public static final int tv_live_bet_score_board_volleyball_sets_home_set_four = 2131297656;
    public static final int tv_live_bet_score_board_volleyball_sets_home_set_one = 2131297657;
    public static final int tv_live_bet_score_board_volleyball_sets_home_set_three = 2131297658;
    public static final int tv_live_bet_score_board_volleyball_sets_home_set_two = 2131297659;
    public static final int tv_live_bet_score_board_volleyball_sets_last_set = 2131297660;
    public static final int tv_live_bet_score_board_yellow_card_count_away = 2131297661;
    public static final int tv_live_bet_score_board_yellow_card_count_home = 2131297662;
    public static final int tv_live_statistics = 2131297663;
    public static final int tv_match_data = 2131297664;
    public static final int tv_max_gain = 2131297665;
    public static final int tv_max_rate = 2131297666;
    public static final int tv_millipiyango = 2131297667;
    public static final int tv_my_coupon_amount = 2131297668;
    public static final int tv_my_coupon_amount_title = 2131297669;
    public static final int tv_my_coupon_date = 2131297670;
    public static final int tv_my_coupon_name = 2131297671;
    public static final int tv_nesinetv = 2131297672;
    public static final int tv_ok = 2131297673;
    public static final int tv_outcomes_count = 2131297674;
    public static final int tv_play_live = 2131297675;
    public static final int tv_program_live_bet_ball_side = 2131297676;
    /**
     * tv_program_live_bet_header_first_score (2131297677), score_divider (2131297678),
     * second_score (2131297679), third_score (2131297680) and tie_break_score (2131297681) sort by
     * their first word after header_. score_divider lands between first and second because 'f' <
     * 's' and, within the s words, 'c' (99) is below 'e' (101).
     */
    public static final int tv_program_live_bet_header_first_score = 2131297677;
    public static final int tv_program_live_bet_header_score_divider = 2131297678;
    public static final int tv_program_live_bet_header_second_score = 2131297679;
    public static final int tv_program_live_bet_header_third_score = 2131297680;
    public static final int tv_program_live_bet_header_tie_break_score = 2131297681;
    public static final int tv_program_live_bet_red_card_count = 2131297682;
    public static final int tv_program_live_bet_team_name = 2131297683;
    public static final int tv_save = 2131297684;
    public static final int tv_score_board_empty = 2131297685;
    /**
     * The tv_score_board_last_event_basketball_ names span 2131297686 to 2131297693 in the order
     * first_period_score, first_period_title, fourth_period_score, overtime, second_period_score,
     * second_period_title, third_period_score, third_period_title. fourth sorts ahead of second,
     * and the matching fourth_period_title is a separate name under a longer prefix at 2131297559.
     */
    public static final int tv_score_board_last_event_basketball_first_period_score = 2131297686;
    public static final int tv_score_board_last_event_basketball_first_period_title = 2131297687;
    public static final int tv_score_board_last_event_basketball_fourth_period_score = 2131297688;
    public static final int tv_score_board_last_event_basketball_overtime = 2131297689;
    public static final int tv_score_board_last_event_basketball_second_period_score = 2131297690;
    public static final int tv_score_board_last_event_basketball_second_period_title = 2131297691;
    public static final int tv_score_board_last_event_basketball_third_period_score = 2131297692;
    public static final int tv_score_board_last_event_basketball_third_period_title = 2131297693;
    public static final int tv_score_board_last_event_football_title = 2131297694;
    public static final int tv_settings = 2131297695;
    public static final int tv_sportoto = 2131297696;
    public static final int tv_statistic_info = 2131297697;
    public static final int tv_store_app_line = 2131297698;
    public static final int tv_store_app_line_right = 2131297699;
    public static final int tv_store_app_match_count = 2131297700;
    public static final int tv_store_app_match_label = 2131297701;
    public static final int tv_store_app_odds = 2131297702;
    public static final int tv_store_app_odds_label = 2131297703;
    public static final int tv_superpiyango = 2131297704;
    public static final int tv_teams = 2131297705;
    public static final int tv_text_show = 2131297706;
    public static final int tv_time = 2131297707;
    public static final int tv_tracker_empty = 2131297708;
    public static final int tv_tutorial_money_and_score_united_detailed_info = 2131297709;
    public static final int tv_update_balance = 2131297710;
    public static final int twoMatch = 2131297711;
    public static final int txt = 2131297712;
    public static final int txt_balance = 2131297713;
    public static final int txt_info = 2131297714;
    public static final int txt_market_id = 2131297715;
    public static final int type_header = 2131297716;
    public static final int type_txt = 2131297717;
    public static final int unchecked = 2131297718;
    public static final int uniform = 2131297719;
    public static final int unlabeled = 2131297720;
    public static final int unreaded_msg_count_txt = 2131297721;
    public static final int unsafe_txt = 2131297722;
    public static final int up = 2131297723;
    public static final int update_account = 2131297724;
    public static final int useLogo = 2131297725;
    public static final int user = 2131297726;
    public static final int user_info_container = 2131297727;
    public static final int user_info_layout = 2131297728;
    public static final int user_name_txt = 2131297729;
    public static final int username = 2131297730;
    public static final int username_edit = 2131297731;
    public static final int username_txt = 2131297732;
    public static final int uye_ol_id = 2131297733;
    public static final int uye_yorumlari = 2131297734;
    public static final int uyelik_sozlesmesi_btn = 2131297735;
    public static final int v_live_bet_score_board_bottom_root = 2131297736;
    public static final int v_live_bet_score_board_center_root = 2131297737;
    /**
     * v_live_bet_score_board_corner_away (2131297738) and v_live_bet_score_board_corner_home
     * (2131297739), red_card_away and red_card_home (2131297742 and 2131297743), and
     * yellow_card_away and yellow_card_home (2131297773 and 2131297774) are each adjacent with
     * away first, so in every one of these v_ pairs the home value equals the away value plus one.
     */
    public static final int v_live_bet_score_board_corner_away = 2131297738;
    public static final int v_live_bet_score_board_corner_home = 2131297739;
    public static final int v_live_bet_score_board_last_event_football = 2131297740;
    public static final int v_live_bet_score_board_last_event_top_root = 2131297741;
    public static final int v_live_bet_score_board_red_card_away = 2131297742;
    public static final int v_live_bet_score_board_red_card_home = 2131297743;
    public static final int v_live_bet_score_board_snooker_sets_away = 2131297744;
    public static final int v_live_bet_score_board_snooker_sets_away_line_two = 2131297745;
    public static final int v_live_bet_score_board_snooker_sets_home = 2131297746;
    public static final int v_live_bet_score_board_snooker_sets_home_line_two = 2131297747;
    /**
     * The six v_live_bet_score_board_statics_football_ names ending in _line hold 2131297748 to
     * 2131297753, in the same statistic order as the tv_ statics block: attack, corner, free_kick,
     * red_card, total_shoot, yellow_card. Each _line value is one per statistic, so
     * yellow_card_line is attack_line + 5.
     */
    public static final int v_live_bet_score_board_statics_football_attack_line = 2131297748;
    public static final int v_live_bet_score_board_statics_football_corner_line = 2131297749;
    public static final int v_live_bet_score_board_statics_football_free_kick_line = 2131297750;
    public static final int v_live_bet_score_board_statics_football_red_card_line = 2131297751;
    public static final int v_live_bet_score_board_statics_football_total_shoot_line = 2131297752;
    public static final int v_live_bet_score_board_statics_football_yellow_card_line = 2131297753;
    /**
     * v_live_bet_score_board_table_tenis_sets_home (2131297754) and its line_one and line_two
     * (2131297755, 2131297756) precede the table_tennis_sets_away trio (2131297757 to 2131297759),
     * by the same 'i' before 'n' comparison as the tv_ set names. The tennis_sets_away trio starts
     * at 2131297760, since 'a' in tabl precedes 'e' in tenn.
     */
    public static final int v_live_bet_score_board_table_tenis_sets_home = 2131297754;
    public static final int v_live_bet_score_board_table_tenis_sets_home_line_one = 2131297755;
    public static final int v_live_bet_score_board_table_tenis_sets_home_line_two = 2131297756;
    public static final int v_live_bet_score_board_table_tennis_sets_away = 2131297757;
    public static final int v_live_bet_score_board_table_tennis_sets_away_line_one = 2131297758;
    public static final int v_live_bet_score_board_table_tennis_sets_away_line_two = 2131297759;
    public static final int v_live_bet_score_board_tennis_sets_away = 2131297760;
    public static final int v_live_bet_score_board_tennis_sets_away_line_one = 2131297761;
    public static final int v_live_bet_score_board_tennis_sets_away_line_two = 2131297762;
    public static final int v_live_bet_score_board_tennis_sets_home = 2131297763;
    public static final int v_live_bet_score_board_tennis_sets_home_line_one = 2131297764;
    public static final int v_live_bet_score_board_tennis_sets_home_line_two = 2131297765;
    public static final int v_live_bet_score_board_top_root = 2131297766;
    public static final int v_live_bet_score_board_volleyball_sets_away = 2131297767;
    public static final int v_live_bet_score_board_volleyball_sets_away_line_one = 2131297768;
    public static final int v_live_bet_score_board_volleyball_sets_away_line_two = 2131297769;
    public static final int v_live_bet_score_board_volleyball_sets_home = 2131297770;
    public static final int v_live_bet_score_board_volleyball_sets_home_line_one = 2131297771;
    public static final int v_live_bet_score_board_volleyball_sets_home_line_two = 2131297772;
    public static final int v_live_bet_score_board_yellow_card_away = 2131297773;
    public static final int v_live_bet_score_board_yellow_card_home = 2131297774;
    /**
     * Names ending in tracker are placed far apart by their prefixes: liveBetTrackerFragment
     * 2131296936, live_bet_top_navigation_menu_tracker 2131296945, tv_tracker_empty 2131297708,
     * v_live_bet_tracker_root 2131297775 and wv_live_bet_tracker 2131297818. No arithmetic links
     * one of them to another.
     */
    public static final int v_live_bet_tracker_root = 2131297775;
    public static final int v_score_board_football_root = 2131297776;
    public static final int v_score_board_last_event_basketball = 2131297777;
    public static final int v_score_board_last_event_football = 2131297778;
    public static final int v_score_board_last_event_top_root = 2131297779;
    /**
     * value (2131297780) leads value_desc (2131297781) and value_layout (2131297782) as their
     * prefix, and valuetxt follows at 2131297783 because '_' (95) is below 't' (116). value_desc
     * precedes value_layout on 'd' (100) against 'l' (108).
     */
    public static final int value = 2131297780;
    public static final int value_desc = 2131297781;
    public static final int value_layout = 2131297782;
    public static final int valuetxt = 2131297783;
    public static final int vazgec_txt = 2131297784;
    public static final int vertical = 2131297785;
    public static final int vg_live_bet_score_board_container = 2131297786;
    public static final int vg_live_score_root = 2131297787;
    public static final int video_view = 2131297788;
    public static final int view = 2131297789;
    public static final int view_container = 2131297790;
    public static final int view_offset_helper = 2131297791;
    /**
     * view (2131297789) leads view_container (2131297790), view_offset_helper (2131297791) and
     * view_pager (2131297792), and viewpager comes last at 2131297793 because '_' (95) is below
     * 'p' (112). view_pager and viewpager are distinct constants one apart.
     */
    public static final int view_pager = 2131297792;
    public static final int viewpager = 2131297793;
    public static final int visible = 2131297794;
    public static final int vv_tutorial_add_outcome = 2131297795;
    public static final int vw_live_statistics = 2131297796;
    public static final int waitingOrResultedCoupons = 2131297797;
    public static final int watchLiveBroadcastMediaPlayerFragment = 2131297798;
    public static final int watchLiveBroadcastMediaPlayerFragmentAction = 2131297799;
    /**
     * webView (2131297800), web_view_text_show (2131297801), webview (2131297802) and
     * webview_broadcast (2131297803) follow the order 'V' (86) < '_' (95) < 'v' (118) at the
     * fourth character. webView and webview are distinct fields two apart, and webview_broadcast
     * extends webview.
     */
    public static final int webView = 2131297800;
    public static final int web_view_text_show = 2131297801;
    public static final int webview = 2131297802;
    public static final int webview_broadcast = 2131297803;
    public static final int when_playing = 2131297804;
    public static final int wide = 2131297805;
    public static final int will_stay = 2131297806;
    public static final int winedTenCoupons = 2131297807;
    public static final int winning_checkmark = 2131297808;
    public static final int withDrawMoneyFragment = 2131297809;
    public static final int withText = 2131297810;
    public static final int withdraw_btn = 2131297811;
    /**
     * wrap (2131297812) and wrap_content (2131297813) are adjacent because the shorter name is a
     * prefix of the longer. writeMessageFragment (2131297814) follows them, since 'i' (105)
     * exceeds 'a' (97) at the third character.
     */
    public static final int wrap = 2131297812;
    public static final int wrap_content = 2131297813;
    public static final int writeMessageFragment = 2131297814;
    public static final int write_comment_btn = 2131297815;
    public static final int write_message_btn = 2131297816;
    public static final int wv_live_bet_score_board = 2131297817;
    public static final int wv_live_bet_tracker = 2131297818;
    public static final int y = 2131297819;
    public static final int yarim_count_txt = 2131297820;
    public static final int yarim_rb = 2131297821;
    public static final int yarim_txt = 2131297822;
    public static final int yes = 2131297823;
    public static final int yorum = 2131297824;
    public static final int yorum_detayi = 2131297825;
    public static final int yorumyaz = 2131297826;
    public static final int yorumyaz_container = 2131297827;
    /**
     * zoom closes the table at 2131297828, which is ALT + 1572 and the largest value declared.
     * Every value here is positive and lies 16185819 or more below Integer.MAX_VALUE (2147483647),
     * so each fits in an int with no overflow. Declaring a new name after zoom in character order
     * would give it 2131297829 under the one-per-field rule.
     */
    public static final int zoom = 2131297828;
}
