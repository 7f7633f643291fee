/*
 * An entry of the game program, decoded by Gson and passed between Android components as a
 * Parcelable. Three boolean flags are set by the client through setters, countFlags totals them,
 * and clone gives an independent copy. writeToParcel and the Parcel constructor must handle all
 * nineteen fields in the same order, since a parcel stores values by position only.
 */
package com.garnofen.webapi.sportoto.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class SporTotoProgram implements Parcelable, Cloneable {

    @SerializedName("mid")
    private int mid;
    @SerializedName("pno")
    private int pno;
    @SerializedName("name")
    private String name;
    @SerializedName("matchNo")
    private int matchNo;
    @SerializedName("result")
    private String result;
    @SerializedName("eventDate")
    private String eventDate;
    @SerializedName("eventDateEpoch")
    private double eventDateEpoch;
    @SerializedName("eventTime")
    private String eventTime;
    @SerializedName("channelId")
    private String channelId;
    @SerializedName("contentText")
    private String contentText;
    @SerializedName("drawId")
    private int drawId;
    @SerializedName("week")
    private int week;
    @SerializedName("programStartDate")
    private String programStartDate;
    /**
     * The JSON keys are percentage1, percentage0 and percentage2, and they are parcelled in that
     * same order, not in numeric order.
     */
    @SerializedName("percentage1")
    private int percentage1;
    @SerializedName("percentage0")
    private int percentage0;
    @SerializedName("percentage2")
    private int percentage2;

    private boolean flagOne = false;
    private boolean flagTwo = false;
    private boolean flagThree = false;

    public String getEventDate() {
        return eventDate;
    }

    public String getEventTime() {
        return eventTime;
    }

    public int getMatchNo() {

        return matchNo;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    public String getName() {
        return name;
    }

    public boolean isFlagOne() {
        return flagOne;
    }

    public boolean isFlagTwo() {
        return flagTwo;
    }

    public boolean isFlagThree() {
        return flagThree;
    }

    /**
     * Each set flag counts 1 via toBit, so the result ranges from 0 to 3; for example, flagOne and
     * flagThree set give 1 + 0 + 1 = 2.
     */
    public int countFlags() {
        int flagBitOne = toBit(this.isFlagOne());

        int flagBitTwo = toBit(this.isFlagTwo());

        int flagBitThree = toBit(this.isFlagThree());

        return flagBitOne + flagBitTwo + flagBitThree;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.mid);
        dest.writeInt(this.pno);
        dest.writeString(this.name);
        dest.writeInt(this.matchNo);
        dest.writeString(this.result);
        dest.writeString(this.eventDate);
        // eventDateEpoch is a double, so it is written and read with the double methods to keep
        // the byte layout aligned.
        dest.writeDouble(this.eventDateEpoch);
        dest.writeString(this.eventTime);
        dest.writeString(this.channelId);
        dest.writeString(this.contentText);
        dest.writeInt(this.drawId);
        dest.writeInt(this.week);
        dest.writeString(this.programStartDate);
        dest.writeInt(this.percentage1);
        dest.writeInt(this.percentage0);
        dest.writeInt(this.percentage2);
        // Each flag takes one byte, 1 or 0; the reader takes any non-zero byte as true.
        dest.writeByte(this.flagOne ? (byte) 1 : (byte) 0);
        dest.writeByte(this.flagTwo ? (byte) 1 : (byte) 0);
        dest.writeByte(this.flagThree ? (byte) 1 : (byte) 0);
    }

    public void setFlagOne(boolean flagOne) {
        this.flagOne = flagOne;
    }

    public void setFlagTwo(boolean flagTwo) {
        this.flagTwo = flagTwo;
    }

    public void setFlagThree(boolean flagThree) {
        this.flagThree = flagThree;
    }

    public SporTotoProgram() {
    }

    private int toBit(boolean flag) {
        return (flag) ? 1 : 0;
    }

    /**
     * Reads must mirror writeToParcel exactly: swapping two reads of the same type would silently
     * put values into the wrong fields, and mismatched types would misread everything after them.
     */
    protected SporTotoProgram(Parcel in) {
        this.mid = in.readInt();
        this.pno = in.readInt();
        this.name = in.readString();
        this.matchNo = in.readInt();
        this.result = in.readString();
        this.eventDate = in.readString();
        this.eventDateEpoch = in.readDouble();
        this.eventTime = in.readString();
        this.channelId = in.readString();
        this.contentText = in.readString();
        this.drawId = in.readInt();
        this.week = in.readInt();
        this.programStartDate = in.readString();
        this.percentage1 = in.readInt();
        this.percentage0 = in.readInt();
        this.percentage2 = in.readInt();
        this.flagOne = in.readByte() != 0;
        this.flagTwo = in.readByte() != 0;
        this.flagThree = in.readByte() != 0;
    }

    /**
     * The platform calls CREATOR to rebuild instances and arrays from a parcel.
     */
    public static final Parcelable.Creator<SporTotoProgram> CREATOR = new Parcelable.Creator<SporTotoProgram>() {
        @Override
        public SporTotoProgram createFromParcel(Parcel source) {
            return new SporTotoProgram(source);
        }

        @Override
        public SporTotoProgram[] newArray(int size) {
            return new SporTotoProgram[size];
        }
    };
}
