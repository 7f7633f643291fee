/*
 * Holds one betting outcome as Gson reads it: ids, name, odd, group, handicap, status and flags.
 * Two getters turn raw fields into display values: getIntStatus maps the status word to a number,
 * and getOddForView rewrites the odd text into a dot-decimal string.
 */
package com.garnofen.webapi.basemodel.iddaa;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.garnofen.webapi.iddaa.model.coupon.enums.IddaaCouponOutcomeGroup;

public class BaseOutcomeModel {
    @SerializedName("groupName")
    private String groupName;

    /**
     * Null when the outcome carries no handicap object.
     */
    @SerializedName("handicap")
    private HandicapModel handicap;

    @SerializedName("id")
    private String id;

    @SerializedName("isActive")
    private boolean isActive;

    @SerializedName("isLive")
    private boolean isLive;

    @SerializedName("marketId")
    private String marketId;

    /**
     * Kept as the string the server sends, with no conversion here.
     */
    @SerializedName("mbs")
    private String mbs;

    @SerializedName("name")
    private String name;

    /**
     * An int field, so it reads as 0 when the key is absent.
     */
    @SerializedName("nsnMarketTypeId")
    private int nsnMarketTypeId;

    @SerializedName("odd")
    private String odd;

    /**
     * The JSON key outcomeGroup fills the field spelled outComeGroup, and the getter and setter
     * follow the field's spelling.
     */
    @SerializedName("outcomeGroup")
    private IddaaCouponOutcomeGroup outComeGroup;

    @SerializedName("status")
    private String status;

    /* Getter ve Setter */

    public String getGroupName() {
        return groupName;
    }

    public HandicapModel getHandicap() {
        return handicap;
    }

    public String getId() {
        return id;
    }

    /**
     * Exact, case-sensitive matches give Lost 0, Win 1, Waiting 2 and Cancel 3. TextUtils.equals
     * accepts null, so a null status and any other word, such as "win", give -1.
     */
    public int getIntStatus() {
        if (TextUtils.equals(status, "Lost")) {
            return 0;
        } else if (TextUtils.equals(status, "Win")) {
            return 1;
        } else if (TextUtils.equals(status, "Waiting")) {
            return 2;
        }
        if (TextUtils.equals(status, "Cancel")) {
            return 3;
        }
        return -1;
    }

    public String getMarketId() {
        return marketId;
    }

    public String getMbs() {
        return mbs;
    }

    public String getName() {
        return name;
    }

    public int getNsnMarketTypeId() {
        return nsnMarketTypeId;
    }

    public String getOdd() {
        return odd;
    }

    /**
     * Removes every dot and then turns commas into dots, so "1.250,75" becomes "1250.75". Unlike
     * getOdd, this throws NullPointerException when odd is null.
     */
    public String getOddForView() {
        return odd.replace(".", "").replace(",", ".");
    }

    public IddaaCouponOutcomeGroup getOutComeGroup() {
        return outComeGroup;
    }

    public String getStatus() {
        return status;
    }

    public boolean isActive() {
        return isActive;
    }

    public boolean isLive() {
        return isLive;
    }

    public void setActive(boolean active) {
        isActive = active;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setHandicap(HandicapModel handicap) {
        this.handicap = handicap;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLive(boolean live) {
        isLive = live;
    }

    public void setMarketId(String marketId) {
        this.marketId = marketId;
    }

    public void setMbs(String mbs) {
        this.mbs = mbs;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNsnMarketTypeId(int nsnMarketTypeId) {
        this.nsnMarketTypeId = nsnMarketTypeId;
    }

    public void setOdd(String odd) {
        this.odd = odd;
    }

    public void setOutComeGroup(IddaaCouponOutcomeGroup outComeGroup) {
        this.outComeGroup = outComeGroup;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
