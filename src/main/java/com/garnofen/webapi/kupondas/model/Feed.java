package com.garnofen.webapi.kupondas.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.garnofen.webapi.kupondas.model.feed.BaseFeed;

import java.util.Date;

/**
 * A shared coupon in a feed list, with its sharer's name and picture. tick is the paging cursor
 * of the next page. It is parcelled as its JSON, so the feed lists survive a restart of their
 * screen.
 */
public class Feed extends BaseFeed implements Parcelable {

    @SerializedName("tick")
    private long tick;
    @SerializedName("userName")
    private String userName;
    @SerializedName("pictureUrl")
    private String pictureUrl;
    @SerializedName("sharingDate")
    private Date sharingDate;
    @SerializedName("endDate")
    private Date endDate;
    @SerializedName("isOwner")
    private boolean owner;
    @SerializedName("isBest")
    private boolean best;
    @SerializedName("isNotSharing")
    private boolean notSharing;

    public Date getEndDate() {
        return endDate;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public Date getSharingDate() {
        return sharingDate;
    }

    public long getTick() {
        return tick;
    }

    public String getUserName() {
        return userName;
    }

    public boolean isBest() {
        return best;
    }

    public boolean isNotSharing() {
        return notSharing;
    }

    public boolean isOwner() {
        return owner;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(new Gson().toJson(this));
    }

    public static final Creator<Feed> CREATOR = new Creator<Feed>() {
        @Override
        public Feed createFromParcel(Parcel source) {
            return new Gson().fromJson(source.readString(), Feed.class);
        }

        @Override
        public Feed[] newArray(int size) {
            return new Feed[size];
        }
    };
}
