package com.garnofen.stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static com.garnofen.stubs.server.Backend.Call;
import static com.garnofen.stubs.server.Backend.Failure;
import static com.garnofen.stubs.server.Backend.Raw;
import static com.garnofen.stubs.server.Backend.array;
import static com.garnofen.stubs.server.Backend.num;
import static com.garnofen.stubs.server.Backend.obj;
import static com.garnofen.stubs.server.Backend.str;
import static com.garnofen.stubs.server.Catalogue.Event;
import static com.garnofen.stubs.server.MemberDesk.Member;

/**
 * Part of the backend stand-in: the betting program and its coupons (the bulletin and settings paths
 * of the bulletin address, Iddaa, LiveScore, Statistics, Broadcast and Comment paths, and the
 * gateway's coupon play, delayed-play check and cancel). A coupon is calculated from the current
 * odds of the data set; playing one takes its stake off the member's balance, a live event holds
 * the play for the delayed-bet check, a closed event or too little balance refuses it, and a coupon
 * is settled from the final scores of its events once they end, its winnings going to the balance.
 */
class BettingDesk {

    private static final double COLUMN_PRICE = 1.0;

    /** A pick of a coupon: an event, its market type and outcome number, and the odd taken. */
    static class Pick {
        String code;
        String type;
        String outcome;
        double odd;
        boolean bank;
    }

    /** A played or saved coupon. */
    static class Coupon {
        String barcode;
        Member member;
        String name;
        int couponType;
        List<Integer> system = new ArrayList<>();
        int multiply;
        int count = 1;
        long played;
        boolean cancelled;
        boolean paid;
        final List<Pick> picks = new ArrayList<>();
    }

    private final Backend backend;
    private final Catalogue catalogue;
    final List<Coupon> coupons = new ArrayList<>();
    private final List<Coupon> saved = new ArrayList<>();
    private final Map<String, Coupon> pending = new HashMap<>();
    private final List<JsonObject> comments = new ArrayList<>();
    final List<JsonObject> logs = new ArrayList<>();
    /** The last change of each odd, by event code, market id and outcome. */
    private final JsonObject changedOdds = new JsonObject();
    private int nextId = 1;

    BettingDesk(Backend backend) {
        this.backend = backend;
        this.catalogue = backend.catalogue;
        programPaths();
        couponPaths();
        scorePaths();
    }

    /** Keeps the odd changes that the live feed pushed, for the changed-odds call. */
    void oddsChanged(JsonObject changes) {
        for (Map.Entry<String, JsonElement> event : changes.entrySet()) {
            if (!changedOdds.has(event.getKey())) {
                changedOdds.add(event.getKey(), new JsonObject());
            }
            for (Map.Entry<String, JsonElement> market : event.getValue().getAsJsonObject().entrySet()) {
                changedOdds.getAsJsonObject(event.getKey()).add(market.getKey(), market.getValue());
            }
        }
    }

    // ---- the program ----

    private void programPaths() {
        backend.on("GET", "/api/bulten/getprebultenfull", call -> new Raw(catalogue.bulletin(false)));
        backend.on("GET", "/api/bulten/getlivebultenfull", call -> new Raw(catalogue.bulletin(true)));
        backend.on("GET", "/api/bulten/getprebultendeltamobile", call -> {
            // The delta carries every pre-match event with its state, so that closed ones leave the program.
            JsonObject bulletin = catalogue.bulletin(false);
            JsonArray events = new JsonArray();
            for (Event event : catalogue.events) {
                if (catalogue.phase(event) == 0 && !catalogue.finished(event)) {
                    events.add(catalogue.programEvent(event));
                }
            }
            bulletin.getAsJsonObject("bultenModel").add("events", events);
            return new Raw(bulletin);
        });
        backend.on("GET", "/api/bulten/getchangedodds", call -> new Raw(changedOdds.deepCopy()));
        backend.on("GET", "/api/bulten/getEventPlayPercentages", call -> {
            JsonArray list = new JsonArray();
            for (Event event : catalogue.events) {
                if (event.sport == call.qi("sportId", event.sport)) {
                    int holding = 0;
                    for (Coupon coupon : coupons) {
                        holding += coupon.picks.stream().anyMatch(pick -> pick.code.equals(event.code)) ? 1 : 0;
                    }
                    list.add(obj("eventId", Long.parseLong(event.code), "percentage", coupons.isEmpty() ? 0 : 100.0 * holding / coupons.size()));
                }
            }
            return new Raw(list);
        });
        backend.on("GET", "/api/bulten/getOutcomePlayPercentages", call -> {
            JsonArray list = new JsonArray();
            for (Event event : catalogue.events) {
                if (event.sport != call.qi("sportId", event.sport)) {
                    continue;
                }
                JsonArray markets = new JsonArray();
                for (String type : event.markets.keySet()) {
                    JsonArray outcomes = new JsonArray();
                    int total = 0;
                    Map<String, Integer> counts = new HashMap<>();
                    for (Coupon coupon : coupons) {
                        for (Pick pick : coupon.picks) {
                            if (pick.code.equals(event.code) && pick.type.equals(type)) {
                                counts.merge(pick.outcome, 1, Integer::sum);
                                total++;
                            }
                        }
                    }
                    for (String outcome : event.markets.get(type).keySet()) {
                        outcomes.add(obj("outcomeId", Long.parseLong(outcome),
                                "percentage", total == 0 ? 0.0 : 100.0 * counts.getOrDefault(outcome, 0) / total));
                    }
                    markets.add(obj("marketId", Long.parseLong(event.marketId(type)), "outcomes", outcomes));
                }
                list.add(obj("eventId", Long.parseLong(event.code), "markets", markets));
            }
            return new Raw(list);
        });
        backend.on("GET", "/api/settings/getoutcomegroups", call -> new Raw(mask("filter")));
        backend.on("GET", "/api/settings/getoutcomegroupsdetail", call -> new Raw(mask("filter_detail")));
        backend.on("GET", "/api/settings/getliveoutcomegroups", call -> new Raw(mask("filter_live")));
    }

