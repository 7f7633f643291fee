package com.garnofen.webapi.kupondas.model;

import com.google.gson.annotations.SerializedName;

/**
 * A member's sharing profile. notificationEnabled is the viewer's notification for this member,
 * notificationActive whether the viewer gets sharing notifications at all.
 */
public class MemberProfileModel {

    @SerializedName("profileId")
    private String profileId;
    @SerializedName("userId")
    private long userId;
    @SerializedName("userName")
    private String userName;
    @SerializedName("avatarUrl")
    private String avatarUrl;
    @SerializedName("cupLevel")
    private int cupLevel;
    @SerializedName("followerCount")
    private int followerCount;
    @SerializedName("followingCount")
    private int followingCount;
    @SerializedName("couponCount")
    private int couponCount;
    @SerializedName("isFollowing")
    private boolean following;
    @SerializedName("isNotificationEnabled")
    private boolean notificationEnabled;
    @SerializedName("isNotificationActive")
    private boolean notificationActive;

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public int getCouponCount() {
        return couponCount;
    }

    public int getCupLevel() {
        return cupLevel;
    }

    public int getFollowerCount() {
        return followerCount;
    }

    public int getFollowingCount() {
        return followingCount;
    }

    public String getProfileId() {
        return profileId;
    }

    /**
     * The same picture as getAvatarUrl, shown in the top bar for the member's own profile.
     */
    public String getProfileImageUrl() {
        return avatarUrl;
    }

    public long getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    /**
     * Whether the viewer follows this member; the same flag as isFollowing.
     */
    public boolean isFollowed() {
        return following;
    }

    public boolean isFollowing() {
        return following;
    }

    public boolean isNotificationActive() {
        return notificationActive;
    }

    public boolean isNotificationEnabled() {
        return notificationEnabled;
    }

    public void setFollowing(boolean following) {
        this.following = following;
    }

    public void setNotificationEnabled(boolean notificationEnabled) {
        this.notificationEnabled = notificationEnabled;
    }
}
