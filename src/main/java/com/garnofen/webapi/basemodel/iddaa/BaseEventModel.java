/*
 * Holds one coupon event as Gson reads it: team names, code, group, start time in text and epoch
 * form, labels, results, flags and its outcome list. Gson fills the fields directly by their
 * SerializedName keys, so accessor names such as hasOfficialResult or setActive have no effect on
 * the JSON mapping. broadcastModel, resultHalf, resultMatch and type are protected, so subclasses
 * and classes in the same package can use them without the accessors.
 */
package com.garnofen.webapi.basemodel.iddaa;

import com.google.gson.annotations.SerializedName;
import com.garnofen.webapi.iddaa.model.coupondetail.CouponDetailOutcomeModel;

import java.util.ArrayList;

public class BaseEventModel {
    @SerializedName("awayTeamTR")
    private String awayTeamTR;

    /**
     * Null when the JSON has no broadcast object.
     */
    @SerializedName("broadcast")
    protected BroadcastApiModel broadcastModel;

    @SerializedName("code")
    private String code;

    @SerializedName("groupName")
    private String groupName;

    /**
     * Each primitive flag here stays false when its key is missing or null in the JSON.
     */
    @SerializedName("hasOfficialResult")
    private boolean hasOfficialResult;

    @SerializedName("homeTeamTR")
    private String homeTeamTR;

    @SerializedName("isActive")
    private boolean isActive;

    @SerializedName("isBank")
    private boolean isBank;

    @SerializedName("isFollowable")
    private boolean isFollowable;

    @SerializedName("isNormalEvent")
    private boolean isNormalEvent;

    @SerializedName("minuteLabel")
    private String minuteLabel;

    @SerializedName("name")
    private String name;

    @SerializedName("nameWithoutHandicap")
    private String nameWithoutHandicap;

    /**
     * Declared as ArrayList, so Gson builds that concrete list. The field is null when the
     * outcomes key is absent.
     */
    @SerializedName("outcomes")
    private ArrayList<CouponDetailOutcomeModel> outcomes;

    /**
     * Both results are kept as the strings the server sends and stay null until the JSON provides
     * them.
     */
    @SerializedName("resultHalf")
    protected String resultHalf;

    @SerializedName("resultMatch")
    protected String resultMatch;

    @SerializedName("secondLabel")
    private String secondLabel;

    /**
     * startDate and startTime keep the server's text with no parsing here. startDateEpoch is a
     * separate value and reads as 0 when missing.
     */
    @SerializedName("startDate")
    private String startDate;

    @SerializedName("startDateEpoch")
    private long startDateEpoch;

    @SerializedName("startTime")
    private String startTime;

    /**
     * Kept as a plain string, with nothing in this class limiting its values.
     */
    @SerializedName("type")
    protected String type;

    /* Getter ve Setter */

    public String getAwayTeamTR() {
        return awayTeamTR;
    }

    public BroadcastApiModel getBroadcastModel() {
        return broadcastModel;
    }

    public String getCode() {
        return code;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getHomeTeamTR() {
        return homeTeamTR;
    }

    public String getMinuteLabel() {
        return minuteLabel;
    }

    public String getName() {
        return name;
    }

    public String getNameWithoutHandicap() {
        return nameWithoutHandicap;
    }

    /**
     * Returns the stored list itself, so any change a caller makes to it shows up in the model.
     */
    public ArrayList<CouponDetailOutcomeModel> getOutcomes() {
        return outcomes;
    }

    public String getResultHalf() {
        return resultHalf;
    }

    public String getResultMatch() {
        return resultMatch;
    }

    public String getSecondLabel() {
        return secondLabel;
    }

    public String getStartDate() {
        return startDate;
    }

    public long getStartDateEpoch() {
        return startDateEpoch;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getType() {
        return type;
    }

    public boolean hasOfficialResult() {
        return hasOfficialResult;
    }

    public boolean isActive() {
        return isActive;
    }

    public boolean isBank() {
        return isBank;
    }

    public boolean isFollowable() {
        return isFollowable;
    }

    public boolean isNormalEvent() {
        return isNormalEvent;
    }

    /**
     * The boolean setters drop the is prefix, for example setActive writes isActive. Gson does not
     * use them.
     */
    public void setActive(boolean active) {
        isActive = active;
    }

    public void setAwayTeamTR(String awayTeamTR) {
        this.awayTeamTR = awayTeamTR;
    }

    public void setBank(boolean bank) {
        isBank = bank;
    }

    public void setBroadcastModel(BroadcastApiModel broadcastModel) {
        this.broadcastModel = broadcastModel;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setFollowable(boolean followable) {
        isFollowable = followable;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setHasOfficialResult(boolean hasOfficialResult) {
        this.hasOfficialResult = hasOfficialResult;
    }

    public void setHomeTeamTR(String homeTeamTR) {
        this.homeTeamTR = homeTeamTR;
    }

    public void setMinuteLabel(String minuteLabel) {
        this.minuteLabel = minuteLabel;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNameWithoutHandicap(String nameWithoutHandicap) {
        this.nameWithoutHandicap = nameWithoutHandicap;
    }

    public void setNormalEvent(boolean normalEvent) {
        isNormalEvent = normalEvent;
    }

    public void setOutcomes(ArrayList<CouponDetailOutcomeModel> outcomes) {
        this.outcomes = outcomes;
    }

    public void setResultHalf(String resultHalf) {
        this.resultHalf = resultHalf;
    }

    public void setResultMatch(String resultMatch) {
        this.resultMatch = resultMatch;
    }

    public void setSecondLabel(String secondLabel) {
        this.secondLabel = secondLabel;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setStartDateEpoch(long startDateEpoch) {
        this.startDateEpoch = startDateEpoch;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setType(String type) {
        this.type = type;
    }
}
