/*
 * Serves the member, account, notification, settings, site and announcement routes that the
 * constructor registers on the shared Backend. Every route reads or changes Member records kept in
 * one in-memory map keyed by member id. Most routes find their member through the Backend;
 * activation uses the member id in the body, and the welcome form uses the TC number in the Token
 * header. Bad input is rejected by throwing Failure with a status, a code and a Turkish message.
 * Member ids come from one counter starting at 100001, while messages, new bank accounts and
 * withdrawal requests share a second counter. A withdrawal takes its amount off the balance at
 * once and cancelling it puts the amount back; messages are kept newest first and paged ten at a
 * time.
 */
package com.garnofen.stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Pattern;

import static com.garnofen.stubs.server.Backend.Failure;
import static com.garnofen.stubs.server.Backend.array;
import static com.garnofen.stubs.server.Backend.flag;
import static com.garnofen.stubs.server.Backend.num;
import static com.garnofen.stubs.server.Backend.obj;
import static com.garnofen.stubs.server.Backend.str;

/**
 * Part of the backend stand-in: members and their accounts (Member, Account, Notification,
 * Settings, Site and Announcement paths). Members who sign up are kept in memory, beside the
 * catalogue's "accounts" (members from before, under an older contract or the old password rules),
 * and log in with their member id, user name, TC number or e-mail; three wrong passwords in a row
 * suspend a member until the registered e-mail and phone activate it again. A member's balance
 * starts at zero and only {@link StandIns#setBalance} (a test's own call) changes it besides the
 * member's own stakes, winnings and withdrawals. Deposits happen on the web site, which is not
 * rebuilt.
 */
class MemberDesk {

    private static final Pattern PASSWORD = Pattern.compile("(?=.*\\d)(?=.*\\D).{6,}");

    /** A signed-up member with what the member has sent. */
    static class Member {
        long memberId;
        String token;
        String userName;
        String name;
        String surname;
        String tc;
        String email;
        String phone;
        String password;
        double balance;
        int contractId;
        /** False after three wrong passwords in a row, until the member activates the account again. */
        boolean active = true;
        int failures;
        boolean personalData;
        boolean allowContact;
        final List<JsonObject> messages = new ArrayList<>();
        final Map<Integer, JsonObject> bankAccounts = new LinkedHashMap<>();
        final List<JsonObject> withdrawals = new ArrayList<>();
        final Set<String> subscriptions = new LinkedHashSet<>();
        final Set<String> leagues = new LinkedHashSet<>();
        final Set<String> followNotifications = new LinkedHashSet<>();
        boolean sharingNotifications = true;
        JsonObject welcome;
    }

    private final Backend backend;
    private final Catalogue catalogue;
    final Map<Long, Member> members = new LinkedHashMap<>();
    private long nextMemberId = 100001;
    private int nextId = 1;

    MemberDesk(Backend backend) {
        this.backend = backend;
        this.catalogue = backend.catalogue;
        memberPaths();
        accountPaths();
        otherPaths();
        // Members from before the stand-in started: older contracts, passwords of the old rules.
        for (JsonElement element : catalogue.list("accounts")) {
            JsonObject item = element.getAsJsonObject();
            Member member = Backend.GSON.fromJson(item, Member.class);
            member.memberId = nextMemberId++;
            members.put(member.memberId, member);
        }
    }

    /** The member whose session token (or, as some screens send it, member id) this is. */
    Member byToken(String token) {
        if (token == null || token.isEmpty()) {
            return null;
        }
        for (Member member : members.values()) {
            if (token.equals(member.token) || token.equals(String.valueOf(member.memberId))) {
                return member;
            }
        }
        return null;
    }

    Member byName(String name) {
        for (Member member : members.values()) {
            if (name.equalsIgnoreCase(member.userName) || name.equals(member.tc) || name.equalsIgnoreCase(member.email)
                    || name.equals(String.valueOf(member.memberId))) {
                return member;
            }
        }
        return null;
    }