    /** The outcome masks are those the app ships (res/raw/filter*.json, copied to standin/masks). */
    private JsonElement mask(String name) {
        try (InputStream in = BettingDesk.class.getResourceAsStream("/standin/masks/" + name + ".json")) {
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new IllegalStateException("standin/masks/" + name + ".json is not on the class path", e);
        }
    }

    // ---- coupons ----

    private Pick pick(String code, String type, String outcome) {
        Pick pick = new Pick();
        pick.code = code;
        pick.type = type;
        pick.outcome = outcome;
        Event event = catalogue.event(code);
        pick.odd = event == null || event.markets.get(type) == null ? 0 : event.markets.get(type).getOrDefault(outcome, 0.0);
        return pick;
    }

    /** Reads the coupon that the app sends (IddaaCouponV2) into picks at their current odds. */
    private Coupon read(JsonObject body) {
        Coupon coupon = new Coupon();
        coupon.couponType = (int) num(body, "couponType") == 0 ? 2 : (int) num(body, "couponType");
        coupon.multiply = Math.max(1, (int) num(body, "multiply"));
        coupon.count = Math.max(1, (int) num(body, "multipleCouponCount"));
        coupon.name = str(body, "couponName");
        String system = str(body, "system");
        if (system != null) {
            for (String size : system.split("[,;\\s]+")) {
                if (size.matches("\\d+")) {
                    coupon.system.add(Integer.parseInt(size));
                }
            }
        }
        if (body.has("events") && body.get("events").isJsonArray()) {
            for (JsonElement element : body.getAsJsonArray("events")) {
                JsonObject item = element.getAsJsonObject();
                String marketId = String.valueOf((long) num(item, "marketId"));
                for (JsonElement outcome : item.getAsJsonArray("outcomes")) {
                    Pick pick = pick(str(item, "code"), marketId.substring(marketId.length() - 1), String.valueOf((int) num(outcome.getAsJsonObject(), "id")));
                    pick.bank = num(item, "eventStatus") == 1;
                    pick.odd = pick.odd == 0 ? num(outcome.getAsJsonObject(), "odd") : pick.odd;
                    coupon.picks.add(pick);
                }
            }
        }
        if (coupon.couponType == 3 && coupon.system.isEmpty()) {
            coupon.couponType = 2;
        }
        if (coupon.picks.size() == 1) {
            coupon.couponType = 1;
        }
        return coupon;
    }

    /** The columns of a coupon: each a list of picks, one column for a single or combined coupon. */
    private static List<List<Pick>> columns(Coupon coupon) {
        List<List<Pick>> columns = new ArrayList<>();
        if (coupon.couponType != 3) {
            columns.add(coupon.picks);
            return columns;
        }
        List<Pick> banks = new ArrayList<>();
        List<Pick> others = new ArrayList<>();
        for (Pick pick : coupon.picks) {
            (pick.bank ? banks : others).add(pick);
        }
        for (int size : coupon.system) {
            choose(others, size - banks.size(), 0, new ArrayList<>(banks), columns);
        }
        return columns;
    }

    private static void choose(List<Pick> from, int left, int index, List<Pick> column, List<List<Pick>> columns) {
        if (left == 0) {
            columns.add(new ArrayList<>(column));
            return;
        }
        for (int i = index; i <= from.size() - left; i++) {
            column.add(from.get(i));
            choose(from, left - 1, i + 1, column, columns);
            column.remove(column.size() - 1);
        }
    }

    private static double odds(List<Pick> column) {
        double odds = 1;
        for (Pick pick : column) {
            odds *= pick.odd;
        }
        return odds;
    }

    static double amount(Coupon coupon) {
        return columns(coupon).size() * COLUMN_PRICE * coupon.multiply;
    }

