/*
 * Identifies a favorite match by its bid, with an optional sport type and barcode. Equality and
 * hash use bid alone, so in sets or list lookups two favorites with the same bid are the same
 * entry whatever their sport type or barcode.
 */
package com.garnofen.webapi.livescore.model;

import com.garnofen.webapi.livescore.model.enumerations.SportType;

public class FavoriteModel {

    private int bid;
    private SportType sportType;
    private String barcode;

    public FavoriteModel() {
    }

    public FavoriteModel(int bid, SportType sportType) {
        this.bid = bid;
        this.sportType = sportType;
    }

    public FavoriteModel(int bid, SportType sportType, String barcode) {
        this.bid = bid;
        this.sportType = sportType;
        this.barcode = barcode;
    }

    public String getBarcode() {
        return barcode;
    }

    public int getBid() {
        return bid;
    }

    public SportType getSportType() {
        return sportType;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    public void setBid(int bid) {
        this.bid = bid;
    }

    public void setSportType(SportType sportType) {
        this.sportType = sportType;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        // Compares exact classes, so a subclass instance never equals a FavoriteModel even with
        // the same bid.
        if (obj == null || FavoriteModel.class != obj.getClass()) return false;
        FavoriteModel that = (FavoriteModel) obj;
        return bid == that.bid;
    }

    @Override
    public int hashCode() {
        // Matches equals: bid 42 hashes to 42 in every case.
        return bid;
    }
}