    JsonObject model(Member member) {
        int unread = 0;
        for (JsonObject message : member.messages) {
            unread += message.get("read").getAsBoolean() ? 0 : 1;
        }
        int latest = contract("membership").get("id").getAsInt();
        return obj("id", (int) member.memberId, "memberId", member.memberId, "memberNo", member.memberId,
                "customerId", "C" + member.memberId, "encryptedMemberId", String.valueOf(member.memberId), "token", member.token,
                "tc", member.tc, "name", member.name, "surname", member.surname, "fullName", member.name + " " + member.surname,
                "userName", member.userName, "balance", member.balance, "unreadMessageCount", unread, "loginStatus", 1,
                "verificationValue", "", "isActive", member.active, "isFailed", false, "isVerified", true, "isSmsLoginEnabled", false,
                "isPasswordSafe", PASSWORD.matcher(member.password).matches(), "hasPendingContract", member.contractId < latest,
                "isContractRequired", member.contractId < latest, "isAgreementRequired", member.contractId < latest,
                "isShareAllowed", true, "isMultipleCouponEnabled", true, "isPersonalDataProtection", member.personalData,
                "isAllowContact", member.allowContact);
    }

    private Member activating(Backend.Call call) {
        Member member = members.get((long) num(call.obj(), "memberId"));
        if (member == null) {
            throw new Failure(400, "1008", "Üye bulunamadı.");
        }
        return member;
    }

    /** The welcome form sends the member's TC number in the Token header. */
    private Member welcomeMember(Backend.Call call) {
        for (Member member : members.values()) {
            if (member.tc.equals(call.header("Token"))) {
                return member;
            }
        }
        return backend.member(call);
    }

    private JsonObject contract(String label) {
        JsonObject contracts = catalogue.data.getAsJsonObject("contracts");
        if (!contracts.has(label)) {
            throw new Failure(404, "404", "Sözleşme bulunamadı.");
        }
        return contracts.getAsJsonObject(label);
    }

    private void message(Member member, String title, String content, boolean read) {
        member.messages.add(0, obj("id", nextId++, "date", Catalogue.iso(catalogue.now()), "title", title, "content", content, "read", read));
    }

