/*
 * Holds one entry read by Gson from short JSON keys, exposed through plain getters and setters.
 * Two methods derive values instead of returning a field: getOldOddText formats the old odd as
 * fixed two-decimal text, and isEnabled turns the change value into a flag.
 */
package com.garnofen.webapi.iddaa.model.coupon;

import com.google.gson.annotations.SerializedName;

public class ChangedEventInfo {

    @SerializedName("M")
    private int marketId;

    /**
     * Gson fills this from either "marketNo" or "NO". The "" default remains when neither key is
     * present, so getMarketNo then returns "" rather than null.
     */
    @SerializedName(value = "marketNo", alternate = "NO")
    private String marketNo = "";

    @SerializedName("TN")
    private String typeName;

    @SerializedName("VAL")
    private String value;

    @SerializedName("ILT")
    private boolean iLT;

    /**
     * Primitive fields such as this one read 0 when their key is missing from the JSON.
     */
    @SerializedName("OODD")
    private double oldOdd;

    @SerializedName("D")
    private String description;

    @SerializedName("LTN")
    private String lTN;

    @SerializedName("COD")
    private String eventCode;

    @SerializedName("OTC")
    private int oTC;

    /**
     * With no "CV" key this stays 0.0, which makes isEnabled false.
     */
    @SerializedName("CV")
    private double changeValue;

    public String getEventCode() {
        return eventCode;
    }

    public double getChangeValue() {
        return changeValue;
    }

    public String getDescription() {
        return description;
    }

    public String getLTN() {
        return lTN;
    }

    public int getMarketId() {
        return marketId;
    }

    public String getMarketNo() {
        return marketNo;
    }

    public double getOldOdd() {
        return oldOdd;
    }

    /**
     * %.2f uses the default locale, which may print a comma decimal separator. The replace makes
     * the text always use a dot: 2.5 becomes "2,50" and then "2.50". The %.2f pattern adds no
     * grouping separators, so only the decimal comma is affected.
     */
    public String getOldOddText() {
        return String.format("%.2f",getOldOdd()).replace(",",".");
    }

    public int getOTC() {
        return oTC;
    }

    public String getTypeName() {
        return typeName;
    }

    public String getValue() {
        return value;
    }
    /**
     * The check is strictly greater than: a change value of 1.0 gives false and 1.01 gives true.
     */
    public boolean isEnabled() {
        return changeValue > 1.0;
    }

    public boolean isILT() {
        return iLT;
    }

    public void setEventCode(String eventCode) {
        this.eventCode = eventCode;
    }

    public void setChangeValue(double changeValue) {
        this.changeValue = changeValue;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setILT(boolean iLT) {
        this.iLT = iLT;
    }

    public void setLTN(String lTN) {
        this.lTN = lTN;
    }

    public void setMarketId(int marketId) {
        this.marketId = marketId;
    }

    public void setMarketNo(String marketNo) {
        this.marketNo = marketNo;
    }

    public void setOldOdd(double oldOdd) {
        this.oldOdd = oldOdd;
    }

    public void setOTC(int oTC) {
        this.oTC = oTC;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
