/*
 * Unit test of FilterServiceModel, driven through its setters. Five events are loaded with a
 * league map, and the group is set to football. The events cover two sports, three leagues and two
 * days. After each change of settings, kept() runs applyFilter and compares the codes that remain.
 * All settings build up on one instance, so each assertion depends on every setter called before
 * it.
 */
package com.garnofen.ui.tabstack.program.fragments;

import static org.junit.Assert.assertEquals;

import com.garnofen.mvvm.RxBus;
import com.garnofen.webapi.iddaa.model.bulten.BettingPhase;
import com.garnofen.webapi.iddaa.model.bulten.BroadCast;
import com.garnofen.webapi.iddaa.model.bulten.BroadCastInfoType;
import com.garnofen.webapi.iddaa.model.bulten.EventType;
import com.garnofen.webapi.iddaa.model.bulten.LeagueV2;
import com.garnofen.webapi.iddaa.model.bulten.ProgramEventV2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.TreeSet;

@RunWith(RobolectricTestRunner.class)
public class FilterServiceModelTest {

    /**
     * The given type is used for both the type and the group type. The away name is fixed, so only
     * the home name differs between events for the search checks.
     */
    private static ProgramEventV2 event(String code, EventType type, String league, String day, String home) {
        ProgramEventV2 event = new ProgramEventV2();
        event.setCode(code);
        event.setType(type);
        event.setGroupType(type);
        event.setLeagueCode(league);
        event.setDateStr(day);
        event.setHomeName(home);
        event.setAwayName("Deplasman");
        return event;
    }

    /** The codes of the events that the filter keeps for the group, in code order. */
    private static List<String> kept(FilterServiceModel filter) {
        // A TreeSet sorts the codes and drops repeats, so the result does not depend on the order
        // or number of times the filter lists an event.
        TreeSet<String> codes = new TreeSet<>();
        for (Object item : filter.applyFilter(false, null).getItems()) {
            // Items of other kinds in the filtered list are skipped; only events are counted.
            if (item instanceof ProgramEventV2) {
                codes.add(((ProgramEventV2) item).getCode());
            }
        }
        return new ArrayList<>(codes);
    }

    /**
     * List.of gives an immutable list, so the values are copied into a new mutable ArrayList.
     */
    private static ArrayList<String> list(String... values) {
        return new ArrayList<>(List.of(values));
    }

    /** The program filter: leagues and days narrow the group, favourites, broadcasts and single matches exclude each other, a search overrides them. */
    @Test
    public void programFilterRules() {
        ProgramEventV2 favourite = event("101", EventType.FOOTBALL, "TR1", "16.12.2026", "Anadolu SK");
        favourite.setFavorite(true);
        ProgramEventV2 broadcast = event("102", EventType.FOOTBALL, "EN1", "17.12.2026", "Kuzey Rovers");
        // Event 104 also has a broadcast, but with a null id and ONLY_TV; the setNsnOnly check
        // below expects only this one to be kept.
        broadcast.setBroadcastInfo(new BroadCast("710102", BroadCastInfoType.BOTH, null));
        ProgramEventV2 live = event("103", EventType.FOOTBALL, "TR1", "17.12.2026", "Toros SK");
        live.setBettingPhase(BettingPhase.LIVE_MATCH);
        ProgramEventV2 tvOnly = event("104", EventType.FOOTBALL, "EN1", "16.12.2026", "Liman United");
        tvOnly.setBroadcastInfo(new BroadCast(null, BroadCastInfoType.ONLY_TV, "Kanal Spor"));
        ProgramEventV2 basketball = event("201", EventType.BASKETBALL, "TBL", "16.12.2026", "Sahil Basket");

        FilterServiceModel filter = new FilterServiceModel(new RxBus());
        filter.setEvents(new ArrayList<>(List.of(favourite, broadcast, live, tvOnly, basketball)));
        HashMap<String, LeagueV2> leagues = new HashMap<>();
        for (String code : List.of("TR1", "EN1", "TBL")) {
            // Every league starts with count 0 and EventType.NONE; the count check below expects
            // the filter to fill in the counts.
            leagues.put(code, new LeagueV2(code, code, "TR", 1, EventType.NONE, 0));
        }
        filter.setLeagueMap(leagues);
        filter.setGroupType(EventType.FOOTBALL);

        // Basketball event 201 is dropped because the group is football.
        assertEquals(List.of("101", "102", "103", "104"), kept(filter));
        // TR1 holds two football events, 101 and 103, so its count is 2.
        assertEquals(2, leagues.get("TR1").getCount());

        filter.setLeagueCodes(list("EN1"));
        filter.setDateFilters(list("16.12.2026"));
        // Only 104 is both in EN1 and on 16.12.2026: 102 is EN1 on the 17th, and 101 is TR1 on the
        // 16th.
        assertEquals(List.of("104"), kept(filter));
        filter.setFavoritesEnabled(false);
        // With favourites disabled, the league and date choices are expected to stop narrowing the
        // list, so all four football events come back.
        assertEquals(List.of("101", "102", "103", "104"), kept(filter));

        filter.setFavoriteOnly(true);
        assertEquals(List.of("101"), kept(filter));
        // Turning on setNsnOnly after setFavoriteOnly keeps 102 alone rather than 101, so the
        // later choice replaces the favourite one.
        filter.setNsnOnly(true);
        assertEquals(List.of("102"), kept(filter));
        filter.setSingleMatchOnly(true);
        // In the same way, single-match mode replaces the broadcast one; 103, the only event with
        // a betting phase set, is kept.
        assertEquals(List.of("103"), kept(filter));

        filter.setLeagueCodes(list("EN1"));
        filter.setSearchText("toros");
        // The lower-case search finds "Toros SK" in TR1 even though EN1 is the chosen league.
        assertEquals(List.of("103"), kept(filter));
        filter.setSearchText("sahil");
        // Sahil Basket is basketball, outside the football group, so a matching search still keeps
        // nothing.
        assertEquals(List.of(), kept(filter));
    }
}