    private void memberPaths() {
        backend.on("POST", "/Member/SaveOrUpdateV3", call -> {
            JsonObject body = call.obj();
            String userName = str(body, "userName");
            String tc = str(body, "tcNo");
            String email = str(body, "email");
            String password = str(body, "password");
            if (tc == null || email == null || password == null || str(body, "name") == null || str(body, "surname") == null) {
                throw new Failure(400, "1001", "Lütfen tüm alanları doldurun.");
            }
            if (!password.equals(str(body, "passwordAgain")) || !PASSWORD.matcher(password).matches()) {
                throw new Failure(400, "1003", "Şifre en az 6 karakter olmalı, harf ve rakam içermeli ve tekrarıyla aynı olmalı.");
            }
            if (!tc.matches("[1-9]\\d{10}")) {
                throw new Failure(400, "1004", "TC kimlik numarası geçersiz.");
            }
            if ((userName != null && byName(userName) != null) || byName(tc) != null || byName(email) != null) {
                throw new Failure(400, "1005", "Bu bilgilerle kayıtlı bir üye var.");
            }
            String birth = str(body, "birthDate");
            try {
                if (birth == null || LocalDateTime.parse(birth).toLocalDate().plusYears(18).isAfter(LocalDate.now(Catalogue.ZONE))) {
                    throw new Failure(400, "1009", "18 yaşından küçükler üye olamaz.");
                }
            } catch (java.time.format.DateTimeParseException e) {
                throw new Failure(400, "1009", "Doğum tarihi geçersiz.");
            }
            Member member = new Member();
            member.memberId = nextMemberId++;
            member.token = UUID.randomUUID().toString();
            // A user name is chosen on the welcome form after sign-up; until then one is made up.
            member.userName = userName == null || userName.isEmpty() ? "uye" + member.memberId : userName;
            member.name = str(body, "name");
            member.surname = str(body, "surname");
            member.tc = tc;
            member.email = email;
            member.phone = str(body, "mobilePhoneNumber");
            member.password = password;
            member.contractId = contract("membership").get("id").getAsInt();
            member.personalData = flag(body, "isPersonalDataProtect");
            member.allowContact = flag(body, "allowContract");
            members.put(member.memberId, member);
            message(member, "Hoş geldiniz", "Üyeliğiniz oluşturuldu. Bakiye yüklemek için web sitemizi ziyaret edin.", false);
            return model(member);
        });
        backend.on("POST", "/Member/Login", call -> {
            JsonObject body = call.obj();
            String loginName = str(body, "loginName");
            Member member = loginName == null ? null : byName(loginName.trim());
            if (member == null || !member.password.equals(str(body, "password"))) {
                if (member != null && ++member.failures >= 3) {
                    member.active = false;
                    member.token = null;
                }
                throw new Failure(400, "1015", "Üye numarası, kullanıcı adı veya şifre hatalı.");
            }
            if (!member.active) {
                throw new Failure(400, "1016", "Üyeliğiniz askıya alındı, lütfen üyeliğinizi etkinleştirin.", model(member));
            }
            member.failures = 0;
            member.token = UUID.randomUUID().toString();
            return model(member);
        });
        backend.on("POST", "/Member/Logout", call -> {
            Member member = backend.member(call);
            member.token = null;
            return null;
        });
        backend.on("GET", "/Member/Get", call -> model(backend.member(call)));
        backend.on("GET", "/Member/GetUnSafePasswordStatus", call -> {
            Member member = backend.optionalMember(call);
            return member == null ? 2 : PASSWORD.matcher(member.password).matches() ? 0 : 1;
        });
        backend.on("POST", "/Member/UpdatePassword", call -> {
            Member member = backend.member(call);
            String password = str(call.obj(), "newPassword");
            if (!member.tc.equals(str(call.obj(), "tc"))) {
                throw new Failure(400, "1000", "TC kimlik numarası üyelik bilgilerinizle eşleşmiyor.");
            }
            if (password == null || !PASSWORD.matcher(password).matches() || password.equals(member.password)) {
                throw new Failure(400, "1002", "Yeni şifre en az 6 karakter olmalı, harf ve rakam içermeli ve eskisinden farklı olmalı.");
            }
            member.password = password;
            return null;
        });
        backend.on("GET", "/Member/GetContract", call -> contract(call.q("label") == null ? "membership" : call.q("label")));
        backend.on("GET", "/Member/GetLastContract", call -> contract("membership"));
        backend.on("GET", "/Member/GetLastContractV2", call -> {
            Member member = backend.member(call);
            return obj("contracts", array(List.of(contract("membership"))), "personalDataApproved", member.personalData,
                    "allowContactApproved", member.allowContact);
        });
        backend.on("POST", "/Member/AcceptContractV4", call -> {
            Member member = backend.member(call);
            member.contractId = call.qi("contractId", member.contractId);
            member.personalData = "true".equalsIgnoreCase(call.q("isPersonalDataProtect")) || member.personalData;
            member.allowContact = "true".equalsIgnoreCase(call.q("allowSharePersonalDataProtect"));
            return null;
        });
        backend.on("POST", "/Member/CheckKvkPopup", call -> {
            backend.member(call);
            return null;
        });
        Backend.Route consent = call -> {
            Member member = backend.member(call);
            JsonObject body = call.obj();
            if (body.has("isPersonalDataProtection") && !body.get("isPersonalDataProtection").isJsonNull()) {
                member.personalData = flag(body, "isPersonalDataProtection");
            }
            if (body.has("isAllowContact") && !body.get("isAllowContact").isJsonNull()) {
                member.allowContact = flag(body, "isAllowContact");
            }
            return null;
        };
        backend.on("POST", "/Member/SavePersonalDataProtection", consent);
        backend.on("POST", "/Member/SaveKvkPopupLog", consent);
        backend.on("GET", "/Member/GetFirstUpdateData", call -> {
            welcomeMember(call);
            JsonObject data = catalogue.data.getAsJsonObject("firstUpdate");
            JsonArray cities = new JsonArray();
            for (JsonElement city : data.getAsJsonArray("cities")) {
                cities.add(obj("id", city.getAsJsonArray().get(0), "name", city.getAsJsonArray().get(1)));
            }
            JsonArray leagues = new JsonArray();
            for (JsonElement league : data.getAsJsonArray("leagues")) {
                JsonArray teams = new JsonArray();
                JsonArray names = league.getAsJsonArray();
                for (int i = 1; i < names.size(); i++) {
                    teams.add(obj("name", names.get(i)));
                }
                leagues.add(obj("name", names.get(0), "teams", teams));
            }
            return obj("questions", data.get("questions"), "cities", cities, "leagues", leagues);
        });
        backend.on("POST", "/Member/FirstUpdate", call -> {
            Member member = welcomeMember(call);
            String userName = str(call.obj(), "username");
            if (userName != null && !userName.isEmpty() && !userName.equalsIgnoreCase(member.userName)) {
                if (byName(userName) != null) {
                    throw new Failure(400, "1005", "Bu kullanıcı adı kullanılıyor.");
                }
                member.userName = userName;
            }
            member.welcome = call.obj();
            return null;
        });
        backend.on("POST", "/Member/UpdateNoticeShown", call -> {
            backend.member(call);
            return true;
        });
        backend.on("POST", "/Member/ActivateUserAccount", call -> {
            Member member = activating(call);
            String phone = str(call.obj(), "phone");
            if (!member.email.equalsIgnoreCase(str(call.obj(), "email")) || phone == null || member.phone == null
                    || !phone.replaceFirst("^0", "").equals(member.phone.replaceFirst("^0", ""))) {
                throw new Failure(400, "1010", "E-posta adresi veya cep telefonu kayıtlı bilgilerinizle eşleşmiyor.");
            }
            member.active = true;
            member.failures = 0;
            return "Üyeliğiniz etkinleştirildi. Şifrenizle giriş yapabilirsiniz.";
        });
        // Members who remember neither write to customer services; the account stays inactive.
        backend.on("POST", "/Member/SendActivationMessage", call -> {
            Member member = activating(call);
            message(member, "Aktivasyon talebi: " + str(call.obj(), "name"), str(call.obj(), "message") + " (" + str(call.obj(), "email")
                    + ", " + str(call.obj(), "phone") + ")", true);
            return "Talebiniz alındı. Müşteri hizmetlerimiz en kısa sürede sizinle iletişime geçecek.";
        });
    }

