package com.garnofen.stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

import static com.garnofen.stubs.server.Backend.Call;
import static com.garnofen.stubs.server.Backend.Failure;
import static com.garnofen.stubs.server.Backend.array;
import static com.garnofen.stubs.server.Backend.num;
import static com.garnofen.stubs.server.Backend.obj;
import static com.garnofen.stubs.server.Backend.str;
import static com.garnofen.stubs.server.MemberDesk.Member;

/**
 * Part of the backend stand-in: the national lottery draws and tickets (Mpi paths), the sportoto
 * program and coupons (SporToto paths and the gateway's sportoto play and cancel) and the horse
 * races (Tjk paths). Tickets are reserved, sold against the member's balance and released in
 * memory; a ticket's result follows its draw's winning numbers once the draw date passed. A
 * sportoto coupon whose matches ended wins the data set's prize for each column that hit them all,
 * paid to the balance.
 * Super-lottery tickets are bought on the web site, which is not rebuilt: only a test's own
 * StandIns.buySuperTicket buys one, paid from the member's balance.
 */
class GamesDesk {

    private static final int FULL = 1;
    private static final int HALF = 2;
    private static final int QUARTER = 4;
    private static final double TOTO_COLUMN_PRICE = 1.0;

    private final Backend backend;
    private final Catalogue catalogue;
    /** Tickets by number and type: the holding member (null while free), its status and reservation end. */
    private final Map<String, JsonObject> tickets = new LinkedHashMap<>();
    /** Super-lottery tickets, bought on the web site (not rebuilt): a test's own StandIns call buys them. */
    private final List<JsonObject> superTickets = new ArrayList<>();
    private final List<JsonObject> totoCoupons = new ArrayList<>();
    private final List<Catalogue.Event> totoEvents = new ArrayList<>();
    private final Random random = new Random(11);
    private int nextId = 1;

    GamesDesk(Backend backend) {
        this.backend = backend;
        this.catalogue = backend.catalogue;
        lotteryPaths();
        totoPaths();
        racePaths();
    }

    // ---- the national lottery ----

    private JsonObject draw(int id) {
        for (String lottery : new String[]{"draws", "superDraws"}) {
            for (JsonElement element : catalogue.list(lottery)) {
                if (element.getAsJsonObject().get("id").getAsInt() == id) {
                    return element.getAsJsonObject();
                }
            }
        }
        throw new Failure(400, "1405", "Çekiliş bulunamadı.");
    }

    private long drawDate(JsonObject draw) {
        return catalogue.at(draw.get("days").getAsLong() * 24 * 60);
    }

    private JsonObject activeDraw() {
        return nextDraw("draws");
    }

    /** The next draw of a lottery ("draws" national, "superDraws" super) whose tickets are on sale. */
    private JsonObject nextDraw(String lottery) {
        JsonObject next = null;
        for (JsonElement element : catalogue.list(lottery)) {
            JsonObject draw = element.getAsJsonObject();
            if (drawDate(draw) > catalogue.now() && (next == null || drawDate(draw) < drawDate(next))) {
                next = draw;
            }
        }
        if (next == null) {
            throw new Failure(400, "1403", "Yeni çekiliş için bilet satışı henüz başlamadı.");
        }
        return next;
    }

    private static double price(JsonObject draw, int type) {
        return draw.get(type == FULL ? "full" : type == HALF ? "half" : "quarter").getAsDouble();
    }

    private static String typeLabel(int type) {
        return type == FULL ? "Tam" : type == HALF ? "Yarım" : "Çeyrek";
    }

    /** MpiCouponResult of a sold ticket: 2 waiting before the draw, then 1 won or 0 lost. */
    private int result(JsonObject ticket) {
        JsonObject draw = draw(ticket.get("drawID").getAsInt());
        if (drawDate(draw) > catalogue.now()) {
            return 2;
        }
        return draw.getAsJsonObject("winning").has(ticket.get("couponNo").getAsString()) ? 1 : 0;
    }