    static double maxGain(Coupon coupon) {
        double gain = 0;
        for (List<Pick> column : columns(coupon)) {
            gain += odds(column) * COLUMN_PRICE * coupon.multiply;
        }
        return Math.round(gain * 100) / 100.0;
    }

    /** Why the coupon can't be played, as [code, message], or null. */
    private String[] refusal(Coupon coupon) {
        if (coupon.picks.isEmpty()) {
            return new String[]{"wr0003", "Kuponunuzda maç bulunmuyor."};
        }
        int mbs = 1;
        for (Pick pick : coupon.picks) {
            Event event = catalogue.event(pick.code);
            if (event == null || pick.odd <= 1 || !catalogue.open(event)) {
                return new String[]{"wr0002", (event == null ? pick.code : event.name()) + " maçı oyuna kapanmıştır."};
            }
            mbs = Math.max(mbs, catalogue.phase(event) == 1 ? 1 : Integer.parseInt(event.mbs));
        }
        int smallest = coupon.couponType == 3 ? coupon.system.stream().min(Integer::compare).orElse(1) : coupon.picks.size();
        if (smallest < mbs) {
            return new String[]{"wr0001", "Kuponunuzdaki maçlar için en az " + mbs + " maç seçmelisiniz (MBS " + mbs + ")."};
        }
        return null;
    }

    /** The calculated coupon (IddaaCouponV2) that the app shows, with the current odds. */
    private JsonObject calculated(JsonObject body, Coupon coupon) {
        JsonObject answer = body.deepCopy();
        JsonArray changes = new JsonArray();
        int index = 0;
        if (answer.has("events") && answer.get("events").isJsonArray()) {
            for (JsonElement element : answer.getAsJsonArray("events")) {
                JsonObject item = element.getAsJsonObject();
                Event event = catalogue.event(str(item, "code"));
                for (JsonElement outcome : item.getAsJsonArray("outcomes")) {
                    Pick pick = coupon.picks.get(index++);
                    double sent = num(outcome.getAsJsonObject(), "odd");
                    if (event != null && Math.abs(sent - pick.odd) > 0.001) {
                        changes.add(obj("M", Integer.parseInt(event.marketId(pick.type)), "marketNo", event.code, "D", event.name(),
                                "VAL", Catalogue.outcomeName(pick.type, pick.outcome), "OODD", sent, "CV", pick.odd, "COD", event.code,
                                "OTC", Integer.parseInt(pick.outcome), "ILT", catalogue.phase(event) == 1));
                    }
                    outcome.getAsJsonObject().addProperty("odd", pick.odd);
                    outcome.getAsJsonObject().addProperty("name", Catalogue.outcomeName(pick.type, pick.outcome));
                    if (event != null) {
                        outcome.getAsJsonObject().addProperty("mbc", catalogue.phase(event) == 1 ? 1 : Integer.parseInt(event.mbs));
                    }
                }
                if (event != null) {
                    item.addProperty("name", event.name());
                    item.addProperty("startDateEpoch", event.start);
                    item.addProperty("marketName", Catalogue.MARKETS[Integer.parseInt(coupon.picks.get(index - 1).type)][0]);
                    item.addProperty("eventBettingStatus", catalogue.bettingStatus(event));
                    item.addProperty("isLive", catalogue.phase(event) == 1);
                    item.addProperty("marketStatus", catalogue.open(event) ? 1 : 0);
                }
            }
        }
        JsonArray variations = new JsonArray();
        int others = (int) coupon.picks.stream().filter(pick -> !pick.bank).count();
        for (int size = 2; size < coupon.picks.size() && others >= 3; size++) {
            variations.add(obj("value", String.valueOf(size), "text", size + "'li", "numberOfEvents", coupon.picks.size(),
                    "isSelected", coupon.couponType == 3 && coupon.system.contains(size)));
        }
        String[] refusal = refusal(coupon);
        double best = 0;
        for (List<Pick> column : columns(coupon)) {
            best = Math.max(best, odds(column));
        }
        answer.addProperty("couponType", coupon.couponType);
        answer.addProperty("multiply", coupon.multiply);
        answer.addProperty("numberOfColumns", columns(coupon).size());
        answer.addProperty("columnUnitPrice", COLUMN_PRICE);
        answer.addProperty("couponAmount", amount(coupon));
        answer.addProperty("totalOddMax", Math.round(best * 100) / 100.0);
        answer.addProperty("totalGain", maxGain(coupon));
        answer.addProperty("containsLiveEvent", coupon.picks.stream().anyMatch(pick -> catalogue.event(pick.code) != null
                && catalogue.phase(catalogue.event(pick.code)) == 1));
        answer.addProperty("playStatus", refusal == null ? 1 : 0);
        answer.add("exceptionInfo", refusal == null ? null : obj("code", refusal[0], "userMessage", refusal[1]));
        answer.add("systemVariations", variations);
        answer.add("changedEventInfoList", changes);
        return answer;
    }

