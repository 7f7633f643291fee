/*
 * Gson reads an outcome's handicap into this holder: two ints select the case and seven doubles
 * carry the values. Every getter returns its raw field, and a missing key yields 0.
 */
package com.garnofen.webapi.basemodel.iddaa;

import com.google.gson.annotations.SerializedName;

/**
 * Handicap of an outcome. handicapType says which values apply (0 limit, 1 first and second half,
 * 2 first half, 3 extra handicap) and handicapStatus which side carries them (1 home, 2 visitor).
 */
public class HandicapModel {

    /**
     * Kept as a plain int with no check, so a number outside the listed cases passes through
     * unchanged.
     */
    @SerializedName("handicapType")
    private int handicapType;

    /**
     * Also unchecked: 0, or any value other than 1 and 2, reaches callers as is.
     */
    @SerializedName("handicapStatus")
    private int handicapStatus;

    @SerializedName("limit")
    private double limit;

    /**
     * Values are doubles, so a fractional handicap such as 1.5 keeps its fraction.
     */
    @SerializedName("extraHandicapHome")
    private double extraHandicapHome;

    @SerializedName("extraHandicapVisitor")
    private double extraHandicapVisitor;

    @SerializedName("firstHalfHandicapHome")
    private double firstHalfHandicapHome;

    @SerializedName("firstHalfHandicapVisitor")
    private double firstHalfHandicapVisitor;

    @SerializedName("secondHalfHandicapHome")
    private double secondHalfHandicapHome;

    @SerializedName("secondHalfHandicapVisitor")
    private double secondHalfHandicapVisitor;

    public double getExtraHandicapHome() {
        return extraHandicapHome;
    }

    public double getExtraHandicapVisitor() {
        return extraHandicapVisitor;
    }

    public double getFirstHalfHandicapHome() {
        return firstHalfHandicapHome;
    }

    public double getFirstHalfHandicapVisitor() {
        return firstHalfHandicapVisitor;
    }

    public int getHandicapStatus() {
        return handicapStatus;
    }

    public int getHandicapType() {
        return handicapType;
    }

    public double getLimit() {
        return limit;
    }

    public double getSecondHalfHandicapHome() {
        return secondHalfHandicapHome;
    }

    public double getSecondHalfHandicapVisitor() {
        return secondHalfHandicapVisitor;
    }
}
