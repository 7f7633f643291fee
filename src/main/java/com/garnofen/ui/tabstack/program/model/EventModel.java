package com.garnofen.ui.tabstack.program.model;

import com.garnofen.webapi.iddaa.model.bulten.EventType;
import com.garnofen.webapi.iddaa.model.bulten.LeagueV2;
import com.garnofen.webapi.iddaa.model.bulten.ProgramEventV2;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.HashSet;

/**
 * The loaded bulletin: pre-match and live events and leagues, the categories with their event
 * counts and the number of running live events per type. Events are keyed by their code.
 */
public class EventModel {
    private final ArrayList<BultenCategory> categories;
    private final HashMap<String, ProgramEventV2> events;
    private final HashMap<String, ProgramEventV2> liveEvents;
    private final HashMap<String, ProgramEventV2> eventCodes;
    private final HashMap<String, LeagueV2> liveLeagues;
    private final HashMap<String, LeagueV2> leagues;
    private final EnumMap<EventType, Integer> liveCounts;
    private HashMap<String, LeagueV2> leaguesByCode;

    public EventModel(ArrayList<BultenCategory> categories,
                      HashMap<String, ProgramEventV2> events,
                      HashMap<String, ProgramEventV2> liveEvents,
                      HashMap<String, ProgramEventV2> eventCodes,
                      HashMap<String, LeagueV2> liveLeagues,
                      HashMap<String, LeagueV2> leagues,
                      EnumMap<EventType, Integer> liveCounts) {
        this.categories = categories;
        this.events = events;
        this.liveEvents = liveEvents;
        this.eventCodes = eventCodes;
        this.liveLeagues = liveLeagues;
        this.leagues = leagues;
        this.liveCounts = liveCounts;
    }

    public ArrayList<BultenCategory> getCategories() {
        return categories;
    }

    /**
     * The pre-match events; the next pre-bulletin is merged into this same map.
     */
    public HashMap<String, ProgramEventV2> events() {
        return events;
    }

    /**
     * A pre-match event, else a live one, or null when neither holds the id.
     */
    public ProgramEventV2 event(String eventId) {
        ProgramEventV2 event = events.get(eventId);
        return event != null ? event : liveEvents.get(eventId);
    }

    /**
     * Pre-match events first, then live events.
     */
    public ArrayList<ProgramEventV2> eventList() {
        ArrayList<ProgramEventV2> list = new ArrayList<>(events.values());
        list.addAll(liveEvents.values());
        return list;
    }

    /**
     * The index behind eventsByCode; clearing it makes the next eventsByCode call rebuild it.
     */
    public HashMap<String, ProgramEventV2> eventCodes() {
        return eventCodes;
    }

    public HashMap<String, ProgramEventV2> eventsByCode() {
        if (eventCodes.isEmpty()) {
            for (ProgramEventV2 event : eventList()) {
                eventCodes.put(event.getCode(), event);
            }
        }
        return eventCodes;
    }

    /**
     * Codes of the events that have no open or paused outcome yet.
     */
    public HashSet<String> pendingCodes() {
        HashSet<String> codes = new HashSet<>();
        for (ProgramEventV2 event : eventList()) {
            if (event.getAllOutcomesCount() == 0) {
                codes.add(event.getCode());
            }
        }
        return codes;
    }

    public EnumMap<EventType, Integer> liveCounts() {
        return liveCounts;
    }

    /**
     * The pre-match leagues; the next pre-bulletin is merged into this same map.
     */
    public HashMap<String, LeagueV2> leagues() {
        return leagues;
    }

    /**
     * Pre-match and live leagues together; a live league replaces a pre-match one of the same code.
     */
    public HashMap<String, LeagueV2> leaguesByCode() {
        leaguesByCode = new HashMap<>(leagues);
        leaguesByCode.putAll(liveLeagues);
        return leaguesByCode;
    }

    /**
     * Takes the live state that the feed sent for an event into the stored event, which from then
     * on is listed among the live events too.
     */
    public void mergeEvent(ProgramEventV2 socketEvent, ProgramEventV2 event) {
        event.setBettingPhase(socketEvent.getBettingPhase());
        event.setBettingStatus(socketEvent.getBettingStatus());
        event.setLiveEvent(socketEvent.getLiveEvent());
        liveEvents.put(event.getCode(), event);
    }
}
