/*
 * Lists the banner kinds that the API sends as numeric codes 0 to 29, each paired with an int and
 * a redirect label. Gson's SerializedName values map the JSON codes, fromKey resolves a number by
 * linear search, and toString yields the label.
 */
package com.garnofen.webapi.basemodel.banner;

import com.google.gson.annotations.SerializedName;

public enum BannerType {
    @SerializedName("0")
    NOT_SET(0, ""),
    @SerializedName("1")
    ANNOUNCMENT(1, ""),
    @SerializedName("2")
    RADIO(2, ""),
    @SerializedName("3")
    SHARING(3, "Sharing"),
    @SerializedName("4")
    IMAGE(4, ""),
    @SerializedName("5")
    CAMPAIGN(5, "Campaign"),
    @SerializedName("6")
    GENERIC(6, ""),
    @SerializedName("7")
    BETS(7, ""),
    @SerializedName("8")
    FOOTBALL_BETS(8, "Football"),
    @SerializedName("9")
    BASKETBALL_BETS(9, "Basketball"),
    @SerializedName("10")
    POPULAR_BETS(10, "PopularBets"),
    @SerializedName("11")
    LIVE_BROADCAST(11, "LiveMedia"),
    @SerializedName("12")
    TENNIS_BETS(12, "Tennis"),
    @SerializedName("13")
    VOLLEYBALL_BETS(13, "Volleyball"),
    @SerializedName("14")
    HANDBALL_BETS(14, "Handball"),
    @SerializedName("15")
    SNOOKER_BETS(15, "Snooker"),
    @SerializedName("16")
    PIYANGO(16, "MilliPiyango"),
    @SerializedName("17")
    LIVE_BETS(17, "LiveBet"),
    @SerializedName("18")
    GARNOFEN_TV(18, "GarnofenTV"),
    @SerializedName("19")
    TABLE_TENNIS_BETS(19, "TableTennis"),
    @SerializedName("20")
    ICE_HOCKEY_BETS(20, "IceHockey"),
    @SerializedName("21")
    MMA_BETS(21, "Mma"),
    @SerializedName("22")
    MPI_SUPER_PIYANGO(22, "MpiSuperPiyango"),
    @SerializedName("23")
    CSGO(23, "Csgo"),
    @SerializedName("24")
    LOL(24, "Lol"),
    @SerializedName("25")
    DOTA2(25, "Dota2"),
    @SerializedName("26")
    STARCRAFT2(26, "Starcraft2"),
    @SerializedName("27")
    CALLOFDUTY(27, "CallOfDuty"),
    @SerializedName("28")
    HEARTHSTONE(28, "Hearthstone"),
    @SerializedName("29")
    OVERWATCH(29, "Overwatch");

    /**
     * This is the label that toString returns. It is empty for NOT_SET, ANNOUNCMENT, RADIO, IMAGE,
     * GENERIC and BETS.
     */
    private String stringValue;
    private int intValue;
    private BannerType(int type, String value) {
        stringValue = value;
        intValue = type;
    }

    /**
     * Compares against each constant's current intValue. So fromKey(8) returns FOOTBALL_BETS,
     * while fromKey(99) or any negative number falls through to NOT_SET rather than null.
     */
    public static BannerType fromKey(int type) {
        for (BannerType value : BannerType.values()) {
            if (value.getIntValue() == type) {
                return value;
            }
        }

        return NOT_SET;
    }

    public int getIntValue() {
        return intValue;
    }

    /**
     * Changes the int on the shared enum constant for every user in the process, which alters what
     * fromKey matches. The SerializedName code stays the same.
     */
    public void setIntValue(int value) {
        this.intValue = value;
    }

    /**
     * Returns the label, so use name() rather than toString to get the constant's identifier.
     */
    @Override
    public String toString() {
        return stringValue;
    }
}