    private JsonObject playResponse(Coupon coupon, String reference) {
        return obj("barcode", coupon == null ? null : coupon.barcode, "referenceId", reference, "totalCount", coupon == null ? 0 : coupon.count,
                "multipleCouponId", 0, "playedCount", coupon == null ? 0 : coupon.count, "failedCount", 0, "changeCount", 0);
    }

    /** Plays a coupon for its member: checks the events and the balance, then takes the stake. */
    private JsonObject play(Coupon coupon) {
        String[] refusal = refusal(coupon);
        if (refusal != null) {
            throw new Failure(400, refusal[0], refusal[1]);
        }
        double total = amount(coupon) * coupon.count;
        if (coupon.member.balance < total) {
            throw new Failure(400, "02:00:07", "Bakiyeniz yetersiz. Bakiye yüklemek için web sitemizi ziyaret edin.");
        }
        coupon.member.balance -= total;
        coupon.barcode = String.format(Locale.ROOT, "%012d", 100000000000L + nextId++);
        coupon.played = catalogue.now();
        coupons.add(coupon);
        return playResponse(coupon, null);
    }

    Coupon coupon(Member member, String barcode) {
        for (Coupon coupon : coupons) {
            if (coupon.barcode.equals(barcode) && (member == null || coupon.member == member)) {
                return coupon;
            }
        }
        throw new Failure(400, "1103", "Kupon bulunamadı.");
    }

    /** "Win", "Lost" or "Waiting" from the picks' results. */
    String status(Coupon coupon) {
        if (coupon.cancelled) {
            return "Cancel";
        }
        boolean done = true;
        for (Pick pick : coupon.picks) {
            Event event = catalogue.event(pick.code);
            String result = catalogue.result(event, pick.type, pick.outcome);
            if ("Lost".equals(result) && coupon.couponType != 3) {
                return "Lost";
            }
            done &= !"Waiting".equals(result);
        }
        return !done ? "Waiting" : winnings(coupon) > 0 ? "Win" : "Lost";
    }

    private double winnings(Coupon coupon) {
        double gain = 0;
        for (List<Pick> column : columns(coupon)) {
            boolean won = true;
            for (Pick pick : column) {
                won &= "Win".equals(catalogue.result(catalogue.event(pick.code), pick.type, pick.outcome));
            }
            gain += won ? odds(column) * COLUMN_PRICE * coupon.multiply * coupon.count : 0;
        }
        return Math.round(gain * 100) / 100.0;
    }

    /** Pays the winnings of the coupons whose events have all ended. */
    void settle() {
        for (Coupon coupon : coupons) {
            if (!coupon.paid && "Win".equals(status(coupon))) {
                coupon.paid = true;
                coupon.member.balance += winnings(coupon);
            }
        }
    }

    JsonObject detail(Coupon coupon, boolean played) {
        JsonArray events = new JsonArray();
        for (Pick pick : coupon.picks) {
            JsonObject item = catalogue.couponEvent(catalogue.event(pick.code), pick.type, pick.outcome, pick.odd);
            item.addProperty("isBank", pick.bank);
            events.add(item);
        }
        boolean revocable = played && !coupon.cancelled && revocable(coupon);
        double best = 0;
        for (List<Pick> column : columns(coupon)) {
            best = Math.max(best, odds(column));
        }
        return obj("barcode", coupon.barcode, "name", coupon.name, "amount", money(amount(coupon)), "couponType", coupon.couponType,
                "multiply", String.valueOf(coupon.multiply), "system", system(coupon), "totalOdd", String.format(Locale.US, "%.2f", best),
                "totalGain", money(maxGain(coupon)), "totalGainWithoutBonus", money(maxGain(coupon)), "bonusAmount", 0, "bonusGain", 0,
                "status", played ? status(coupon) : "Waiting", "playedDate", Catalogue.local(coupon.played).replace('T', ' '),
                "cancelExpireEpoch", coupon.played + 15 * 60_000L, "isRevokable", revocable, "isShareable", played && !coupon.cancelled,
                "multipleCouponCount", coupon.count, "multipleCouponAmount", money(amount(coupon) * coupon.count), "cbsProviderId", 1,
                "hasActiveBets", "Waiting".equals(status(coupon)), "isAllBetsActive", true, "events", events,
                "sharedCouponId", sharedId(coupon));
    }

    /** The sharing of a coupon in the community, or null. */
    private String sharedId(Coupon coupon) {
        for (SharingDesk.Feed feed : backend.sharing.feeds) {
            if (feed.coupon == coupon) {
                return feed.feedId;
            }
        }
        return null;
    }

    private boolean revocable(Coupon coupon) {
        if (catalogue.now() > coupon.played + 15 * 60_000L) {
            return false;
        }
        for (Pick pick : coupon.picks) {
            if (catalogue.started(catalogue.event(pick.code))) {
                return false;
            }
        }
        return true;
    }

