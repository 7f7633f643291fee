package com.garnofen.ui.tabstack.program.model;

import com.garnofen.webapi.iddaa.model.bulten.EventType;
import com.garnofen.webapi.iddaa.model.bulten.LeagueV2;
import com.garnofen.webapi.iddaa.model.bulten.ProgramEventV2;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Events and leagues of one bulletin response, keyed by event code and league code, with the
 * versions the next delta request starts from.
 */
public class BultenModel {
    private HashMap<String, ProgramEventV2> events = new HashMap<>();
    private HashMap<String, LeagueV2> leagues = new HashMap<>();
    private long eventVersion;
    private long scoreVersion;
    private long categoryVersion;

    /**
     * The required categories with no events, shown until the first bulletin arrives.
     */
    public static ArrayList<BultenCategory> defaultCategories() {
        ArrayList<BultenCategory> categories = new ArrayList<>();
        for (EventType eventType : EventType.getRequiredList()) {
            categories.add(new BultenCategory(eventType, 0));
        }
        return categories;
    }

    public HashMap<String, ProgramEventV2> events() {
        return events;
    }

    public void setEvents(HashMap<String, ProgramEventV2> events) {
        this.events = events;
    }

    public HashMap<String, LeagueV2> leagues() {
        return leagues;
    }

    public void setLeagues(HashMap<String, LeagueV2> leagues) {
        this.leagues = leagues;
    }

    public long eventVersion() {
        return eventVersion;
    }

    public long scoreVersion() {
        return scoreVersion;
    }

    public long categoryVersion() {
        return categoryVersion;
    }
}
