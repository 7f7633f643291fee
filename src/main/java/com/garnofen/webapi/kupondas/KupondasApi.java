/*
 * Retrofit interface for the sharing service. Each method only describes a request and returns a
 * Call; nothing is sent until the Call is executed or enqueued. Every request sends the caller's
 * token in the "Token" header and the fixed header "version: 1", and each reply is a BaseModel
 * wrapping the payload type. Lists are paged either by a PageNo number or by a lastTick cursor.
 */
package com.garnofen.webapi.kupondas;

import com.garnofen.ui.tabstack.kupondas.sharing.SharingFilterDTO;
import com.garnofen.webapi.basemodel.BaseModel;
import com.garnofen.webapi.kupondas.model.CommentListModel;
import com.garnofen.webapi.kupondas.model.Feed;
import com.garnofen.webapi.kupondas.model.MemberPointsItemModel;
import com.garnofen.webapi.kupondas.model.MemberProfileModel;
import com.garnofen.webapi.kupondas.model.MiniProfileItem;
import com.garnofen.webapi.kupondas.model.PostCommentModel;
import com.garnofen.webapi.kupondas.model.PostCommentResponse;
import com.garnofen.webapi.kupondas.model.SearchResultModel;
import com.garnofen.webapi.kupondas.model.ShowcaseModel;
import com.garnofen.webapi.kupondas.model.feed.FeedDetail;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface KupondasApi {

    /**
     * The leading slash makes Retrofit resolve this path from the base URL's host root, dropping
     * any path segment of the base URL. Pages are chosen by PageNo.
     */
    @GET("/Sharing/GetMembersPointItems")
    @Headers({
            "version: 1"
    })
    Call<BaseModel<List<MemberPointsItemModel>>> getMembersPointItems(
            @Header("Token") String token,
            @Query("PageNo") int pageNo
    );

    /**
     * Paged by a long lastTick cursor instead of a page number.
     */
    @GET("/Sharing/GetMemberFollowings")
    @Headers({
            "version: 1"
    })
    Call<BaseModel<List<MemberPointsItemModel>>> getMemberFollowings(
            @Header("Token") String token,
            @Query("lastTick") long lastTick
    );

    @GET("/Sharing/GetMembersFollowsItems")
    @Headers({
            "version: 1"
    })
    Call<BaseModel<List<MemberPointsItemModel>>> getMembersFollowsItems(
            @Header("Token") String token,
            @Query("PageNo") int pageNo
    );

    /**
     * Has no leading slash, so Retrofit resolves it relative to the base URL's path, unlike the
     * slash-prefixed paths above. The query keys are sent capitalised exactly as written
     * ("RequestMemberId", "LastTick").
     */
    @GET("Sharing/GetMemberCoupons")
    @Headers({
            "version: 1"
    })
    Call<BaseModel<List<Feed>>> getMemberCoupons(
            @Header("Token") String token,
            @Query("RequestMemberId") String requestMemberId,
            @Query("LastTick") long lastTick
    );

    /**
     * The query key here is lowercase "lastTick", unlike the "LastTick" used by getMemberCoupons.
     */
    @GET("/Sharing/GetFollowingsCouponsV3")
    @Headers({
            "version: 1"
    })
    Call<BaseModel<List<Feed>>> getFollowingsCoupons(
            @Header("Token") String token,
            @Query("lastTick") long lastTick
    );

    /**
     * Returns a single CommentListModel rather than a list, paged by lastTick for the given feed.
     */
    @GET("/Sharing/GetCouponComments")
    @Headers({
            "version: 1"
    })
    Call<BaseModel<CommentListModel>> getCouponComments(
            @Header("Token") String token,
            @Query("feedId") String feedId,
            @Query("lastTick") long lastTick
    );

    @GET("/Sharing/GetFeedDetailV3")
    @Headers({
            "version: 1"
    })
    Call<BaseModel<FeedDetail>> getFeedDetail(
            @Header("Token") String token,
            @Query("feedId") String feedId
    );

    /**
     * POST whose comment model is serialized as the request body by the converter configured on
     * the Retrofit instance.
     */
    @POST("/Sharing/AddComment")
    @Headers({
            "version: 1"
    })
    Call<BaseModel<PostCommentResponse>> addComment(
            @Header("Token") String token,
            @Body PostCommentModel postCommentModel
    );

    @GET("/Sharing/GetShowcase")
    @Headers({
            "version: 1"
    })
    Call<BaseModel<ShowcaseModel>> getShowcase(
            @Header("Token") String token,
            @Query("ShowcaseType") int showcaseType
    );

    /**
     * The filter goes in a POST body instead of query parameters, and the reply is a list of
     * feeds.
     */
    @POST("/Sharing/GetPublicCouponsWithFilter")
    @Headers({
            "version: 1"
    })
    Call<BaseModel<List<Feed>>> getPublicCouponsWithFilter(
            @Header("Token") String token,
            @Body SharingFilterDTO sharingFilterDTO
    );

    /**
     * Both follow and unFollow take the target member id in the same query key and return an
     * Integer payload.
     */
    @GET("Sharing/Follow")
    @Headers({"version: 1"})
    Call<BaseModel<Integer>> follow(
            @Header("Token") String token,
            @Query("eFollowingMemberId") String eFollowingMemberId
    );

    @GET("Sharing/UnFollow")
    @Headers({"version: 1"})
    Call<BaseModel<Integer>> unFollow(
            @Header("Token") String token,
            @Query("eFollowingMemberId") String eFollowingMemberId
    );

    @GET("Sharing/GetMemberProfile")
    @Headers({"version: 1"})
    Call<BaseModel<MemberProfileModel>> getMemberProfile(
            @Header("Token") String token,
            @Query("eRequestedMemberId") String eRequestedMemberId
    );

    /**
     * Void payload: only the BaseModel envelope carries the outcome. privacyLevel is sent as a
     * plain int.
     */
    @GET("Sharing/ChangeCommentPrivacy")
    @Headers({"version: 1"})
    Call<BaseModel<Void>> changeCommentPrivacy(
            @Header("Token") String token,
            @Query("feedId") String feedId,
            @Query("privacyLevel") int privacyLevel
    );

    /**
     * Unlike changeCommentPrivacy, no level is passed; only the feed id is sent.
     */
    @GET("Sharing/ChangeFeedPrivacy")
    @Headers({"version: 1"})
    Call<BaseModel<Void>> changeFeedPrivacy(
            @Header("Token") String token,
            @Query("feedId") String feedId
    );

    /**
     * Deletion is sent as a GET request carrying only the feed id.
     */
    @GET("Sharing/DeleteFeed")
    @Headers({"version: 1"})
    Call<BaseModel<Void>> deleteFeed(
            @Header("Token") String token,
            @Query("feedId") String feedId
    );

    /**
     * This method and the next two share one shape: a member list for a feed, paged by PageNo.
     * Only the path differs.
     */
    @GET("Sharing/GetLikedMemberList")
    @Headers({"version: 1"})
    Call<BaseModel<List<MiniProfileItem>>> getLikedMemberList(
            @Header("Token") String token,
            @Query("feedId") String feedId,
            @Query("PageNo") int pageNo
    );

    @GET("Sharing/GetPlayedMemberList")
    @Headers({"version: 1"})
    Call<BaseModel<List<MiniProfileItem>>> getPlayedMemberList(
            @Header("Token") String token,
            @Query("feedId") String feedId,
            @Query("PageNo") int pageNo
    );

    @GET("Sharing/GetCongratulateMemberList")
    @Headers({"version: 1"})
    Call<BaseModel<List<MiniProfileItem>>> getCongratulateMemberList(
            @Header("Token") String token,
            @Query("feedId") String feedId,
            @Query("PageNo") int pageNo
    );

    @GET("Sharing/ApproveAlert")
    @Headers({"version: 1"})
    Call<BaseModel<Void>> approveAlert(
            @Header("Token") String token,
            @Query("alertId") String alertId
    );

    /**
     * Searches users by the free-text key. A null key makes Retrofit omit the query parameter.
     */
    @GET("Sharing/GetSearchUser")
    @Headers({"version: 1"})
    Call<BaseModel<List<SearchResultModel>>> getSearchUser(
            @Header("Token") String token,
            @Query("key") String key
    );

    /**
     * Takes no query parameters; the token alone identifies the profile.
     */
    @GET("Sharing/CancelStatusToPermanentlyDeletedProfileQueue")
    @Headers({"version: 1"})
    Call<BaseModel<Void>> cancelPermanentProfileDeletion(
            @Header("Token") String token
    );

    /**
     * Uses the same "key" query name as getSearchUser but returns only an Integer count.
     */
    @GET("Sharing/GetMemberCount")
    @Headers({"version: 1"})
    Call<BaseModel<Integer>> getMemberCount(@Header("Token") String token, @Query("key") String key);

    @GET("Sharing/GetMemberScore")
    @Headers({"version: 1"})
    Call<BaseModel<Integer>> getMemberScore(@Header("Token") String token, @Query("eRequestedMemberId") String eRequestedMemberId);

    /**
     * Same member-id query key as follow and unFollow, but the reply carries no payload.
     */
    @GET("Sharing/UpdateFollowStatus")
    @Headers({"version: 1"})
    Call<BaseModel<Void>> updateFollowStatus(@Header("Token") String token, @Query("eFollowingMemberId") String eFollowingMemberId);

    @GET("Sharing/LikeFeed")
    @Headers({"version: 1"})
    Call<BaseModel<Void>> likeFeed(@Header("Token") String token, @Query("feedId") String feedId);

    /**
     * Identifies the comment by commentId alone; no feed id is sent.
     */
    @GET("Sharing/DeleteComment")
    @Headers({"version: 1"})
    Call<BaseModel<Void>> deleteComment(@Header("Token") String token, @Query("commentId") String commentId);
}
