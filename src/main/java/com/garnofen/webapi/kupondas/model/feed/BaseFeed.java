/*
 * Holds the fields shared by a feed entry in the list and in its detail. Gson fills them from the
 * JSON keys, and they are read through getters; being abstract, the class is only created as a
 * subclass. The only setters cover the community counts, the follow, playable and taken-out flags,
 * badge, rank and status, so the coupon's figures and its owner fields stay as parsed.
 */
package com.garnofen.webapi.kupondas.model.feed;

import com.google.gson.annotations.SerializedName;
import com.garnofen.webapi.iddaa.model.coupon.enums.IddaaCouponType;

/**
 * What a shared coupon (feed) carries in the list and in its detail: the coupon's figures, its
 * owner and the community counts. status is 1 for a won and 2 for a lost coupon.
 */
public abstract class BaseFeed {

    @SerializedName("feedId")
    private String feedId;
    @SerializedName("couponId")
    private String couponId;
    @SerializedName("memberId")
    private String memberId;
    @SerializedName("nickname")
    private String nickname;
    @SerializedName("avatarUrl")
    private String avatarUrl;
    @SerializedName("level")
    private int level;
    @SerializedName("followerCount")
    private int followerCount;
    /**
     * The JSON key "isFollowing" maps to the field following, and the same holds for the other
     * is-prefixed keys below. Renaming a field does not change the JSON as long as its
     * SerializedName stays the same.
     */
    @SerializedName("isFollowing")
    private boolean following;
    @SerializedName("type")
    private int type;
    /**
     * Gson parses stake straight into the IddaaCouponType enum rather than keeping the raw value.
     */
    @SerializedName("stake")
    private IddaaCouponType stake;
    @SerializedName("system")
    private String system;
    @SerializedName("matchCount")
    private int matchCount;
    /**
     * totalRate, couponAmount and maxGain are kept as text exactly as sent, so any arithmetic on
     * them must parse them first.
     */
    @SerializedName("totalRate")
    private String totalRate;
    @SerializedName("couponAmount")
    private String couponAmount;
    @SerializedName("maxGain")
    private String maxGain;
    /**
     * A missing key leaves the int default 0, which is neither the won value nor the lost value.
     */
    @SerializedName("status")
    private int status;
    @SerializedName("likeCount")
    private int likeCount;
    @SerializedName("commentCount")
    private int commentCount;
    @SerializedName("playedCount")
    private int playedCount;
    @SerializedName("congratsCount")
    private int congratsCount;
    @SerializedName("privacyLevel")
    private int privacyLevel;
    @SerializedName("badge")
    private int badge;
    @SerializedName("rank")
    private int rank;
    @SerializedName("playableCouponCount")
    private int playableCouponCount;
    @SerializedName("isPlayable")
    private boolean playable;
    @SerializedName("isFinished")
    private boolean finished;
    @SerializedName("isTakenOut")
    private boolean takenOut;
    @SerializedName("isNotShared")
    private boolean notShared;
    @SerializedName("isShareable")
    private boolean shareable;

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public int getCongratsCount() {
        return congratsCount;
    }

    public String getCouponAmount() {
        return couponAmount;
    }

    public String getCouponId() {
        return couponId;
    }

    public String getFeedId() {
        return feedId;
    }

    public int getFollowerCount() {
        return followerCount;
    }

    public int getLevel() {
        return level;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public int getMatchCount() {
        return matchCount;
    }

    public String getMaxGain() {
        return maxGain;
    }

    public String getMemberId() {
        return memberId;
    }

    public String getNickname() {
        return nickname;
    }

    public int getPlayedCount() {
        return playedCount;
    }

    public int getPrivacyLevel() {
        return privacyLevel;
    }

    public IddaaCouponType getStake() {
        return stake;
    }

    public int getStatus() {
        return status;
    }

    public String getSystem() {
        return system;
    }

    public String getTotalRate() {
        return totalRate;
    }

    public int getType() {
        return type;
    }

    public int getBadge() {
        return badge;
    }

    public int getRank() {
        return rank;
    }

    public int getPlayableCouponCount() {
        return playableCouponCount;
    }

    public boolean isFinished() {
        return finished;
    }

    public boolean isFollowing() {
        return following;
    }

    public boolean isNotShared() {
        return notShared;
    }

    public boolean isPlayable() {
        return playable;
    }

    public boolean isShareable() {
        return shareable;
    }

    public boolean isTakenOut() {
        return takenOut;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public void setFollowerCount(int followerCount) {
        this.followerCount = followerCount;
    }

    /**
     * Changes only the flag; followerCount is a separate field and is not adjusted here, so a
     * caller that needs both must set both.
     */
    public void setFollowing(boolean following) {
        this.following = following;
    }

    /**
     * Sets the count as given; this class does not check it against any other field.
     */
    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public void setPlayable(boolean playable) {
        this.playable = playable;
    }

    public void setPlayedCount(int playedCount) {
        this.playedCount = playedCount;
    }

    public void setBadge(int badge) {
        this.badge = badge;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public void setPlayableCouponCount(int playableCouponCount) {
        this.playableCouponCount = playableCouponCount;
    }

    /**
     * Takes the same codes as the parsed status, where 1 is won and 2 is lost.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    public void setTakenOut(boolean takenOut) {
        this.takenOut = takenOut;
    }
}
