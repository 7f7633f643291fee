/*
 * Builds the app's server requests. Each method picks one sub-API on the GarnofenInternalApi
 * created in the constructor, forwards its arguments, and returns what that sub-API gives back: a
 * Retrofit Call, or an RxJava Single for stream logging. The only shared state is the final fields
 * set at construction, plus the member token that some methods read from the MemberManager
 * singleton when the request is built. The constructor must run first, because it does the device
 * id lookup and creates the single internal API instance that every method uses. Several public
 * methods lead to the same sub-API endpoint. Such pairs differ at most in whether they default
 * null arguments, so choosing one over the other can change what a null produces.
 */
package com.garnofen.webapi;

import android.content.Context;
import android.provider.Settings;

import com.garnofen.managers.MemberManager;
import com.garnofen.ui.tabstack.kupondas.sharing.SharingFilterDTO;
import com.garnofen.webapi.account.model.BankListItem;
import com.garnofen.webapi.account.model.CreateMessageRequestModel;
import com.garnofen.webapi.account.model.DrawMoneyRequestModel;
import com.garnofen.webapi.account.model.GetMemberBalanceDetailInfo;
import com.garnofen.webapi.account.model.MemberBankAccountListItem;
import com.garnofen.webapi.account.model.MemberBankAccountRequestModel;
import com.garnofen.webapi.account.model.MessageDetail;
import com.garnofen.webapi.account.model.Messages;
import com.garnofen.webapi.account.model.WithdrawRequestListItem;
import com.garnofen.webapi.account.model.WithdrawRequestModel;
import com.garnofen.webapi.announcement.model.Announcement;
import com.garnofen.webapi.basemodel.BaseModel;
import com.garnofen.webapi.broadcast.model.LiveBroadcast;
import com.garnofen.webapi.broadcast.model.SteamAccessResponse;
import com.garnofen.webapi.broadcast.model.StreamLog;
import com.garnofen.webapi.comment.model.EditorComment;
import com.garnofen.webapi.iddaa.model.coupon.IddaaCouponBetDelayRequestModel;
import com.garnofen.webapi.iddaa.model.coupon.IddaaCouponCancelResponse;
import com.garnofen.webapi.iddaa.model.coupon.IddaaCouponListModel;
import com.garnofen.webapi.iddaa.model.coupon.IddaaCouponPlayResponse;
import com.garnofen.webapi.iddaa.model.coupon.IddaaCouponRequestModel;
import com.garnofen.webapi.iddaa.model.coupon.IddaaCouponV2;
import com.garnofen.webapi.iddaa.model.coupon.ShareIddaaCouponRequestModel;
import com.garnofen.webapi.iddaa.model.coupon.enums.IddaaCouponResultType;
import com.garnofen.webapi.iddaa.model.coupondetail.CancelCouponRequestModel;
import com.garnofen.webapi.iddaa.model.coupondetail.CouponDetailModel;
import com.garnofen.webapi.iddaa.model.coupondetail.CouponShareModel;
import com.garnofen.webapi.kupondas.model.CommentListModel;
import com.garnofen.webapi.kupondas.model.CommentOutcomeModelV2;
import com.garnofen.webapi.kupondas.model.Feed;
import com.garnofen.webapi.kupondas.model.MemberPointsItemModel;
import com.garnofen.webapi.kupondas.model.MemberProfileModel;
import com.garnofen.webapi.kupondas.model.MiniProfileItem;
import com.garnofen.webapi.kupondas.model.PostCommentModel;
import com.garnofen.webapi.kupondas.model.PostCommentResponse;
import com.garnofen.webapi.kupondas.model.SearchResultModel;
import com.garnofen.webapi.kupondas.model.ShowcaseModel;
import com.garnofen.webapi.kupondas.model.feed.FeedDetail;
import com.garnofen.webapi.livescore.model.FavoriteModel;
import com.garnofen.webapi.livescore.model.LiveScoreMatch;
import com.garnofen.webapi.livescore.model.MatchResultRequest;
import com.garnofen.webapi.livescore.model.enumerations.SportType;
import com.garnofen.webapi.member.model.ActivisonRequest;
import com.garnofen.webapi.member.model.ActivisonRequestWithMessage;
import com.garnofen.webapi.member.model.Contract;
import com.garnofen.webapi.member.model.ContractList;
import com.garnofen.webapi.member.model.FirstUpdateDataModel;
import com.garnofen.webapi.member.model.FirstUpdateRequestModel;
import com.garnofen.webapi.member.model.LoginRequest;
import com.garnofen.webapi.member.model.LogoutRequest;
import com.garnofen.webapi.member.model.MemberModel;
import com.garnofen.webapi.member.model.MemberSaveRequestModel;
import com.garnofen.webapi.member.model.SavePersonalDataProtectionRequest;
import com.garnofen.webapi.member.model.UpdatePasswordRequest;
import com.garnofen.webapi.mpi.model.Comment;
import com.garnofen.webapi.mpi.model.MpiCoupon;
import com.garnofen.webapi.mpi.model.MpiCouponResult;
import com.garnofen.webapi.mpi.model.MpiCouponResultInfo;
import com.garnofen.webapi.mpi.model.MpiDraw;
import com.garnofen.webapi.mpi.model.MpiDrawInfo;
import com.garnofen.webapi.mpi.model.MpiMemberCouponsWrapper;
import com.garnofen.webapi.mpi.model.MpiPrize;
import com.garnofen.webapi.mpi.model.MpiTransactionRequest;
import com.garnofen.webapi.notification.enums.NotificationEventGroupType;
import com.garnofen.webapi.notification.model.EventGroupSubscriberPost;
import com.garnofen.webapi.notification.model.EventSubscriber;
import com.garnofen.webapi.notification.model.League;
import com.garnofen.webapi.notification.model.SubscriberPost;
import com.garnofen.webapi.notification.model.Subscription;
import com.garnofen.webapi.settings.model.Add3GConfirmationLogRequestModel;
import com.garnofen.webapi.sportoto.model.CouponResultType;
import com.garnofen.webapi.sportoto.model.PageableSporTotoCoupon;
import com.garnofen.webapi.sportoto.model.SporTotoCoupon;
import com.garnofen.webapi.sportoto.model.SporTotoPlayResponse;
import com.garnofen.webapi.sportoto.model.SporTotoProgramMatchListResponse;
import com.garnofen.webapi.statistics.model.LeagueTableResponse;
import com.garnofen.webapi.statistics.model.MatchV2;
import com.garnofen.webapi.tjk.model.TjkCourses;
import com.garnofen.webapi.tjk.model.TjkRace;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;

