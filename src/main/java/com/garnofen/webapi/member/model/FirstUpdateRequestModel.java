/*
 * Starts empty and is filled one field at a time through setters, then Gson serializes it under
 * the annotated keys.
 */
package com.garnofen.webapi.member.model;

import com.google.gson.annotations.SerializedName;

/**
 * Body of the welcome form: user name, security question and answer, city and favourite team.
 */
public class FirstUpdateRequestModel {

    @SerializedName("username")
    private String username;
    @SerializedName("question")
    private String question;
    @SerializedName("answer")
    private String answer;
    /**
     * Because this is an int, a city that was never set is still sent, as 0, while under Gson's
     * default settings an unset String field is left out.
     */
    @SerializedName("cityId")
    private int cityId;
    @SerializedName("team")
    private String team;

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public void setTeam(String team) {
        this.team = team;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
