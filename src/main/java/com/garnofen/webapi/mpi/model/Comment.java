/*
 * Gson model for a comment attached to a market and outcome, with the author's prediction counts.
 * Only the text, market, outcome and code have setters. Only the text, market name, outcome name
 * and author name have getters.
 */
package com.garnofen.webapi.mpi.model;

import com.google.gson.annotations.SerializedName;

public class Comment {

    @SerializedName("comment")
    private String comment;

    /**
     * ticks is a primitive long, so a missing value reads as 0 rather than null; the Integer
     * fields stay null instead.
     */
    @SerializedName("ticks")
    private long ticks;

    @SerializedName("correctPredictionCount")
    private Integer correctPredictionCount;

    @SerializedName("wrongPredictionCount")
    private Integer wrongPredictionCount;

    /**
     * When reading, Gson accepts userName, nickName or username from the JSON; when writing it
     * always uses userName.
     */
    @SerializedName(value = "userName", alternate = {"nickName", "username"})
    private String userName;

    /**
     * The JSON key is profilImageUri, spelled differently from the field name; only the annotation
     * decides the binding.
     */
    @SerializedName("profilImageUri")
    private String profileImageUri;

    @SerializedName("code")
    private Integer code;

    @SerializedName("timeString")
    private String timeString;

    @SerializedName("marketId")
    private Integer marketId;

    @SerializedName("marketName")
    private String marketName;

    @SerializedName("outcomeId")
    private Integer outcomeId;

    @SerializedName("outcomeName")
    private String outcomeName;

    @SerializedName("outcomeLabel")
    private String outcomeLabel;

    @SerializedName("predictionCount")
    private Integer predictionCount;

    @SerializedName("commentCount")
    private Integer commentCount;

    public String getComment() {
        return comment;
    }

    public String getMarketName() {
        return marketName;
    }

    public String getOutcomeName() {
        return outcomeName;
    }

    public String getUserName() {
        return userName;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setMarketId(Integer marketId) {
        this.marketId = marketId;
    }

    public void setOutcomeId(Integer outcomeId) {
        this.outcomeId = outcomeId;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public void setMarketName(String marketName) {
        this.marketName = marketName;
    }

    public void setOutcomeName(String outcomeName) {
        this.outcomeName = outcomeName;
    }
}