    static String money(double amount) {
        return String.format(Locale.US, "%.2f", amount);
    }

    private static String system(Coupon coupon) {
        StringBuilder text = new StringBuilder();
        for (int size : coupon.system) {
            text.append(text.length() == 0 ? "" : ",").append(size);
        }
        return text.toString();
    }

    private JsonObject listItem(Coupon coupon) {
        double best = 0;
        for (List<Pick> column : columns(coupon)) {
            best = Math.max(best, odds(column));
        }
        long time = coupon.played;
        return obj("couponID", Long.parseLong(coupon.barcode), "barcode", coupon.barcode, "name", coupon.name, "type", coupon.couponType,
                "cbsProviderId", 1, "expirationDateTimeEpoch", time + 30L * 86_400_000L, "amount", money(amount(coupon) * coupon.count),
                "multipleCouponCount", coupon.count, "eventCount", coupon.picks.size(), "totalOdd", String.format(Locale.US, "%.2f", best),
                "playedDate", Catalogue.local(time).substring(0, 10), "playedTime", Catalogue.local(time).substring(11, 16));
    }

    private static JsonObject page(List<JsonObject> items, int pageNo, int type) {
        List<JsonObject> page = new ArrayList<>();
        for (int i = Math.max(0, pageNo - 1) * 10; i < items.size() && page.size() < 10; i++) {
            page.add(items.get(i));
        }
        return obj("totalCount", items.size(), "couponListType", type, "couponList", array(page), "waitingCouponDetails", new JsonArray());
    }

    private void couponPaths() {
        backend.on("POST", "/Iddaa/CalculateV2", call -> calculated(call.obj(), read(call.obj())));
        backend.on("POST", "/api/Iddaa/Play", call -> {
            Member member = backend.member(call);
            JsonObject body = call.obj();
            Coupon coupon = read(body.has("coupon") ? body.getAsJsonObject("coupon") : new JsonObject());
            coupon.member = member;
            JsonObject sent = body.has("coupon") ? body.getAsJsonObject("coupon") : new JsonObject();
            JsonArray changes = calculated(sent, coupon).getAsJsonArray("changedEventInfoList");
            for (JsonElement change : changes) {
                boolean up = num(change.getAsJsonObject(), "CV") > num(change.getAsJsonObject(), "OODD");
                if (!Backend.flag(body, up ? "rateUpConfirm" : "rateDownConfirm")) {
                    throw new Failure(400, "1102", "Kuponunuzdaki oranlar değişti, lütfen kuponunuzu kontrol edin.");
                }
            }
            boolean live = coupon.picks.stream().anyMatch(pick -> catalogue.event(pick.code) != null
                    && catalogue.phase(catalogue.event(pick.code)) == 1);
            if (live && refusal(coupon) == null) {
                // A live bet is confirmed after a delay: the app asks again with the reference.
                String reference = "R" + nextId++;
                pending.put(reference, coupon);
                throw new Failure(400, "51-253", "Canlı bahis kuponunuz onay bekliyor.", playResponse(null, reference));
            }
            JsonObject played = play(coupon);
            if (str(sent, "sharingPlayedCBS") != null) {
                backend.sharing.playedFrom(str(sent, "sharingPlayedCBS"), member);
            }
            return played;
        });
        backend.on("POST", "/api/Iddaa/Validate", call -> {
            Member member = backend.member(call);
            Coupon coupon = pending.remove(str(call.obj(), "referenceId"));
            if (coupon == null || coupon.member != member) {
                throw new Failure(400, "1103", "Kupon bulunamadı.");
            }
            return play(coupon);
        });
        backend.on("POST", "/api/Iddaa/Cancel", call -> {
            Member member = backend.member(call);
            Coupon coupon = coupon(member, str(call.obj(), "couponNo"));
            if (coupon.cancelled || !revocable(coupon)) {
                throw new Failure(400, "1104", "Kuponun iptal süresi geçti ya da maçlardan biri başladı.");
            }
            coupon.cancelled = true;
            member.balance += amount(coupon) * coupon.count;
            return obj("C", 1, "F", 0);
        });
        backend.on("POST", "/CouponLog/logScreen", call -> {
            logs.add(call.obj());
            return null;
        });
        backend.on("GET", "/Iddaa/GetMultiplicationOptions", call -> Backend.GSON.toJsonTree(new int[]{1, 2, 3, 4, 5, 10, 20, 50, 100}));
        backend.on("GET", "/Iddaa/GetCouponListV3", call -> {
            Member member = backend.member(call);
            settle();
            String wanted = call.q("couponResultType");
            String status = "1".equals(wanted) || "WINNING".equalsIgnoreCase(wanted) ? "Win"
                    : "2".equals(wanted) || "LOST".equalsIgnoreCase(wanted) ? "Lost" : "Waiting";
            List<JsonObject> items = new ArrayList<>();
            for (int i = coupons.size() - 1; i >= 0; i--) {
                Coupon coupon = coupons.get(i);
                if (coupon.member == member && status.equals(status(coupon))) {
                    items.add(listItem(coupon));
                }
            }
            return page(items, call.qi("pageNo", 1), "Win".equals(status) ? 1 : "Lost".equals(status) ? 2 : 0);
        });
        backend.on("GET", "/Iddaa/GetCouponDetailV2", call -> {
            settle();
            return detail(coupon(backend.member(call), call.q("couponNo")), true);
        });
        backend.on("GET", "/Iddaa/GetCouponMatches", call -> {
            JsonArray list = new JsonArray();
            Coupon coupon = coupon(backend.member(call), call.q("couponNo"));
            for (Pick pick : coupon.picks) {
                Event event = catalogue.event(pick.code);
                list.add(obj("bid", event.bid, "sportType", event.sport, "barcode", coupon.barcode));
            }
            return list;
        });
        backend.on("GET", "/Iddaa/GetCouponShareUri", call -> {
            backend.member(call);
            return obj("url", backend.address + "/kupon/" + call.q("couponBarcode"));
        });
        backend.on("POST", "/Iddaa/SaveCouponV2", call -> {
            Member member = backend.member(call);
            Coupon coupon = read(call.obj());
            coupon.member = member;
            coupon.name = call.q("couponName") == null || call.q("couponName").isEmpty() ? "Kupon " + (saved.size() + 1) : call.q("couponName");
            coupon.barcode = String.valueOf(nextId++);
            coupon.played = catalogue.now();
            if (coupon.picks.isEmpty()) {
                throw new Failure(400, "wr0003", "Kuponunuzda maç bulunmuyor.");
            }
            saved.add(coupon);
            return null;
        });
        backend.on("GET", "/Iddaa/GetSavedCouponListV2", call -> {
            Member member = backend.member(call);
            List<JsonObject> items = new ArrayList<>();
            for (int i = saved.size() - 1; i >= 0; i--) {
                if (saved.get(i).member == member) {
                    items.add(listItem(saved.get(i)));
                }
            }
            return page(items, call.qi("pageNo", 1), 3);
        });
        backend.on("GET", "/Iddaa/GetSavedCouponDetailV2", call -> detail(savedCoupon(backend.member(call), call.q("savedCouponId")), false));
        backend.on("GET", "/Iddaa/DeleteSavedCoupon", call -> saved.remove(savedCoupon(backend.member(call), call.q("couponNo"))) ? null : null);
        backend.on("GET", "/Iddaa/GetEditorCouponDetailV2", call -> {
            for (JsonElement element : catalogue.list("editorCoupons")) {
                JsonObject item = element.getAsJsonObject();
                if (item.get("id").getAsInt() == call.qi("couponId", -1)) {
                    Coupon coupon = new Coupon();
                    coupon.couponType = 2;
                    coupon.multiply = item.get("multiply").getAsInt();
                    coupon.name = item.get("name").getAsString();
                    coupon.barcode = item.get("id").getAsString();
                    coupon.played = catalogue.now();
                    for (JsonElement pick : item.getAsJsonArray("picks")) {
                        JsonArray fields = pick.getAsJsonArray();
                        coupon.picks.add(pick(fields.get(0).getAsString(), fields.get(1).getAsString(), fields.get(2).getAsString()));
                    }
                    return detail(coupon, false);
                }
            }
            throw new Failure(400, "1103", "Kupon bulunamadı.");
        });
    }

