package com.garnofen.webapi.member.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Choices of the welcome form after the first login: security questions, cities and leagues with
 * their teams.
 */
public class FirstUpdateDataModel {

    @SerializedName("questions")
    private List<String> questions;
    @SerializedName("cities")
    private List<City> cities;
    @SerializedName("leagues")
    private List<League> leagues;

    public List<City> getCities() {
        return cities;
    }

    public List<League> getLeagues() {
        return leagues;
    }

    public List<String> getQuestions() {
        return questions;
    }
}
