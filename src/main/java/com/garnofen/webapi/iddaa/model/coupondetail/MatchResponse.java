/*
 * Holds one match row as Gson parses it, and turns its numeric status and color codes into Android
 * drawable and color resource ids for display.
 */
package com.garnofen.webapi.iddaa.model.coupondetail;

import androidx.annotation.ColorRes;

import com.google.gson.annotations.SerializedName;
import com.ixdevel.garnofen.android.store.R;

public class MatchResponse {

    @SerializedName("columnColor")
    public Double columnColor;
    @SerializedName("matchTime")
    public String matchTime;
    @SerializedName("matchTimeScoreSelection")
    public CouponScoreSelection scoreSelection;
    @SerializedName("statusColumn")
    public Double scoreStatus;
    @SerializedName("tooltip")
    public String tooltip;

    public String getMatchTime() {
        return matchTime;
    }

    /**
     * Codes 1 to 5 each pick an icon. Null or any other number, for example 0 or 2.5, returns the
     * transparent color id, so callers always get an id. The Double is unboxed for each
     * comparison, so 3.0 matches 3.
     */
    public Integer getScoreStatusImage() {
        if (scoreStatus != null) {
            if (scoreStatus == 1) {
                return R.drawable.icon_win;
            } else if (scoreStatus == 2) {
                return R.drawable.icon_lose;
            } else if (scoreStatus == 3) {
                return R.drawable.icon_kazandi;
            } else if (scoreStatus == 4) {
                return R.drawable.icon_kaybetti;
            } else if (scoreStatus == 5) {
                return R.drawable.icon_etkinlikiptal;
            }
        }
        return android.R.color.transparent;
    }

    public Integer getStatusColumnColor() {
        // blue_dianne is the default, so null and codes other than 2 or 3 keep it. 2 gives green,
        // 3 gives cornell_red, and 1 assigns the same default again.
        @ColorRes Integer ret = R.color.blue_dianne;
        if (columnColor != null) {
            if (columnColor == 1) {
                ret = R.color.blue_dianne;
            } else if (columnColor == 2) {
                ret = R.color.green;
            } else if (columnColor == 3) {
                ret = R.color.cornell_red;
            }
        }
        return ret;
    }
}
