package com.garnofen.stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import static com.garnofen.stubs.server.Backend.Call;
import static com.garnofen.stubs.server.Backend.Failure;
import static com.garnofen.stubs.server.Backend.array;
import static com.garnofen.stubs.server.Backend.obj;
import static com.garnofen.stubs.server.Backend.str;
import static com.garnofen.stubs.server.BettingDesk.Coupon;
import static com.garnofen.stubs.server.BettingDesk.Pick;
import static com.garnofen.stubs.server.MemberDesk.Member;

/**
 * Part of the backend stand-in: the coupon-sharing community (Sharing paths). Its profiles are the
 * data set's members and every signed-up member; shared coupons, comments, follows and the members
 * who played a shared coupon are kept in memory. Scores, rankings and the showcase are counted from
 * the shared coupons that won.
 */
class SharingDesk {

    /** A shared coupon. */
    static class Feed {
        String feedId;
        String owner;
        Coupon coupon;
        long tick;
        int privacy;
        /** 1: open to comments (as shared), 0: closed. */
        int commentPrivacy = 1;
        final List<JsonObject> comments = new ArrayList<>();
        final Set<String> played = new LinkedHashSet<>();
        final Set<String> likes = new LinkedHashSet<>();
        final Set<String> congrats = new LinkedHashSet<>();
    }

    private final Backend backend;
    private final Catalogue catalogue;
    /** The data set's members by profile id: user name, score, badge, cups and followers. */
    private final Map<String, JsonObject> community = new LinkedHashMap<>();
    private final Map<String, Set<String>> follows = new HashMap<>();
    final List<Feed> feeds = new ArrayList<>();
    private int nextId = 1;

    SharingDesk(Backend backend) {
        this.backend = backend;
        this.catalogue = backend.catalogue;
        for (JsonElement element : catalogue.list("members")) {
            community.put(element.getAsJsonObject().get("memberId").getAsString(), element.getAsJsonObject());
        }
        for (JsonElement element : catalogue.list("feeds")) {
            JsonObject item = element.getAsJsonObject();
            Coupon coupon = new Coupon();
            coupon.couponType = item.get("stake").getAsInt();
            coupon.multiply = item.get("multiply").getAsInt();
            coupon.played = catalogue.now() - item.get("minutesAgo").getAsLong() * 60_000L;
            coupon.barcode = "S" + nextId;
            for (JsonElement pick : item.getAsJsonArray("picks")) {
                JsonArray fields = pick.getAsJsonArray();
                Pick entry = new Pick();
                entry.code = fields.get(0).getAsString();
                entry.type = fields.get(1).getAsString();
                entry.outcome = fields.get(2).getAsString();
                entry.odd = catalogue.event(entry.code).markets.get(entry.type).get(entry.outcome);
                coupon.picks.add(entry);
            }
            // The data set gives what the coupons cost together: their count is that over one coupon's amount.
            coupon.count = (int) Math.round(item.get("amount").getAsDouble() / BettingDesk.amount(coupon));
            Feed feed = share(item.get("member").getAsString(), coupon, 1);
            // The data set's likes, congratulations and players of the coupon, by member id.
            for (String key : new String[]{"likes", "congrats", "played"}) {
                Set<String> members = "likes".equals(key) ? feed.likes : "congrats".equals(key) ? feed.congrats : feed.played;
                for (JsonElement member : item.has(key) ? item.getAsJsonArray(key) : new JsonArray()) {
                    members.add(member.getAsString());
                }
            }
        }
        paths();
    }

    private Feed share(String owner, Coupon coupon, int privacy) {
        Feed feed = new Feed();
        feed.feedId = "F" + nextId++;
        feed.owner = owner;
        feed.coupon = coupon;
        feed.tick = coupon.played;
        feed.privacy = privacy;
        feeds.add(feed);
        feeds.sort(Comparator.comparingLong((Feed item) -> item.tick).reversed());
        return feed;
    }

    private static String id(Member member) {
        return String.valueOf(member.memberId);
    }

    private String userName(String profile) {
        if (community.containsKey(profile)) {
            return community.get(profile).get("userName").getAsString();
        }
        Member member = backend.members.byToken(profile);
        return member == null ? "" : member.userName;
    }

    /** The profile that the app names: by profile id, or by user name as rankings, showcase and search hand them on. */
    private String profileOf(String ref) {
        for (String profile : profiles()) {
            if (userName(profile).equalsIgnoreCase(ref)) {
                return profile;
            }
        }
        return ref;
    }

