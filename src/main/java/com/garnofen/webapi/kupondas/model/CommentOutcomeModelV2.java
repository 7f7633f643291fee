package com.garnofen.webapi.kupondas.model;

import com.google.gson.annotations.SerializedName;

/**
 * An outcome a member can attach as a prediction to a live event comment.
 */
public class CommentOutcomeModelV2 {

    @SerializedName("outcomeId")
    private Integer outcomeId;
    @SerializedName("outcomeName")
    private String outcomeName;
    @SerializedName("marketId")
    private Integer marketId;
    @SerializedName("marketCode")
    private String marketCode;

    public String getMarketCode() {
        return marketCode;
    }

    public Integer getMarketId() {
        return marketId;
    }

    public Integer getOutcomeId() {
        return outcomeId;
    }

    public String getOutcomeName() {
        return outcomeName;
    }
}