    private JsonObject coupon(JsonObject ticket) {
        JsonObject copy = ticket.deepCopy();
        copy.remove("member");
        copy.remove("until");
        return copy;
    }

    private JsonObject transaction(List<JsonObject> coupons, int status, String code, String message, long until) {
        List<JsonObject> list = new ArrayList<>();
        coupons.forEach(ticket -> list.add(coupon(ticket)));
        return obj("couponList", array(list), "exceptionInfo", code == null ? null : obj("C", code, "UM", message),
                "forceTransaction", false, "platformID", 1, "reservedUntil", until == 0 ? null : Catalogue.iso(until), "status", status);
    }

    /** The tickets of a transaction that the member holds, read from the coupon list that the app sends. */
    private List<JsonObject> held(Member member, JsonObject body) {
        List<JsonObject> list = new ArrayList<>();
        if (body.has("couponList") && body.get("couponList").isJsonArray()) {
            for (JsonElement element : body.getAsJsonArray("couponList")) {
                JsonObject ticket = tickets.get(key(element.getAsJsonObject()));
                if (ticket != null && ticket.has("member") && ticket.get("member").getAsLong() == member.memberId) {
                    list.add(ticket);
                }
            }
        }
        return list;
    }

    private static String key(JsonObject coupon) {
        return str(coupon, "couponNo") + "/" + (int) num(coupon, "couponType");
    }

    private void release(long now) {
        for (JsonObject ticket : tickets.values()) {
            if (ticket.get("status").getAsInt() == 5 && ticket.get("until").getAsLong() < now) {
                ticket.addProperty("status", 1);
                ticket.remove("member");
            }
        }
    }

    private JsonObject memberCoupon(JsonObject ticket) {
        JsonObject draw = draw(ticket.get("drawID").getAsInt());
        int result = result(ticket);
        long played = ticket.get("played").getAsLong();
        return obj("id", ticket.get("id"), "serial", ticket.get("serial"), "couponNo", ticket.get("couponNo"), "drawLabel", draw.get("label"),
                "drawDate", Catalogue.local(drawDate(draw)).substring(0, 10), "playedDate", Catalogue.local(played).substring(0, 10),
                "playedTime", Catalogue.local(played).substring(11, 16), "amount", BettingDesk.money(ticket.get("price").getAsDouble()),
                "prizeAmount", result == 1 ? draw.getAsJsonObject("winning").get(ticket.get("couponNo").getAsString()).getAsString() : "0,00 TL",
                "couponResultLabel", result == 1 ? "Kazandı" : result == 0 ? "Kazanmadı" : "Çekiliş bekleniyor", "couponResult", result,
                "couponType", ticket.get("couponType"), "couponTypeLabel", typeLabel(ticket.get("couponType").getAsInt()),
                "sharedCount", "1", "quota", "1", "shareAmount", BettingDesk.money(ticket.get("price").getAsDouble()));
    }

    private List<JsonObject> sold(Member member, int drawId, int result) {
        return sold(tickets.values(), member, drawId, result);
    }

