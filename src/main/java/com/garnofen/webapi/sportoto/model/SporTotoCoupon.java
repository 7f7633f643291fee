/*
 * Serializable coupon record that travels both ways: calculate posts one and gets one back, while
 * the coupon list, detail and cancel calls return them. Gson maps each JSON key onto a field, the
 * nested columns hold the chosen events, and exceptionInfo holds the GateWaySystemException object
 * sent with the coupon. Setters let the client assemble a request coupon before it is sent.
 */
package com.garnofen.webapi.sportoto.model;

import com.google.gson.annotations.SerializedName;
import com.garnofen.webapi.basemodel.GateWaySystemException;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

public class SporTotoCoupon implements Serializable {

    /**
     * Boxed types such as Integer and Boolean stay null when the JSON omits the key, so callers
     * can tell a missing value from zero or false.
     */
    @SerializedName("id")
    private Integer couponId;

    @SerializedName("draw")
    private Integer draw;

    @SerializedName("multiply")
    private Integer multiply;

    @SerializedName("barcode")
    private String barcode;

    /**
     * Amounts are kept as the strings the server sends, so any sum or comparison needs parsing
     * first.
     */
    @SerializedName("couponAmount")
    private String couponAmount;

    @SerializedName("winningAmount")
    private String winningAmount;

    @SerializedName("waitingScore")
    private String waitingScore;

    @SerializedName("isAuthenticated")
    private Boolean authenticated;


    @SerializedName("isRevokable")
    private Boolean revokable;

    @SerializedName("playedDate")
    private Date playedDate;

    /**
     * BigDecimal keeps the epoch number exactly as written in the JSON, alongside the Date form in
     * playedDate.
     */
    @SerializedName("playedDateEpoch")
    private BigDecimal playedDateEpoch;

    @SerializedName("deadLine")
    private Date deadLine;

    @SerializedName("mainGameCode")
    private Integer mainGameCode;

    @SerializedName("cbsProviderId")
    private Integer cbsProviderId;

    @SerializedName("gameCode")
    private Integer gameCode;

    /**
     * Unlike the boxed fields, gameColumns is a primitive double, so an absent key reads as 0.0
     * rather than null.
     */
    @SerializedName("gameColumns")
    private double gameColumns;

    @SerializedName("rowNumber")
    private Long rowNumber;

    @SerializedName("cancelStatus")
    private CancelStatus cancelStatus;

    @SerializedName("scoreStatus")
    private ScoreStatus scoreStatus;

    @SerializedName("couponResult")
    private CouponResult couponResult;

    @SerializedName("playStatus")
    private PlayStatus playStatus;

    @SerializedName("columns")
    private List<Column> columns;

    @SerializedName("exceptionInfo")
    private GateWaySystemException exceptionInfo;

    @SerializedName("couponName")
    private String couponName;

    public void setDraw(Integer draw) {
        this.draw = draw;
    }

    public void setWaitingScore(String waitingScore) {
        this.waitingScore = waitingScore;
    }

    public void setCouponId(Integer couponId) {
        this.couponId = couponId;
    }

    public String getCouponAmount() {
        return couponAmount;
    }

    public void setMultiply(Integer multiply) {
        this.multiply = multiply;
    }

    public CouponResult getCouponResult() {
        return couponResult;
    }

    /**
     * Returns whatever error object came with the coupon, or null when none was sent.
     */
    public GateWaySystemException getExceptionInfo() {
        return exceptionInfo;
    }

    public Integer getMultiply() {
        return multiply;
    }

    public PlayStatus getPlayStatus() {
        return playStatus;
    }

    /**
     * Returns the boxed value, which is null when the key was absent; unboxing it directly in a
     * condition would then throw NullPointerException.
     */
    public Boolean isRevokable() {
        return revokable;
    }

    public String getWinningAmount() {
        return winningAmount;
    }

    public String getBarcode() {
        return barcode;
    }

    public void setRevokable(Boolean revokable) {
        this.revokable = revokable;
    }

    public void setWinningAmount(String winningAmount) {
        this.winningAmount = winningAmount;
    }

    public void setMainGameCode(Integer mainGameCode) {
        this.mainGameCode = mainGameCode;
    }

    public String getCouponName() {
        return couponName;
    }

    public void setCouponAmount(String couponAmount) {
        this.couponAmount = couponAmount;
    }

    public void setPlayedDate(Date playedDate) {
        this.playedDate = playedDate;
    }

    /**
     * Returns the stored list itself, so changes made through it alter this coupon.
     */
    public List<Column> getColumns() {
        return columns;
    }

    public void setAuthenticated(Boolean authenticated) {
        this.authenticated = authenticated;
    }

    public Integer getCbsProviderId() {
        return cbsProviderId;
    }

    public void setDeadLine(Date deadLine) {
        this.deadLine = deadLine;
    }

    public void setGameCode(Integer gameCode) {
        this.gameCode = gameCode;
    }

    public void setGameColumns(double gameColumns) {
        this.gameColumns = gameColumns;
    }

    public void setRowNumber(Long rowNumber) {
        this.rowNumber = rowNumber;
    }

    public void setCancelStatus(CancelStatus cancelStatus) {
        this.cancelStatus = cancelStatus;
    }

    public void setScoreStatus(ScoreStatus scoreStatus) {
        this.scoreStatus = scoreStatus;
    }

    public void setCouponResult(CouponResult couponResult) {
        this.couponResult = couponResult;
    }

    public void setPlayStatus(PlayStatus playStatus) {
        this.playStatus = playStatus;
    }

    /**
     * Keeps the caller's list by reference, so later edits to that list show up in this coupon.
     */
    public void setColumns(List<Column> columns) {
        this.columns = columns;
    }

}
