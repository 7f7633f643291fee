/*
 * Holds one coupon's detail as Gson fills it from the JSON keys named in each @SerializedName, and
 * derives display values from a few of those fields. The status string is compared, ignoring case,
 * against three constants to pick Android string resource ids and to decide whether finger icons
 * show. The multiple-coupon count drives both isMultipleCoupon and the combined amount label, and
 * bonusAmount drives isPlayedWithBonus. All other members read or write one field with no checks.
 */
package com.garnofen.webapi.iddaa.model.coupondetail;

import androidx.annotation.StringRes;

import com.google.gson.annotations.SerializedName;
import com.garnofen.webapi.iddaa.model.coupon.enums.IddaaCouponType;
import com.ixdevel.garnofen.android.store.R;

import java.util.ArrayList;

public class CouponDetailModel {

    /**
     * Status values that the view methods compare against status ignoring case; any other value,
     * null included, falls to each method's default branch, because equalsIgnoreCase(null) returns
     * false.
     */
    public static final String COUPON_STATUS_WIN = "Win";
    public static final String COUPON_STATUS_LOST = "Lost";
    public static final String COUPON_STATUS_ACTIVE = "Active";

    @SerializedName("amount")
    private String amount;
    @SerializedName("barcode")
    private String barcode;
    @SerializedName("bonusAmount")
    private double bonusAmount;
    @SerializedName("bonusGain")
    private double bonusGain;
    @SerializedName("cancelExpireEpoch")
    private long cancelExpireEpoch;
    @SerializedName("cbsProviderId")
    private int cbsProviderId;
    @SerializedName("couponType")
    private IddaaCouponType couponType;
    @SerializedName("depositAmount")
    private double depositAmount;
    @SerializedName("events")
    private ArrayList<CouponDetailEventModel> events;
    /**
     * Bound to JSON key "isRevokable" and exposed as isRevokable()/setRevokable, so renaming the
     * field alone leaves the JSON mapping intact.
     */
    @SerializedName("isRevokable")
    private boolean isRevokable;
    /**
     * The JSON key "isShareable" differs from the field name, so the annotation is what binds
     * them; removing it would leave shareable false after parsing.
     */
    @SerializedName("isShareable")
    private boolean shareable;
    @SerializedName("multipleCouponAmount")
    private String multipleCouponAmount;
    @SerializedName("multipleCouponCount")
    private int multipleCouponCount;
    @SerializedName("multipleCouponId")
    private int multipleCouponId;
    @SerializedName("multiply")
    private String multiply;
    @SerializedName("name")
    private String name;
    @SerializedName("playedDate")
    private String playedDate;
    /**
     * Filled from the short JSON key "pno", not from a key named after the field.
     */
    @SerializedName("pno")
    private int programNo;
    @SerializedName("sharedCouponId")
    private String sharedCouponId;
    @SerializedName("status")
    private String status;
    @SerializedName("system")
    private String system;
    @SerializedName("totalGain")
    private String totalGain;
    @SerializedName("totalGainWithoutBonus")
    private String totalGainWithoutBonus;
    @SerializedName("totalOdd")
    private String totalOdd;
    @SerializedName("hasActiveBets")
    private boolean hasActiveBets;
    @SerializedName("containsComplexEvent")
    private boolean containsComplexEvent;
    @SerializedName("isAllBetsActive")
    private boolean isAllBetsActive;

    /**
     * Checks Lost, then Win, then Active, so "ACTIVE" gives hemen_oyna while null or an unknown
     * value such as "Pending" gives bekliyor. It differs from getStatusTextIdForView only in the
     * Active branch.
     */
    @StringRes
    public int getEditorStatusForView() {
        if (COUPON_STATUS_LOST.equalsIgnoreCase(status)) {
            return R.string.kaybetti;
        }

        if (COUPON_STATUS_WIN.equalsIgnoreCase(status)) {
            return R.string.kazandi;
        }

        if (COUPON_STATUS_ACTIVE.equalsIgnoreCase(status)) {
            return R.string.hemen_oyna;
        }

        return R.string.bekliyor;
    }

    /**
     * Has no Active branch, so "Active" returns bekliyor here, not the hemen_oyna that
     * getEditorStatusForView returns.
     */
    @StringRes
    public int getStatusTextIdForView() {
        if (COUPON_STATUS_LOST.equalsIgnoreCase(status)) {
            return R.string.kaybetti;
        }

        if (COUPON_STATUS_WIN.equalsIgnoreCase(status)) {
            return R.string.kazandi;
        }

        return R.string.bekliyor;
    }

    /**
     * Built by string concatenation: amount "50,00" and count 3 give "50,00 (3 Kupon)". A null
     * amount appears as the text "null", and the count is shown even when it is 0.
     */
    public String getMultiCouponAmountForView() {
        return multipleCouponAmount + " (" + multipleCouponCount + " Kupon)";
    }

