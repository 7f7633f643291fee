package com.garnofen.stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

import static com.garnofen.stubs.server.Backend.array;
import static com.garnofen.stubs.server.Backend.obj;

/**
 * The stand-ins' data set (standin/catalogue.json on the test class path) and the state of its
 * events: leagues, events with their markets and odds, draws, races, contracts and the rest of the
 * catalogue. Event times are minutes from the start of the stand-ins; a live event's minute, period
 * and score follow the clock (goals at their minutes, basketball points at its pace), its odds move
 * on each {@link #moveOdds} and it closes when it ends. Both the HTTP and the socket.io stand-in
 * read it.
 */
public class Catalogue {

    /** The server's time zone, as the app expects it (UTC+3), in minutes. */
    static final int ZONE_MINUTES = 180;
    static final ZoneOffset ZONE = ZoneOffset.ofTotalSeconds(ZONE_MINUTES * 60);
    private static final DateTimeFormatter LOCAL = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss").withZone(ZONE);
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("dd.MM.yyyy").withZone(ZONE);
    private static final DateTimeFormatter ISO = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssXXX").withZone(ZONE);
    static final String[][] MARKETS = {{}, {"Maç Sonucu", "1", "X", "2"}, {"Alt/Üst 2,5", "Alt", "Üst"}, {"Karşılıklı Gol", "Var", "Yok"}};

    /** One event of the data set with its current odds. */
    static class Event {
        String code;
        int bid;
        int sport;
        String league;
        String home;
        String away;
        long start;
        boolean live;
        String mbs;
        String tv;
        boolean stream;
        List<int[]> goals = new ArrayList<>();
        double[] pace;
        final Map<String, Map<String, Double>> markets = new LinkedHashMap<>();
        /** The data set's odds, which the event takes again when the clock is set back to the start. */
        final Map<String, Map<String, Double>> opening = new LinkedHashMap<>();
        long version = 1;

        String name() {
            return home + " - " + away;
        }

        String marketId(String type) {
            return code + type;
        }
    }

    final JsonObject data;
    final List<Event> events = new ArrayList<>();
    private final long started = System.currentTimeMillis();
    private long shift;
    private final Random random = new Random(7);

