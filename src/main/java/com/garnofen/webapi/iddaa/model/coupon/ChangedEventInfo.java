package com.garnofen.webapi.iddaa.model.coupon;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model for a changed event. Every field is filled from the short JSON key in its annotation,
 * so renaming a field does not change the wire format.
 */
public class ChangedEventInfo {

    @SerializedName("M")
    private int marketId;

    /**
     * Read from "marketNo" or, failing that, "NO". The "" initializer means the getter returns
     * empty rather than null when neither key is present.
     */
    @SerializedName(value = "marketNo", alternate = "NO")
    private String marketNo = "";

    @SerializedName("TN")
    private String tN;

    @SerializedName("VAL")
    private String vAL;

    @SerializedName("ILT")
    private boolean iLT;

    @SerializedName("OODD")
    private double oODD;

    @SerializedName("D")
    private String d;

    @SerializedName("LTN")
    private String lTN;

    @SerializedName("COD")
    private String cOD;

    @SerializedName("OTC")
    private int oTC;

    @SerializedName("CV")
    private double changeValue;

    public String getCOD() {
        return cOD;
    }

    public double getChangeValue() {
        return changeValue;
    }

    public String getD() {
        return d;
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

    public double getOODD() {
        return oODD;
    }

    /**
     * String.format rounds to two decimals using the default locale, so 1.5 may come out as
     * "1,50". The replace turns that into "1.50".
     */
    public String getOODDText() {
        return String.format("%.2f",getOODD()).replace(",",".");
    }

    public int getOTC() {
        return oTC;
    }

    public String getTN() {
        return tN;
    }

    public String getVAL() {
        return vAL;
    }
    /**
     * True only when changeValue is strictly above 1.0. An absent value (0.0) or exactly 1.0 both
     * count as disabled.
     */
    public boolean isEnabled() {
        return changeValue > 1.0;
    }

    public boolean isILT() {
        return iLT;
    }

    public void setCOD(String cOD) {
        this.cOD = cOD;
    }

    public void setChangeValue(double changeValue) {
        this.changeValue = changeValue;
    }

    public void setD(String d) {
        this.d = d;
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

    public void setOODD(double oODD) {
        this.oODD = oODD;
    }

    public void setOTC(int oTC) {
        this.oTC = oTC;
    }

    public void setTN(String tN) {
        this.tN = tN;
    }

    public void setVAL(String vAL) {
        this.vAL = vAL;
    }
}
