/*
 * Holds one banner from the API: its type, image url, click target, id and name. Two getters
 * derive display values: getBannerRedirectParam takes the type's label, and getUrl escapes spaces
 * in the url.
 */
package com.garnofen.webapi.basemodel.banner;

import com.google.gson.annotations.SerializedName;
import com.garnofen.webapi.utils.SafeParser;

import java.io.Serializable;

public class GarnofenBanner implements Serializable {

    @SerializedName("bannerType")
    private BannerType bannerType;

    @SerializedName("clickUrl")
    private String clickUrl;

    @SerializedName("id")
    private String id;

    @SerializedName("name")
    private String name;

    @SerializedName("url")
    private String url;

    /**
     * Gives the BannerType label, for example "Football" for FOOTBALL_BETS. It gives "" both for a
     * null type and for types with empty labels such as RADIO.
     */
    public String getBannerRedirectParam() {
        return bannerType != null ? bannerType.toString() : "";
    }

    public BannerType getBannerType() {
        return bannerType;
    }

    public String getClickUrl() {
        return clickUrl;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /**
     * Only spaces are escaped, so "a b.png" becomes "a%20b.png" and every other character is
     * returned as stored. The url comes back unchanged when SafeParser.isNullOrEmpty(url) is true.
     */
    public String getUrl() {
        if (SafeParser.isNullOrEmpty(url)) {
            return url;
        }
        return url.replace(" ", "%20");
    }

    public boolean isRadioBanner() {
        return bannerType == BannerType.RADIO;
    }

    public void setBannerType(BannerType bannerType) {
        this.bannerType = bannerType;
    }

    public void setClickUrl(String clickUrl) {
        this.clickUrl = clickUrl;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
