package com.garnofen.webapi.tjk.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * One race of a course: its details, runners and results. When the race cannot be shown, the
 * service message carries the text to show instead.
 */
public class TjkRace {

    @SerializedName("raceNo")
    private String raceNo;
    @SerializedName("category")
    private String category;
    @SerializedName("distance")
    private String distance;
    @SerializedName("runnerCount")
    private String runnerCount;
    @SerializedName("prize")
    private String prize;
    /**
     * yyyy-MM-dd'T'HH:mm:ss
     */
    @SerializedName("raceTime")
    private String raceTime;
    @SerializedName("runners")
    private List<TjkRunner> runners = new ArrayList<>();
    @SerializedName("results")
    private List<TjkResult> results = new ArrayList<>();
    @SerializedName("serviceMessage")
    private ServiceMessage serviceMessage = new ServiceMessage();

    public String getCategory() {
        return category;
    }

    public String getDistance() {
        return distance;
    }

    public String getPrize() {
        return prize;
    }

    public String getRaceNo() {
        return raceNo;
    }

    public String getRaceTime() {
        return raceTime;
    }

    public List<TjkResult> getResults() {
        return results;
    }

    public String getRunnerCount() {
        return runnerCount;
    }

    public List<TjkRunner> getRunners() {
        return runners;
    }

    public ServiceMessage getServiceMessage() {
        return serviceMessage;
    }

    /**
     * A message for the user; null when the race is shown normally.
     */
    public static class ServiceMessage {

        @SerializedName("userMessage")
        private String userMessage;

        public String getUserMessage() {
            return userMessage;
        }
    }
}