/**
 * Thin facade over GarnofenInternalApi. Each method only picks a sub-API and builds a Retrofit Call,
 * so nothing is sent until the caller runs execute() or enqueue(). A Call can run only once, so a
 * retry needs clone() or a fresh call to this method. Many kupondas, coupon and broadcast methods
 * turn a null token (and some query or target ids) into an empty string first. The remaining
 * methods pass every argument through as given, null included.
 */
public class GarnofenWebApi {

    /**
     * Read only in the constructor, where it supplies the ContentResolver for the device id
     * lookup. It is kept as a field for as long as this object lives.
     */
    private final Context context;
    private final String appVersion;
    /**
     * Created once and never replaced. Each method calls the matching sub-API getter on it every
     * time a request is built, instead of caching sub-APIs in this class.
     */
    private final GarnofenInternalApi internalApi;
    /**
     * Read once at construction and handed to GarnofenInternalApi, so an existing instance keeps the
     * value it saw then.
     */
    private final String androidId;

    /**
     * Does blocking setup work: it looks up the device id through the Context and builds the
     * internal API. appVersion is only stored.
     */
    public GarnofenWebApi(Context context, String appVersion){
        this.context = context;
        // This lookup has to come before GarnofenInternalApi is built, since that constructor takes
        // the value as its only argument.
        androidId = Settings.System.getString(this.context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // Settings.getString returns null when the setting is absent. Whatever the lookup gives,
        // null included, goes straight into the internal API.
        this.internalApi = new GarnofenInternalApi(androidId);
        this.appVersion = appVersion;
    }

    /**
     * Only token gets the empty default; couponNo is passed through unchanged, null included.
     */
    public Call<BaseModel<CouponDetailModel>> getCouponDetail(String token, String couponNo, int cbsProviderId) {
        // A null token is sent as an empty string instead, so the Call is still built. For
        // example, token null, couponNo "A1" and provider 2 produce getCouponDetail("", "A1", 2).
        if (token == null){
            token = "";
        }

        return internalApi.getIddaaApi().getCouponDetail(token, couponNo, cbsProviderId);

    }

    /**
     * Takes no token, unlike getCouponDetail. The int ticket id alone selects the coupon, through
     * the editor coupon endpoint.
     */
    public Call<BaseModel<CouponDetailModel>> getCoupon(int ticketId) {
        return internalApi.getIddaaApi().getEditorCouponDetail(ticketId);
    }

    /**
     * isSavedCoupon is forwarded as given, and couponNo is not defaulted. A null couponNo
     * therefore reaches getCouponShareUri.
     */
    public Call<BaseModel<CouponShareModel>> getCouponShare(String token, String couponNo, boolean isSavedCoupon) {
        if (token == null){
            token = "";
        }
        return internalApi.getIddaaApi().getCouponShareUri(token, couponNo, isSavedCoupon);
    }

    /**
     * Reaches the same checkKvkPopup endpoint as getKvkStatus with the same single argument, so
     * the two methods are interchangeable. Neither defaults a null token.
     */
    public Call<BaseModel<Object>> getMemberStatus(String token) {

        return internalApi.getMemberApi().checkKvkPopup(token);
    }

    /**
     * matchId is forwarded with no range check. The same int id type is used by getMatchStatistics
     * on the statistics API.
     */
    public Call<BaseModel<LiveScoreMatch>> getLiveScoreMatch(int matchId) {
        return internalApi.getLiveScoreApi().getMatchDetail(matchId);
    }

    /**
     * Returns the coupon's matches as FavoriteModel items. Only the token is defaulted, so
     * couponNo passes through even when null.
     */
    public Call<BaseModel<List<FavoriteModel>>> getFavorites(String token, String couponNo) {
        if (token == null){
            token = "";
        }
        return internalApi.getIddaaApi().getCouponMatches(token, couponNo);
    }

    /**
     * showcaseId is a primitive int, so it cannot be null. Only the token needs the empty-string
     * default here.
     */
    public Call<BaseModel<ShowcaseModel>> getShowcase(String token, int showcaseId) {
        if (token == null){
            token = "";
        }
        return internalApi.getKupondasApi().getShowcase(token, showcaseId);
    }

    /**
     * Asks the broadcast API for stream access for one match. After the token default, the token
     * and matchId are handed to getStreamUrlByKey in that order.
     */
    public Call<BaseModel<SteamAccessResponse>> getSteamAccess(String token, int matchId) {
        if (token == null){
            token = "";
        }
        return internalApi.getBroadcastApi().getStreamUrlByKey(token, matchId);
    }

    /**
     * Uses the token-taking V2 endpoint. getMembershipContract reaches the older getLastContract
     * with no token at all.
     */
    public Call<BaseModel<ContractList>> getContracts(String token) {

        return internalApi.getMemberApi().getLastContractV2(token);
    }

    /**
     * Unlike getSteamAccess on the same broadcast API, a null token is not replaced here and is
     * passed on as null.
     */
    public Call<BaseModel<List<LiveBroadcast>>> getLiveBroadcasts(String token) {
        return internalApi.getBroadcastApi().getMatches(token);
    }

    public Call<BaseModel<MemberModel>> getMember(String token) {

        return internalApi.getMemberApi().getMember(token);
    }

    /**
     * Both token and query are defaulted, so neither reaches getMemberCount as null.
     */
    public Call<BaseModel<Integer>> getMemberCount(String token, String query) {
        if (token == null){
            token = "";
        }
        if (query == null){
            query = "";
        }
        return internalApi.getKupondasApi().getMemberCount(token, query);
    }

    /**
     * The account methods from here on forward the token as given, null included. None of them
     * applies the empty-string default.
     */
    public Call<BaseModel<List<MemberBankAccountListItem>>> getBankAccounts(String token) {

        return internalApi.getAccountApi().getMemberBankAccountList(token);
    }

    /**
     * Asks the iddaa API for the allowed multiplier values. The token is passed unchanged; the
     * sportoto variant of this call takes its token from MemberManager instead.
     */
    public Call<BaseModel<List<Integer>>> getMultiplicationOptions(String token) {

        return internalApi.getIddaaApi().getMultiplicationOptions(token);
    }

    /**
     * Returns an Integer status for the member's password. Its meaning is defined by the server
     * and is not interpreted here.
     */
    public Call<BaseModel<Integer>> getPasswordStatus(String token) {
        return internalApi.getMemberApi().getUnSafePasswordStatus(token);
    }

    public Call<BaseModel<List<WithdrawRequestListItem>>> getWithdrawRequests(String token) {
        return internalApi.getAccountApi().getWithdrawRequestList(token);
    }

    public Call<BaseModel<WithdrawRequestModel>> getWithdrawRequest(String token) {
        return internalApi.getAccountApi().getWithdrawRequestModel(token);
    }

    /**
     * Returns the raw OkHttp ResponseBody instead of a BaseModel wrapper. The caller must close
     * the body after reading it, or the connection is not released. url is forwarded as given.
     */
    public Call<ResponseBody> getStreamResponse(String url){
        return internalApi.getBroadcastApi().fetchRawByUrl(url);
    }

    /**
     * savedCouponId is a long here, while getCouponDetail takes the coupon number as a
     * String.
     */
    public Call<BaseModel<CouponDetailModel>> getCouponDetailById(String token, long savedCouponId, int cbsProviderId){

        if (token == null){
            token = "";
        }

        // Uses the saved-coupon endpoint, which is keyed by a numeric id, unlike the
        // couponNo-based getCouponDetail. The provider id is forwarded unchanged.
        return internalApi.getIddaaApi().getSavedCouponDetail(token, savedCouponId, cbsProviderId);
    }

    /**
     * Reaches the same getMembersPointItems endpoint as getMemberPointsByScore. The only
     * difference is that this method turns a null token into an empty string first.
     */
    public Call<BaseModel<List<MemberPointsItemModel>>> getMemberPoints(String token, int pageNo){

        if (token == null){
            token = "";
        }

        return internalApi.getKupondasApi().getMembersPointItems(token, pageNo);
    }

    /**
     * label alone selects the contract. No token is sent, so this works before login.
     */
    public Call<BaseModel<Contract>> getContract(String label){

        return internalApi.getMemberApi().getContract(label);
    }

    /**
     * Unlike getCouponDetailById on the same iddaa API, a null token is passed on as null here.
     * pageNo is not checked.
     */
    public Call<BaseModel<IddaaCouponListModel>> getIddaaCoupons(String token, int pageNo){
        return internalApi.getIddaaApi().getSavedCouponList(token, pageNo);
    }

    /**
     * No null default here; messageStatus and pageNumber are passed on unchanged, with no range
     * check on the page.
     */
    public Call<BaseModel<Messages>> getMessages(String token, String messageStatus, int pageNumber){
        return internalApi.getAccountApi().getMessages(token, messageStatus, pageNumber);
    }

    /**
     * Takes no arguments and no token, so the Call is the same for every member.
     */
    public Call<BaseModel<Contract>> getMembershipContract(){
        return internalApi.getMemberApi().getLastContract();
    }

    public Call<BaseModel<Void>> updateMessageStatus(String messageId, int status){
        // The token is read from MemberManager when this Call is built, not when it runs.
        // messageId is a String here, although getMessageDetail takes an int message id.
        return internalApi.getAccountApi().updateMessageStatus(MemberManager.getInstance().getToken(), messageId, status);
    }

    /**
     * Both the token and the target id are defaulted, so a caller with neither still gets a
     * Call.
     */
    public Call<BaseModel<MemberProfileModel>> getMemberProfile(String token, String targetMemberId){
        if (token == null){
            token = "";
        }

        if (targetMemberId == null){
            targetMemberId = "";
        }

        // After both defaults, a call with token null and target null becomes getMemberProfile("",
        // "").
        return internalApi.getKupondasApi().getMemberProfile(token, targetMemberId);
    }

    public Call<BaseModel<List<SearchResultModel>>> searchMembers(String token, String query){

        if (token == null){
            token = "";
        }

        if (query == null){
            query = "";
        }

        // Both arguments default to an empty string. An empty query therefore still produces a
        // search Call instead of a null being sent.
        return internalApi.getKupondasApi().getSearchUser(token, query);
    }

    public Call<BaseModel<GetMemberBalanceDetailInfo>> getMemberBalanceDetail(String token) {

        return internalApi.getAccountApi().getMemberBalanceDetailInfo(token);
    }

    /**
     * couponNo is a long here, not the String the other coupon methods take.
     */
    public Call<BaseModel<Void>> deleteSavedCoupon(String token, long couponNo){
        // Takes no null default for the token, unlike getCouponDetailById, which reads the same
        // saved coupons.
        return internalApi.getIddaaApi().deleteSavedCoupon(token, couponNo);
    }

    /**
     * Returns the raw BaseModel type, with no payload type parameter. The caller must cast any
     * payload itself.
     */
    public Call<BaseModel> savePersonalDataProtection(String token, SavePersonalDataProtectionRequest savePersonalDataProtectionRequest) {

        return internalApi.getMemberApi().savePersonalDataProtection(token, savePersonalDataProtectionRequest);
    }

    /**
     * lastTick is a long time-based cursor that is forwarded unchanged. A caller that pages passes
     * the tick that ends the previous page.
     */
    public Call<BaseModel<List<MemberPointsItemModel>>> getMemberFollowings(String token, long lastTick){

        if (token == null){
            token = "";
        }

        return internalApi.getKupondasApi().getMemberFollowings(token, lastTick);
    }

    public Call<BaseModel<Integer>> getMemberScore(String token, String targetMemberId){

        if (token == null){
            token = "";
        }

        if (targetMemberId == null){
            targetMemberId = "";
        }

        // Both arguments are defaulted to empty strings. The score comes back as a single Integer,
        // not as a list of points items.
        return internalApi.getKupondasApi().getMemberScore(token, targetMemberId);
    }

    /**
     * Same getLikedMemberList endpoint as getLikedMembers. This version defaults a null token and
     * a null feedId to empty strings; the other passes both as given.
     */
    public Call<BaseModel<List<MiniProfileItem>>> getMiniProfiles(String token, String feedId, int pageNo){
        if (token == null){
            token = "";
        }
        if (feedId == null){
            feedId = "";
        }
        return internalApi.getKupondasApi().getLikedMemberList(token, feedId, pageNo);
    }

    /**
     * count is forwarded with no lower or upper bound check. A zero or negative value goes to the
     * server unchanged.
     */
    public Call<BaseModel<List<MpiCoupon>>> getMpiCoupons(int count){

        return internalApi.getMpiApi().getRandomCoupons(count);
    }

    /**
     * The token is not defaulted. The FirstUpdateDataModel returned here pairs with the request
     * that firstUpdate later sends.
     */
    public Call<BaseModel<FirstUpdateDataModel>> getFirstUpdateData(String token){

        return internalApi.getMemberApi().getFirstUpdateData(token);
    }

    /**
     * The session token is taken from MemberManager when the Call is built, not from a parameter. It
     * also gets no empty-string default. A later change of the current member does not affect a
     * Call already built.
     */
    public Call<BaseModel<int[]>> getSporTotoMultiplicationOptions(){
        // Because the token comes from MemberManager, a Call cloned later for a retry still
        // carries the token that was current when it was first built.
        return internalApi.getSporTotoApi().getMultiplicationOptions(MemberManager.getInstance().getToken());
    }

    public Call<BaseModel<List<MpiPrize>>> getMpiPrizes(){

        return internalApi.getMpiApi().getPrizeList();
    }

    /**
     * The token and request model go through as given, with no empty-string default, unlike most
     * kupondas sharing calls.
     */
    public Call<BaseModel<Void>> shareIddaaCoupon(String token, ShareIddaaCouponRequestModel shareIddaaCouponRequestModel){
        return internalApi.getIddaaApi().shareCoupon(token, shareIddaaCouponRequestModel);
    }

    public Call<BaseModel<List<Feed>>> getFeeds(String token, long time){

        if (token == null){
            token = "";
        }

        // time acts as a paging cursor for the followed members' coupons. It is a long and is
        // passed as given.
        return internalApi.getKupondasApi().getFollowingsCoupons(token, time);
    }

    /**
     * Only token is defaulted; targetMemberId is passed as given, null included.
     */
    public Call<BaseModel<Void>> updateFollowStatus(String token, String targetMemberId){

        if (token == null){
            token = "";
        }
        // Only the token gets a default. A null targetMemberId reaches the server unchanged.
        return internalApi.getKupondasApi().updateFollowStatus(token, targetMemberId);
    }

    /**
     * pageNo is passed through with no bounds check.
     */
    public Call<BaseModel<List<MiniProfileItem>>> getMiniProfilesPaged(String token, String feedId, int pageNo){

        if (token == null){
            token = "";
        }

        if (feedId == null){
            feedId = "";
        }

        // Same getPlayedMemberList endpoint as getPlayedMembers. The difference is that this
        // version defaults both string arguments.
        return internalApi.getKupondasApi().getPlayedMemberList(token, feedId, pageNo);
    }

    /**
     * Takes a primitive int event code, while getCommentOutcomes takes a boxed Integer. Neither
     * method sends a token for member comments.
     */
    public Call<BaseModel<ArrayList<Comment>>> getComments(int eventCode) {
        return internalApi.getCommentApi().getMemberComments(eventCode);
    }

    public Call<BaseModel<List<MpiDrawInfo>>> getMpiDrawInfos(){
        return internalApi.getMpiApi().getDrawListLastYear();
    }

    public Call<BaseModel<FeedDetail>> getFeedDetail(String token, String feedId){

        if (token == null){
            token = "";
        }

        if (feedId == null){
            feedId = "";
        }

        // Both the token and feedId become empty strings when null. An empty feedId still builds a
        // Call.
        return internalApi.getKupondasApi().getFeedDetail(token, feedId);
    }

    /**
     * deviceId is whatever the caller passes. It is not the androidId field read in the
     * constructor.
     */
    public Call<BaseModel<List<League>>> getLeagues(String token, String deviceId) {
        return internalApi.getNotificationApi().getLeaguesByDeviceId(token, deviceId);
    }

    public Call<BaseModel<Void>> saveIddaaCoupon(String token, IddaaCouponV2 iddaaCoupon, String couponName){
        // couponName is sent as a separate argument alongside the IddaaCouponV2 body. None of the
        // three values is defaulted.
        return internalApi.getIddaaApi().saveCoupon(token, iddaaCoupon, couponName);
    }

    /**
     * Same getMembersFollowsItems endpoint as getMemberPointsByFollowingCount. Only this version
     * turns a null token into an empty string.
     */
    public Call<BaseModel<List<MemberPointsItemModel>>> getPointsItems(String token, int pageNo){

        if (token == null){
            token = "";
        }

        return internalApi.getKupondasApi().getMembersFollowsItems(token, pageNo);
    }

    /**
     * Same getCongratulateMemberList endpoint as getCongratulatedMembers. This version defaults a
     * null token and a null feedId.
     */
    public Call<BaseModel<List<MiniProfileItem>>> getMiniProfilesByType(String token, String feedId, int pageNo){

        if (token == null){
            token = "";
        }

        if (feedId == null){
            feedId = "";
        }
        return internalApi.getKupondasApi().getCongratulateMemberList(token, feedId, pageNo);
    }

    public Call<BaseModel<MessageDetail>> getMessageDetail(String token, int messageId){

        // messageId is an int here, although updateMessageStatus takes the id as a String.
        return internalApi.getAccountApi().getMessageDetails(token,messageId);
    }

    /**
     * Takes no token. The bank list is the same for every caller.
     */
    public Call<BaseModel<List<BankListItem>>> getBankList(){
        return internalApi.getAccountApi().getBankList();
    }

    /**
     * dateStr is forwarded without parsing or format checks. Any format rule is enforced by the
     * TJK API, not here.
     */
    public Call<BaseModel<TjkCourses>> getTjkCourses(String dateStr) {
        return internalApi.getTjkApi().getTjkCourses(dateStr);
    }

    public Call<BaseModel<MatchV2>> getMatchStatistics(int matchId) {
        return internalApi.getStatisticsApi().getMatchV2(matchId);
    }

    /**
     * The IddaaCouponResultType enum filters the list. The token and page are passed unchanged.
     */
    public Call<BaseModel<IddaaCouponListModel>> getIddaaCouponsByResult(String token, IddaaCouponResultType result, int page){
        return internalApi.getIddaaApi().getCouponList(token, result, page);
    }

    public Call<BaseModel<List<Feed>>> getFeedsByTime(String token, String targetMemberId, long time){

        if (token == null){
            token = "";
        }

        if (targetMemberId == null){
            targetMemberId = "";
        }

        // Fetches one member's coupons before the time cursor. After defaults, token null, target
        // null and time 0 become getMemberCoupons("", "", 0).
        return internalApi.getKupondasApi().getMemberCoupons(token, targetMemberId, time);
    }

    public Call<BaseModel<SporTotoProgramMatchListResponse>> getSporTotoPrograms(){
        // Same as getSporTotoMultiplicationOptions: the session token comes from MemberManager at build time.
        return internalApi.getSporTotoApi().getActiveGameList(MemberManager.getInstance().getToken());
    }

    public Call<BaseModel<List<Announcement>>> getAnnouncements() {
        return internalApi.getAnnouncementApi().getAnnouncement();
    }

    public Call<BaseModel> registerDevice(String token, String uniqueIdentifierId, String udId, String memberId) {
        // The fifth argument is always the constant 1, so callers cannot choose it. Every other
        // argument is forwarded as given.
        return internalApi.getNotificationApi().registerDevice(token, uniqueIdentifierId, udId, memberId, 1);
    }

    public Call<BaseModel> subscribe(String token, String deviceId, String subscriptionId) {
        return internalApi.getNotificationApi().addDeviceSubscription(token, deviceId, subscriptionId);
    }

    /**
     * leagueIds is handed over as given. An empty list is sent as an empty list and is not
     * skipped.
     */
    public Call<BaseModel> saveLeagues(String token, String deviceId, List<String> leagueIds) {
        return internalApi.getNotificationApi().addLeagues(token, deviceId, leagueIds);
    }

    public Call<BaseModel<SporTotoCoupon>> getCouponDetail(String couponId){
        // This overload shares its name with the three-argument iddaa getCouponDetail but reaches
        // the SporToto API. It does exactly what getSporTotoCouponList does.
        return internalApi.getSporTotoApi().getCouponDetail(MemberManager.getInstance().getToken(), couponId);
    }

    public Call<BaseModel<List<Subscription>>> getSubscriptions(String token, String deviceId){
        // Both ids pass through unchanged. The returned list is for the device named by deviceId.
        return internalApi.getNotificationApi().getDeviceSubscriptions(token, deviceId);
    }

    public Call<BaseModel<Boolean>> addSubscriber(String token, SubscriberPost subscriber) {
        return internalApi.getNotificationApi().addSubscriber(token, subscriber);
    }

    /**
     * Returns the coupon as calculated by the iddaa API. The request and response share the
     * IddaaCouponV2 type, so the caller can replace its local copy with the returned one.
     */
    public Call<BaseModel<IddaaCouponV2>> createIddaaCoupon(String token, IddaaCouponV2 createIddaaCouponRequestModel){
        return internalApi.getIddaaApi().calculateCoupon(token, createIddaaCouponRequestModel);
    }

    /**
     * shareId is passed as given; only token is defaulted.
     */
    public Call<BaseModel<Void>> likeFeed(String token, String shareId){

        if (token == null){
            token = "";
        }

        return internalApi.getKupondasApi().likeFeed(token, shareId);
    }

    public Call<BaseModel<LeagueTableResponse>> getLeagueTable(int eventId) {
        return internalApi.getStatisticsApi().getLeagueTable(eventId);
    }

    /**
     * date and sportType travel together inside one MatchResultRequest instead of as separate
     * arguments, so a null sportType does not fail here.
     */
    public Call<BaseModel<List<LiveScoreMatch>>> getLiveScores(String date, SportType sportType) {
        // A new MatchResultRequest is built on every call. Two Calls built from the same arguments
        // therefore send separate request objects.
        return internalApi.getLiveScoreApi().getMatchResultList(new MatchResultRequest(date, sportType));
    }

    public Call<BaseModel<Void>> cancelProfileDeletion(String token){

        if (token == null){
            token = "";
        }

        // Only the token is sent, defaulted to an empty string when null.
        return internalApi.getKupondasApi().cancelPermanentProfileDeletion(token);
    }

    public Call<BaseModel<List<LiveScoreMatch>>> getLiveScoresByIds(SportType sportType, ArrayList<Integer> matchIds) {
        // The SportType enum object itself is passed, not its getValue(). matchIds goes through as
        // given, including an empty list.
        return internalApi.getLiveScoreApi().updateFavoriteMatches(sportType, matchIds);
    }

    /**
     * eventCode is a boxed Integer and is passed on without unboxing. The session token comes from
     * MemberManager, not from the caller.
     */
    public Call<BaseModel<List<CommentOutcomeModelV2>>> getCommentOutcomes(Integer eventCode) {
        String token = MemberManager.getInstance().getToken();
        return internalApi.getCommentApi().getOutcomeList(token, eventCode);
    }

    /**
     * The coupon is put in a one-entry map under the key "SporTotoCoupon", so the sub-API receives
     * it under that name rather than bare. Renaming the key changes what is sent. The session token
     * again comes from MemberManager.
     */
    public Call<BaseModel<SporTotoPlayResponse>> playSporToto(SporTotoCoupon coupon){
        HashMap<String, SporTotoCoupon> sporTotoCouponMap = new HashMap<>();
        // Because a fresh HashMap is built per call, no two Calls share a body. HashMap accepts a
        // null value, so a null coupon is still put under the key.
        sporTotoCouponMap.put("SporTotoCoupon", coupon);
        return internalApi.getGWStageServiceApi().playSporTotoCoupon(MemberManager.getInstance().getToken(), sporTotoCouponMap);
    }

    public Call<BaseModel<List<LiveScoreMatch>>> getLiveScoresByType(SportType sportType) {
        // sportType.getValue() is evaluated here, so a null sportType throws NullPointerException
        // while the Call is being built. getLiveScores does not throw in that case.
        return internalApi.getLiveScoreApi().getLiveMatches(sportType.getValue());
    }

    public Call<BaseModel<Void>> updateMemberBankAccount(String token,  MemberBankAccountRequestModel memberBankAccountRequestModel){
        return internalApi.getAccountApi().updateMemberBankAccount(token, memberBankAccountRequestModel);
    }

    /**
     * Returns an RxJava Single instead of a Call. The caller subscribes to it rather than using
     * execute() or enqueue().
     */
    public Single<ResponseBody> postStreamLog(StreamLog logModel){
        return internalApi.getBroadcastApi().postLogRequest(logModel);
    }

    /**
     * Takes no arguments or token. Every caller gets the same active draw.
     */
    public Call<BaseModel<MpiDraw>> getMpiDraw(){
        return internalApi.getMpiApi().getActiveDraw();
    }

    /**
     * Takes no token, so the request carries no member identity from this method.
     */
    public Call<BaseModel<Void>> sendVerification(){
        return internalApi.getSettingsApi().sendVerification();
    }

    public Call<BaseModel<MpiTransactionRequest>> createMpiTransaction(String token, MpiTransactionRequest requestModel){
        // Reaches reserveCouponV2. playMpiTransaction uses sellCouponV2 with the same
        // MpiTransactionRequest type, and both return that type.
        return internalApi.getMpiApi().reserveCouponV2(token, requestModel);
    }

    public Call<BaseModel<Void>> postAdd3gConfirmationLog(String token, Add3GConfirmationLogRequestModel requestModel){
        return internalApi.getSettingsApi().add3GConfirmationLog(token, requestModel);
    }

    public Call<BaseModel<List<MpiDrawInfo>>> getMpiDrawInfosByResult(String token, MpiCouponResult result){
        // Reaches the last-N-draw endpoint. getMpiDrawInfoList takes identical arguments but
        // reaches the super-draw variant.
        return internalApi.getMpiApi().getLastNDrawByMemberId(token, result);
    }

    /**
     * Takes no token. Only the LoginRequest body is sent.
     */
    public Call<BaseModel<MemberModel>> login(LoginRequest loginRequest){
         return internalApi.getMemberApi().login(loginRequest);
    }

    public Call<BaseModel<MpiMemberCouponsWrapper>> getMpiMemberCoupons(String token, Integer drawId, MpiCouponResult couponResult, Integer pageSize, Integer pageNo){
        // Every numeric argument is a boxed Integer, so a null drawId, pageSize or pageNo is
        // passed on as null.
        return internalApi.getMpiApi().getMemberCoupons(token, drawId, couponResult, pageSize, pageNo);
    }

    public Call<BaseModel<Object>> verifyMemberCode(String token, int memberCode, int verificationCode){
        // memberCode and verificationCode are primitive ints forwarded as given. A leading zero in
        // a code cannot survive as an int.
        return internalApi.getMemberApi().verifyMemberCode(token, memberCode, verificationCode);
    }

    public Call<BaseModel> savePersonalDataProtectionPopupLog(String token,  SavePersonalDataProtectionRequest personalDataProtectionRequest) {
        // Uses the same SavePersonalDataProtectionRequest type as savePersonalDataProtection but
        // reaches saveKvkPopupLog.
        return internalApi.getMemberApi().saveKvkPopupLog(token, personalDataProtectionRequest);
    }

    public Call<BaseModel> updatePassword(String token, UpdatePasswordRequest changePasswordRequest) {
        return internalApi.getMemberApi().updatePassword(token, changePasswordRequest);
    }

    public Call<BaseModel> logout(String token, LogoutRequest logoutRequest) {
        // The token is sent separately from the LogoutRequest body. Neither is defaulted.
        return internalApi.getMemberApi().logout(token, logoutRequest);
    }

    public Call<BaseModel> updateSubscription(String deviceId, String token, String newToken){
        // The argument order here is deviceId first, then token, then newToken, unlike the
        // notification methods that start with the token. The order must match the sub-API.
        return internalApi.getNotificationApi().updateSubscription(deviceId, token, newToken);
    }

    public Call<BaseModel> postMemberAction(String memberAction, int memberId, String deviceId, String memberToken) {
        // memberToken comes last here, after memberAction, memberId and deviceId. Swapping the
        // arguments would send them under the wrong names.
        return internalApi.getMemberApi().postMemberAction(memberAction, memberId, deviceId, memberToken);
    }

    public Call<BaseModel<Boolean>> removeSubscriber(String token, SubscriberPost subscriber){
        return internalApi.getNotificationApi().removeSubscriber(token, subscriber);
    }

    public Call<BaseModel<MemberModel>> saveMember(MemberSaveRequestModel memberSaveRequestModel) {
        // Reaches saveOrUpdateV3 with only the request body and no token, so it can run for a
        // member who is not logged in.
        return internalApi.getMemberApi().saveOrUpdateV3(memberSaveRequestModel);
    }

    public Call<BaseModel> firstUpdate(String token,  FirstUpdateRequestModel firstUpdateRequestModel) {
        return internalApi.getMemberApi().firstUpdate(token, firstUpdateRequestModel);
    }

    public Call<BaseModel<String>> activateMember(ActivisonRequest activisonRequest){
        // The ActivisonRequest goes to activateUserAccount. activateMemberWithMessage takes a
        // different request type and reaches sendActivationMessage.
        return internalApi.getMemberApi().activateUserAccount(activisonRequest);
    }

    public Call<BaseModel<String>> activateMemberWithMessage(ActivisonRequestWithMessage activisonRequestWithMessage){
        return internalApi.getMemberApi().sendActivationMessage(activisonRequestWithMessage);
    }

    public Call<BaseModel<CommentListModel>> getShareComments(String token, String feedId, long commentId){

        if (token == null){
            token = "";
        }

        // Only the token is defaulted here. Unlike getFeedDetail, a null feedId is passed through,
        // and commentId is a long cursor.
        return internalApi.getKupondasApi().getCouponComments(token, feedId, commentId);
    }

    public Call<BaseModel<Void>> changeCommentPrivacy(String token, String feedId, int privacyLevel){

        if (token == null){
            token = "";
        }

        // privacyLevel is an int forwarded with no range check. Only the token gets a default.
        return internalApi.getKupondasApi().changeCommentPrivacy(token, feedId, privacyLevel);
    }

    public Call<BaseModel<List<EditorComment>>> getEditorComments(int eventCode) {
        // Takes a primitive int eventCode and no token, just like getComments on the same comment
        // API.
        return internalApi.getCommentApi().getEditorComments(eventCode);
    }

    public Call<BaseModel<PostCommentResponse>> postComment(String token, PostCommentModel postCommentModel){
        if (token == null){
            token = "";
        }
        // The PostCommentModel body is not checked. Only a null token is replaced.
        return internalApi.getKupondasApi().addComment(token, postCommentModel);
    }

    public Call<BaseModel<Void>> deleteComment(String token, String commentId){

        if (token == null){
            token = "";
        }

        // A null commentId is forwarded unchanged. Only the token is defaulted.
        return internalApi.getKupondasApi().deleteComment(token, commentId);
    }

    public Call<BaseModel<Void>> cancelWithdrawRequest(String token, int requestId){
        // requestId is an int forwarded as given. The token is not defaulted.
        return internalApi.getAccountApi().cancelWithdrawRequest(token, requestId);
    }

    public Call<BaseModel<List<Feed>>> getSharedFeeds(String token, SharingFilterDTO sharingFilterDTO){

        if (token == null){
            token = "";
        }

        // sharingFilterDTO is passed as given, null included. Only the token gets the empty
        // default.
        return internalApi.getKupondasApi().getPublicCouponsWithFilter(token, sharingFilterDTO);
    }

    public Call<BaseModel<List<MemberPointsItemModel>>> getMemberPointsByScore(String token, int pageNo){
        // Unlike getMemberPoints on the same endpoint, a null token is not replaced here.
        return internalApi.getKupondasApi().getMembersPointItems(token, pageNo);
    }

    public Call<BaseModel<List<MemberPointsItemModel>>> getMemberPointsByFollowingCount(String token, int pageNo){
        // Unlike getPointsItems on the same endpoint, a null token is passed on as null.
        return internalApi.getKupondasApi().getMembersFollowsItems(token, pageNo);
    }

    public Call<BaseModel<Integer>> followMember(String token, String memberId){
        // Returns an Integer and does not default the token. updateFollowStatus does default it
        // and returns Void.
        return internalApi.getKupondasApi().follow(token, memberId);
    }

    public Call<BaseModel<Integer>> unfollowMember(String token, String memberId){
        // Mirrors followMember on the unFollow endpoint, with the same argument order and no
        // defaults.
        return internalApi.getKupondasApi().unFollow(token, memberId);
    }

    public Call<BaseModel<List<MiniProfileItem>>> getLikedMembers(String token, String feedId, int pageNo){
        // Uses the same endpoint as getMiniProfiles, but forwards every argument without the
        // empty-string defaults.
        return internalApi.getKupondasApi().getLikedMemberList(token, feedId, pageNo);
    }

    public Call<BaseModel<List<MiniProfileItem>>> getPlayedMembers(String token, String feedId, int pageNo){
        return internalApi.getKupondasApi().getPlayedMemberList(token, feedId, pageNo);
    }

    public Call<BaseModel<List<MiniProfileItem>>> getCongratulatedMembers(String token, String feedId, int pageNo){
        return internalApi.getKupondasApi().getCongratulateMemberList(token, feedId, pageNo);
    }

    public Call<BaseModel<Void>> shareFeedWithAllMembers(String token, String feedId){
        // Sends only the feedId, with no privacy level, unlike changeCommentPrivacy, which carries
        // an int level.
        return internalApi.getKupondasApi().changeFeedPrivacy(token, feedId);
    }

    public Call<BaseModel<Void>> deleteFeed(String token, String feedId){
        return internalApi.getKupondasApi().deleteFeed(token, feedId);
    }

    public Call<BaseModel<Void>> acceptContract(String token, String alertId){
        // Reaches approveAlert on the kupondas API with an alertId. signContract reaches a
        // different endpoint on the member API.
        return internalApi.getKupondasApi().approveAlert(token, alertId);
    }

    public Call<BaseModel<Void>> checkMaintenance(){
        // Takes no arguments, so the Call is the same for every member.
        return internalApi.getSettingsApi().checkMaintenance();
    }

    public Call<BaseModel<Void>> createMessage(String token, CreateMessageRequestModel createMessageRequestModel){
        // Builds the same createMessage Call as sendMessage, with the same arguments.
        return internalApi.getAccountApi().createMessage(token, createMessageRequestModel);
    }

    public Call<BaseModel<Void>> addMemberBankAccount(String token,  MemberBankAccountRequestModel memberBankAccountRequestModel){
        return internalApi.getAccountApi().addMemberBankAccount(token, memberBankAccountRequestModel);
    }

    public Call<BaseModel<Object>> drawMoney(String token,  DrawMoneyRequestModel drawMoneyRequestModel){
        // Returns BaseModel<Object>, so the caller must cast any payload itself. Neither argument
        // is defaulted.
        return internalApi.getAccountApi().drawMoney(token, drawMoneyRequestModel);
    }

    public Call<BaseModel<MpiTransactionRequest>> playMpiTransaction(String token, MpiTransactionRequest mpiTransactionRequest){
        return internalApi.getMpiApi().sellCouponV2(token, mpiTransactionRequest);
    }

    public Call<BaseModel<MpiTransactionRequest>> releaseMpiCoupon(String token, int couponId, MpiTransactionRequest mpiTransactionRequest){
        // couponId is a primitive int, while the MPI paging methods take boxed Integers.
        return internalApi.getMpiApi().releaseCoupon(token, couponId, mpiTransactionRequest);
    }

    public Call<BaseModel<MpiCouponResultInfo>> getMpiCouponResult(Integer drawId, String couponNo){
        // Checks a coupon by drawId and couponNo with no token, so any coupon number can be
        // checked. A null drawId is forwarded as null.
        return internalApi.getMpiApi().checkCouponWinningStatus(drawId, couponNo);
    }

    public Call<BaseModel<List<MpiDrawInfo>>> getMpiDrawInfoList(String token, MpiCouponResult result){
        return internalApi.getMpiApi().getLastNSuperDrawByMemberId(token, result);
    }

    public Call<BaseModel<MpiMemberCouponsWrapper>> getMpiMemberCouponsFiltered(String token, Integer drawId, MpiCouponResult couponResult, Integer pageSize, Integer pageNo){
        // Has the same shape as getMpiMemberCoupons but reaches the super-draw coupon endpoint.
        return internalApi.getMpiApi().getMemberSuperDrawCoupons(token, drawId, couponResult, pageSize, pageNo);
    }

    public Call<BaseModel<MpiMemberCouponsWrapper>> getMpiMemberCouponsPage(String token, Integer couponId, Integer page){
        // couponId and page are boxed and passed through, null included.
        return internalApi.getMpiApi().getMpiSharedCouponDetail(token, couponId, page);
    }

    /**
     * The session token is taken from MemberManager, not supplied by the caller, and is sent alongside
     * the comment.
     */
    public Call<BaseModel<Comment>> postMpiComment(Comment comment){
        return internalApi.getCommentApi().createMemberComment(MemberManager.getInstance().getToken(), comment);
    }

    public Call<BaseModel<SporTotoCoupon>> createSporTotoCoupon(SporTotoCoupon createSporTotoCouponRequest){
        // Unlike the other sportoto methods, no token is sent, neither from the caller nor from
        // MemberManager.
        return internalApi.getSporTotoApi().calculate(createSporTotoCouponRequest);
    }

    /**
     * Two ids go out in this order: the current member's session token from MemberManager, then the couponNo
     * argument. The order must match the sub-API's parameters.
     */
    public Call<BaseModel<SporTotoCoupon>> getSporTotoCouponList(String couponNo){
        return internalApi.getSporTotoApi().getCouponDetail(MemberManager.getInstance().getToken(), couponNo);
    }

    /**
     * The cancel request is built from couponId, identityCheck and isPlayed in that order.
     * token is sent separately to the gateway API.
     */
    public Call<BaseModel<SporTotoCoupon>> cancelCoupon(String token, String couponId, int identityCheck, int isPlayed){
        CancelCouponRequestModel cancelRequest = new CancelCouponRequestModel(couponId, identityCheck, isPlayed);
        // This uses the same CancelCouponRequestModel type that cancelIddaaCoupon takes, but it is
        // routed to cancelSporTotoCoupon on the gateway API.
        return internalApi.getGWStageServiceApi().cancelSporTotoCoupon(token, cancelRequest);
    }

    /**
     * The session token comes from MemberManager; only the result type and page come from the caller.
     */
    public Call<BaseModel<PageableSporTotoCoupon>> getSporTotoCouponResults(CouponResultType couponResultType, int page){
        return internalApi.getSporTotoApi().getCoupons(MemberManager.getInstance().getToken(), couponResultType, page);
    }

    public Call<BaseModel<TjkRace>> getTjkRace(int courseId, int raceNo) {
        // courseId and raceNo are forwarded together with no range checks.
        return internalApi.getTjkApi().getTjkRace(courseId, raceNo);
    }

    public Call<BaseModel<IddaaCouponPlayResponse>> playIddaaCoupon(String token, IddaaCouponRequestModel couponRequestModel){
        // Sends the request model to the gateway API's playCoupon. playIddaaCouponDelayed reaches
        // validateCoupon and returns the same response type.
        return internalApi.getGWStageServiceApi().playCoupon(token, couponRequestModel);
    }

    public Call<BaseModel<Void>> sendCouponRequest(String url, HashMap<String, Object> body){
        // The caller chooses the full url and the untyped body map. Both are handed on unchanged.
        return internalApi.getGWStageServiceApi().postToUrl(url, body);
    }

    /**
     * Delayed play uses its own request model and passes it through unchanged; token gets no
     * default.
     */
    public Call<BaseModel<IddaaCouponPlayResponse>> playIddaaCouponDelayed(String token, IddaaCouponBetDelayRequestModel betDelayRequestModel){
        return internalApi.getGWStageServiceApi().validateCoupon(token, betDelayRequestModel);
    }

    public Call<BaseModel<IddaaCouponCancelResponse>> cancelIddaaCoupon(String token, CancelCouponRequestModel cancelCouponRequestModel){
        // Takes the same request type as the four-argument cancelCoupon, but it is built by the
        // caller instead of here.
        return internalApi.getGWStageServiceApi().cancelIddaaCoupon(token, cancelCouponRequestModel);
    }

    public Call<BaseModel<Announcement>> getAnnouncement(Integer id) {
        // id is a boxed Integer, so a null id is forwarded rather than failing at this point.
        return internalApi.getAnnouncementApi().getAnnouncementDetail(id);
    }

    public Call<BaseModel<Boolean>> setEventGroupSubscription(String token, EventGroupSubscriberPost eventGroupSubscriberPost){
        return internalApi.getNotificationApi().setEventGroupSubscriberStatus(token, eventGroupSubscriberPost);
    }

    public Call<BaseModel<List<EventSubscriber>>> getEventGroupSubscribers(String token, NotificationEventGroupType groupType) {
        // groupType is the NotificationEventGroupType enum passed as given.
        return internalApi.getNotificationApi().getMemberGroupSubscribers(token, groupType);
    }

    /**
     * Cancels a sportoto coupon by its number with the current member's session token.
     */
    public Call<BaseModel<SporTotoCoupon>> cancelCoupon(String couponNo){
        // Unlike the four-argument overload, this one goes to the SporToto API instead of the
        // gateway, and it sends no identityCheck or isPlayed values.
        return internalApi.getSporTotoApi().cancelCoupon(MemberManager.getInstance().getToken(), couponNo);
    }

    public Call<BaseModel<Void>> deleteBankAccount(String token, int accountId){
        // accountId is an int forwarded as given. The token is not defaulted.
        return internalApi.getAccountApi().removeMemberBankAccount(token, accountId);
    }

    public Call<BaseModel<Void>> sendMessage(String token, CreateMessageRequestModel message){
        // Identical to createMessage: same endpoint and same argument order.
        return internalApi.getAccountApi().createMessage(token, message);
    }

    public Call<BaseModel<Object>> getKvkStatus(String token){
        // Same endpoint and argument as getMemberStatus.
        return internalApi.getMemberApi().checkKvkPopup(token);
    }

    public Call<BaseModel<Object>> sendTutorialSeen(String token, int memberId, int noticeId){
        // Sends the token, memberId and noticeId, all as given.
        return internalApi.getMemberApi().updateNoticeShown(token, memberId, noticeId);
    }

    public Call<BaseModel> signContract(String token, int contractId, String personalDataConsent, String allowContactConsent){
        // Both consent values are Strings forwarded unchanged, after the int contractId.
        return internalApi.getMemberApi().acceptContractV4(token, contractId, personalDataConsent, allowContactConsent);
    }

    public Call<BaseModel> unsubscribe(String token, String deviceId, String subscriptionId){
        // The argument order matches subscribe: token, deviceId, subscriptionId.
        return internalApi.getNotificationApi().deleteDeviceSubscription(token, deviceId, subscriptionId);
    }

    public Call<BaseModel<Boolean>> postEventGroupSubscriber(String token, EventGroupSubscriberPost eventGroupSubscriberPost){
        // Delegates to setEventGroupSubscription, so both methods build the same Call.
        return setEventGroupSubscription(token, eventGroupSubscriberPost);
    }
}