    private void accountPaths() {
        backend.on("GET", "/Account/GetBankList", call -> {
            JsonArray banks = new JsonArray();
            for (JsonElement bank : catalogue.list("banks")) {
                banks.add(obj("bankCode", bank.getAsJsonObject().get("code"), "bankName", bank.getAsJsonObject().get("name")));
            }
            return banks;
        });
        backend.on("GET", "/Account/GetMemberBankAccountList", call -> array(backend.member(call).bankAccounts.values()));
        Backend.Route saveAccount = call -> {
            Member member = backend.member(call);
            JsonObject body = call.obj();
            String iban = str(body, "iban") == null ? "" : str(body, "iban").replace(" ", "").toUpperCase();
            if (!iban.matches("TR\\d{24}")) {
                throw new Failure(400, "1201", "IBAN geçersiz.");
            }
            int id = call.path.toLowerCase().contains("update") ? (int) num(body, "accountId") : nextId++;
            if (!member.bankAccounts.containsKey(id) && call.path.toLowerCase().contains("update")) {
                throw new Failure(400, "1203", "Hesap bulunamadı.");
            }
            if (flag(body, "isDefault") || member.bankAccounts.isEmpty()) {
                for (JsonObject account : member.bankAccounts.values()) {
                    account.addProperty("isDefault", false);
                }
            }
            member.bankAccounts.put(id, obj("accountId", id, "bankCode", (int) num(body, "bankCode"), "bankName", str(body, "bankName"),
                    "name", str(body, "accountName"), "iban", iban, "memberId", (int) member.memberId,
                    "isDefault", flag(body, "isDefault") || member.bankAccounts.isEmpty(), "isAtmAllowed", flag(body, "isAgreementAccepted")));
            // A success with its notice in the error list, as the app reads it.
            throw new Failure(200, "1304", "Hesap bilgileriniz kaydedildi.");
        };
        backend.on("POST", "/Account/AddMemberBankAccount", saveAccount);
        backend.on("POST", "/Account/UpdateMemberBankAccount", saveAccount);
        backend.on("GET", "/Account/RemoveMemberBankAccount", call -> {
            if (backend.member(call).bankAccounts.remove(call.qi("id", -1)) == null) {
                throw new Failure(400, "1203", "Hesap bulunamadı.");
            }
            return null;
        });
        backend.on("GET", "/Account/GetMemberBalanceDetailInfo", call -> {
            Member member = backend.member(call);
            return obj("totalBalance", member.balance, "withdrawableBalance", member.balance, "point", 0, "moneyAtm", 0,
                    "atmWarningText", "");
        });
        backend.on("GET", "/Account/GetWithdrawRequestModel", call -> {
            Member member = backend.member(call);
            JsonArray items = new JsonArray();
            for (JsonObject account : member.bankAccounts.values()) {
                JsonObject bank = obj("id", account.get("bankCode"), "code", account.get("bankCode"), "name", account.get("bankName"));
                items.add(obj("bankAccount", obj("id", account.get("accountId"), "memberId", account.get("memberId"),
                        "iban", account.get("iban"), "bank", bank, "alias", account.get("name"), "isDefault", account.get("isDefault")),
                        "infoMessages", array(List.of(Backend.GSON.toJsonTree("Para çekme"),
                                Backend.GSON.toJsonTree("Talepler iş günlerinde hesabınıza aktarılır.")))));
            }
            return obj("balance", member.balance, "withdrawableBalance", member.balance, "isBankasiBalance", 0, "items", items);
        });
        backend.on("POST", "/Account/DrawMoney", call -> {
            Member member = backend.member(call);
            double amount = num(call.obj(), "amount");
            String iban = str(call.obj(), "iban");
            boolean known = false;
            for (JsonObject account : member.bankAccounts.values()) {
                known |= account.get("iban").getAsString().equals(iban);
            }
            if (!known) {
                throw new Failure(400, "1203", "Hesap bulunamadı.");
            }
            if (amount <= 0 || amount > member.balance) {
                throw new Failure(400, "02:00:07", "Çekilebilir bakiyeniz yetersiz.");
            }
            member.balance -= amount;
            int id = nextId++;
            member.withdrawals.add(0, obj("requestId", id, "amount", amount, "date", Catalogue.iso(catalogue.now()),
                    "description", iban, "status", "WaitingForApproval", "isCancellable", true));
            return id;
        });
        backend.on("GET", "/Account/GetWithdrawRequestList", call -> array(backend.member(call).withdrawals));
        backend.on("GET", "/Account/CancelWithdrawRequest", call -> {
            Member member = backend.member(call);
            for (JsonObject request : member.withdrawals) {
                if (request.get("requestId").getAsInt() == call.qi("id", -1) && request.get("isCancellable").getAsBoolean()) {
                    request.addProperty("status", "NotPaid");
                    request.addProperty("isCancellable", false);
                    member.balance += request.get("amount").getAsDouble();
                    return null;
                }
            }
            throw new Failure(400, "1204", "Talep iptal edilemez.");
        });
        backend.on("GET", "/Account/GetMessages", call -> {
            Member member = backend.member(call);
            boolean read = "Read".equalsIgnoreCase(call.q("messageStatus"));
            List<JsonObject> page = new ArrayList<>();
            int skip = Math.max(0, call.qi("pageNo", 1) - 1) * 10;
            for (JsonObject message : member.messages) {
                if (message.get("read").getAsBoolean() == read && skip-- <= 0 && page.size() < 10) {
                    page.add(obj("id", message.get("id"), "date", message.get("date"), "title", message.get("title")));
                }
            }
            return obj("messageList", array(page));
        });
        backend.on("GET", "/Account/GetMessageDetails", call -> {
            for (JsonObject message : backend.member(call).messages) {
                if (message.get("id").getAsInt() == call.qi("messageId", -1)) {
                    message.addProperty("read", true);
                    return obj("items", array(List.of(obj("id", message.get("id"), "date", message.get("date"),
                            "title", message.get("title"), "content", message.get("content")))));
                }
            }
            throw new Failure(400, "1301", "Mesaj bulunamadı.");
        });
        backend.on("GET", "/Account/UpdateMessageStatus", call -> {
            for (JsonObject message : backend.member(call).messages) {
                if (message.get("id").getAsString().equals(call.q("messageId"))) {
                    message.addProperty("read", call.qi("status", 1) != 0);
                }
            }
            return null;
        });
        backend.on("POST", "/Account/CreateMessage", call -> {
            Member member = backend.member(call);
            if (str(call.obj(), "title") == null || str(call.obj(), "message") == null) {
                throw new Failure(400, "1302", "Konu ve mesaj boş olamaz.");
            }
            message(member, str(call.obj(), "title"), str(call.obj(), "message"), true);
            return null;
        });
    }

