/*
 * Models an announcement read from JSON, with header, spot, content text, image, display order and
 * creation date, and makes it Parcelable. The id and viewOrder are Integer, so JSON may leave them
 * null, and the parcel code keeps that null. The writer and the reader use the same seven-field
 * order.
 */
package com.garnofen.webapi.announcement.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class Announcement implements Parcelable {

    @SerializedName("id")
    private Integer announcementId;
    @SerializedName("header")
    private String header;
    @SerializedName("spot")
    private String spot;
    @SerializedName("contentText")
    private String contentText;
    @SerializedName("image")
    private String image;
    @SerializedName("viewOrder")
    private Integer viewOrder;
    @SerializedName("createdDate")
    private Date createdDate;

    public Announcement() {
    }

    public String getContentText() {
        return contentText;
    }

    public String getHeader() {
        return header;
    }

    public Integer getId() {
        return announcementId;
    }

    public String getImage() {
        return image;
    }

    public String getSpot() {
        return spot;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue stores a type tag with the value, so a null Integer survives the round trip.
        // readValue returns it as Object, hence the Integer casts in the constructor.
        dest.writeValue(this.announcementId);
        dest.writeString(this.header);
        dest.writeString(this.spot);
        dest.writeString(this.contentText);
        dest.writeString(this.image);
        dest.writeValue(this.viewOrder);
        // Uses the same epoch-millisecond form as Message: -1 is written when createdDate is null
        // and turned back into null on read.
        dest.writeLong(this.createdDate != null ? this.createdDate.getTime() : -1);
    }

    protected Announcement(Parcel in) {
        this.announcementId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.header = in.readString();
        this.spot = in.readString();
        this.contentText = in.readString();
        this.image = in.readString();
        // viewOrder is read between image and the date, matching its place in writeToParcel.
        this.viewOrder = (Integer) in.readValue(Integer.class.getClassLoader());
        long tmpCreatedDate = in.readLong();
        this.createdDate = tmpCreatedDate == -1 ? null : new Date(tmpCreatedDate);
    }

    public static final Creator<Announcement> CREATOR = new Creator<Announcement>() {
        @Override
        public Announcement createFromParcel(Parcel source) {
            return new Announcement(source);
        }

        @Override
        public Announcement[] newArray(int size) {
            return new Announcement[size];
        }
    };
}