    Catalogue() {
        try (InputStream in = Catalogue.class.getResourceAsStream("/standin/catalogue.json")) {
            data = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (Exception e) {
            throw new IllegalStateException("standin/catalogue.json is not on the class path", e);
        }
        for (JsonElement element : data.getAsJsonArray("events")) {
            JsonObject item = element.getAsJsonObject();
            Event event = new Event();
            event.code = item.get("code").getAsString();
            event.bid = item.get("bid").getAsInt();
            event.sport = item.get("sport").getAsInt();
            event.league = item.get("league").getAsString();
            event.home = item.get("home").getAsString();
            event.away = item.get("away").getAsString();
            event.start = at(item.get("start").getAsLong());
            event.live = Backend.flag(item, "live");
            event.mbs = item.has("mbs") ? item.get("mbs").getAsString() : "1";
            event.tv = Backend.str(item, "tv");
            event.stream = Backend.flag(item, "stream");
            if (item.has("goals")) {
                for (JsonElement goal : item.getAsJsonArray("goals")) {
                    JsonArray fields = goal.getAsJsonArray();
                    event.goals.add(new int[]{fields.get(0).getAsInt(), fields.get(1).getAsInt(), fields.get(2).getAsInt()});
                }
            }
            if (item.has("pace")) {
                JsonArray pace = item.getAsJsonArray("pace");
                event.pace = new double[]{pace.get(0).getAsDouble(), pace.get(1).getAsDouble()};
            }
            for (Map.Entry<String, JsonElement> market : item.getAsJsonObject("markets").entrySet()) {
                Map<String, Double> odds = new LinkedHashMap<>();
                for (Map.Entry<String, JsonElement> odd : market.getValue().getAsJsonObject().entrySet()) {
                    odds.put(odd.getKey(), odd.getValue().getAsDouble());
                }
                event.markets.put(market.getKey(), odds);
                event.opening.put(market.getKey(), new LinkedHashMap<>(odds));
            }
            events.add(event);
        }
    }

    /** The stand-ins' clock: this machine's, moved on by {@link #advance}. */
    synchronized long now() {
        return System.currentTimeMillis() + shift;
    }

    /** Moves the clock on, as a test does to let live events go on or end. */
    synchronized void advance(long minutes) {
        shift += minutes * 60_000L;
        if (shift == 0) {
            // Back at the start, as a test leaves it: the odds moved in the meantime are undone.
            events.forEach(event -> event.opening.forEach((type, odds) -> event.markets.get(type).putAll(odds)));
        }
    }

    /** The time that lies the given minutes after the start of the stand-ins. */
    long at(long minutes) {
        return started + minutes * 60_000L;
    }

    /** The sport's name, as coupons and the live feed's rooms give it ("Football"); other sports by number. */
    static String sportName(Event event) {
        return event.sport == 1 ? "Football" : event.sport == 2 ? "Basketball" : String.valueOf(event.sport);
    }

    static String local(long time) {
        return LOCAL.format(Instant.ofEpochMilli(time));
    }

    static String iso(long time) {
        return ISO.format(Instant.ofEpochMilli(time));
    }

    JsonArray list(String key) {
        return data.getAsJsonArray(key);
    }

    Event event(String code) {
        for (Event event : events) {
            if (event.code.equals(code) || String.valueOf(event.bid).equals(code)) {
                return event;
            }
        }
        return null;
    }

    String leagueName(String code) {
        for (JsonElement league : list("leagues")) {
            if (league.getAsJsonObject().get("code").getAsString().equals(code)) {
                return league.getAsJsonObject().get("name").getAsString();
            }
        }
        return code;
    }

    // ---- the course of an event ----

    /** Whole minutes since the event began; negative before it. */
    long elapsed(Event event) {
        return Math.floorDiv(now() - event.start, 60_000L);
    }

    /** Length of an event in clock minutes: two halves and the break, four quarters, a match. */
    private static int length(Event event) {
        return event.sport == 1 ? 105 : event.sport == 2 ? 55 : 90;
    }

    boolean started(Event event) {
        return elapsed(event) >= 0;
    }

    boolean finished(Event event) {
        return elapsed(event) >= length(event);
    }

    boolean inPlay(Event event) {
        return started(event) && !finished(event);
    }

    /**
     * The match clock: for football the half-time break holds it at 45; a basketball quarter plays
     * 10 minutes of its 14 clock minutes, the break after it holding the clock.
     */
    int matchMinute(Event event) {
        long elapsed = Math.max(0, Math.min(elapsed(event), length(event)));
        if (event.sport == 1) {
            return (int) (elapsed <= 45 ? elapsed : elapsed < 60 ? 45 : Math.min(90, elapsed - 15));
        }
        return (int) (event.sport == 2 ? elapsed / 14 * 10 + Math.min(10, elapsed % 14) : elapsed);
    }

    /** Home and away score now. */
    int[] score(Event event) {
        int[] score = new int[2];
        if (!started(event)) {
            return score;
        }
        int minute = matchMinute(event);
        if (event.pace != null) {
            score[0] = (int) (event.pace[0] * minute);
            score[1] = (int) (event.pace[1] * minute);
        } else {
            for (int[] goal : event.goals) {
                if (goal[0] <= minute) {
                    score[goal[1] - 1]++;
                }
            }
        }
        return score;
    }

    /** The half-time score, once the first half is over. */
    int[] halfScore(Event event) {
        int[] score = new int[2];
        for (int[] goal : event.goals) {
            if (goal[0] <= 45) {
                score[goal[1] - 1]++;
            }
        }
        return score;
    }

    /** EventStatusType code: 1 not started, 2 first half, 3 half time, 4 second half, 11-14 quarters, 5 finished. */
    int status(Event event) {
        if (!started(event)) {
            return 1;
        }
        if (finished(event)) {
            return 5;
        }
        long elapsed = elapsed(event);
        if (event.sport == 1) {
            return elapsed < 45 ? 2 : elapsed < 60 ? 3 : 4;
        }
        if (event.sport == 2) {
            return 11 + (int) Math.min(3, elapsed / 14);
        }
        return 29;
    }

    String statusText(Event event) {
        switch (status(event)) {
            case 1: return "";
            case 3: return "İY";
            case 5: return "MS";
            case 11: case 12: case 13: case 14: return (status(event) - 10) + ". Ç";
            default: return matchMinute(event) + "'";
        }
    }

    /** BettingPhase: 1 while a live event is played, else 0. */
    int phase(Event event) {
        return event.live && inPlay(event) ? 1 : 0;
    }

    /** BettingStatus: 1 open before the start and while a live event is played, 3 once it ended, else 0. */
    int bettingStatus(Event event) {
        if (finished(event)) {
            return 3;
        }
        return !started(event) || event.live ? 1 : 0;
    }

    boolean open(Event event) {
        return bettingStatus(event) == 1;
    }

    /** "Win", "Lost" or "Waiting" for an outcome, from the final score of its event. */
    String result(Event event, String type, String outcome) {
        if (!finished(event)) {
            return "Waiting";
        }
        int[] score = score(event);
        String winner;
        switch (type) {
            case "1": winner = score[0] > score[1] ? "1" : score[0] == score[1] ? "2" : "3"; break;
            case "2": winner = score[0] + score[1] < 2.5 ? "1" : "2"; break;
            default: winner = score[0] > 0 && score[1] > 0 ? "1" : "2"; break;
        }
        return winner.equals(outcome) ? "Win" : "Lost";
    }

    static String outcomeName(String type, String outcome) {
        String[] names = MARKETS[Integer.parseInt(type)];
        int index = Integer.parseInt(outcome);
        return index < names.length ? names[index] : outcome;
    }

    // ---- odds ----

    /**
     * Moves the odds of one market of each live event a little, as the live program does; returns
     * the changes by event code, market id and outcome number, each {N, O, PO, OV}.
     */
    synchronized JsonObject moveOdds() {
        JsonObject changes = new JsonObject();
        for (Event event : events) {
            if (phase(event) != 1) {
                continue;
            }
            List<String> types = new ArrayList<>(event.markets.keySet());
            String type = types.get(random.nextInt(types.size()));
            event.version++;
            JsonObject market = new JsonObject();
            for (Map.Entry<String, Double> odd : event.markets.get(type).entrySet()) {
                double previous = odd.getValue();
                double next = Math.max(1.01, Math.round((previous + (random.nextInt(21) - 10) / 100.0) * 100) / 100.0);
                odd.setValue(next);
                market.add(odd.getKey(), obj("N", odd.getKey(), "O", next, "PO", previous, "OV", event.version));
            }
            JsonObject byMarket = new JsonObject();
            byMarket.add(event.marketId(type), market);
            changes.add(event.code, byMarket);
        }
        return changes;
    }

    // ---- renderings ----

    /** The event as the bulletin gives it (ProgramEventV2's short keys). */
    JsonObject programEvent(Event event) {
        JsonArray markets = new JsonArray();
        for (String type : event.markets.keySet()) {
            markets.add(market(event, type));
        }
        return obj("C", event.code, "HN", event.home, "AN", event.away, "EN", event.name(), "ENN", event.name(),
                "TYPE", event.sport, "GT", event.sport, "MA", markets, "MSA", new JsonArray(), "DC", event.code.substring(1),
                "ED", event.start, "ESD", event.start, "CE", !open(event), "EV", event.version,
                "LE", event.live ? 1 : 0, "BP", phase(event), "BS", bettingStatus(event),
                "D", DAY.format(Instant.ofEpochMilli(event.start)), "T", local(event.start).substring(11, 16),
                "DAY", event.start > now() ? "" : "Bugün", "LC", event.league, "BRID", event.bid, "P", "0.0");
    }

    /** One market (OutcomeGroupV2): its id, type, status and odds keyed by outcome number. */
    JsonObject market(Event event, String type) {
        JsonObject odds = new JsonObject();
        for (Map.Entry<String, Double> odd : event.markets.get(type).entrySet()) {
            odds.add(odd.getKey(), obj("N", odd.getKey(), "O", odd.getValue()));
        }
        return obj("ID", event.marketId(type), "MV", event.version, "NO", Long.parseLong(event.code) * 10 + Integer.parseInt(type),
                "MN", MARKETS[Integer.parseInt(type)][0], "MBS", phase(event) == 1 ? "1" : event.mbs,
                "MS", open(event) ? 1 : 0, "MTID", Integer.parseInt(type), "SOV", "2".equals(type) ? 2.5 : 0, "TM", "2".equals(type), "OCA", odds);
    }

    /** The bulletin (GarnofenBultenModel): the open pre-match events, or the live ones. */
    JsonObject bulletin(boolean live) {
        JsonArray items = new JsonArray();
        JsonArray broadcasts = new JsonArray();
        for (Event event : events) {
            boolean inLive = phase(event) == 1;
            if (inLive != live || (!live && (started(event) || !open(event)))) {
                continue;
            }
            items.add(programEvent(event));
            if (event.stream || event.tv != null) {
                broadcasts.add(obj("eventId", Long.parseLong(event.code), "mobileInfo", event.stream ? String.valueOf(event.bid) : null,
                        "webInfo", event.stream ? String.valueOf(event.bid) : null, "tvInfo", event.tv));
            }
        }
        JsonArray leagues = new JsonArray();
        for (JsonElement element : list("leagues")) {
            JsonObject league = element.getAsJsonObject();
            leagues.add(obj("C", league.get("code"), "N", league.get("name"), "FC", league.get("flag"), "SO", league.get("order")));
        }
        JsonArray commented = new JsonArray();
        for (String code : data.getAsJsonObject("editorComments").keySet()) {
            commented.add(Integer.parseInt(code));
        }
        long version = 0;
        for (Event event : events) {
            version = Math.max(version, event.version);
        }
        return obj("bultenModel", obj("events", items, "leagues", leagues, "eventVersion", version, "scoreVersion", version, "categoryVersion", 1),
                "extras", obj("broadcasts", broadcasts, "editorCommentIds", commented, "names", new JsonArray()));
    }

    /** The event as live scores give it (LiveScoreMatch's short keys). */
    JsonObject liveScore(Event event) {
        int[] score = score(event);
        JsonArray scores = new JsonArray();
        JsonArray times = new JsonArray();
        JsonArray happenings = new JsonArray();
        if (started(event)) {
            scores.add(obj("BID", event.bid, "NID", Integer.parseInt(event.code), "T", 1, "H", score[0], "A", score[1]));
            times.add(obj("BID", event.bid, "T", 1, "V", local(event.start)));
            if (event.sport == 1 && elapsed(event) >= 60) {
                int[] half = halfScore(event);
                scores.add(obj("BID", event.bid, "NID", Integer.parseInt(event.code), "T", 2, "H", half[0], "A", half[1]));
                times.add(obj("BID", event.bid, "T", 2, "V", local(event.start + 60 * 60_000L)));
            }
            quarterScores(event, 0).forEach(scores::add);
            if (finished(event)) {
                scores.add(obj("BID", event.bid, "NID", Integer.parseInt(event.code), "T", 3, "H", score[0], "A", score[1]));
            }
            for (int id = 1; id <= event.goals.size(); id++) {
                if (event.goals.get(id - 1)[0] <= matchMinute(event)) {
                    happenings.add(happening(event, id));
                }
            }
        }
        return obj("BID", event.bid, "NID", Integer.parseInt(event.code), "MID", String.valueOf(event.bid), "L", leagueName(event.league),
                "C", Integer.parseInt(event.code), "HT", event.home, "HTTR", event.home, "AT", event.away, "ATTR", event.away,
                "ST", statusText(event), "STL", statusText(event), "DT", "dd.MM.yyyy HH:mm", "T", event.sport, "MD", local(event.start),
                "S", status(event), "MT", started(event) && !finished(event) ? String.valueOf(matchMinute(event)) : "",
                "ES", scores, "MDT", times, "ME", happenings, "SE", statistics(event), "TV", event.tv, "LT", event.live, "P", 1);
    }

    /** Basketball quarters played to their end so far (a quarter lasts 14 clock minutes, the last one to the end). */
    int quartersDone(Event event) {
        long elapsed = elapsed(event);
        return event.sport != 2 || event.pace == null || elapsed < 0 ? 0 : finished(event) ? 4 : (int) Math.min(3, elapsed / 14);
    }

    /** Basketball: the points of each quarter ended after the first {@code from} (ScoreType 4..7) and of the first half (2). */
    List<JsonObject> quarterScores(Event event, int from) {
        List<JsonObject> list = new ArrayList<>();
        int[] before = new int[2];
        for (int quarter = 1; quarter <= quartersDone(event); quarter++) {
            int minute = 10 * quarter;
            int[] at = {(int) (event.pace[0] * minute), (int) (event.pace[1] * minute)};
            if (quarter > from) {
                list.add(obj("BID", event.bid, "NID", Integer.parseInt(event.code), "T", 3 + quarter, "H", at[0] - before[0], "A", at[1] - before[1]));
                if (quarter == 2) {
                    list.add(obj("BID", event.bid, "NID", Integer.parseInt(event.code), "T", 2, "H", at[0], "A", at[1]));
                }
            }
            before = at;
        }
        return list;
    }

    /**
     * The event's goal of the given number (from 1) as a match event (MatchEvent's short keys): its
     * scorer is the player of the scoring team's squad lineup with the goal's shirt number.
     */
    JsonObject happening(Event event, int id) {
        int[] goal = event.goals.get(id - 1);
        JsonObject squad = data.getAsJsonObject("squads").getAsJsonObject(goal[1] == 1 ? event.home : event.away);
        return obj("BID", event.bid, "NID", Integer.parseInt(event.code), "EID", event.bid * 100L + id, "MID", event.bid,
                "M", String.valueOf(goal[0]), "T", 1, "P", squad.getAsJsonArray("lineup").get(goal[2] - 1), "TS", goal[1]);
    }

    /**
     * A football match's statistics so far (StatisticEvent's short keys): corners, cards, shots on and
     * off target and free kicks grow with the match clock at a pace of the match's own, next to its
     * ball possession.
     */
    JsonArray statistics(Event event) {
        JsonArray list = new JsonArray();
        if (event.sport != 1 || !started(event)) {
            return list;
        }
        int minute = matchMinute(event);
        int[] score = score(event);
        int pace = event.bid % 5;
        int[][] counts = {{1, minute / (8 + pace), minute / (11 + pace)}, {2, minute / 28, minute / (22 + pace)}, {3, 0, minute / 80},
                {4, score[0] + minute / (14 + pace), score[1] + minute / 18}, {5, minute / (9 + pace), minute / 12}, {6, minute / 6, minute / (7 + pace)},
                {7, 46 + pace, 54 - pace}};
        for (int[] count : counts) {
            list.add(obj("BID", event.bid, "NID", Integer.parseInt(event.code), "EID", event.bid * 10L + count[0], "MID", event.bid,
                    "T", count[0], "H", String.valueOf(count[1]), "A", String.valueOf(count[2])));
        }
        return list;
    }

    /** A picked outcome of an event as coupon details give it (CouponDetailEventModel). */
    JsonObject couponEvent(Event event, String type, String outcome, double odd) {
        int[] score = score(event);
        JsonObject live = liveScore(event);
        String status = result(event, type, outcome);
        // The app reads a coupon's odds with a decimal comma, as "1,85".
        JsonObject pick = obj("id", outcome, "name", outcomeName(type, outcome), "odd", String.format(Locale.US, "%.2f", odd).replace('.', ','),
                "mbs", event.mbs, "groupName", MARKETS[Integer.parseInt(type)][0], "marketId", event.marketId(type),
                "isActive", open(event), "isLive", phase(event) == 1, "status", status, "nsnMarketTypeId", Integer.parseInt(type), "outcomeGroup", 0);
        return obj("code", event.code, "bid", event.bid, "name", event.name(), "nameWithoutHandicap", event.name(),
                "homeTeamTR", event.home, "awayTeamTR", event.away, "groupName", leagueName(event.league),
                "startDate", local(event.start).substring(0, 10), "startTime", local(event.start).substring(11, 16),
                "startDateEpoch", event.start, "type", sportName(event), "sportId", event.sport,
                "isActive", open(event), "isNormalEvent", true, "isFollowable", true, "isLive", phase(event) == 1,
                "marketId", event.marketId(type), "marketNo", Long.parseLong(event.code) * 10 + Integer.parseInt(type),
                "marketName", MARKETS[Integer.parseInt(type)][0], "specialOddsValue", "2".equals(type) ? 2.5 : 0,
                "marketStatus", open(event) ? 1 : 0, "hasMatch", 1,
                "hasOfficialResult", finished(event), "resultMatch", started(event) ? score[0] + "-" + score[1] : "",
                "resultHalf", event.sport == 1 && elapsed(event) >= 45 ? halfScore(event)[0] + "-" + halfScore(event)[1] : "",
                "minuteLabel", statusText(event), "matchTime", live.get("MT"), "matchStatus", status(event),
                "eventScores", live.get("ES"), "matchDateTimes", live.get("MDT"), "matchEvents", live.get("ME"),
                "statisticsEvents", new JsonArray(), "outcomes", array(List.of(pick)));
    }
}