    private void otherPaths() {
        backend.on("GET", "/Notification/RegisterDevice", call -> {
            backend.member(call);
            return true;
        });
        backend.on("GET", "/Notification/GetDeviceSubscriptions", call -> {
            Member member = backend.member(call);
            JsonArray list = new JsonArray();
            for (JsonElement element : catalogue.list("subscriptions")) {
                JsonArray item = element.getAsJsonArray();
                list.add(obj("id", item.get(0), "name", item.get(1), "type", item.get(2), "typeId", item.get(3), "info", item.get(4),
                        "isSubscribed", member.subscriptions.contains(item.get(0).getAsString()), "hasMultipleChoice", item.get(3).getAsInt() == 1));
            }
            return list;
        });
        backend.on("GET", "/Notification/AddDeviceSubscription", call -> backend.member(call).subscriptions.add(call.q("subscriptionId")));
        backend.on("GET", "/Notification/DeleteDeviceSubscription", call -> backend.member(call).subscriptions.remove(call.q("subscriptionId")));
        backend.on("GET", "/Notification/GetLeaguesByDeviceId", call -> {
            Member member = backend.member(call);
            JsonArray list = new JsonArray();
            for (JsonElement element : catalogue.list("notificationLeagues")) {
                JsonArray item = element.getAsJsonArray();
                list.add(obj("id", item.get(0), "code", item.get(1), "name", item.get(2), "category", item.get(3),
                        "isSelected", member.leagues.contains(item.get(0).getAsString())));
            }
            return list;
        });
        backend.on("POST", "/Notification/AddLeagues", call -> {
            Member member = backend.member(call);
            member.leagues.clear();
            if (call.body.isJsonArray()) {
                for (JsonElement id : call.body.getAsJsonArray()) {
                    member.leagues.add(id.getAsString());
                }
            }
            return null;
        });
        // The community's follow notifications: the app sends the followed member as deviceId
        // and this device as secondaryId.
        backend.on("POST", "/Notification/AddSubscriber", call ->
                backend.member(call).followNotifications.add(str(call.obj(), "deviceId")) || true);
        backend.on("POST", "/Notification/RemoveSubscriber", call ->
                backend.member(call).followNotifications.remove(str(call.obj(), "deviceId")) || true);
        backend.on("POST", "/Notification/SetEventGroupSubscriberStatus", call -> {
            Member member = backend.member(call);
            JsonObject body = call.obj();
            member.sharingNotifications = body.has("isActive") && !body.get("isActive").isJsonNull() ? flag(body, "isActive") : flag(body, "enabled");
            return true;
        });
        backend.on("GET", "/Notification/GetMemberGroupSubscriber", call ->
                array(List.of(obj("isActive", backend.member(call).sharingNotifications))));
        backend.on("GET", "/Settings/CheckMaintenance", call -> null);
        backend.on("POST", "/Settings/Add3GConfirmationLog", call -> {
            backend.member(call);
            return null;
        });
        backend.on("GET", "/Site/GetGeneralNotices", call -> catalogue.list("notices"));
        backend.on("GET", "/Announcement/GetAnnouncement", call -> {
            JsonArray list = new JsonArray();
            for (JsonElement element : catalogue.list("announcements")) {
                list.add(announcement(element.getAsJsonObject()));
            }
            return list;
        });
        backend.on("GET", "/Announcement/GetAnnouncementDetail", call -> {
            for (JsonElement element : catalogue.list("announcements")) {
                if (element.getAsJsonObject().get("id").getAsInt() == call.qi("announcementId", -1)) {
                    return announcement(element.getAsJsonObject());
                }
            }
            throw new Failure(404, "404", "Duyuru bulunamadı.");
        });
    }

    private JsonObject announcement(JsonObject item) {
        return obj("id", item.get("id"), "header", item.get("header"), "spot", item.get("spot"), "contentText", item.get("content"),
                "viewOrder", item.get("order"), "createdDate", Catalogue.iso(catalogue.now() - item.get("daysAgo").getAsLong() * 86_400_000L));
    }
}
