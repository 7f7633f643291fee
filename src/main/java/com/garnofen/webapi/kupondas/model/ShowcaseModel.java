package com.garnofen.webapi.kupondas.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The daily or weekly showcase: members who won most, won with the highest odds and made most
 * people win.
 */
public class ShowcaseModel {

    @SerializedName("mostWinners")
    private List<ShowcaseItem> mostWinners;
    @SerializedName("highestOddsWinners")
    private List<ShowcaseItem> highestOddsWinners;
    @SerializedName("mostPeopleWinners")
    private List<ShowcaseItem> mostPeopleWinners;

    public List<ShowcaseItem> getHighestOddsWinners() {
        return highestOddsWinners;
    }

    public List<ShowcaseItem> getMostPeopleWinners() {
        return mostPeopleWinners;
    }

    public List<ShowcaseItem> getMostWinners() {
        return mostWinners;
    }
}
