/*
 * Holds the coupon detail of one feed entry as Gson reads it from the JSON keys named in the
 * annotations, on top of what BaseFeed supplies. Most members just return their field, two flags
 * are derived from the parsed numbers, and only the two privacy levels can be changed after
 * parsing.
 */
package com.garnofen.webapi.kupondas.model.feed;

import com.google.gson.annotations.SerializedName;
import com.garnofen.webapi.iddaa.model.coupondetail.CouponDetailEventModel;

import java.util.ArrayList;
import java.util.Date;

public class FeedDetail extends BaseFeed {

    /**
     * Gson fills this from the key "isOwner"; a missing key leaves the default false.
     */
    @SerializedName("isOwner")
    private boolean owner;
    @SerializedName("events")
    private ArrayList<CouponDetailEventModel> events;
    @SerializedName("totalCouponAmount")
    private String totalCouponAmount;
    @SerializedName("totalCouponCount")
    private int totalCouponCount;
    @SerializedName("multiply")
    private int multiply;
    @SerializedName("bonusGain")
    private double bonusGain;
    @SerializedName("createDate")
    private Date createDate;
    @SerializedName("eventStart")
    private Date eventStart;
    @SerializedName("feedPoint")
    private FeedPoint feedPoint;
    @SerializedName("cbsProviderId")
    private int cbsProviderId;
    @SerializedName("barcode")
    private String barcode;
    @SerializedName("bonusAmount")
    private double bonusAmount;
    @SerializedName("totalGainWithoutBonus")
    private String totalGainWithoutBonus;
    @SerializedName("commentPrivacyLevel")
    private int commentPrivacyLevel;
    @SerializedName("followPrivacyLevel")
    private int followPrivacyLevel;
    @SerializedName("feedPrivacyLevel")
    private int feedPrivacyLevel;
    @SerializedName("feedViewStatus")
    private int feedViewStatus;

    public int getCbsProviderId() {
        return cbsProviderId;
    }

    public int getCommentPrivacyLevel() {
        return commentPrivacyLevel;
    }

    public Date getCreateDate() {
        return createDate;
    }

    public Date getEventStart() {
        return eventStart;
    }

    /**
     * Returns the parsed list itself, so a caller's changes show up in this object; null when the
     * JSON had no "events" key.
     */
    public ArrayList<CouponDetailEventModel> getEvents() {
        return events;
    }

    public FeedPoint getFeedPoint() {
        return feedPoint;
    }

    public int getFeedPrivacyLevel() {
        return feedPrivacyLevel;
    }

    public int getFeedViewStatus() {
        return feedViewStatus;
    }

    public int getMultiply() {
        return multiply;
    }

    public String getTotalCouponAmount() {
        return totalCouponAmount;
    }

    public int getTotalCouponCount() {
        return totalCouponCount;
    }

    public String getTotalGainWithoutBonus() {
        return totalGainWithoutBonus;
    }

    /**
     * True only for two or more coupons: a count of 1, or the default 0 when the key is missing,
     * gives false.
     */
    public boolean isMultipleCoupon() {
        return totalCouponCount > 1;
    }

    public boolean isOwner() {
        return owner;
    }

    /**
     * Calls getBonusAmount rather than reading the field, so an override of that getter changes
     * this test too; zero or negative amounts count as no bonus.
     */
    public boolean hasBonusAmount() {
        return getBonusAmount() > 0;
    }

    /**
     * Only these two privacy levels have setters, letting a caller update them locally after
     * parsing.
     */
    public void setCommentPrivacyLevel(int commentPrivacyLevel) {
        this.commentPrivacyLevel = commentPrivacyLevel;
    }

    public void setFeedPrivacyLevel(int feedPrivacyLevel) {
        this.feedPrivacyLevel = feedPrivacyLevel;
    }

    public String getBarcode() {
        return barcode;
    }

    public double getBonusAmount() {
        return bonusAmount;
    }

    public double getBonusGain() {
        return bonusGain;
    }
}