    private boolean exists(String profile) {
        return community.containsKey(profile) || backend.members.byToken(profile) != null;
    }

    private int followers(String profile) {
        int count = community.containsKey(profile) ? community.get(profile).get("followers").getAsInt() : 0;
        for (Set<String> followed : follows.values()) {
            count += followed.contains(profile) ? 1 : 0;
        }
        return count;
    }

    private Set<String> following(String profile) {
        return follows.computeIfAbsent(profile, key -> new LinkedHashSet<>());
    }

    /** As the app reads a feed's status: 0 lost, 1 won, 2 pending. */
    private int status(Feed feed) {
        String status = backend.betting.status(feed.coupon);
        return "Win".equals(status) ? 1 : "Lost".equals(status) ? 0 : 2;
    }

    private double totalOdd(Feed feed) {
        double odd = 1;
        for (Pick pick : feed.coupon.picks) {
            odd *= pick.odd;
        }
        return Math.round(odd * 100) / 100.0;
    }

    private int score(String profile) {
        int score = community.containsKey(profile) ? community.get(profile).get("score").getAsInt() : 0;
        for (Feed feed : feeds) {
            if (feed.owner.equals(profile) && status(feed) == 1 && !community.containsKey(profile)) {
                score += (int) Math.round(totalOdd(feed) * 10);
            }
        }
        return score;
    }

    private int badge(String profile) {
        return community.containsKey(profile) ? community.get(profile).get("badge").getAsInt() : 0;
    }

    private int playable(String profile) {
        int count = 0;
        for (Feed feed : feeds) {
            count += feed.owner.equals(profile) && playable(feed) ? 1 : 0;
        }
        return count;
    }

    private boolean playable(Feed feed) {
        for (Pick pick : feed.coupon.picks) {
            if (!catalogue.open(catalogue.event(pick.code))) {
                return false;
            }
        }
        return true;
    }

    private JsonObject feedJson(Feed feed, String viewer) {
        String owner = feed.owner;
        return obj("feedId", feed.feedId, "couponId", feed.coupon.barcode, "memberId", owner, "nickname", userName(owner),
                "userName", userName(owner), "avatarUrl", null, "pictureUrl", null, "level", badge(owner), "badge", badge(owner),
                "followerCount", followers(owner), "isFollowing", viewer != null && following(viewer).contains(owner),
                // type 0: the owner's settings remove the coupon; otherwise they share it with all members.
                "type", feed.privacy == 1 ? 0 : 1, "stake", feed.coupon.couponType, "system", "", "matchCount", feed.coupon.picks.size(),
                "totalRate", String.format(Locale.US, "%.2f", totalOdd(feed)), "couponAmount", BettingDesk.money(BettingDesk.amount(feed.coupon)),
                "maxGain", BettingDesk.money(BettingDesk.maxGain(feed.coupon) * feed.coupon.count), "status", status(feed), "likeCount", feed.likes.size(),
                "commentCount", feed.comments.size(), "playedCount", feed.played.size(), "congratsCount", feed.congrats.size(),
                "privacyLevel", feed.commentPrivacy, "rank", 0, "playableCouponCount", playable(owner), "isPlayable", playable(feed),
                "isFinished", status(feed) != 2, "isTakenOut", false, "isNotShared", false, "isShareable", owner.equals(viewer),
                "tick", feed.tick, "sharingDate", Catalogue.iso(firstStart(feed)), "endDate", Catalogue.iso(feed.tick),
                "isOwner", owner.equals(viewer), "isBest", false, "isNotSharing", false);
    }

    /** When the coupon's first match starts: it is playable until then. */
    private long firstStart(Feed feed) {
        long first = Long.MAX_VALUE;
        for (Pick pick : feed.coupon.picks) {
            first = Math.min(first, catalogue.event(pick.code).start);
        }
        return first;
    }

    private Feed feed(Call call) {
        for (Feed feed : feeds) {
            if (feed.feedId.equals(call.q("feedId"))) {
                return feed;
            }
        }
        throw new Failure(400, "1601", "Paylaşım bulunamadı.");
    }

    private Feed ownFeed(Call call) {
        Feed feed = feed(call);
        if (!feed.owner.equals(id(backend.member(call)))) {
            throw new Failure(400, "1602", "Bu paylaşım size ait değil.");
        }
        return feed;
    }