    private Coupon savedCoupon(Member member, String id) {
        for (Coupon coupon : saved) {
            if (coupon.member == member && coupon.barcode.equals(id)) {
                return coupon;
            }
        }
        throw new Failure(400, "1103", "Kupon bulunamadı.");
    }

    // ---- scores, statistics, broadcasts and comments ----

    private Event eventOf(Call call, String name) {
        Event event = catalogue.event(call.q(name));
        if (event == null) {
            throw new Failure(404, "404", "Maç bulunamadı.");
        }
        return event;
    }

    private JsonArray matches(java.util.function.Predicate<Event> filter) {
        JsonArray list = new JsonArray();
        for (Event event : catalogue.events) {
            if (filter.test(event)) {
                list.add(catalogue.liveScore(event));
            }
        }
        return list;
    }

    private void scorePaths() {
        backend.on("GET", "/LiveScore/GetLiveMatches", call -> matches(event -> event.sport == call.qi("sportType", 1)
                && catalogue.inPlay(event)));
        backend.on("POST", "/LiveScore/GetLiveBetResults", call -> matches(event -> catalogue.phase(event) == 1));
        backend.on("GET", "/LiveScore/GetMatchDetail", call -> catalogue.liveScore(eventOf(call, "bid")));
        backend.on("POST", "/LiveScore/MatchResultList", call -> {
            String date = str(call.obj(), "date");
            int sport = (int) num(call.obj(), "sportType");
            return matches(event -> event.sport == sport && Catalogue.local(event.start).startsWith(date == null ? "" : date));
        });
        backend.on("POST", "/LiveScore/FavoriteMatches", call -> {
            List<String> bids = new ArrayList<>();
            if (call.body.isJsonArray()) {
                call.body.getAsJsonArray().forEach(bid -> bids.add(bid.getAsString()));
            }
            return matches(event -> bids.contains(String.valueOf(event.bid)));
        });
        backend.on("GET", "/Statistics/GetLeagueTable", call -> {
            Event event = eventOf(call, "eventId");
            JsonArray rows = new JsonArray();
            JsonArray table = catalogue.data.getAsJsonObject("statistics").getAsJsonArray(event.league);
            int rank = 0;
            for (JsonElement element : table == null ? new JsonArray() : table) {
                JsonArray row = element.getAsJsonArray();
                int played = row.get(1).getAsInt();
                int won = row.get(2).getAsInt();
                String team = row.get(0).getAsString();
                rows.add(obj("rank", String.valueOf(++rank), "name", team, "played", String.valueOf(played), "win", String.valueOf(won),
                        "draw", row.get(3).getAsString(), "lost", row.get(4).getAsString(), "goalsFor", row.get(5).getAsString(),
                        "goalsAgainst", row.get(6).getAsString(), "point", String.valueOf(won * 3 + row.get(3).getAsInt()),
                        "winPercent", String.valueOf(played == 0 ? 0 : won * 100 / played), "isHighlighted", team.equals(event.home) || team.equals(event.away)));
            }
            return obj("table", obj("overallTable", rows, "homeTable", new JsonArray(), "awayTable", new JsonArray()));
        });
        backend.on("GET", "/Statistics/GetMatchV2", call -> {
            Event event = eventOf(call, "eventId");
            JsonArray injured = new JsonArray();
            JsonObject statistics = obj("recentMatches", played(event, e -> (e.home.equals(event.home) || e.home.equals(event.away))
                            && (e.away.equals(event.home) || e.away.equals(event.away))),
                    "form", obj("homeMatches", played(event, e -> e.home.equals(event.home) || e.away.equals(event.home)),
                            "awayMatches", played(event, e -> e.home.equals(event.away) || e.away.equals(event.away))),
                    "injuries", obj("players", injured));
            return obj("homeTeam", team(event.home, 1, injured), "awayTeam", team(event.away, 2, injured), "statistics", statistics);
        });
        backend.on("GET", "/Broadcast/GetMatchesV2", call -> {
            JsonArray list = new JsonArray();
            for (Event event : catalogue.events) {
                if (event.stream && !catalogue.finished(event)) {
                    int[] score = catalogue.score(event);
                    list.add(obj("id", event.bid, "matchTypeId", event.sport, "leagueName", catalogue.leagueName(event.league),
                            "matchDate", Catalogue.local(event.start), "isPlaying", catalogue.inPlay(event),
                            "playingTime", catalogue.statusText(event), "homeName", event.home, "awayName", event.away,
                            "homeScore", String.valueOf(score[0]), "awayScore", String.valueOf(score[1]), "androidOSMinVersion", "21",
                            "availabilityType", catalogue.inPlay(event) ? 2 : 1, "oppositeErrorType", 0));
                }
            }
            return list;
        });
        backend.on("GET", "/Broadcast/GetStreamURLByKey", call -> {
            backend.member(call);
            for (Event event : catalogue.events) {
                if (event.stream && event.bid == call.qi("broadcastId", -1)) {
                    if (!catalogue.inPlay(event)) {
                        throw new Failure(400, "1401", "Yayın maç başladığında izlenebilir.");
                    }
                    return obj("streamUrl", backend.address + "/yayin/" + event.bid + ".m3u8");
                }
            }
            throw new Failure(400, "1402", "Yayın bulunamadı.");
        });
        backend.on("POST", "/Broadcast/LogRequest", call -> {
            logs.add(call.obj());
            return new Raw(new JsonObject());
        });
        backend.on("GET", "/Comment/GetEditorCommentsV2", call -> comments(eventOf(call, "code"), "editorComments"));
        backend.on("GET", "/Comment/GetMemberCommentsV2", call -> {
            Event event = eventOf(call, "code");
            JsonArray list = comments(event, "memberComments");
            for (JsonObject comment : comments) {
                if (comment.get("code").getAsString().equals(event.code)) {
                    list.add(comment);
                }
            }
            return list;
        });
        backend.on("GET", "/Comment/GetOutcomeListV2", call -> {
            Event event = eventOf(call, "code");
            JsonArray list = new JsonArray();
            for (String type : event.markets.keySet()) {
                for (String outcome : event.markets.get(type).keySet()) {
                    list.add(obj("outcomeId", Integer.parseInt(outcome), "outcomeName", Catalogue.outcomeName(type, outcome),
                            "marketId", Integer.parseInt(event.marketId(type)), "marketCode", Catalogue.MARKETS[Integer.parseInt(type)][0]));
                }
            }
            return list;
        });
        backend.on("POST", "/Comment/CreateMemberCommentV2", call -> {
            Member member = backend.member(call);
            JsonObject body = call.obj();
            Event event = catalogue.event(String.valueOf((long) num(body, "code")));
            // A comment may come without a pick (no market id), and a pick (a prediction) without a text.
            String market = String.valueOf((long) num(body, "marketId"));
            String type = market.length() > 1 ? market.substring(market.length() - 1) : null;
            if (event == null || (type == null && (str(body, "comment") == null || str(body, "comment").trim().isEmpty()))) {
                throw new Failure(400, "1501", "Yorum boş olamaz.");
            }
            JsonObject comment = comment(event, member.userName, str(body, "comment"), type, String.valueOf((int) num(body, "outcomeId")));
            comments.add(comment);
            return comment;
        });
    }

