/*
 * Adds the message body to a Message. Its parcel layout is the parent's three fields followed by
 * content. Its own CREATOR hides Message's, so parcels of this type are rebuilt as
 * MessageDetailItem.
 */
package com.garnofen.webapi.account.model;

import android.os.Parcel;

import com.google.gson.annotations.SerializedName;

public class MessageDetailItem extends Message {

    @SerializedName("content")
    private String content;

    public MessageDetailItem() {
    }

    public String getContent() {
        return content;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parent writes first because the Parcel constructor calls super(in) before reading
        // content.
        super.writeToParcel(dest, flags);
        dest.writeString(this.content);
    }

    /**
     * Reads what Message wrote, then the content.
     */
    protected MessageDetailItem(Parcel in) {
        super(in);
        this.content = in.readString();
    }

    public static final Creator<MessageDetailItem> CREATOR = new Creator<MessageDetailItem>() {
        @Override
        public MessageDetailItem createFromParcel(Parcel source) {
            return new MessageDetailItem(source);
        }

        @Override
        public MessageDetailItem[] newArray(int size) {
            return new MessageDetailItem[size];
        }
    };
}