    /** Feeds older than lastTick (0: the newest), ten at a time. */
    private JsonArray feedList(List<Feed> list, long lastTick, String viewer) {
        List<JsonObject> page = new ArrayList<>();
        for (Feed feed : list) {
            if ((lastTick <= 0 || feed.tick < lastTick) && page.size() < 10) {
                page.add(feedJson(feed, viewer));
            }
        }
        return array(page);
    }

    private boolean visible(Feed feed, String viewer) {
        return feed.privacy == 1 || feed.owner.equals(viewer) || (viewer != null && following(viewer).contains(feed.owner));
    }

    private JsonObject points(String profile, int order) {
        return obj("memberId", profile, "profileId", profile, "userName", userName(profile), "pictureUrl", null, "order", order,
                "score", String.valueOf(score(profile)), "gainScore", "0", "rateScore", "0", "earnScore", "0", "badge", badge(profile),
                "cups", community.containsKey(profile) ? community.get(profile).get("cups").getAsInt() : 0,
                "followerCount", followers(profile), "playableCouponCount", playable(profile), "isNotificationEnabled", true,
                "timestamp", catalogue.now());
    }

    private List<String> profiles() {
        List<String> profiles = new ArrayList<>(community.keySet());
        for (Member member : backend.members.members.values()) {
            profiles.add(id(member));
        }
        return profiles;
    }

    /** A page of the ranking; the first page starts with the viewer's own place, which the app shows as its header. */
    private JsonArray ranking(Comparator<String> order, int pageNo, Call call) {
        List<String> profiles = profiles();
        profiles.sort(order);
        List<JsonObject> page = new ArrayList<>();
        String viewer = id(backend.member(call));
        if (pageNo <= 1) {
            page.add(points(viewer, profiles.indexOf(viewer) + 1));
        }
        for (int i = Math.max(0, pageNo - 1) * 20; i < profiles.size() && page.size() < 20; i++) {
            page.add(points(profiles.get(i), i + 1));
        }
        return array(page);
    }

    /** Called when a member plays a shared coupon (the coupon names it as sharingPlayedCBS). */
    void playedFrom(String barcode, Member member) {
        for (Feed feed : feeds) {
            if (feed.coupon.barcode.equals(barcode)) {
                feed.played.add(id(member));
            }
        }
    }

    /** The members of one page (PageNo, 20 a page) of a feed's players, likers or congratulators. */
    private JsonArray miniProfiles(Set<String> profiles, Call call) {
        List<JsonObject> list = new ArrayList<>();
        int skip = (Math.max(1, call.qi("PageNo", 1)) - 1) * 20;
        for (String profile : profiles) {
            if (skip-- <= 0 && list.size() < 20) {
                list.add(obj("username", userName(profile), "pictureUrl", null));
            }
        }
        return array(list);
    }