    private JsonArray comments(Event event, String key) {
        JsonArray list = new JsonArray();
        JsonArray items = catalogue.data.getAsJsonObject(key).getAsJsonArray(event.code);
        for (JsonElement element : items == null ? new JsonArray() : items) {
            JsonObject item = element.getAsJsonObject();
            JsonArray pick = item.getAsJsonArray("pick");
            JsonObject comment = comment(event, item.get("userName").getAsString(), item.get("comment").getAsString(),
                    pick.get(0).getAsString(), pick.get(1).getAsString());
            if ("editorComments".equals(key)) {
                Double odd = event.markets.containsKey(pick.get(0).getAsString()) ? event.markets.get(pick.get(0).getAsString()).get(pick.get(1).getAsString()) : null;
                comment.add("outcomes", array(List.of(obj("id", pick.get(1), "name", comment.get("outcomeName"),
                        "odd", odd == null ? "-" : String.format(Locale.US, "%.2f", odd), "marketId", comment.get("marketId").getAsString(),
                        "groupName", comment.get("marketName"), "mbs", event.mbs, "isActive", catalogue.open(event), "outcomeGroup", 0))));
            }
            list.add(comment);
        }
        return list;
    }

    private JsonObject comment(Event event, String userName, String text, String type, String outcome) {
        long now = catalogue.now();
        boolean pick = type != null;
        return obj("code", Integer.parseInt(event.code), "comment", text, "userName", userName, "ticks", now,
                "timeString", Catalogue.local(now).substring(11, 16), "marketId", pick ? Integer.parseInt(event.marketId(type)) : null,
                "marketName", pick ? Catalogue.MARKETS[Integer.parseInt(type)][0] : null, "outcomeId", pick ? Integer.parseInt(outcome) : null,
                "outcomeName", pick ? Catalogue.outcomeName(type, outcome) : null, "outcomeLabel", pick ? Catalogue.outcomeName(type, outcome) : null,
                "correctPredictionCount", 0, "wrongPredictionCount", 0, "predictionCount", 0, "commentCount", 0);
    }

