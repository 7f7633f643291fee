/*
 * Serializable event within a coupon column, read by Gson from keys such as name, result, outcomes
 * and the broadage result fields. The client can also build one through its setters. Several
 * fields, including eventDateEpoch, resultHalf, currentScore and minuteText, have no accessor here
 * and are reachable only through Gson, reflection or Java serialization.
 */
package com.garnofen.webapi.sportoto.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class SporTotoEvent implements Serializable {

    @SerializedName("id")
    private Integer eventId;

    @SerializedName("name")
    private String name;

    @SerializedName("result")
    private String result;

    /**
     * eventResult reuses the coupon-level CouponResult type, so each event can carry its own
     * result value.
     */
    @SerializedName("eventResult")
    private CouponResult eventResult;

    /**
     * eventDate and eventTime are kept as plain strings; nothing in this class parses them.
     */
    @SerializedName("eventDate")
    private String eventDate;

    @SerializedName("eventDateEpoch")
    private BigDecimal eventDateEpoch;

    @SerializedName("eventTime")
    private String eventTime;

    @SerializedName("dayName")
    private String dayName;

    /**
     * getOutcomes and setOutcomes hand the list over by reference, with no copy.
     */
    @SerializedName("outcomes")
    private List<SporTotoOutcome> outcomes;

    @SerializedName("resultHalf")
    private String resultHalf;

    @SerializedName("resultMatch")
    private String resultMatch;

    @SerializedName("currentScore")
    private String currentScore;

    @SerializedName("minuteText")
    private String minuteText;

    @SerializedName("broadageCurrentResult")
    private String broadageCurrentResult;

    @SerializedName("broadageOrdinaryResult")
    private String broadageOrdinaryResult;

    @SerializedName("isBroadageResult")
    private Boolean broadageResult;

    public void setEventId(Integer eventId) {
        this.eventId = eventId;
    }

    public void setEventTime(String eventTime) {
        this.eventTime = eventTime;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getEventTime() {
        return eventTime;
    }

    public String getName() {
        return name;
    }

    public List<SporTotoOutcome> getOutcomes() {
        return outcomes;
    }

    public String getResult() {
        return result;
    }

    public void setEventResult(CouponResult eventResult) {
        this.eventResult = eventResult;
    }
    public String getBroadageOrdinaryResult() { return broadageOrdinaryResult;}

    /**
     * Boxed Boolean that is null when isBroadageResult was missing, so callers must check for null
     * before unboxing it.
     */
    public Boolean getBroadageResult() { return broadageResult; }

    public String getEventDate() {
        return eventDate;
    }

    public void setEventDate(String eventDate) {
        this.eventDate = eventDate;
    }

    public void setOutcomes(List<SporTotoOutcome> outcomes) {
        this.outcomes = outcomes;
    }

    public String getBroadageCurrentResult() {
        return broadageCurrentResult;
    }
}