    private void paths() {
        backend.on("POST", "/Iddaa/ShareCouponV2", call -> {
            Member member = backend.member(call);
            Coupon coupon = backend.betting.coupon(member, str(call.obj(), "CBSCouponNo"));
            for (Feed feed : feeds) {
                if (feed.coupon == coupon) {
                    throw new Failure(400, "1603", "Bu kupon zaten paylaşıldı.");
                }
            }
            share(id(member), coupon, (int) Backend.num(call.obj(), "PrivacyLevel"));
            return null;
        });
        backend.on("POST", "/Sharing/GetPublicCouponsWithFilter", call -> {
            Member viewer = backend.optionalMember(call);
            JsonObject filter = call.obj();
            JsonObject params = filter.has("filterParams") && filter.get("filterParams").isJsonObject() ? filter.getAsJsonObject("filterParams") : new JsonObject();
            String couponType = str(params, "couponType");
            String sport = str(params, "eventType");
            List<Feed> list = new ArrayList<>();
            for (Feed feed : feeds) {
                boolean typeFits = couponType == null || "ALL".equals(couponType)
                        || ("SYSTEM".equals(couponType) == (feed.coupon.couponType == 3));
                boolean sportFits = sport == null || "ALL".equals(sport) || feed.coupon.picks.stream()
                        .allMatch(pick -> catalogue.event(pick.code).sport == ("FOOTBALL".equals(sport) ? 1 : 2));
                if (feed.privacy == 1 && typeFits && sportFits) {
                    list.add(feed);
                }
            }
            Comparator<Feed> order = Comparator.comparingLong(feed -> feed.tick);
            switch (String.valueOf(str(filter, "orderBy"))) {
                case "MATCH": order = Comparator.comparingInt(feed -> feed.coupon.picks.size()); break;
                case "RATE": order = Comparator.comparingDouble(this::totalOdd); break;
                case "COUPON_AMOUNT": order = Comparator.comparingInt(feed -> feed.coupon.multiply); break;
                case "PLAYED": order = Comparator.comparingInt(feed -> feed.played.size()); break;
                default: break;
            }
            list.sort("ASC".equals(str(filter, "order")) ? order : order.reversed());
            List<JsonObject> page = new ArrayList<>();
            int pageNo = Math.max(1, (int) Backend.num(filter, "pageNo"));
            for (int i = (pageNo - 1) * 20; i < list.size() && page.size() < 20; i++) {
                page.add(feedJson(list.get(i), viewer == null ? null : id(viewer)));
            }
            return array(page);
        });
        backend.on("GET", "/Sharing/GetFollowingsCouponsV3", call -> {
            String viewer = id(backend.member(call));
            List<Feed> list = new ArrayList<>();
            for (Feed feed : feeds) {
                if (following(viewer).contains(feed.owner) && visible(feed, viewer)) {
                    list.add(feed);
                }
            }
            return feedList(list, call.ql("lastTick", 0), viewer);
        });
        backend.on("GET", "/Sharing/GetMemberCoupons", call -> {
            Member viewer = backend.optionalMember(call);
            String owner = profileOf(call.q("RequestMemberId"));
            if ((owner == null || owner.isEmpty()) && viewer != null) {
                owner = id(viewer);
            }
            List<Feed> list = new ArrayList<>();
            for (Feed feed : feeds) {
                if (feed.owner.equals(owner) && visible(feed, viewer == null ? null : id(viewer))) {
                    list.add(feed);
                }
            }
            return feedList(list, call.ql("LastTick", 0), viewer == null ? null : id(viewer));
        });
        backend.on("GET", "/Sharing/GetFeedDetailV3", call -> {
            Member viewer = backend.optionalMember(call);
            Feed feed = feed(call);
            JsonObject detail = feedJson(feed, viewer == null ? null : id(viewer));
            JsonObject coupon = backend.betting.detail(feed.coupon, true);
            int status = status(feed);
            detail.add("events", coupon.get("events"));
            detail.addProperty("totalCouponAmount", coupon.get("multipleCouponAmount").getAsString());
            detail.addProperty("totalCouponCount", feed.coupon.count);
            detail.addProperty("multiply", feed.coupon.multiply);
            detail.addProperty("bonusGain", 0);
            detail.addProperty("bonusAmount", 0);
            detail.addProperty("createDate", Catalogue.iso(feed.tick));
            detail.addProperty("eventStart", Catalogue.iso(firstStart(feed)));
            detail.addProperty("cbsProviderId", 1);
            detail.addProperty("barcode", feed.coupon.barcode);
            detail.addProperty("totalGainWithoutBonus", coupon.get("totalGain").getAsString());
            detail.addProperty("commentPrivacyLevel", feed.commentPrivacy);
            detail.addProperty("followPrivacyLevel", 0);
            detail.addProperty("feedPrivacyLevel", feed.privacy);
            detail.addProperty("feedViewStatus", 0);
            double odds = status == 1 ? totalOdd(feed) * 10 : 0;
            detail.add("feedPoint", obj("earningScore", 0, "oddsScore", odds, "winShareScore", 0, "totalScore", odds,
                    "pointStatus", 0, "message", ""));
            return detail;
        });
        backend.on("GET", "/Sharing/GetCouponComments", call -> {
            Feed feed = feed(call);
            List<JsonObject> page = new ArrayList<>();
            // The app pages by the id of the last comment that it has (0: the newest).
            long lastId = call.ql("lastTick", 0);
            for (JsonObject comment : feed.comments) {
                if ((lastId <= 0 || comment.get("commentId").getAsLong() < lastId) && page.size() < 20) {
                    page.add(comment);
                }
            }
            return obj("commentList", array(page), "totalCount", feed.comments.size());
        });
        backend.on("POST", "/Sharing/AddComment", call -> {
            Member member = backend.member(call);
            Feed feed = null;
            for (Feed candidate : feeds) {
                feed = candidate.feedId.equals(str(call.obj(), "feedId")) ? candidate : feed;
            }
            String text = str(call.obj(), "text");
            if (feed == null || text == null || text.trim().isEmpty()) {
                throw new Failure(400, "1604", "Yorum boş olamaz.");
            }
            if (feed.commentPrivacy == 0 && !feed.owner.equals(id(member))) {
                throw new Failure(400, "1605", "Bu paylaşım yorumlara kapalı.");
            }
            long now = catalogue.now();
            feed.comments.add(0, obj("commentId", (long) nextId++, "userName", member.userName, "avatarUrl", null, "text", text.trim(),
                    "time", Catalogue.local(now).substring(11, 16), "tick", now));
            return obj("contractId", null);
        });
        backend.on("GET", "/Sharing/ChangeCommentPrivacy", call -> {
            ownFeed(call).commentPrivacy = call.qi("privacyLevel", 0);
            return null;
        });
        backend.on("GET", "/Sharing/ChangeFeedPrivacy", call -> {
            Feed feed = ownFeed(call);
            feed.privacy = feed.privacy == 0 ? 1 : 0;
            return null;
        });
        backend.on("GET", "/Sharing/DeleteFeed", call -> {
            feeds.remove(ownFeed(call));
            return null;
        });
        backend.on("GET", "/Sharing/GetPlayedMemberList", call -> miniProfiles(feed(call).played, call));
        backend.on("GET", "/Sharing/GetLikedMemberList", call -> miniProfiles(feed(call).likes, call));
        backend.on("GET", "/Sharing/LikeFeed", call -> {
            Feed feed = feed(call);
            String viewer = id(backend.member(call));
            if (!feed.likes.remove(viewer)) {
                feed.likes.add(viewer);
            }
            return null;
        });
        backend.on("GET", "/Sharing/DeleteComment", call -> {
            Member member = backend.member(call);
            for (Feed feed : feeds) {
                if (feed.comments.removeIf(comment -> comment.get("commentId").getAsString().equals(call.q("commentId"))
                        && (comment.get("userName").getAsString().equals(member.userName) || feed.owner.equals(id(member))))) {
                    return null;
                }
            }
            throw new Failure(400, "1607", "Yorum bulunamadı.");
        });
        backend.on("GET", "/Sharing/UpdateFollowStatus", call -> {
            Member member = backend.member(call);
            String target = profileOf(call.q("eFollowingMemberId"));
            if (!member.followNotifications.remove(target)) {
                member.followNotifications.add(target);
            }
            return null;
        });
        backend.on("GET", "/Sharing/GetMemberScore", call -> score(profileOf(call.q("eRequestedMemberId"))));
        backend.on("GET", "/Sharing/GetMemberCount", call -> {
            String key = call.q("key") == null ? "" : call.q("key").toLowerCase(Locale.ROOT);
            return (int) profiles().stream().filter(profile -> userName(profile).toLowerCase(Locale.ROOT).contains(key)).count();
        });
        backend.on("GET", "/Sharing/GetCongratulateMemberList", call -> miniProfiles(feed(call).congrats, call));
        backend.on("GET", "/Sharing/Follow", call -> {
            String target = profileOf(call.q("eFollowingMemberId"));
            String viewer = id(backend.member(call));
            if (target == null || !exists(target) || target.equals(viewer)) {
                throw new Failure(400, "1606", "Üye bulunamadı.");
            }
            following(viewer).add(target);
            return followers(target);
        });
        backend.on("GET", "/Sharing/UnFollow", call -> {
            String target = profileOf(call.q("eFollowingMemberId"));
            following(id(backend.member(call))).remove(target);
            return followers(target);
        });
        backend.on("GET", "/Sharing/GetMemberFollowings", call -> {
            String viewer = id(backend.member(call));
            List<String> followed = new ArrayList<>(following(viewer));
            List<JsonObject> list = new ArrayList<>();
            long lastTick = call.ql("lastTick", 0);
            // The newest follow first; its place in the followings is the cursor (timestamp) of the app's pages.
            for (int i = followed.size(); i >= 1; i--) {
                if ((lastTick <= 0 || i < lastTick) && list.size() < 20) {
                    JsonObject item = points(followed.get(i - 1), followed.size() - i + 1);
                    item.addProperty("isNotificationEnabled", backend.member(call).followNotifications.contains(followed.get(i - 1)));
                    item.addProperty("timestamp", i);
                    list.add(item);
                }
            }
            return array(list);
        });
        backend.on("GET", "/Sharing/GetMemberProfile", call -> {
            Member viewer = backend.optionalMember(call);
            String profile = call.q("eRequestedMemberId") == null || call.q("eRequestedMemberId").isEmpty()
                    ? id(backend.member(call)) : profileOf(call.q("eRequestedMemberId"));
            if (!exists(profile)) {
                throw new Failure(400, "1606", "Üye bulunamadı.");
            }
            int count = 0;
            for (Feed feed : feeds) {
                count += feed.owner.equals(profile) ? 1 : 0;
            }
            return obj("profileId", profile, "userId", Long.parseLong(profile), "userName", userName(profile), "avatarUrl", null,
                    "cupLevel", badge(profile), "followerCount", followers(profile), "followingCount", following(profile).size(),
                    "couponCount", count, "isFollowing", viewer != null && following(id(viewer)).contains(profile),
                    "isNotificationEnabled", viewer != null && viewer.followNotifications.contains(profile),
                    "isNotificationActive", viewer != null && viewer.sharingNotifications);
        });
        backend.on("GET", "/Sharing/GetMembersPointItems", call ->
                ranking(Comparator.comparingInt(this::score).reversed(), call.qi("PageNo", 1), call));
        backend.on("GET", "/Sharing/GetMembersFollowsItems", call ->
                ranking(Comparator.comparingInt(this::followers).reversed(), call.qi("PageNo", 1), call));
        backend.on("GET", "/Sharing/GetSearchUser", call -> {
            String key = call.q("key") == null ? "" : call.q("key").toLowerCase(Locale.ROOT);
            List<JsonObject> list = new ArrayList<>();
            for (String profile : profiles()) {
                if (!key.isEmpty() && userName(profile).toLowerCase(Locale.ROOT).contains(key)) {
                    list.add(obj("name", userName(profile), "memberName", userName(profile)));
                }
            }
            return array(list);
        });
        backend.on("GET", "/Sharing/GetShowcase", call -> showcase(call.qi("ShowcaseType", 1) == 1 ? 1 : 7));
        backend.on("GET", "/Sharing/ApproveAlert", call -> {
            backend.member(call);
            return null;
        });
        backend.on("GET", "/Sharing/CancelStatusToPermanentlyDeletedProfileQueue", call -> {
            backend.member(call);
            return null;
        });
    }

