package com.garnofen.webapi.statistics.model;

import com.google.gson.annotations.SerializedName;

import java.util.Vector;

/**
 * A team of a match with its coach, starting eleven and substitutes.
 */
public class Team {

    @SerializedName("id")
    private int id;
    @SerializedName("name")
    private String name;
    @SerializedName("coach")
    private String coach;
    @SerializedName("lineup")
    private Vector<ArrayOfTeamPlayer> lineup;
    @SerializedName("substitutes")
    private Vector<ArrayOfTeamPlayer> substitutes;

    /** Substitutes. */
    public Vector<ArrayOfTeamPlayer> getSubstitutes() {
        return substitutes;
    }

    /** Team id. */
    public int getId() {
        return id;
    }

    /** Coach. */
    public String getCoach() {
        return coach;
    }

    public String getName() {
        return name;
    }

    /**
     * The starting players; null when the squad is not known.
     */
    public Vector<ArrayOfTeamPlayer> getSquad() {
        return lineup;
    }
}
