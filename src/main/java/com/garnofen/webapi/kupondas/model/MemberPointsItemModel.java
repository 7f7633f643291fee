/*
 * Holds a member row of the ranking and followings lists, filled by Gson from the key on each
 * field and carried between Android components as a Parcelable. writeToParcel and the Parcel
 * constructor handle fifteen fields in one fixed order. showDialog is left out of both, so it
 * comes back false after a parcel round trip. Several getters return the same field under other
 * names: getAvatarUrl and getPictureUrl return pictureUrl, getName, getUserName and getUsername
 * return userName, and getProfileId returns profileKey. Only notificationEnabled, profileKey and
 * showDialog can be changed after creation.
 */
package com.garnofen.webapi.kupondas.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * A member in the sharing rankings (by score or by followers) or in a member's followings, with
 * the figures the lists show. Score parts are display texts.
 */
public class MemberPointsItemModel implements Parcelable {

    @SerializedName("memberId")
    private String memberId;
    /**
     * Read from the JSON key profileId. Because the field is public, it can be read or replaced
     * directly as well as through getProfileId.
     */
    @SerializedName("profileId")
    public String profileKey;
    @SerializedName("userName")
    private String userName;
    @SerializedName("pictureUrl")
    private String pictureUrl;
    @SerializedName("order")
    private int order;
    @SerializedName("score")
    private String score;
    @SerializedName("gainScore")
    private String gainScore;
    @SerializedName("rateScore")
    private String rateScore;
    @SerializedName("earnScore")
    private String earnScore;
    @SerializedName("badge")
    private int badge;
    @SerializedName("cups")
    private int cups;
    @SerializedName("followerCount")
    private int followerCount;
    @SerializedName("playableCouponCount")
    private int playableCouponCount;
    @SerializedName("isNotificationEnabled")
    private boolean notificationEnabled;
    @SerializedName("timestamp")
    private long timestamp;

    /**
     * Set by the followings list when the profile's notification changed elsewhere; not sent.
     */
    public transient boolean showDialog;

    /**
     * Gson creates the object through this constructor and then fills the private fields from the
     * JSON.
     */
    public MemberPointsItemModel() {
    }

    public String getAvatarUrl() {
        return pictureUrl;
    }

    public int getBadge() {
        return badge;
    }

    public int getCups() {
        return cups;
    }

    public String getEarnScore() {
        return earnScore;
    }

    public int getFollowerCount() {
        return followerCount;
    }

    public String getGainScore() {
        return gainScore;
    }

    public String getMemberId() {
        return memberId;
    }

    public int getOrder() {
        return order;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public int getPlayableCouponCount() {
        return playableCouponCount;
    }

    public String getProfileId() {
        return profileKey;
    }

    public String getRateScore() {
        return rateScore;
    }

    public String getScore() {
        return score;
    }

    public String getName() {
        return userName;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getUserName() {
        return userName;
    }

    public String getUsername() {
        return userName;
    }

    public boolean isNotificationEnabled() {
        return notificationEnabled;
    }

    /**
     * Changes only this object's flag; a later writeToParcel carries the new value along.
     */
    public void setNotificationEnabled(boolean notificationEnabled) {
        this.notificationEnabled = notificationEnabled;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * This order is the parcel layout. Any change here needs the same change in the Parcel
     * constructor, or every later field is read from the wrong slot.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(memberId);
        dest.writeString(profileKey);
        dest.writeString(userName);
        dest.writeString(pictureUrl);
        dest.writeInt(order);
        dest.writeString(score);
        dest.writeString(gainScore);
        dest.writeString(rateScore);
        dest.writeString(earnScore);
        dest.writeInt(badge);
        dest.writeInt(cups);
        dest.writeInt(followerCount);
        dest.writeInt(playableCouponCount);
        // The boolean is written as one byte, 1 for true and 0 for false; the constructor turns
        // any non-zero byte back into true.
        dest.writeByte(notificationEnabled ? (byte) 1 : (byte) 0);
        dest.writeLong(timestamp);
    }

    /**
     * Protected, so code outside this package and its subclasses gets instances from CREATOR or
     * Gson rather than from here.
     */
    protected MemberPointsItemModel(Parcel in) {
        memberId = in.readString();
        profileKey = in.readString();
        userName = in.readString();
        pictureUrl = in.readString();
        order = in.readInt();
        score = in.readString();
        gainScore = in.readString();
        rateScore = in.readString();
        earnScore = in.readString();
        badge = in.readInt();
        cups = in.readInt();
        followerCount = in.readInt();
        playableCouponCount = in.readInt();
        notificationEnabled = in.readByte() != 0;
        timestamp = in.readLong();
    }

    /**
     * Android looks up the Parcelable factory by this static field name; newArray only allocates
     * an array of nulls.
     */
    public static final Creator<MemberPointsItemModel> CREATOR = new Creator<MemberPointsItemModel>() {
        @Override
        public MemberPointsItemModel createFromParcel(Parcel source) {
            return new MemberPointsItemModel(source);
        }

        @Override
        public MemberPointsItemModel[] newArray(int size) {
            return new MemberPointsItemModel[size];
        }
    };
}