    private List<JsonObject> sold(Collection<JsonObject> lottery, Member member, int drawId, int result) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject ticket : lottery) {
            if (ticket.get("status").getAsInt() == 2 && ticket.get("member").getAsLong() == member.memberId
                    && (drawId <= 0 || ticket.get("drawID").getAsInt() == drawId) && (result < 0 || result > 2 || result(ticket) == result)) {
                list.add(ticket);
            }
        }
        return list;
    }

    private JsonObject drawInfo(JsonObject draw, int count) {
        return obj("id", draw.get("id"), "drawDate", Catalogue.local(drawDate(draw)).substring(0, 10), "label", draw.get("label"),
                "memberCouponCount", count, "isSalable", drawDate(draw) > catalogue.now());
    }

    /** The draws of a lottery in which the member holds tickets of the given result, with their count. */
    private JsonArray drawInfos(Member member, String lottery, Collection<JsonObject> held, int result) {
        JsonArray list = new JsonArray();
        for (JsonElement element : catalogue.list(lottery)) {
            int count = sold(held, member, element.getAsJsonObject().get("id").getAsInt(), result).size();
            if (count > 0) {
                list.add(drawInfo(element.getAsJsonObject(), count));
            }
        }
        return list;
    }

    /** A super-lottery ticket of the next super draw, bought on the web site at its full price. */
    void buySuperTicket(Member member, String couponNo) {
        JsonObject draw = nextDraw("superDraws");
        double price = price(draw, FULL);
        if (member.balance < price) {
            throw new IllegalStateException("Bakiyeniz yetersiz.");
        }
        member.balance -= price;
        superTickets.add(obj("id", nextId++, "serial", "S" + draw.get("id").getAsInt(), "couponNo", couponNo, "couponType", FULL,
                "status", 2, "price", price, "drawID", draw.get("id").getAsInt(), "member", member.memberId, "played", catalogue.now()));
    }

    private JsonObject wrapper(List<JsonObject> list, int pageSize, int page) {
        List<JsonObject> items = new ArrayList<>();
        int size = pageSize <= 0 ? 10 : pageSize;
        for (int i = Math.max(0, page - 1) * size; i < list.size() && items.size() < size; i++) {
            items.add(memberCoupon(list.get(i)));
        }
        return obj("memberCoupons", array(items), "isAuthenticated", true, "totalPageCount", (list.size() + size - 1) / size);
    }

    private void lotteryPaths() {
        backend.on("GET", "/Mpi/GetActiveDraw", call -> {
            JsonObject draw = activeDraw();
            return obj("id", draw.get("id"), "isAuthenticated", backend.optionalMember(call) != null,
                    "drawDate", Catalogue.local(drawDate(draw)).substring(0, 10), "label", draw.get("label"),
                    "quarterPrice", price(draw, QUARTER), "halfPrice", price(draw, HALF), "fullPrice", price(draw, FULL), "imageUrl", null);
        });
        backend.on("GET", "/Mpi/GetPrizeList", call -> {
            JsonArray list = new JsonArray();
            for (JsonElement element : catalogue.list("prizes")) {
                double amount = element.getAsJsonArray().get(0).getAsDouble();
                int quantity = element.getAsJsonArray().get(1).getAsInt();
                list.add(obj("amount", amount, "quantity", quantity, "totalAmount", amount * quantity));
            }
            return list;
        });
        backend.on("GET", "/Mpi/GetRandomCoupons", call -> {
            JsonObject draw = activeDraw();
            release(catalogue.now());
            JsonArray list = new JsonArray();
            for (int type : new int[]{QUARTER, HALF, FULL}) {
                for (int i = 0; i < call.qi("count", 10); i++) {
                    String number = String.format(Locale.ROOT, "%06d", random.nextInt(1_000_000));
                    JsonObject ticket = tickets.computeIfAbsent(number + "/" + type, key -> obj("id", nextId++, "serial", "S" + draw.get("id").getAsInt(),
                            "couponNo", number, "couponType", type, "status", 1, "sellingStatus", 1, "couponResult", 2, "price", price(draw, type),
                            "drawID", draw.get("id").getAsInt(), "platformID", 1, "isAuthenticated", true, "isSelected", false));
                    if (ticket.get("status").getAsInt() == 1) {
                        list.add(coupon(ticket));
                    }
                }
            }
            return list;
        });
        backend.on("POST", "/Mpi/ReserveCouponV2", call -> {
            Member member = backend.member(call);
            activeDraw();
            long now = catalogue.now();
            release(now);
            long until = now + 10 * 60_000L;
            List<JsonObject> list = new ArrayList<>();
            boolean missed = false;
            if (call.obj().has("couponList")) {
                for (JsonElement element : call.obj().getAsJsonArray("couponList")) {
                    JsonObject ticket = tickets.get(key(element.getAsJsonObject()));
                    if (ticket == null) {
                        continue;
                    }
                    if (ticket.get("status").getAsInt() == 1) {
                        ticket.addProperty("status", 5);
                        ticket.addProperty("member", member.memberId);
                        ticket.addProperty("until", until);
                    } else if (!ticket.has("member") || ticket.get("member").getAsLong() != member.memberId) {
                        JsonObject taken = coupon(ticket);
                        taken.addProperty("status", 9);
                        list.add(taken);
                        missed = true;
                        continue;
                    }
                    list.add(ticket);
                }
            }
            if (list.isEmpty()) {
                throw new Failure(400, "1404", "Seçtiğiniz biletler satılmış, lütfen başka bilet seçin.");
            }
            return transaction(list, 5, missed ? "MP 05-00-01" : "MP 05-00-02",
                    missed ? "Seçtiğiniz biletlerin bir kısmı ayrılamadı." : "Biletleriniz 10 dakika süreyle sizin için ayrıldı.", until);
        });
        backend.on("POST", "/Mpi/ReleaseCoupon", call -> {
            Member member = backend.member(call);
            List<JsonObject> list = held(member, call.obj());
            list.removeIf(ticket -> {
                if (ticket.get("id").getAsInt() == call.qi("couponId", -1) && ticket.get("status").getAsInt() == 5) {
                    ticket.addProperty("status", 1);
                    ticket.remove("member");
                    return true;
                }
                return false;
            });
            return transaction(list, 5, null, null, list.isEmpty() ? 0 : list.get(0).get("until").getAsLong());
        });
        backend.on("POST", "/Mpi/SellCouponV2", call -> {
            Member member = backend.member(call);
            release(catalogue.now());
            List<JsonObject> list = held(member, call.obj());
            list.removeIf(ticket -> ticket.get("status").getAsInt() != 5);
            if (list.isEmpty()) {
                throw new Failure(400, "1404", "Bilet ayırma süreniz doldu, lütfen yeniden bilet seçin.");
            }
            double total = 0;
            for (JsonObject ticket : list) {
                total += ticket.get("price").getAsDouble();
            }
            long until = list.get(0).get("until").getAsLong();
            if (member.balance < total) {
                String message = "Bakiyeniz yetersiz. Bakiye yüklemek için web sitemizi ziyaret edin.";
                if (Backend.flag(call.obj(), "forceTransaction")) {
                    throw new Failure(400, "MP 05-00-04", message);
                }
                return transaction(list, 4, "MP 05-00-04", message, until);
            }
            if (!Backend.flag(call.obj(), "forceTransaction")) {
                return transaction(list, 5, null, null, until);
            }
            member.balance -= total;
            for (JsonObject ticket : list) {
                ticket.addProperty("status", 2);
                ticket.addProperty("sellingStatus", 2);
                ticket.addProperty("played", catalogue.now());
            }
            return transaction(list, 2, null, null, 0);
        });
        backend.on("GET", "/Mpi/GetLastNDrawByMemberId", call -> drawInfos(backend.member(call), "draws", tickets.values(), call.qi("winningStatus", -1)));
        backend.on("GET", "/Mpi/GetMemberCoupons", call -> wrapper(sold(backend.member(call), call.qi("drawId", 0),
                call.qi("winningStatus", -1)), call.qi("pageSize", 10), call.qi("pageNo", 1)));
        backend.on("GET", "/Mpi/GetMpiSharedCouponDetail", call -> {
            Member member = backend.member(call);
            List<JsonObject> list = sold(member, 0, -1);
            list.addAll(sold(superTickets, member, 0, -1));
            list.removeIf(ticket -> ticket.get("id").getAsInt() != call.qi("Id", -1));
            return wrapper(list, 10, call.qi("Page", 1));
        });
        backend.on("GET", "/Mpi/GetLastNSuperDrawByMemberId", call -> drawInfos(backend.member(call), "superDraws", superTickets, call.qi("winningStatus", -1)));
        backend.on("GET", "/Mpi/GetMemberSuperDrawCoupons", call -> wrapper(sold(superTickets, backend.member(call), call.qi("drawId", 0),
                call.qi("winningStatus", -1)), call.qi("pageSize", 10), call.qi("pageNo", 1)));
        backend.on("GET", "/Mpi/GetDrawListLastYear", call -> {
            JsonArray list = new JsonArray();
            for (JsonElement element : catalogue.list("draws")) {
                long date = drawDate(element.getAsJsonObject());
                if (date <= catalogue.now() && date > catalogue.now() - 365L * 86_400_000L) {
                    list.add(drawInfo(element.getAsJsonObject(), 0));
                }
            }
            return list;
        });
        backend.on("GET", "/Mpi/CheckCouponWinningStatus", call -> {
            JsonObject draw = draw(call.qi("drawId", -1));
            String number = call.q("couponNo") == null ? "" : call.q("couponNo").trim();
            if (!number.matches("\\d{6}")) {
                throw new Failure(400, "1406", "Bilet numarası 6 haneli olmalıdır.");
            }
            boolean drawn = drawDate(draw) <= catalogue.now();
            boolean won = drawn && draw.getAsJsonObject("winning").has(number);
            return obj("couponResult", !drawn ? 2 : won ? 1 : 0, "couponNo", number, "partialCouponLength", 6,
                    "couponResultLabel", !drawn ? "Çekiliş bekleniyor" : won ? "Kazandı" : "Kazanmadı",
                    "message", !drawn ? "Çekiliş henüz yapılmadı." : won ? "Tebrikler, biletiniz ikramiye kazandı." : "Biletiniz ikramiye kazanmadı.",
                    "prizeAmount", won ? draw.getAsJsonObject("winning").get(number).getAsString() : "0,00 TL");
        });
    }

    // ---- sportoto ----

    /** A sportoto day as the app reads it, dd.MM.yyyy. */
    private static String day(long time) {
        String local = Catalogue.local(time);
        return local.substring(8, 10) + "." + local.substring(5, 7) + "." + local.substring(0, 4);
    }

    private JsonObject toto() {
        return catalogue.data.getAsJsonObject("sportoto");
    }

    private long totoDeadline() {
        return catalogue.at(toto().get("closes").getAsLong());
    }

    /**
     * The program's fifteen matches: an event of the catalogue (its code) or one of the program's
     * own, {"code", "bid", "home", "away", "start", "goals"} as the catalogue's events give them.
     */
    private List<Catalogue.Event> totoEvents() {
        if (totoEvents.isEmpty()) {
            for (JsonElement element : toto().getAsJsonArray("matches")) {
                JsonElement match = element.getAsJsonArray().get(0);
                if (match.isJsonPrimitive()) {
                    totoEvents.add(catalogue.event(match.getAsString()));
                    continue;
                }
                JsonObject item = match.getAsJsonObject();
                Catalogue.Event event = new Catalogue.Event();
                event.code = item.get("code").getAsString();
                event.bid = item.get("bid").getAsInt();
                event.sport = 1;
                event.home = item.get("home").getAsString();
                event.away = item.get("away").getAsString();
                event.start = catalogue.at(item.get("start").getAsLong());
                for (JsonElement goal : item.getAsJsonArray("goals")) {
                    event.goals.add(new int[]{goal.getAsJsonArray().get(0).getAsInt(), goal.getAsJsonArray().get(1).getAsInt()});
                }
                totoEvents.add(event);
            }
        }
        return totoEvents;
    }

    /** The result of a sportoto match: outcome id 0 home win, 1 draw, 2 away win; null before it ends. */
    private Integer totoResult(int matchNo) {
        if (matchNo < 1 || matchNo > totoEvents().size()) {
            return null;
        }
        Catalogue.Event event = totoEvents().get(matchNo - 1);
        if (!catalogue.finished(event)) {
            return null;
        }
        int[] score = catalogue.score(event);
        return score[0] > score[1] ? 0 : score[0] == score[1] ? 1 : 2;
    }

    private int columns(JsonObject coupon) {
        int total = 0;
        if (coupon.has("columns") && coupon.get("columns").isJsonArray()) {
            for (JsonElement column : coupon.getAsJsonArray("columns")) {
                JsonArray events = column.getAsJsonObject().getAsJsonArray("events");
                if (events == null || events.size() == 0) {
                    continue;
                }
                int count = 1;
                for (JsonElement event : events) {
                    JsonArray outcomes = event.getAsJsonObject().getAsJsonArray("outcomes");
                    count *= outcomes == null ? 0 : outcomes.size();
                }
                total += count;
            }
        }
        return total;
    }

    /** Fills a coupon's amount, play status and results, or its refusal. */
    private JsonObject calculate(JsonObject coupon) {
        int columns = columns(coupon);
        int multiply = Math.max(1, (int) num(coupon, "multiply"));
        coupon.addProperty("multiply", multiply);
        coupon.addProperty("gameColumns", columns);
        coupon.addProperty("couponAmount", String.format(Locale.forLanguageTag("tr"), "%.2f", columns * multiply * TOTO_COLUMN_PRICE));
        coupon.addProperty("draw", toto().get("drawId").getAsInt());
        coupon.addProperty("deadLine", Catalogue.iso(totoDeadline()));
        coupon.addProperty("playStatus", columns > 0 ? 1 : 0);
        coupon.add("exceptionInfo", columns > 0 ? null : obj("C", "ST01", "UM", "Her sütunda her maç için en az bir tahmin seçmelisiniz."));
        return coupon;
    }

    private double amount(JsonObject coupon) {
        return columns(coupon) * num(coupon, "multiply") * TOTO_COLUMN_PRICE;
    }

    /**
     * The coupon with its match results, its own result (0 waiting, 1 won, 2 lost) and its winnings:
     * the data set's prize for each winning column, as many times as the multiplier plays it.
     */
    private JsonObject scored(JsonObject coupon) {
        JsonObject copy = coupon.deepCopy();
        copy.remove("member");
        copy.remove("paid");
        boolean done = true;
        int won = 0;
        for (JsonElement column : copy.getAsJsonArray("columns")) {
            boolean all = true;
            for (JsonElement element : column.getAsJsonObject().getAsJsonArray("events")) {
                JsonObject event = element.getAsJsonObject();
                Integer result = totoResult((int) num(event, "id"));
                boolean hit = false;
                for (JsonElement outcome : event.getAsJsonArray("outcomes")) {
                    hit |= result != null && (int) num(outcome.getAsJsonObject(), "id") == result;
                }
                event.addProperty("result", result == null ? "" : result == 0 ? "1" : result == 1 ? "0" : "2");
                event.addProperty("isBroadageResult", false);
                event.addProperty("eventResult", result == null ? 0 : hit ? 1 : 2);
                done &= result != null;
                all &= hit;
            }
            won += all && done ? 1 : 0;
        }
        copy.addProperty("couponResult", won > 0 ? 1 : done ? 2 : 0);
        copy.addProperty("winningAmount", String.format(Locale.forLanguageTag("tr"), "%.2f",
                won * num(coupon, "multiply") * toto().get("prize").getAsDouble()));
        copy.addProperty("scoreStatus", done ? 1 : 0);
        copy.addProperty("isRevokable", num(copy, "cancelStatus") == 0 && catalogue.now() < totoDeadline());
        return copy;
    }

    /** Pays the winnings of the sportoto coupons that won, once, to their members' balance. */
    void settle() {
        for (JsonObject coupon : totoCoupons) {
            JsonObject scored = scored(coupon);
            if (!coupon.has("paid") && num(coupon, "cancelStatus") == 0 && num(scored, "couponResult") == 1) {
                coupon.addProperty("paid", true);
                // The amount as the coupon gives it, with a decimal comma.
                double winnings = Double.parseDouble(scored.get("winningAmount").getAsString().replace(',', '.'));
                backend.members.members.get(coupon.get("member").getAsLong()).balance += winnings;
            }
        }
    }

    private JsonObject totoCoupon(Member member, String barcode) {
        for (JsonObject coupon : totoCoupons) {
            if (coupon.get("barcode").getAsString().equals(barcode) && coupon.get("member").getAsLong() == member.memberId) {
                return coupon;
            }
        }
        throw new Failure(400, "1103", "Kupon bulunamadı.");
    }

    private JsonObject cancel(Member member, String barcode) {
        JsonObject coupon = totoCoupon(member, barcode);
        if (num(coupon, "cancelStatus") != 0 || catalogue.now() >= totoDeadline()) {
            throw new Failure(400, "1104", "Kuponun iptal süresi geçti.");
        }
        coupon.addProperty("cancelStatus", 1);
        member.balance += amount(coupon);
        return scored(coupon);
    }

    private void totoPaths() {
        backend.on("GET", "/SporToto/GetActiveGameListV2", call -> {
            JsonArray programs = new JsonArray();
            int number = 0;
            for (JsonElement element : toto().getAsJsonArray("matches")) {
                JsonArray match = element.getAsJsonArray();
                Catalogue.Event event = totoEvents().get(number);
                number++;
                programs.add(obj("mid", event.bid, "pno", number, "matchNo", number, "name", event.name(), "result", "",
                        "eventDate", day(event.start), "eventDateEpoch", event.start,
                        "eventTime", Catalogue.local(event.start).substring(11, 16), "channelId", event.tv, "contentText", "",
                        "drawId", toto().get("drawId"), "week", toto().get("week"), "programStartDate", day(catalogue.at(0)),
                        "percentage1", match.get(1), "percentage0", match.get(2), "percentage2", match.get(3)));
            }
            return obj("programs", programs);
        });
        backend.on("GET", "/SporToto/GetMultiplicationOptions", call -> Backend.GSON.toJsonTree(new int[]{1, 2, 3, 4, 5, 10}));
        backend.on("POST", "/SporToto/Calculate", call -> calculate(call.obj()));
        backend.on("POST", "/api/Sportoto/Play", call -> {
            Member member = backend.member(call);
            JsonObject coupon = call.obj().has("SporTotoCoupon") ? calculate(call.obj().getAsJsonObject("SporTotoCoupon")) : new JsonObject();
            if (catalogue.now() >= totoDeadline()) {
                throw new Failure(400, "ST02", "Bu haftanın sportoto programı oyuna kapandı.");
            }
            if (num(coupon, "playStatus") != 1) {
                throw new Failure(400, "ST01", "Her sütunda her maç için en az bir tahmin seçmelisiniz.");
            }
            if (member.balance < amount(coupon)) {
                throw new Failure(400, "02:00:07", "Bakiyeniz yetersiz. Bakiye yüklemek için web sitemizi ziyaret edin.");
            }
            member.balance -= amount(coupon);
            String barcode = String.format(Locale.ROOT, "T%09d", nextId++);
            coupon.addProperty("barcode", barcode);
            coupon.addProperty("id", nextId);
            coupon.addProperty("member", member.memberId);
            coupon.addProperty("cancelStatus", 0);
            coupon.addProperty("cbsProviderId", 1);
            // Named after the week's program that it is played on.
            coupon.addProperty("couponName", "Sportoto " + toto().get("week").getAsInt() + ". Hafta");
            coupon.addProperty("playedDate", Catalogue.iso(catalogue.now()));
            coupon.addProperty("playedDateEpoch", catalogue.now());
            totoCoupons.add(0, coupon);
            return obj("B", barcode);
        });
        backend.on("GET", "/SporToto/GetCouponsV2", call -> {
            Member member = backend.member(call);
            settle();
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject coupon : totoCoupons) {
                JsonObject scored = scored(coupon);
                if (coupon.get("member").getAsLong() == member.memberId && num(coupon, "cancelStatus") == 0
                        && (int) num(scored, "couponResult") == call.qi("couponResultType", 0)) {
                    list.add(scored);
                }
            }
            List<JsonObject> page = new ArrayList<>();
            for (int i = Math.max(0, call.qi("pageNo", 1) - 1) * 10; i < list.size() && page.size() < 10; i++) {
                page.add(list.get(i));
            }
            if (page.isEmpty()) {
                throw new Failure(400, "1201", "Listelenecek kupon bulunamadı.");
            }
            return obj("coupons", array(page), "isAuthenticated", true, "pageCount", (list.size() + 9) / 10, "recordPerPage", 10,
                    "totalRecordCount", list.size());
        });
        backend.on("GET", "/SporToto/GetCouponDetailV2", call -> {
            settle();
            return scored(totoCoupon(backend.member(call), call.q("couponNo")));
        });
        backend.on("GET", "/SporToto/Cancel", call -> cancel(backend.member(call), call.q("couponNo")));
        backend.on("POST", "/api/SporToto/Cancel", call -> cancel(backend.member(call), str(call.obj(), "couponNo")));
    }

    // ---- horse races ----

    /** Today on the stand-ins' clock, in the service's time zone. */
    private LocalDate today() {
        return Instant.ofEpochMilli(catalogue.now()).atZone(Catalogue.ZONE).toLocalDate();
    }

    /**
     * The catalogue's races are run every day at their time of day, so any day up to today has
     * them; a course's id holds its day, yyyyMMdd * 100 + the catalogue's id, as GetRace takes no day.
     */
    private void racePaths() {
        backend.on("GET", "/Tjk/GetCourses", call -> {
            JsonArray courses = new JsonArray();
            LocalDate day;
            try {
                day = LocalDate.parse(call.q("date"));
            } catch (RuntimeException e) {
                throw new Failure(400, "1702", "Tarih geçersiz.");
            }
            if (!day.isAfter(today())) {
                int number = Integer.parseInt(day.format(DateTimeFormatter.BASIC_ISO_DATE));
                for (JsonElement element : catalogue.list("tjk")) {
                    JsonObject course = element.getAsJsonObject();
                    courses.add(obj("id", number * 100 + course.get("id").getAsInt(), "name", course.get("name"),
                            "raceCount", course.getAsJsonArray("races").size()));
                }
            }
            return obj("courses", courses);
        });
        backend.on("GET", "/Tjk/GetRace", call -> race(call));
    }

    private JsonObject race(Call call) {
        int courseId = call.qi("courseId", -1);
        for (JsonElement element : catalogue.list("tjk")) {
            JsonObject course = element.getAsJsonObject();
            if (courseId < 100 || course.get("id").getAsInt() != courseId % 100) {
                continue;
            }
            for (JsonElement raceElement : course.getAsJsonArray("races")) {
                JsonObject race = raceElement.getAsJsonObject();
                if (race.get("no").getAsInt() != call.qi("raceNo", -1)) {
                    continue;
                }
                JsonArray runners = new JsonArray();
                JsonArray horses = race.getAsJsonArray("runners");
                for (JsonElement runner : horses) {
                    runners.add(obj("horseName", runner.getAsJsonArray().get(0), "jockeyName", runner.getAsJsonArray().get(1),
                            "ganyan", runner.getAsJsonArray().get(2)));
                }
                long time = LocalDate.parse(String.valueOf(courseId / 100), DateTimeFormatter.BASIC_ISO_DATE)
                        .atTime(LocalTime.parse(race.get("time").getAsString())).atZone(Catalogue.ZONE).toInstant().toEpochMilli();
                JsonArray results = new JsonArray();
                if (time + 10 * 60_000L <= catalogue.now()) {
                    for (JsonElement place : race.getAsJsonArray("results")) {
                        results.add(obj("horseNo", place.getAsString(), "horseName", horses.get(place.getAsInt() - 1).getAsJsonArray().get(0)));
                    }
                }
                return obj("raceNo", race.get("no").getAsString(), "category", race.get("category"), "distance", race.get("distance"),
                        "runnerCount", String.valueOf(horses.size()), "prize", race.get("prize"),
                        "raceTime", Catalogue.local(time), "runners", runners, "results", results, "serviceMessage", obj("userMessage", null));
            }
        }
        throw new Failure(400, "1701", "Koşu bulunamadı.");
    }
}
