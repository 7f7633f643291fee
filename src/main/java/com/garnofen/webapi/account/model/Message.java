/*
 * Models a message summary (id, date and title) read from JSON by Gson and passed between
 * components as a Parcelable. MessageDetailItem extends it and appends its own field after these.
 */
package com.garnofen.webapi.account.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class Message implements Parcelable {
    @SerializedName("id")
    private int messageId;

    @SerializedName("date")
    private Date messageDate;

    @SerializedName("title")
    private String title;

    public Message() {
    }

    public Date getDate() {
        return messageDate;
    }

    public int getId() {
        return messageId;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.messageId);
        // The date is written as epoch milliseconds, with -1 standing for a null date. For
        // example, a date at 1000 ms writes 1000 and reads back as new Date(1000).
        dest.writeLong(this.messageDate != null ? this.messageDate.getTime() : -1);
        dest.writeString(this.title);
    }

    protected Message(Parcel in) {
        this.messageId = in.readInt();
        long tmpMessageDate = in.readLong();
        // The sentinel -1 becomes null again. Any other value, including 0, becomes a Date.
        this.messageDate = tmpMessageDate == -1 ? null : new Date(tmpMessageDate);
        this.title = in.readString();
    }

    public static final Creator<Message> CREATOR = new Creator<Message>() {
        @Override
        public Message createFromParcel(Parcel source) {
            return new Message(source);
        }

        @Override
        public Message[] newArray(int size) {
            return new Message[size];
        }
    };
}