    /** The winners of the last days: most won coupons, highest odds won, most players of a won coupon. */
    private JsonObject showcase(int days) {
        long since = catalogue.now() - days * 86_400_000L;
        Map<String, Integer> wins = new LinkedHashMap<>();
        List<Feed> won = new ArrayList<>();
        for (Feed feed : feeds) {
            if (feed.tick >= since - 86_400_000L && status(feed) == 1) {
                won.add(feed);
                wins.merge(feed.owner, 1, Integer::sum);
            }
        }
        List<JsonObject> mostWinners = new ArrayList<>();
        wins.entrySet().stream().sorted(Map.Entry.<String, Integer>comparingByValue().reversed()).forEach(entry ->
                mostWinners.add(showcaseItem(mostWinners.size() + 1, entry.getKey(), String.valueOf(entry.getValue()), "Kazanan kupon")));
        List<JsonObject> highest = new ArrayList<>();
        won.stream().sorted(Comparator.comparingDouble(this::totalOdd).reversed()).forEach(feed ->
                highest.add(showcaseItem(highest.size() + 1, feed.owner, String.format(Locale.US, "%.2f", totalOdd(feed)), "Oran")));
        List<JsonObject> mostPeople = new ArrayList<>();
        won.stream().sorted(Comparator.comparingInt((Feed feed) -> feed.played.size()).reversed()).forEach(feed ->
                mostPeople.add(showcaseItem(mostPeople.size() + 1, feed.owner, String.valueOf(feed.played.size()), "Kişi oynadı")));
        return obj("mostWinners", array(mostWinners), "highestOddsWinners", array(highest), "mostPeopleWinners", array(mostPeople));
    }

    private JsonObject showcaseItem(int number, String profile, String value, String description) {
        return obj("number", number, "memberName", userName(profile), "userName", userName(profile), "pictureUrl", null, "badge", badge(profile),
                "followerCount", followers(profile), "playableCouponCount", playable(profile), "value", value,
                "valueDescription", description);
    }
}
