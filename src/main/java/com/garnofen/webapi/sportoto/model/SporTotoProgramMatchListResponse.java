package com.garnofen.webapi.sportoto.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * The matches of the open sportoto program, in order.
 */
public class SporTotoProgramMatchListResponse {

    @SerializedName("programs")
    private ArrayList<SporTotoProgram> programs;

    public ArrayList<SporTotoProgram> getPrograms() {
        return programs;
    }
}