    /** Ended events (LastMatch) that pass the filter, with the result from the home side, as the app reads it. */
    private JsonArray played(Event about, java.util.function.Predicate<Event> filter) {
        JsonArray list = new JsonArray();
        for (Event event : catalogue.events) {
            if (event != about && event.sport == about.sport && catalogue.finished(event) && filter.test(event)) {
                int[] score = catalogue.score(event);
                int[] half = catalogue.halfScore(event);
                list.add(obj("date", Catalogue.local(event.start).replaceAll("(\\d+)-(\\d+)-(\\d+)T(.*)", "$3.$2.$1 $4"),
                        "league", catalogue.leagueName(event.league), "homeTeam", event.home, "awayTeam", event.away,
                        "halfTimeScore", half[0] + "-" + half[1], "fullTimeScore", score[0] + "-" + score[1], "result", Integer.signum(score[0] - score[1])));
            }
        }
        return list;
    }

    private JsonObject team(String name, int id, JsonArray injured) {
        JsonObject squad = catalogue.data.getAsJsonObject("squads").getAsJsonObject(name);
        JsonArray lineup = new JsonArray();
        JsonArray substitutes = new JsonArray();
        String coach = "";
        if (squad != null) {
            coach = squad.get("coach").getAsString();
            int number = 1;
            for (JsonElement player : squad.getAsJsonArray("lineup")) {
                lineup.add(obj("jerseyNumber", String.valueOf(number++), "name", player));
            }
            for (JsonElement player : squad.getAsJsonArray("substitutes")) {
                substitutes.add(obj("jerseyNumber", String.valueOf(number++), "name", player));
            }
            for (JsonElement player : squad.getAsJsonArray("injured")) {
                injured.add(obj("name", player.getAsJsonArray().get(0), "missingType", player.getAsJsonArray().get(1), "teamId", String.valueOf(id)));
            }
        }
        return obj("id", id, "name", name, "coach", coach, "lineup", lineup, "substitutes", substitutes);
    }
}