    public String getShowingAmountForView() {
        return totalGain;
    }

    /**
     * True for every status that is not Lost or Win, ignoring case, so Active, null and unknown
     * values all show fingers.
     */
    public boolean willShowFingersForView() {
        if (COUPON_STATUS_LOST.equalsIgnoreCase(status)) return false;
        if (COUPON_STATUS_WIN.equalsIgnoreCase(status)) return false;
        return true;
    }

    public String getAmount() {
        return amount;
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

    public long getCancelExpireEpoch() {
        return cancelExpireEpoch;
    }

    public int getCbsProviderId() {
        return cbsProviderId;
    }

    public double getDepositAmount() {
        return depositAmount;
    }

    public ArrayList<CouponDetailEventModel> getEvents() {
        return events;
    }

    public String getMultipleCouponAmount() {
        return multipleCouponAmount;
    }

    public int getMultipleCouponCount() {
        return multipleCouponCount;
    }

    public int getMultipleCouponId() {
        return multipleCouponId;
    }

    public String getMultiply() {
        return multiply;
    }

    public String getName() {
        return name;
    }

    public String getPlayedDate() {
        return playedDate;
    }

    public int getProgramNo() {
        return programNo;
    }

    public String getSharedCouponId() {
        return sharedCouponId;
    }

    public String getStatus() {
        return status;
    }

    public String getSystem() {
        return system;
    }

    public String getTotalGain() {
        return totalGain;
    }

    public String getTotalGainWithoutBonus() {
        return totalGainWithoutBonus;
    }

    public String getTotalOdd() {
        return totalOdd;
    }

    /**
     * A count of 0 or less means a single coupon; a missing JSON key leaves the int at its default
     * 0 and so also returns false.
     */
    public boolean isMultipleCoupon() {
        return multipleCouponCount > 0;
    }

    /**
     * Only a bonusAmount strictly above zero counts; 0, a negative value or a missing key (default
     * 0.0) returns false.
     */
    public boolean isPlayedWithBonus() {
        return getBonusAmount() > 0;
    }

    public boolean isRevokable() {
        return isRevokable;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    public void setBonusAmount(double bonusAmount) {
        this.bonusAmount = bonusAmount;
    }

    public void setBonusGain(double bonusGain) {
        this.bonusGain = bonusGain;
    }

    public void setCancelExpireEpoch(long cancelExpireEpoch) {
        this.cancelExpireEpoch = cancelExpireEpoch;
    }

    public void setCbsProviderId(int cbsProviderId) {
        this.cbsProviderId = cbsProviderId;
    }

    public void setDepositAmount(double depositAmount) {
        this.depositAmount = depositAmount;
    }

    public void setEvents(ArrayList<CouponDetailEventModel> events) {
        this.events = events;
    }

    public void setMultipleCouponAmount(String multipleCouponAmount) {
        this.multipleCouponAmount = multipleCouponAmount;
    }

    public void setMultipleCouponCount(int multipleCouponCount) {
        this.multipleCouponCount = multipleCouponCount;
    }

    public void setMultipleCouponId(int multipleCouponId) {
        this.multipleCouponId = multipleCouponId;
    }

    public void setMultiply(String multiply) {
        this.multiply = multiply;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPlayedDate(String playedDate) {
        this.playedDate = playedDate;
    }

    public void setProgramNo(int programNo) {
        this.programNo = programNo;
    }

    public void setRevokable(boolean revokable) {
        isRevokable = revokable;
    }

    public void setShareable(boolean shareable) {
        this.shareable = shareable;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setSystem(String system) {
        this.system = system;
    }

    public void setTotalGain(String totalGain) {
        this.totalGain = totalGain;
    }

    public void setTotalGainWithoutBonus(String totalGainWithoutBonus) {
        this.totalGainWithoutBonus = totalGainWithoutBonus;
    }

    public void setTotalOdd(String totalOdd) {
        this.totalOdd = totalOdd;
    }

    public void setSharedCouponId(String sharedCouponId) {
        this.sharedCouponId = sharedCouponId;
    }

    public boolean hasActiveBets() {
        return hasActiveBets;
    }

    public boolean hasContainsComplexEvent() {
        return containsComplexEvent;
    }

    public boolean isAllBetsActive() {
        return isAllBetsActive;
    }

    public boolean isShareable() {
        return shareable;
    }

    public IddaaCouponType getCouponType() {
        return couponType;
    }

    public void setCouponType(IddaaCouponType couponType) {
        this.couponType = couponType;
    }

    public void setHasActiveBets(boolean hasActiveBets) {
        this.hasActiveBets = hasActiveBets;
    }

    public void setContainsComplexEvent(boolean containsComplexEvent) {
        this.containsComplexEvent = containsComplexEvent;
    }

    public void setAllBetsActive(boolean allBetsActive) {
        isAllBetsActive = allBetsActive;
    }
}
