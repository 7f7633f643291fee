package com.garnofen.webapi.iddaa.model.bulten;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A changed odd of one outcome: its new and previous value and the odd version it belongs to. The
 * outcome name and the animated flag are set by the screens that show the change.
 */
public class ChangedOddV2 implements Serializable {

    @SerializedName("N")
    private String outcomeId;

    @SerializedName("O")
    private double newOdd;

    @SerializedName("PO")
    private double previousOdd;

    @SerializedName("OV")
    private long oddVersion;

    private transient String outcomeName;
    private transient boolean animated;

    public ChangedOddV2() {
    }

    public String getOutcomeId() {
        return outcomeId;
    }

    public void setOutcomeId(String outcomeId) {
        this.outcomeId = outcomeId;
    }

    public double getNewOdd() {
        return newOdd;
    }

    public double getPreviousOdd() {
        return previousOdd;
    }

    public long getOddVersion() {
        return oddVersion;
    }

    /**
     * Negative when the odd went down, e.g. 1.80 to 1.65 gives -0.15.
     */
    public double getOddDifference() {
        return newOdd - previousOdd;
    }

    public String getOutcomeName() {
        return outcomeName;
    }

    public void setOutcomeName(String outcomeName) {
        this.outcomeName = outcomeName;
    }

    public boolean isAnimated() {
        return animated;
    }

    public void setAnimated(boolean animated) {
        this.animated = animated;
    }
}
