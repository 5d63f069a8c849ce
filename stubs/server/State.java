// Part of the stand-in for the app's own backend server (see StandInServer): its state in memory,
// started from data.json, and every rule an answer is computed by.
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * The server's state: the data file's sports, teams, players, matches, contests and content, and
 * what users do (accounts, sessions, OTPs, teams, joins, money movements, complaints, uploads).
 * Match status and points come from the clock and the data; nothing is answered from a fixed reply.
 */
public final class State {

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    final long startedAt = System.currentTimeMillis();
    final JsonObject data;
    private final SecureRandom random = new SecureRandom();
    private final byte[] signingKey = new byte[32];
    private int sequence = 1000;

    final Map<String, JsonObject> sports = new LinkedHashMap<>();
    final Map<String, JsonObject> realTeams = new LinkedHashMap<>();
    /** Every player by id: _id, sName, eRole, iTeamId, nFantasyCredit. */
    final Map<String, JsonObject> players = new LinkedHashMap<>();
    final Map<String, JsonObject> matches = new LinkedHashMap<>();
    /** Every contest (match league) by id: the data's templates for each match, and private ones. */
    final Map<String, JsonObject> leagues = new LinkedHashMap<>();
    final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, String> sessions = new HashMap<>();
    /** The last OTP sent, by login and purpose ("L" login, "V" verification). */
    private final Map<String, String> otps = new HashMap<>();
    final Map<String, Team> teams = new LinkedHashMap<>();
    final List<Join> joins = new ArrayList<>();
    final List<Txn> txns = new ArrayList<>();
    final Map<String, JsonObject> orders = new LinkedHashMap<>();
    final Map<String, JsonObject> withdrawals = new LinkedHashMap<>();
    final List<JsonObject> complaints = new ArrayList<>();
    /** Upload slots handed out (path to owner and kind) and the files put there. */
    final Map<String, String[]> uploadSlots = new HashMap<>();
    final Map<String, byte[]> files = new HashMap<>();
    final Map<String, String> fileTypes = new HashMap<>();
    private final Set<String> settled = new HashSet<>();

    static final class User {
        String id, name, username, email, mobile, gender, dob, referCode, referredBy, proPic = "", deviceId, pushToken;
        boolean notificationsRead;
        double deposit, winning, bonus, totalWinnings;
        boolean emailVerified, mobVerified, firstDeposit = true, firstJoin = true;
        JsonObject bank, details = new JsonObject();
        String panImage, panStatus = "N", panReason = "", aadhaarFront, aadhaarBack, aadhaarStatus = "N", aadhaarReason = "";
        long createdAt;

        double total() {
            return deposit + winning + bonus;
        }
    }

    static final class Team {
        String id, userId, matchId, name, captain, vice;
        List<String> players;
    }

    static final class Join {
        String id, leagueId, teamId, userId;
        double paid, bonusUsed;
    }

    static final class Txn {
        String id, userId, remarks, transactionType, type;
        double amount, bonus;
        long at;
    }

    State(JsonObject data) {
        this.data = data;
        random.nextBytes(signingKey);
        for (JsonElement e : arr(data, "sports")) sports.put(str(e, "sKey"), e.getAsJsonObject());
        for (JsonElement e : arr(data, "teams")) {
            JsonObject t = e.getAsJsonObject();
            realTeams.put(str(t, "iTeamId"), t);
            JsonArray squad = arr(t, "aPlayers");
            for (int i = 0; i < squad.size(); i++) {
                JsonArray row = squad.get(i).getAsJsonArray();
                JsonObject p = new JsonObject();
                String id = str(t, "sKey").toLowerCase(Locale.ROOT) + "-" + (i + 1);
                p.addProperty("_id", id);
                p.addProperty("sName", row.get(0).getAsString());
                p.addProperty("eRole", row.get(1).getAsString());
                p.addProperty("nFantasyCredit", row.get(2).getAsDouble());
                p.addProperty("iTeamId", str(t, "iTeamId"));
                players.put(id, p);
            }
        }
        for (JsonElement e : arr(data, "matches")) {
            JsonObject m = e.getAsJsonObject();
            matches.put(str(m, "_id"), m);
            for (JsonElement c : arr(data, "contestTemplates")) {
                JsonObject league = c.getAsJsonObject().deepCopy();
                league.addProperty("_id", str(m, "_id") + "-" + str(league, "sKey"));
                league.addProperty("iMatchId", str(m, "_id"));
                league.addProperty("bPrivateLeague", false);
                leagues.put(str(league, "_id"), league);
            }
        }
        for (JsonElement e : arr(data, "users")) {
            JsonObject u = e.getAsJsonObject();
            User user = new User();
            user.id = str(u, "_id");
            user.name = str(u, "sName");
            user.username = str(u, "sUsername");
            user.email = str(u, "sEmail");
            user.mobile = str(u, "sMobNum");
            user.referCode = str(u, "sReferCode");
            user.mobVerified = true;
            user.createdAt = startedAt;
            users.put(user.id, user);
            addTxn(user, num(u, "nDeposit"), 0, "Deposit", "Cr", "Opening deposit balance");
            user.deposit = num(u, "nDeposit");
            addTxn(user, num(u, "nWinning"), 0, "Opening", "Cr", "Opening winning balance");
            user.winning = num(u, "nWinning");
            addTxn(user, 0, num(u, "nBonus"), "Bonus", "Cr", "Opening bonus");
            user.bonus = num(u, "nBonus");
        }
        for (JsonElement e : arr(data, "userTeams")) {
            JsonObject t = e.getAsJsonObject();
            Team team = new Team();
            team.id = str(t, "_id");
            team.userId = str(t, "iUserId");
            team.matchId = str(t, "iMatchId");
            team.name = str(t, "sName");
            team.captain = matchPlayerId(team.matchId, str(t, "iCaptainId"));
            team.vice = matchPlayerId(team.matchId, str(t, "iViceCaptainId"));
            team.players = new ArrayList<>();
            for (JsonElement p : arr(t, "aPlayers")) team.players.add(matchPlayerId(team.matchId, p.getAsString()));
            teams.put(team.id, team);
        }
        for (JsonElement e : arr(data, "joins")) {
            JsonObject j = e.getAsJsonObject();
            Team team = teams.get(str(j, "iUserTeamId"));
            JsonObject league = leagues.get(str(j, "iMatchLeagueId"));
            if (team == null || league == null) continue;
            Join join = new Join();
            join.id = nextId("j");
            join.leagueId = str(league, "_id");
            join.teamId = team.id;
            join.userId = team.userId;
            join.paid = num(league, "nPrice");
            joins.add(join);
            users.get(team.userId).firstJoin = false;
        }
    }

    // region Helpers

    static JsonArray arr(JsonElement o, String key) {
        JsonElement e = o.getAsJsonObject().get(key);
        return e == null || e.isJsonNull() ? new JsonArray() : e.getAsJsonArray();
    }

    static JsonObject obj(JsonElement o, String key) {
        JsonElement e = o.getAsJsonObject().get(key);
        return e == null || e.isJsonNull() ? new JsonObject() : e.getAsJsonObject();
    }

    static String str(JsonElement o, String key) {
        JsonElement e = o == null || !o.isJsonObject() ? null : o.getAsJsonObject().get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static double num(JsonElement o, String key) {
        JsonElement e = o == null || !o.isJsonObject() ? null : o.getAsJsonObject().get(key);
        if (e == null || e.isJsonNull()) return 0;
        try {
            return e.getAsDouble();
        } catch (RuntimeException ex) {
            throw new ApiError(400, key + " must be a number.");
        }
    }

    static boolean bool(JsonElement o, String key) {
        JsonElement e = o == null || !o.isJsonObject() ? null : o.getAsJsonObject().get(key);
        return e != null && !e.isJsonNull() && (e.getAsJsonPrimitive().isBoolean() ? e.getAsBoolean() : "true".equalsIgnoreCase(e.getAsString()));
    }

    static int indexOf(JsonArray array, String value) {
        for (int i = 0; i < array.size(); i++) if (array.get(i).getAsString().equals(value)) return i;
        return -1;
    }

    static String iso(long millis) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f.format(new Date(millis));
    }

    /** An amount as the app reads it from strings: "120" or "120.5". */
    static String money(double amount) {
        double rounded = Math.round(amount * 100) / 100.0;
        return rounded == Math.rint(rounded) ? String.valueOf((long) rounded) : String.valueOf(rounded);
    }

    static double round2(double amount) {
        return Math.round(amount * 100) / 100.0;
    }

    String nextId(String prefix) {
        return prefix + "-" + (++sequence);
    }

    String newCode(int length, String alphabet) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < length; i++) b.append(alphabet.charAt(random.nextInt(alphabet.length())));
        return b.toString();
    }

    static JsonObject wrap(String message, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("status", 200);
        o.addProperty("message", message);
        if (data != null) o.add("data", data);
        return o;
    }

    static JsonObject ok(String message) {
        return wrap(message, null);
    }

    /** The data file's entries as JSON objects, each without the given internal keys. */
    static JsonArray copyWithout(JsonArray source, String... keys) {
        JsonArray out = new JsonArray();
        for (JsonElement e : source) {
            JsonObject o = e.getAsJsonObject().deepCopy();
            for (String k : keys) o.remove(k);
            out.add(o);
        }
        return out;
    }

    String sign(String text) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(signingKey, "HmacSHA256"));
            StringBuilder hex = new StringBuilder();
            for (byte b : mac.doFinal(text.getBytes(StandardCharsets.UTF_8))) hex.append(String.format("%02x", b));
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // endregion

    // region Users and sessions

    User userForToken(String token) {
        if (token == null) return null;
        String id = sessions.get(token.startsWith("Bearer ") ? token.substring(7) : token);
        return id == null ? null : users.get(id);
    }

    String openSession(User user) {
        String token = newCode(40, "abcdefghijklmnopqrstuvwxyz0123456789");
        sessions.put(token, user.id);
        return token;
    }

    /** A signed-in answer: a new session's token (header and body) and the user's id. */
    JsonObject signedIn(User user, String message, Map<String, String> headersOut) {
        String token = openSession(user);
        headersOut.put("Authorization", token);
        JsonObject body = ok(message);
        body.addProperty("Authorization", token);
        JsonObject d = new JsonObject();
        d.addProperty("_id", user.id);
        body.add("data", d);
        return body;
    }

    User findByLogin(String login) {
        if (login == null) return null;
        for (User u : users.values()) {
            if (login.equalsIgnoreCase(u.email) || login.equals(u.mobile)) return u;
        }
        return null;
    }

    User findByReferCode(String code) {
        for (User u : users.values()) if (code.equalsIgnoreCase(u.referCode)) return u;
        return null;
    }

    static void checkLogin(String type, String login) {
        if (login == null || login.trim().isEmpty()) throw new ApiError(400, "Enter your mobile number or e-mail.");
        if ("E".equals(type) && !login.matches("^[^@\\s]+@[^@\\s]+\\.[^@\\s]+$")) throw new ApiError(400, "Enter a valid e-mail address.");
        if ("M".equals(type) && !login.matches("^[0-9]{10}$")) throw new ApiError(400, "Enter a valid 10-digit mobile number.");
    }

    /** check-exist: 409 when the mobile number or e-mail has an account (the app then logs in), else 200. */
    JsonObject checkExist(String type, String value) {
        checkLogin("E".equals(type) ? "E" : "M", value);
        if (findByLogin(value) != null) throw new ApiError(409, "An account with " + value + " exists.");
        return ok("No account with " + value + " yet.");
    }

    /** send-otp: a new six-digit code each time, written to the server's console. */
    JsonObject sendOtp(String login, String type, String auth, User current) {
        checkLogin(type, login);
        if ("V".equals(auth)) {
            if (current == null) throw new ApiError(401, "Please log in again.");
            User other = findByLogin(login);
            if (other != null && other != current) throw new ApiError(409, login + " is already used by another account.");
        }
        String code = newCode(6, "0123456789");
        otps.put(login.toLowerCase(Locale.ROOT) + "|" + auth, code);
        System.out.println("[stand-in server] OTP for " + login + " (" + ("V".equals(auth) ? "verification" : "login") + "): " + code);
        System.out.flush();
        return ok("An OTP has been sent to " + login + ".");
    }

    /** The last OTP sent to a login, for the given purpose; null when none is pending. */
    public String lastOtp(String login, String auth) {
        return otps.get(login.toLowerCase(Locale.ROOT) + "|" + auth);
    }

    /**
     * verify-otp. A login ("L") answers the session token under "Authorization" (and data._id)
     * when the login has an account; without one the login counts as verified for sign-up. A
     * verification ("V") moves the signed-in user's e-mail or mobile number to the verified login.
     */
    JsonObject verifyOtp(String login, String type, String auth, String code, String deviceId, User current, Map<String, String> headersOut) {
        checkLogin(type, login);
        String key = login.toLowerCase(Locale.ROOT) + "|" + auth;
        String expected = otps.get(key);
        if (expected == null || code == null || !expected.equals(code.trim())) throw new ApiError(400, "The OTP is incorrect.");
        otps.remove(key);
        if ("V".equals(auth)) {
            if (current == null) throw new ApiError(401, "Please log in again.");
            if ("E".equals(type)) {
                current.email = login;
                current.emailVerified = true;
            } else {
                current.mobile = login;
                current.mobVerified = true;
            }
            return ok(("E".equals(type) ? "E-mail" : "Mobile number") + " verified.");
        }
        User user = findByLogin(login);
        if (user == null) {
            verifiedLogins.add(login.toLowerCase(Locale.ROOT));
            return ok("Verified. Sign up to continue.");
        }
        if ("E".equals(type)) user.emailVerified = true; else user.mobVerified = true;
        if (deviceId != null) user.deviceId = deviceId;
        return signedIn(user, "Welcome back, " + user.name + ".", headersOut);
    }

    final Set<String> verifiedLogins = new HashSet<>();

    /** register: a new account (name, e-mail, mobile; an optional referral code), signed in. */
    JsonObject register(JsonObject req, Map<String, String> headersOut) {
        String name = str(req, "sName"), email = str(req, "sEmail"), mobile = str(req, "sMobNum"), refer = str(req, "sReferCode");
        if (name == null || name.trim().length() < 2) throw new ApiError(400, "Enter your name.");
        checkLogin("M", mobile);
        if (email != null && !email.isEmpty()) checkLogin("E", email);
        if (findByLogin(mobile) != null) throw new ApiError(409, "An account with " + mobile + " exists.");
        if (email != null && !email.isEmpty() && findByLogin(email) != null) throw new ApiError(409, "An account with " + email + " exists.");
        User referrer = null;
        if (refer != null && !refer.trim().isEmpty()) {
            referrer = findByReferCode(refer.trim());
            if (referrer == null) throw new ApiError(400, "The referral code " + refer + " is not valid.");
        }
        User user = new User();
        user.id = nextId("u");
        user.name = name.trim();
        user.email = email == null ? "" : email;
        user.mobile = mobile;
        user.username = name.trim().split("\\s+")[0].toLowerCase(Locale.ROOT) + "_" + newCode(4, "0123456789");
        user.referCode = name.trim().replaceAll("[^A-Za-z]", "").toUpperCase(Locale.ROOT) + newCode(4, "0123456789");
        user.deviceId = str(req, "sDeviceId");
        boolean truecaller = "T".equals(str(req, "sSocialType"));
        if (truecaller) checkTruecaller(mobile, str(req, "sPayLoad"), str(req, "sSignature"), str(req, "sSignatureAlgorithm"));
        user.mobVerified = verifiedLogins.remove(mobile.toLowerCase(Locale.ROOT)) || truecaller;
        user.createdAt = System.currentTimeMillis();
        users.put(user.id, user);
        double signupBonus = num(obj(data, "limits"), "signupBonus");
        if (signupBonus > 0) credit(user, 0, 0, signupBonus, "Bonus", "Sign-up bonus");
        if (referrer != null) {
            user.referredBy = referrer.id;
            double referralBonus = num(obj(data, "limits"), "referralBonus");
            credit(user, 0, 0, referralBonus, "Bonus", "Referral bonus for joining with " + referrer.referCode);
            credit(referrer, 0, 0, referralBonus, "Bonus", "Referral bonus: " + user.username + " joined with your code");
        }
        return signedIn(user, "Welcome to SportsBuzz11, " + user.name + ".", headersOut);
    }

    /**
     * social-login: the Truecaller profile's phone number (sLogin) with its payload and signature.
     * 404 when no account has the number (the app then signs up).
     */
    JsonObject socialLogin(JsonObject req, Map<String, String> headersOut) {
        String login = str(req, "sLogin");
        String number = checkTruecaller(login, str(req, "sPayLoad"), str(req, "sSignature"), str(req, "sSignatureAlgorithm"));
        User user = findByLogin(number);
        if (user == null) throw new ApiError(404, "No account with " + login + " yet.");
        user.mobVerified = true;
        return signedIn(user, "Welcome back, " + user.name + ".", headersOut);
    }

    /** The last ten digits of a phone number. */
    static String tenDigits(String phone) {
        String digits = phone == null ? "" : phone.replaceAll("[^0-9]", "");
        return digits.length() > 10 ? digits.substring(digits.length() - 10) : digits;
    }

    /**
     * A Truecaller profile: the payload (Base64 JSON with phoneNumber) must be signed with the
     * algorithm given (its digest, Base64) and name the number logging in. Answers that number.
     */
    static String checkTruecaller(String login, String payload, String signature, String algorithm) {
        if (payload == null || signature == null || algorithm == null) throw new ApiError(400, "The profile is not signed.");
        try {
            // The signature is checked only as the Base64 of a plain digest of the payload, so no
            // key is involved. Truecaller's own profiles carry an RSA signature, which is checked
            // with Truecaller's public key through java.security.Signature. Their usual algorithm
            // name, such as SHA512withRSA, is not a MessageDigest name, so here it ends in the 400
            // answer below.
            byte[] digest = java.security.MessageDigest.getInstance(algorithm).digest(payload.getBytes(StandardCharsets.UTF_8));
            if (!java.util.Base64.getEncoder().encodeToString(digest).equals(signature)) throw new ApiError(401, "The profile's signature does not match.");
            JsonObject profile = GSON.fromJson(new String(java.util.Base64.getDecoder().decode(payload), StandardCharsets.UTF_8), JsonObject.class);
            String number = tenDigits(str(profile, "phoneNumber"));
            if (number.isEmpty() || !number.equals(tenDigits(login))) throw new ApiError(401, "The profile is for another number.");
            return number;
        } catch (java.security.NoSuchAlgorithmException | IllegalArgumentException | com.google.gson.JsonParseException e) {
            throw new ApiError(400, "The profile cannot be read.");
        }
    }

    // endregion

    // region Money

    void addTxn(User user, double amount, double bonus, String transactionType, String type, String remarks) {
        Txn t = new Txn();
        t.id = "TXN" + (++sequence);
        t.userId = user.id;
        t.amount = round2(amount);
        t.bonus = round2(bonus);
        t.transactionType = transactionType;
        t.type = type;
        t.remarks = remarks;
        t.at = System.currentTimeMillis();
        txns.add(t);
    }

    void credit(User user, double deposit, double winning, double bonus, String transactionType, String remarks) {
        user.deposit = round2(user.deposit + deposit);
        user.winning = round2(user.winning + winning);
        user.bonus = round2(user.bonus + bonus);
        addTxn(user, deposit + winning, bonus, transactionType, "Cr", remarks);
    }

    JsonObject validation(String type) {
        JsonObject limits = obj(data, "limits");
        if (!limits.has(type)) throw new ApiError(404, "No limits for " + type + ".");
        return wrap("Limits", limits.get(type).getAsJsonObject().deepCopy());
    }

    JsonObject promocode(JsonObject p, double discount) {
        JsonObject o = new JsonObject();
        o.addProperty("_id", str(p, "_id"));
        o.addProperty("sCode", str(p, "sCode"));
        o.addProperty("sInfo", str(p, "sInfo"));
        o.addProperty("nAmount", discount);
        return o;
    }

    JsonObject depositPromocodes() {
        JsonArray out = new JsonArray();
        for (JsonElement e : arr(data, "promocodes")) if ("DEPOSIT".equals(str(e, "eType"))) out.add(promocode(e.getAsJsonObject(), num(e, "nAmount")));
        return wrap("Promo codes", out);
    }

    JsonObject matchPromocodes(String leagueId) {
        JsonObject league = league(leagueId);
        JsonArray out = new JsonArray();
        for (JsonElement e : arr(data, "promocodes")) if (matchPromoFits(e.getAsJsonObject(), league)) out.add(promocode(e.getAsJsonObject(), num(e, "nAmount")));
        return wrap("Promo codes", out);
    }

    private boolean matchPromoFits(JsonObject p, JsonObject league) {
        if (!"MATCH".equals(str(p, "eType")) || num(league, "nPrice") <= 0) return false;
        JsonArray keys = arr(p, "aLeagueKeys");
        return keys.size() == 0 || keys.contains(league.get("sKey") == null ? JsonNull.INSTANCE : league.get("sKey"));
    }

    private JsonObject findPromo(String code) {
        if (code == null) return null;
        for (JsonElement e : arr(data, "promocodes")) if (code.trim().equalsIgnoreCase(str(e, "sCode"))) return e.getAsJsonObject();
        return null;
    }

    JsonObject checkDepositPromocode(String code, double amount) {
        JsonObject p = findPromo(code);
        if (p == null || !"DEPOSIT".equals(str(p, "eType"))) throw new ApiError(400, "The promo code " + code + " is not valid.");
        if (amount < num(p, "nMinAmount")) throw new ApiError(400, "Add at least " + money(num(p, "nMinAmount")) + " to use " + str(p, "sCode") + ".");
        if (num(p, "nMaxAmount") > 0 && amount > num(p, "nMaxAmount")) throw new ApiError(400, str(p, "sCode") + " works on at most " + money(num(p, "nMaxAmount")) + ".");
        return wrap("Promo code applied.", promocode(p, num(p, "nAmount")));
    }

    JsonObject checkMatchPromocode(String leagueId, String code, int teamCount) {
        JsonObject league = league(leagueId);
        JsonObject p = findPromo(code);
        if (p == null || !matchPromoFits(p, league)) throw new ApiError(400, "The promo code " + code + " is not valid for this contest.");
        if (num(p, "nMaxTeams") > 0 && teamCount > num(p, "nMaxTeams")) throw new ApiError(400, str(p, "sCode") + " works for at most " + (int) num(p, "nMaxTeams") + " teams.");
        double discount = Math.min(num(p, "nAmount"), num(league, "nPrice")) * Math.max(1, teamCount);
        return wrap("Promo code applied.", promocode(p, discount));
    }

    void checkLimits(String type, double amount) {
        JsonObject l = obj(obj(data, "limits"), type);
        if (amount < num(l, "nMin")) throw new ApiError(400, str(l, "sMinMessage"));
        if (amount > num(l, "nMax")) throw new ApiError(400, str(l, "sMaxMessage"));
    }

    /**
     * A deposit order. The payment stand-ins never pay, so the order stays unpaid ("PENDING") and
     * no money moves until it is paid.
     */
    JsonObject createOrder(User user, String amountText, String promo, String paymentType) {
        double amount;
        try {
            amount = Double.parseDouble(amountText);
        } catch (RuntimeException e) {
            throw new ApiError(400, "Enter an amount.");
        }
        checkLimits("Deposit", amount);
        if (promo != null && !promo.isEmpty()) checkDepositPromocode(promo, amount);
        JsonObject order = new JsonObject();
        order.addProperty("order_id", "ORD" + (++sequence));
        order.addProperty("payment_session_id", "session_" + newCode(24, "abcdefghijklmnopqrstuvwxyz0123456789"));
        order.addProperty("passbookId", "PB" + sequence);
        order.addProperty("iUserId", user.id);
        order.addProperty("nAmount", amount);
        order.addProperty("sPromo", promo == null ? "" : promo);
        order.addProperty("ePaymentType", paymentType == null ? "" : paymentType);
        order.addProperty("ePaymentStatus", "P");
        order.addProperty("dCreatedAt", iso(System.currentTimeMillis()));
        orders.put(str(order, "order_id"), order);
        return order;
    }

    JsonObject orderByPassbook(String passbookId) {
        for (JsonObject o : orders.values()) if (passbookId != null && (passbookId.equals(str(o, "passbookId")) || passbookId.equals(str(o, "order_id")))) return o;
        return null;
    }

    JsonObject bankDetails(User user, JsonObject req, boolean edit) {
        if (edit && user.bank == null) throw new ApiError(404, "Add your bank details first.");
        if (!edit && user.bank != null) throw new ApiError(409, "Your bank details are already added.");
        String account = str(req, "sAccountNo"), ifsc = str(req, "sIFSC"), holder = str(req, "sAccountHolderName"), bankName = str(req, "sBankName");
        if (account == null || !account.matches("^[0-9]{9,18}$")) throw new ApiError(400, "Enter a valid account number.");
        if (ifsc == null || !ifsc.matches("^[A-Z]{4}0[A-Z0-9]{6}$")) throw new ApiError(400, "Enter a valid IFSC code.");
        if (holder == null || holder.trim().isEmpty()) throw new ApiError(400, "Enter the account holder's name.");
        if (bankName == null || bankName.trim().isEmpty()) throw new ApiError(400, "Pick your bank.");
        JsonObject bank = new JsonObject();
        bank.addProperty("sBankName", bankName);
        bank.addProperty("sBranchName", str(req, "sBranchName"));
        bank.addProperty("sAccountHolderName", holder.trim());
        bank.addProperty("sAccountNo", account);
        bank.addProperty("sIFSC", ifsc);
        user.bank = bank;
        return wrap(edit ? "Bank details updated." : "Bank details added.", bank.deepCopy());
    }

    /** A withdrawal: from the winning balance only, within the limits; pending until cancelled. */
    JsonObject withdraw(User user, double amount, String payoutKey) {
        checkLimits("Withdraw", amount);
        if (amount > user.winning) throw new ApiError(400, "You can withdraw at most your winnings, " + money(user.winning) + ".");
        if (!"A".equals(user.panStatus)) throw new ApiError(400, "Verify your KYC before you withdraw.");
        if (("CASHFREE".equals(payoutKey) || payoutKey == null) && user.bank == null) throw new ApiError(400, "Add your bank details first.");
        for (JsonObject w : withdrawals.values()) {
            if (user.id.equals(str(w, "iUserId")) && "P".equals(str(w, "eStatus"))) throw new ApiError(409, "A withdrawal is already pending.");
        }
        user.winning = round2(user.winning - amount);
        addTxn(user, amount, 0, "Withdraw", "Dr", "Withdrawal requested (" + (payoutKey == null ? "CASHFREE" : payoutKey) + ")");
        JsonObject w = new JsonObject();
        w.addProperty("_id", nextId("w"));
        w.addProperty("iUserId", user.id);
        w.addProperty("nAmount", money(amount));
        w.addProperty("ePayoutType", payoutKey == null ? "CASHFREE" : payoutKey);
        w.addProperty("eStatus", "P");
        w.addProperty("dCreatedAt", iso(System.currentTimeMillis()));
        withdrawals.put(str(w, "_id"), w);
        return w;
    }

    JsonObject pendingWithdrawal(User user) {
        for (JsonObject w : withdrawals.values()) {
            if (user.id.equals(str(w, "iUserId")) && "P".equals(str(w, "eStatus"))) {
                JsonObject o = new JsonObject();
                o.addProperty("_id", str(w, "_id"));
                o.addProperty("nAmount", str(w, "nAmount"));
                return o;
            }
        }
        return null;
    }

    /** Cancels a pending withdrawal and refunds it to the winning balance. */
    JsonObject cancelWithdrawal(User user, String id) {
        JsonObject w = withdrawals.get(id);
        if (w == null || !user.id.equals(str(w, "iUserId"))) throw new ApiError(404, "No such withdrawal.");
        if (!"P".equals(str(w, "eStatus"))) throw new ApiError(400, "This withdrawal can no longer be cancelled.");
        w.addProperty("eStatus", "C");
        double amount = num(w, "nAmount");
        credit(user, 0, amount, 0, "Refund", "Withdrawal cancelled, amount refunded");
        return ok("Withdrawal cancelled; " + money(amount) + " is back in your winnings.");
    }

    /** The user's transactions, newest first, optionally between two dates (inclusive, epoch days in UTC). */
    JsonArray transactions(User user, Long fromMillis, Long toMillis) {
        JsonArray out = new JsonArray();
        for (int i = txns.size() - 1; i >= 0; i--) {
            Txn t = txns.get(i);
            if (!t.userId.equals(user.id)) continue;
            if (fromMillis != null && t.at < fromMillis) continue;
            if (toMillis != null && t.at > toMillis) continue;
            JsonObject o = new JsonObject();
            o.addProperty("iTransactionId", t.id);
            o.addProperty("dCreatedAt", iso(t.at));
            o.addProperty("sRemarks", t.remarks);
            o.addProperty("nAmount", t.amount);
            o.addProperty("nBonus", t.bonus);
            o.addProperty("eTransactionType", t.transactionType);
            o.addProperty("eType", t.type);
            out.add(o);
        }
        return out;
    }

    // endregion

    // region Profile

    JsonObject profile(User u) {
        JsonObject o = new JsonObject();
        o.addProperty("_id", u.id);
        o.addProperty("sName", u.name);
        o.addProperty("sUsername", u.username);
        o.addProperty("sEmail", u.email);
        o.addProperty("sMobNum", u.mobile);
        if (u.gender != null) o.addProperty("eGender", u.gender);
        if (u.dob != null) o.addProperty("dDob", u.dob);
        for (Map.Entry<String, JsonElement> e : u.details.entrySet()) o.add(e.getKey(), e.getValue().deepCopy());
        o.addProperty("bIsEmailVerified", u.emailVerified);
        o.addProperty("bIsMobVerified", u.mobVerified);
        o.addProperty("bIsDepositFirstTime", u.firstDeposit);
        o.addProperty("bIsJoinLeagueFirstTime", u.firstJoin);
        Set<String> joinedMatches = new HashSet<>();
        int joined = 0;
        for (Join j : joins) {
            if (!j.userId.equals(u.id)) continue;
            joined++;
            joinedMatches.add(str(leagues.get(j.leagueId), "iMatchId"));
        }
        o.addProperty("nTotalJoinLeague", joined);
        o.addProperty("nTotalMatch", joinedMatches.size());
        o.addProperty("nCurrentTotalBalance", money(u.total()));
        o.addProperty("nCurrentDepositBalance", money(u.deposit));
        o.addProperty("nCurrentWinningBalance", money(u.winning));
        o.addProperty("nCurrentBonus", money(u.bonus));
        o.addProperty("nTotalWinningAmount", money(u.totalWinnings));
        o.addProperty("nLoyaltyPoints", joined * 10);
        o.addProperty("sProPic", u.proPic);
        o.addProperty("sReferCode", u.referCode);
        o.addProperty("sReferLink", "https://sportsbuzz11.example/refer/" + u.referCode);
        return o;
    }

    /** Updates the profile's own fields: name, username (unique), gender, date of birth (18 or older) and address. */
    JsonObject updateProfile(User user, JsonObject req) {
        String name = str(req, "sName"), username = str(req, "sUsername"), gender = str(req, "eGender"), dob = str(req, "dDob");
        if (name != null) {
            if (name.trim().length() < 2) throw new ApiError(400, "Enter your name.");
            user.name = name.trim();
        }
        if (username != null) {
            if (!username.matches("^[A-Za-z0-9_]{3,}$")) throw new ApiError(400, "A username has 3 or more letters, digits or underscores.");
            for (User u : users.values()) if (u != user && username.equalsIgnoreCase(u.username)) throw new ApiError(409, "The username " + username + " is taken.");
            user.username = username;
        }
        if (gender != null) {
            if (!gender.matches("^[MFO]$")) throw new ApiError(400, "eGender must be M, F or O.");
            user.gender = gender;
        }
        if (dob != null && !dob.isEmpty()) {
            String day = dob.length() >= 10 ? dob.substring(0, 10) : dob;
            try {
                SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                f.setLenient(false);
                f.setTimeZone(TimeZone.getTimeZone("UTC"));
                long born = f.parse(day).getTime();
                if (System.currentTimeMillis() - born < 18L * 365 * 86_400_000L + 4 * 86_400_000L) throw new ApiError(400, "You must be 18 or older.");
            } catch (java.text.ParseException e) {
                throw new ApiError(400, "dDob must be a date (yyyy-MM-dd).");
            }
            user.dob = dob;
        }
        for (String key : new String[]{"iCountryId", "iStateId", "iCityId", "nPinCode", "sAddress"}) {
            if (req.has(key) && !req.get(key).isJsonNull()) user.details.addProperty(key, req.get(key).getAsString());
        }
        String pin = str(user.details, "nPinCode");
        if (pin != null && !pin.isEmpty() && !pin.matches("^[1-9][0-9]{5}$")) throw new ApiError(400, "Enter a valid 6-digit PIN code.");
        return wrap("Profile updated.", profile(user));
    }

    /** An upload slot: data.sUrl (where to PUT the file) and data.sPath (what to save and show). */
    JsonObject uploadSlot(User user, String kind, String fileName, String contentType, String baseUrl) {
        // The type comes from sContentType, or from the file name when the device knows none.
        String name = fileName == null ? "" : fileName.toLowerCase(Locale.ROOT);
        String type = contentType != null && !contentType.isEmpty() ? contentType
                : name.endsWith(".png") ? "image/png" : name.endsWith(".jpg") || name.endsWith(".jpeg") ? "image/jpeg" : "";
        if (!(type.equals("image/jpeg") || type.equals("image/png") || type.equals("image/jpg"))) {
            throw new ApiError(400, "Only JPG and PNG images can be uploaded.");
        }
        String ext = type.endsWith("png") ? "png" : "jpg";
        String path = "uploads/" + kind.toLowerCase(Locale.ROOT) + "/" + user.id + "-" + newCode(10, "abcdefghijklmnopqrstuvwxyz0123456789") + "." + ext;
        uploadSlots.put(path, new String[]{user.id, kind, type});
        JsonObject d = new JsonObject();
        d.addProperty("sUrl", baseUrl + path);
        d.addProperty("sPath", path);
        d.addProperty("sFileName", fileName);
        return wrap("Upload the file to sUrl.", d);
    }

    /** Stores a file put to a slot handed out before; KYC documents go to their pending review. */
    void storeUpload(String path, byte[] bytes, String contentType) {
        String[] slot = uploadSlots.get(path);
        if (slot == null) throw new ApiError(403, "This upload address was not handed out.");
        if (bytes.length == 0) throw new ApiError(400, "The file is empty.");
        if (bytes.length > 5L * 1024 * 1024) throw new ApiError(413, "The image must not be larger than 5 MB.");
        files.put(path, bytes);
        fileTypes.put(path, contentType == null || contentType.isEmpty() ? slot[2] : contentType);
    }

    /** Keeps the uploaded picture as the address it is served at, which the app loads as it is. */
    JsonObject updateProfilePic(User user, String path, String baseUrl) {
        if (path == null || !files.containsKey(path) || !user.id.equals(uploadSlots.get(path)[0])) throw new ApiError(400, "Upload the picture first.");
        user.proPic = baseUrl + path;
        return ok("Profile picture updated.");
    }

    /** KYC: the uploaded documents and each one's status (P pending, A accepted, R rejected, N none). */
    JsonObject kycDetail(User u) {
        JsonObject pan = new JsonObject();
        if (u.panImage != null) pan.addProperty("sImage", u.panImage);
        pan.addProperty("eStatus", u.panStatus);
        pan.addProperty("sRejectReason", u.panReason);
        JsonObject aadhaar = new JsonObject();
        if (u.aadhaarFront != null) aadhaar.addProperty("sFrontImage", u.aadhaarFront);
        if (u.aadhaarBack != null) aadhaar.addProperty("sBackImage", u.aadhaarBack);
        aadhaar.addProperty("eStatus", u.aadhaarStatus);
        aadhaar.addProperty("sRejectReason", u.aadhaarReason);
        JsonObject d = new JsonObject();
        d.add("oPan", pan);
        d.add("oAadhaar", aadhaar);
        return wrap("KYC", d);
    }

    /** Saves an uploaded KYC document; the stand-in reviews it at once and accepts it. */
    JsonObject submitKyc(User user, String type, String path, String backPath) {
        for (String p : new String[]{path, backPath}) {
            if (p == null) continue;
            if (!files.containsKey(p) || !user.id.equals(uploadSlots.get(p)[0])) throw new ApiError(400, "Upload the document first.");
        }
        if (path == null) throw new ApiError(400, "Upload the document first.");
        if ("PAN".equalsIgnoreCase(type)) {
            user.panImage = path;
            user.panStatus = "A";
            user.panReason = "";
        } else {
            if (backPath == null) throw new ApiError(400, "Upload both sides of the card.");
            user.aadhaarFront = path;
            user.aadhaarBack = backPath;
            user.aadhaarStatus = "A";
            user.aadhaarReason = "";
        }
        return kycDetail(user);
    }


    // endregion

    // region Matches, players and points

    JsonObject league(String id) {
        JsonObject l = leagues.get(id);
        if (l == null) throw new ApiError(404, "No such contest.");
        return l;
    }

    /** Replaces one entry of the data; rows of "matches" replace the matches with their ids (a new score, say). */
    void setData(String key, JsonElement value) {
        data.add(key, value);
        if ("matches".equals(key)) for (JsonElement e : value.getAsJsonArray()) matches.put(str(e, "_id"), e.getAsJsonObject());
    }

    JsonObject match(String id) {
        JsonObject m = matches.get(id);
        if (m == null) throw new ApiError(404, "No such match.");
        return m;
    }

    long startOf(JsonObject m) {
        return startedAt + (long) (num(m, "nStartOffsetMinutes") * 60_000L);
    }

    /** U before the start, L until the match's duration has passed, then CMP. */
    String status(JsonObject m) {
        long now = System.currentTimeMillis(), start = startOf(m);
        if (now < start) return "U";
        if (now < start + (long) (num(m, "nDurationMinutes") * 60_000L)) return "L";
        return "CMP";
    }

    static String matchPlayerId(String matchId, String playerId) {
        return playerId.startsWith(matchId + "_") ? playerId : matchId + "_" + playerId;
    }

    JsonObject playerOf(String matchPlayerId) {
        int at = matchPlayerId.lastIndexOf('_');
        JsonObject p = at < 0 ? null : players.get(matchPlayerId.substring(at + 1));
        if (p == null) throw new ApiError(404, "No such player.");
        return p;
    }

    List<String> squadOf(JsonObject m) {
        List<String> out = new ArrayList<>();
        for (JsonObject p : players.values()) {
            String team = str(p, "iTeamId");
            if (team.equals(str(m, "iHomeTeamId")) || team.equals(str(m, "iAwayTeamId"))) out.add(str(m, "_id") + "_" + str(p, "_id"));
        }
        return out;
    }

    /** A player's points in a match: each stat times its point-system value (a row's nPoint is that value, nScoredPoints what the stat came to). */
    JsonObject pointBreakup(JsonObject m, String playerId) {
        JsonArray rows = new JsonArray();
        double total = 0;
        JsonArray keys = arr(m, "aStatKeys");
        JsonArray stats = obj(m, "oStats").has(playerId) ? obj(m, "oStats").get(playerId).getAsJsonArray() : null;
        for (JsonElement e : arr(obj(data, "pointSystem"), str(m, "sSport"))) {
            int index = indexOf(keys, str(e, "sKey"));
            double count = stats == null || index < 0 ? 0 : stats.get(index).getAsDouble();
            double points = count * num(e, "nPoint");
            total += points;
            JsonObject row = new JsonObject();
            row.addProperty("sName", str(e, "sName"));
            row.addProperty("nPoint", num(e, "nPoint"));
            row.addProperty("nScoredPoints", points);
            rows.add(row);
        }
        JsonObject o = new JsonObject();
        o.addProperty("sName", str(players.get(playerId), "sName"));
        o.addProperty("nScoredPoints", total);
        o.add("aPointBreakup", rows);
        return o;
    }

    double points(JsonObject m, String playerId) {
        return "U".equals(status(m)) ? 0 : num(pointBreakup(m, playerId), "nScoredPoints");
    }

    double teamPoints(Team t) {
        JsonObject m = matches.get(t.matchId);
        double total = 0;
        for (String mp : t.players) {
            double p = points(m, str(playerOf(mp), "_id"));
            total += mp.equals(t.captain) ? p * 2 : mp.equals(t.vice) ? p * 1.5 : p;
        }
        return round2(total);
    }

    /** A player in a match, as MyTeamPlayerModel: credits, points, and how often users picked them. */
    JsonObject matchPlayer(String matchPlayerId, Team inTeam) {
        JsonObject p = playerOf(matchPlayerId);
        String matchId = matchPlayerId.substring(0, matchPlayerId.lastIndexOf('_'));
        JsonObject m = match(matchId);
        JsonObject team = realTeams.get(str(p, "iTeamId"));
        JsonObject o = new JsonObject();
        o.addProperty("_id", matchPlayerId);
        o.addProperty("sName", str(p, "sName"));
        o.addProperty("sImage", "images/players/" + str(p, "_id") + ".png");
        o.addProperty("eRole", str(p, "eRole"));
        JsonObject oTeam = new JsonObject();
        oTeam.addProperty("iTeamId", str(team, "iTeamId"));
        oTeam.addProperty("sKey", str(team, "sKey"));
        oTeam.addProperty("sName", str(team, "sName"));
        oTeam.addProperty("sShortName", str(team, "sShortName"));
        o.add("oTeam", oTeam);
        o.addProperty("nFantasyCredit", num(p, "nFantasyCredit"));
        o.addProperty("nScoredPoints", points(m, str(p, "_id")));
        o.addProperty("nSeasonPoints", seasonPoints(m, str(p, "_id")));
        // Each squad is its playing eleven: shown once the lineups are out or the match has started.
        o.addProperty("bShow", bool(m, "bLineupsOut") || !"U".equals(status(m)));
        int all = 0, set = 0, captain = 0, vice = 0;
        for (Team t : teams.values()) {
            if (!t.matchId.equals(matchId)) continue;
            all++;
            if (t.players.contains(matchPlayerId)) set++;
            if (matchPlayerId.equals(t.captain)) captain++;
            if (matchPlayerId.equals(t.vice)) vice++;
        }
        o.addProperty("nSetBy", all == 0 ? 0 : Math.round(set * 100f / all));
        o.addProperty("nCaptainBy", all == 0 ? 0 : Math.round(captain * 100f / all));
        o.addProperty("nViceCaptainBy", all == 0 ? 0 : Math.round(vice * 100f / all));
        if (inTeam != null) {
            o.addProperty("nCaptain", matchPlayerId.equals(inTeam.captain) ? 1 : 0);
            o.addProperty("nViceCaptain", matchPlayerId.equals(inTeam.vice) ? 1 : 0);
        }
        return o;
    }

    /** Points in the season's other matches that have started. */
    double seasonPoints(JsonObject current, String playerId) {
        double total = 0;
        for (JsonObject m : matches.values()) {
            if (m == current || !str(m, "sSeasonKey").equals(str(current, "sSeasonKey"))) continue;
            total += points(m, playerId);
        }
        return total;
    }

    JsonObject seasonMatches(String matchPlayerId) {
        JsonObject p = playerOf(matchPlayerId);
        JsonObject current = match(matchPlayerId.substring(0, matchPlayerId.lastIndexOf('_')));
        JsonArray list = new JsonArray();
        for (JsonObject m : matches.values()) {
            if (!str(m, "sSeasonKey").equals(str(current, "sSeasonKey")) || "U".equals(status(m))) continue;
            if (!str(p, "iTeamId").equals(str(m, "iHomeTeamId")) && !str(p, "iTeamId").equals(str(m, "iAwayTeamId"))) continue;
            JsonObject row = matchPlayer(str(m, "_id") + "_" + str(p, "_id"), null);
            JsonObject oMatch = new JsonObject();
            oMatch.addProperty("iMatchId", str(m, "_id"));
            oMatch.addProperty("sName", str(m, "sName"));
            oMatch.addProperty("eFormat", str(m, "eFormat"));
            oMatch.addProperty("dStartDate", iso(startOf(m)));
            row.add("oMatch", oMatch);
            list.add(row);
        }
        JsonObject d = new JsonObject();
        d.add("aMatch", list);
        return wrap("Season points", d);
    }

    JsonObject teamJson(JsonObject m, String teamId) {
        JsonObject t = realTeams.get(teamId);
        JsonObject o = new JsonObject();
        o.addProperty("iTeamId", teamId);
        o.addProperty("sKey", str(t, "sKey"));
        o.addProperty("sName", str(t, "sName"));
        o.addProperty("sShortName", str(t, "sShortName"));
        o.addProperty("sImage", str(t, "sImage"));
        String score = str(obj(m, "oScore"), teamId);
        o.addProperty("nScore", "U".equals(status(m)) || score == null ? "" : score);
        return o;
    }

    /** A match as MatchModel; with a user, their teams, joins and winnings in it. */
    JsonObject matchJson(JsonObject m, User user) {
        settle();
        String id = str(m, "_id"), st = status(m);
        JsonObject o = new JsonObject();
        o.addProperty("_id", id);
        o.addProperty("iMatchId", id);
        o.addProperty("sName", str(m, "sName"));
        o.addProperty("sKey", id);
        o.addProperty("eFormat", str(m, "eFormat"));
        o.addProperty("dStartDate", iso(startOf(m)));
        o.add("oHomeTeam", teamJson(m, str(m, "iHomeTeamId")));
        o.add("oAwayTeam", teamJson(m, str(m, "iAwayTeamId")));
        o.addProperty("eStatus", st);
        o.addProperty("bDisabled", false);
        o.addProperty("bLineupsOut", bool(m, "bLineupsOut"));
        o.addProperty("bMatchOnTop", bool(m, "bMatchOnTop"));
        o.addProperty("bScorecardShow", !"U".equals(st));
        o.addProperty("sSeasonKey", str(m, "sSeasonKey"));
        o.addProperty("sSeasonName", str(m, "sSeasonName"));
        o.addProperty("sInfo", "U".equals(st) ? "" : str(m, "sResult"));
        o.addProperty("sWinning", "U".equals(st) ? "" : str(m, "sResult")); // the match screen's result line
        o.addProperty("sStreamUrl", m.has("sStreamUrl") ? str(m, "sStreamUrl") : "");
        if (m.has("iTossWinnerId")) {
            o.addProperty("iTossWinnerId", str(m, "iTossWinnerId"));
            o.addProperty("eTossWinnerAction", str(m, "eTossWinnerAction"));
        }
        o.addProperty("sSponsoredText", "");
        o.addProperty("sFantasyPost", "");
        double mega = 0;
        for (JsonObject l : leagues.values()) if (id.equals(str(l, "iMatchId")) && !bool(l, "bPrivateLeague")) mega = Math.max(mega, num(l, "nTotalPayout"));
        o.addProperty("isMegaContest", mega > 0);
        o.addProperty("nPrice", mega);
        o.addProperty("sLeagueText", mega > 0 ? "Mega " + money(mega) : "");
        if (user != null) {
            int teamCount = 0, joined = 0;
            double won = 0;
            boolean zone = false;
            for (Team t : teams.values()) if (t.userId.equals(user.id) && t.matchId.equals(id)) teamCount++;
            for (Join j : joins) {
                if (!j.userId.equals(user.id) || !id.equals(str(leagues.get(j.leagueId), "iMatchId"))) continue;
                joined++;
                double prize = prizeFor(j);
                won += prize;
                zone |= prize > 0;
            }
            o.addProperty("nTeams", teamCount);
            o.addProperty("nJoinedLeague", joined);
            o.addProperty("nWinnings", won);
            o.addProperty("nBonusWin", 0);
            o.addProperty("bWinningZone", zone);
        }
        return o;
    }

    /** Upcoming and live matches of one sport, by start time: the home list. */
    JsonArray matchList(String sport, User user) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject m : matches.values()) if (sport.equalsIgnoreCase(str(m, "sSport")) && "U".equals(status(m))) list.add(m);
        list.sort(Comparator.comparingLong(this::startOf));
        JsonArray out = new JsonArray();
        for (JsonObject m : list) out.add(matchJson(m, user));
        return out;
    }

    /** The user's matches (with a team or a join) of one sport in one state. */
    JsonArray myMatches(User user, String sport, String st) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject m : matches.values()) {
            if (!sport.equalsIgnoreCase(str(m, "sSport")) || !status(m).equals(st)) continue;
            boolean mine = false;
            for (Team t : teams.values()) mine |= t.userId.equals(user.id) && t.matchId.equals(str(m, "_id"));
            if (mine) list.add(m);
        }
        list.sort(Comparator.comparingLong(this::startOf));
        if (!"U".equals(st)) Collections.reverse(list);
        JsonArray out = new JsonArray();
        for (JsonObject m : list) out.add(matchJson(m, user));
        return out;
    }

    /** A scorecard page built from the match's data: each side's score and every player's stats. */
    String scorecard(JsonObject m) {
        String st = status(m);
        StringBuilder b = new StringBuilder("<html><body><h3>").append(esc(str(m, "sName"))).append("</h3>");
        if ("U".equals(st)) return b.append("<p>The match has not started yet.</p></body></html>").toString();
        b.append("<p>").append(esc(str(m, "sResult"))).append("</p>");
        JsonArray keys = arr(m, "aStatKeys");
        for (String side : new String[]{str(m, "iHomeTeamId"), str(m, "iAwayTeamId")}) {
            JsonObject t = realTeams.get(side);
            String score = str(obj(m, "oScore"), side);
            b.append("<h4>").append(esc(str(t, "sName"))).append(score == null || score.isEmpty() ? "" : " " + esc(score)).append("</h4><table><tr><th>Player</th>");
            for (JsonElement k : keys) b.append("<th>").append(esc(k.getAsString())).append("</th>");
            b.append("<th>Points</th></tr>");
            for (JsonObject p : players.values()) {
                if (!side.equals(str(p, "iTeamId"))) continue;
                String pid = str(p, "_id");
                JsonArray stats = obj(m, "oStats").has(pid) ? obj(m, "oStats").get(pid).getAsJsonArray() : null;
                b.append("<tr><td>").append(esc(str(p, "sName"))).append("</td>");
                for (int i = 0; i < keys.size(); i++) b.append("<td>").append(stats == null ? "-" : money(stats.get(i).getAsDouble())).append("</td>");
                b.append("<td>").append(money(points(m, pid))).append("</td></tr>");
            }
            b.append("</table>");
        }
        return b.append("</body></html>").toString();
    }

    static String esc(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    // endregion

    // region Teams

    /** A team checked against the sport's rules: size, per-side limit, roles, credits, captain and vice-captain. */
    Team checkTeam(User user, JsonObject req, Team editing) {
        String matchId = editing != null ? editing.matchId : str(req, "iMatchId");
        JsonObject m = match(matchId == null ? "" : matchId);
        if (!"U".equals(status(m))) throw new ApiError(400, "The match has started; teams can no longer change.");
        JsonObject sport = sports.get(str(m, "sSport"));
        JsonObject rule = obj(sport, "oRule");
        List<String> picked = new ArrayList<>();
        for (JsonElement e : arr(req, "aPlayers")) picked.add(matchPlayerId(matchId, e.getAsString()));
        Set<String> distinct = new LinkedHashSet<>(picked);
        int size = (int) num(rule, "nTotalPlayers");
        if (distinct.size() != picked.size() || picked.size() != size) throw new ApiError(400, "Pick exactly " + size + " different players.");
        List<String> squad = squadOf(m);
        Map<String, Integer> perSide = new HashMap<>(), perRole = new HashMap<>();
        double credits = 0;
        for (String mp : picked) {
            if (!squad.contains(mp)) throw new ApiError(400, "A picked player does not play in this match.");
            JsonObject p = playerOf(mp);
            perSide.merge(str(p, "iTeamId"), 1, Integer::sum);
            perRole.merge(str(p, "eRole"), 1, Integer::sum);
            credits += num(p, "nFantasyCredit");
        }
        int perTeam = (int) num(rule, "nMaxPlayerOneTeam");
        for (int n : perSide.values()) if (n > perTeam) throw new ApiError(400, "Pick at most " + perTeam + " players from one team.");
        for (JsonElement r : arr(sport, "aRoles")) {
            int n = perRole.getOrDefault(str(r, "sName"), 0);
            if (n < num(r, "nMin") || n > num(r, "nMax")) {
                throw new ApiError(400, "Pick " + (int) num(r, "nMin") + " to " + (int) num(r, "nMax") + " players as " + str(r, "sName") + ".");
            }
        }
        double budget = num(rule, "nTotalCredits");
        if (credits > budget + 1e-9) throw new ApiError(400, "The team costs " + money(credits) + " credits; the limit is " + money(budget) + ".");
        String captain = str(req, "iCaptainId") == null ? null : matchPlayerId(matchId, str(req, "iCaptainId"));
        String vice = str(req, "iViceCaptainId") == null ? null : matchPlayerId(matchId, str(req, "iViceCaptainId"));
        if (captain == null || !picked.contains(captain)) throw new ApiError(400, "Choose a captain from your team.");
        if (vice == null || !picked.contains(vice)) throw new ApiError(400, "Choose a vice-captain from your team.");
        if (captain.equals(vice)) throw new ApiError(400, "The captain and the vice-captain must be different players.");
        for (Team t : teams.values()) {
            if (t != editing && t.userId.equals(user.id) && t.matchId.equals(matchId) && new HashSet<>(t.players).equals(distinct)
                    && t.captain.equals(captain) && t.vice.equals(vice)) {
                throw new ApiError(409, "You already have this team (" + t.name + ").");
            }
        }
        Team t = editing != null ? editing : new Team();
        t.matchId = matchId;
        t.userId = user.id;
        t.players = picked;
        t.captain = captain;
        t.vice = vice;
        return t;
    }

    JsonObject createTeam(User user, JsonObject req) {
        Team t = checkTeam(user, req, null);
        int count = 0;
        for (Team x : teams.values()) if (x.userId.equals(user.id) && x.matchId.equals(t.matchId)) count++;
        int max = (int) num(obj(data, "limits"), "maxTeamsPerMatch");
        if (count >= max) throw new ApiError(400, "You can make at most " + max + " teams for a match.");
        t.id = nextId("ut");
        String name = str(req, "sName");
        t.name = name == null || name.trim().isEmpty() ? "T" + (count + 1) : name.trim();
        teams.put(t.id, t);
        JsonObject d = new JsonObject();
        d.addProperty("_id", t.id);
        return wrap("Team " + t.name + " created.", d);
    }

    Team ownTeam(User user, String teamId) {
        Team t = teams.get(teamId);
        if (t == null || !t.userId.equals(user.id)) throw new ApiError(404, "No such team.");
        return t;
    }

    JsonObject editTeam(User user, String teamId, JsonObject req) {
        Team t = ownTeam(user, teamId);
        checkTeam(user, req, t);
        return ok("Team " + t.name + " saved.");
    }

    JsonObject teamJson(Team t, boolean withPlayers) {
        User u = users.get(t.userId);
        JsonObject o = new JsonObject();
        o.addProperty("_id", t.id);
        o.addProperty("iUserTeamId", t.id);
        o.addProperty("sTeamName", t.name);
        o.addProperty("sUserName", u.username);
        o.addProperty("sProPic", u.proPic);
        o.addProperty("nTotalPoints", teamPoints(t));
        if (withPlayers) {
            JsonArray ps = new JsonArray();
            for (String mp : t.players) ps.add(matchPlayer(mp, t));
            o.add("aPlayers", ps);
        }
        return o;
    }

    JsonArray myTeams(User user, String matchId) {
        JsonArray out = new JsonArray();
        for (Team t : teams.values()) {
            if (!t.userId.equals(user.id) || !t.matchId.equals(matchId)) continue;
            JsonObject o = teamJson(t, true);
            o.addProperty("bMyTeam", true);
            out.add(o);
        }
        return out;
    }

    int teamCount(User user, String matchId) {
        int n = 0;
        for (Team t : teams.values()) if (t.userId.equals(user.id) && t.matchId.equals(matchId)) n++;
        return n;
    }

    /** Puts the new team in place of a joined one (the path names the join entry or the joined team). */
    JsonObject switchTeam(User user, String oldId, String newTeamId) {
        Join join = null;
        for (Join j : joins) if (j.userId.equals(user.id) && (j.id.equals(oldId) || j.teamId.equals(oldId))) { join = j; break; }
        if (join == null) throw new ApiError(404, "That team has not joined a contest.");
        Team next = ownTeam(user, newTeamId == null ? "" : newTeamId);
        JsonObject league = league(join.leagueId);
        if (!next.matchId.equals(str(league, "iMatchId"))) throw new ApiError(400, "The team is for another match.");
        if (!"U".equals(status(match(next.matchId)))) throw new ApiError(400, "The match has started; teams can no longer be switched.");
        for (Join j : joins) if (j.leagueId.equals(join.leagueId) && j.teamId.equals(next.id)) throw new ApiError(409, next.name + " has already joined this contest.");
        join.teamId = next.id;
        leagueChangedAt.put(join.leagueId, System.currentTimeMillis());
        return ok("Switched to " + next.name + ".");
    }

    // endregion

    // region Contests

    int joinedCount(String leagueId) {
        int n = 0;
        for (Join j : joins) if (j.leagueId.equals(leagueId)) n++;
        return n;
    }

    /** A contest as LeaguesModel, with its joined count, winners and (for the user) its winning-zone teams. */
    JsonObject leagueJson(JsonObject l, User user) {
        JsonObject o = l.deepCopy();
        o.remove("sKey");
        o.remove("iCreatorId");
        if (arr(l, "aLeaguePrize").size() == 0) o.remove("aLeaguePrize"); // no prizes (practice): no list, as the app expects
        int joined = joinedCount(str(l, "_id"));
        o.addProperty("nJoined", joined);
        o.addProperty("bUnlimitedJoin", false);
        o.addProperty("nLoyaltyPoint", num(l, "nPrice") > 0 ? 10 : 0);
        o.addProperty("bCashbackEnabled", false);
        int winners = 0;
        for (JsonElement p : arr(l, "aLeaguePrize")) winners = Math.max(winners, (int) num(p, "nRankTo"));
        if (bool(l, "bPoolPrize")) winners = Math.min(winners, Math.max(joined, 1));
        o.addProperty("nWinnersCount", winners);
        o.addProperty("nWinnersPercentage", num(l, "nMax") == 0 ? "0" : money(winners * 100.0 / num(l, "nMax")));
        o.addProperty("sFairPlay", "Teams are locked when the match starts.");
        // the invitation link HomeAct opens the join screen from (sportsType, matchId, code)
        if (bool(l, "bPrivateLeague")) o.addProperty("sShareLink", "https://sportsbuzz11.example/join?sportsType=" + str(matches.get(str(l, "iMatchId")), "sSport")
                + "&matchId=" + str(l, "iMatchId") + "&code=" + str(l, "sShareCode"));
        if (user != null) {
            JsonArray zone = new JsonArray();
            for (Join j : joins) {
                if (!j.userId.equals(user.id) || !j.leagueId.equals(str(l, "_id"))) continue;
                JsonObject z = new JsonObject();
                z.addProperty("iUserTeamId", j.teamId);
                z.addProperty("bWon", !"U".equals(status(matches.get(str(l, "iMatchId")))) && prizeFor(j) > 0);
                zone.add(z);
            }
            o.add("aWinningZoneTeams", zone);
        }
        return o;
    }

    /** The match's public contests (and private ones the user joined or made), by position. */
    JsonArray leaguesOf(String matchId, User user) {
        match(matchId);
        JsonArray out = new JsonArray();
        for (JsonObject l : leagues.values()) {
            if (!matchId.equals(str(l, "iMatchId"))) continue;
            if (bool(l, "bPrivateLeague")) {
                boolean mine = user != null && user.id.equals(str(l, "iCreatorId"));
                for (Join j : joins) mine |= user != null && j.userId.equals(user.id) && j.leagueId.equals(str(l, "_id"));
                if (!mine) continue;
            }
            out.add(leagueJson(l, user));
        }
        return out;
    }

    JsonObject joinedLeague(User user, String leagueId) {
        league(leagueId);
        JsonArray teamIds = new JsonArray();
        for (Join j : joins) if (j.userId.equals(user.id) && j.leagueId.equals(leagueId)) teamIds.add(j.teamId);
        JsonObject d = new JsonObject();
        d.addProperty("iMatchLeagueId", leagueId);
        d.addProperty("nJoinCount", teamIds.size());
        d.add("aUserTeams", teamIds);
        return wrap("Joined teams", d);
    }

    /** Every contest of the match the user joined, each with the user's teams in it. */
    JsonArray joinedLeagues(User user, String matchId) {
        JsonArray out = new JsonArray();
        for (JsonObject l : leagues.values()) {
            if (!matchId.equals(str(l, "iMatchId"))) continue;
            JsonObject d = obj(joinedLeague(user, str(l, "_id")), "data");
            if (num(d, "nJoinCount") > 0) out.add(d);
        }
        return out;
    }

    JsonArray myLeagues(User user, String matchId) {
        JsonArray out = new JsonArray();
        for (JsonObject l : leagues.values()) {
            if (!matchId.equals(str(l, "iMatchId"))) continue;
            boolean joined = false;
            for (Join j : joins) joined |= j.userId.equals(user.id) && j.leagueId.equals(str(l, "_id"));
            if (joined) out.add(leagueJson(l, user));
        }
        return out;
    }

    JsonArray selectedPlayers(User user, String leagueId) {
        league(leagueId);
        Set<String> ids = new LinkedHashSet<>();
        for (Join j : joins) if (j.userId.equals(user.id) && j.leagueId.equals(leagueId)) ids.addAll(teams.get(j.teamId).players);
        JsonArray out = new JsonArray();
        for (String id : ids) out.add(id);
        return out;
    }

    /**
     * Joins a contest with one or more of the user's teams. The entry fee is taken from the bonus
     * (up to the contest's bonus share), then the deposit, then the winnings; when the balance is
     * short the answer's data.sKey is INSUFFICIENT_BALANCE with the missing amount in
     * data.oLeague.nAmount (the app then opens the deposit screen for it).
     */
    JsonObject joinLeague(User user, String leagueId, List<String> teamIds, String promo, String shareCode) {
        JsonObject l = league(leagueId);
        JsonObject m = match(str(l, "iMatchId"));
        if (!"U".equals(status(m))) return joinAnswer("OTHER", "The match has started; contests are closed.", l, 0);
        if (bool(l, "bPrivateLeague") && shareCode != null && !shareCode.isEmpty() && !shareCode.equalsIgnoreCase(str(l, "sShareCode"))) {
            return joinAnswer("OTHER", "The contest code does not match.", l, 0);
        }
        if (teamIds == null || teamIds.isEmpty()) return joinAnswer("OTHER", "Pick a team to join with.", l, 0);
        for (String id : teamIds) {
            Team t = teams.get(id);
            if (t == null || !t.userId.equals(user.id) || !t.matchId.equals(str(m, "_id"))) return joinAnswer("OTHER", "Pick your own teams for this match.", l, 0);
            for (Join j : joins) if (j.leagueId.equals(leagueId) && j.teamId.equals(id)) return joinAnswer("OTHER", t.name + " has already joined this contest.", l, 0);
        }
        int already = 0;
        for (Join j : joins) if (j.leagueId.equals(leagueId) && j.userId.equals(user.id)) already++;
        int limit = bool(l, "bMultipleEntry") ? (int) num(l, "nTeamJoinLimit") : 1;
        if (already + teamIds.size() > Math.max(limit, 1)) return joinAnswer("OTHER", "You can join this contest with at most " + Math.max(limit, 1) + " team(s).", l, 0);
        if (joinedCount(leagueId) + teamIds.size() > num(l, "nMax")) return joinAnswer("REFRESH_LEAGUE", "The contest is full. Pick another one.", l, 0);
        double price = num(l, "nPrice"), discount = 0;
        if (promo != null && !promo.isEmpty()) discount = num(obj(checkMatchPromocode(leagueId, promo, teamIds.size()), "data"), "nAmount");
        double fee = round2(Math.max(0, price * teamIds.size() - discount));
        // the bonus share is of the fee before the promo discount, as PaymentDialog shows it
        double bonusUse = round2(Math.min(user.bonus, price * teamIds.size() * num(l, "nBonusUtil") / 100.0));
        double rest = round2(fee - bonusUse);
        if (rest > user.deposit + user.winning + 1e-9) return joinAnswer("INSUFFICIENT_BALANCE", "Add " + money(rest - user.deposit - user.winning) + " to join.", l, rest - user.deposit - user.winning);
        double fromDeposit = Math.min(user.deposit, rest);
        user.bonus = round2(user.bonus - bonusUse);
        user.deposit = round2(user.deposit - fromDeposit);
        user.winning = round2(user.winning - (rest - fromDeposit));
        if (fee > 0 || bonusUse > 0) addTxn(user, rest, bonusUse, "Play", "Dr", "Joined " + str(l, "sName") + " (" + str(m, "sName") + ")");
        for (String id : teamIds) {
            Join j = new Join();
            j.id = nextId("j");
            j.leagueId = leagueId;
            j.teamId = id;
            j.userId = user.id;
            j.paid = round2(rest / teamIds.size());
            j.bonusUsed = round2(bonusUse / teamIds.size());
            joins.add(j);
        }
        leagueChangedAt.put(leagueId, System.currentTimeMillis());
        user.firstJoin = false;
        return joinAnswer("SUCCESS", "You joined " + str(l, "sName") + ".", l, 0);
    }

    private JsonObject joinAnswer(String key, String message, JsonObject l, double amount) {
        JsonObject detail = new JsonObject();
        detail.addProperty("nJoined", joinedCount(str(l, "_id")));
        detail.addProperty("nAmount", money(Math.max(0, amount)));
        detail.add("aErrors", new JsonArray());
        JsonObject d = new JsonObject();
        d.addProperty("sKey", key);
        d.add("oLeague", detail);
        return wrap(message, d);
    }

    /** The contest's teams ranked by points (ties share a rank), each with its prize once the match has started. */
    List<Object[]> ranking(String leagueId) {
        List<Object[]> rows = new ArrayList<>();
        for (Join j : joins) if (j.leagueId.equals(leagueId)) rows.add(new Object[]{j, teamPoints(teams.get(j.teamId)), 0});
        rows.sort((a, b) -> Double.compare((double) b[1], (double) a[1]));
        for (int i = 0; i < rows.size(); i++) {
            rows.get(i)[2] = i > 0 && (double) rows.get(i)[1] == (double) rows.get(i - 1)[1] ? rows.get(i - 1)[2] : i + 1;
        }
        return rows;
    }

    double prizeFor(Join join) {
        JsonObject l = leagues.get(join.leagueId);
        if ("U".equals(status(matches.get(str(l, "iMatchId"))))) return 0;
        for (Object[] row : ranking(join.leagueId)) {
            if (row[0] != join) continue;
            int rank = (int) row[2];
            for (JsonElement p : arr(l, "aLeaguePrize")) {
                if (rank < num(p, "nRankFrom") || rank > num(p, "nRankTo")) continue;
                // A pool prize is a percent of the pool, which fills as the spots do.
                return bool(l, "bPoolPrize") ? round2(num(p, "nPrize") / 100 * num(l, "nTotalPayout") * joinedCount(join.leagueId) / num(l, "nMax")) : num(p, "nPrize");
            }
        }
        return 0;
    }

    /**
     * A contest's leaderboard by points: the user's own teams first, then one page of the others
     * from offset; mineOnly gives the user's teams alone.
     */
    /** When each league's ranking last changed (a join or a team switch); a leaderboard copy from before is out of date. */
    final Map<String, Long> leagueChangedAt = new HashMap<>();

    /**
     * A page of a league's ranking (or the user's own teams). nPutTime is the time of the ranking it
     * comes from; a page asked for with an older putTime is a full response: the ranking changed
     * under the client's copy, which starts again.
     */
    JsonObject leaderboard(User user, String leagueId, boolean mineOnly, int offset, int pageSize, String putTime) {
        JsonObject l = league(leagueId);
        JsonArray list = new JsonArray();
        List<JsonObject> mine = new ArrayList<>(), others = new ArrayList<>();
        for (Object[] row : ranking(leagueId)) {
            Join j = (Join) row[0];
            Team t = teams.get(j.teamId);
            JsonObject o = teamJson(t, false);
            o.addProperty("_id", j.id);
            o.addProperty("nRank", (int) row[2]);
            o.addProperty("nWinnings", prizeFor(j));
            o.addProperty("nBonusWin", 0);
            o.addProperty("bMyTeam", user != null && t.userId.equals(user.id));
            (user != null && t.userId.equals(user.id) ? mine : others).add(o);
        }
        if (offset == 0) for (JsonObject o : mine) list.add(o);
        if (!mineOnly) for (int i = offset; i < others.size() && i < offset + pageSize; i++) list.add(others.get(i));
        JsonObject body = wrap("Leaderboard", list);
        body.addProperty("nJoined", joinedCount(str(l, "_id")));
        long changedAt = leagueChangedAt.getOrDefault(str(l, "_id"), startedAt);
        body.addProperty("nPutTime", changedAt);
        body.addProperty("bFullResponse", putTime != null && (long) Double.parseDouble(putTime) < changedAt);
        body.addProperty("bCached", false);
        return body;
    }

    /** Pays the prizes of every contest of a match once it is completed (once per match). */
    void settle() {
        for (JsonObject m : matches.values()) {
            String id = str(m, "_id");
            if (!"CMP".equals(status(m)) || !settled.add(id)) continue;
            for (Join j : new ArrayList<>(joins)) {
                if (!id.equals(str(leagues.get(j.leagueId), "iMatchId"))) continue;
                double prize = prizeFor(j);
                if (prize <= 0) continue;
                User u = users.get(j.userId);
                u.totalWinnings = round2(u.totalWinnings + prize);
                credit(u, 0, prize, 0, "Win", "Won in " + str(leagues.get(j.leagueId), "sName") + " (" + str(m, "sName") + ")");
            }
        }
    }

    /** Users ranked by what they won in the period (W this week, M this month, A all time). */
    JsonObject leadershipBoard(String period) {
        long since = "W".equals(period) ? System.currentTimeMillis() - 7L * 86_400_000L
                : "M".equals(period) ? System.currentTimeMillis() - 30L * 86_400_000L : 0;
        Map<String, Double> won = new LinkedHashMap<>();
        for (Txn t : txns) if ("Win".equals(t.transactionType) && t.at >= since) won.merge(t.userId, t.amount, Double::sum);
        List<Map.Entry<String, Double>> rows = new ArrayList<>(won.entrySet());
        rows.sort((a, b) -> Double.compare(b.getValue(), a.getValue()));
        JsonArray out = new JsonArray();
        for (int i = 0; i < rows.size(); i++) {
            User u = users.get(rows.get(i).getKey());
            JsonObject o = new JsonObject();
            o.addProperty("iUserId", u.id);
            o.addProperty("sUsername", u.username);
            o.addProperty("sProPic", u.proPic);
            o.addProperty("nRank", i + 1);
            o.addProperty("nWinnings", rows.get(i).getValue());
            out.add(o);
        }
        return wrap("Leaderboard", out);
    }

    // endregion

    // region Private contests

    JsonObject privateValidation() {
        JsonObject v = obj(obj(data, "limits"), "privateLeague");
        JsonObject d = new JsonObject();
        d.add("oContestSize", obj(v, "oContestSize").deepCopy());
        d.add("oPrize", obj(v, "oPrize").deepCopy());
        return wrap("Limits", d);
    }

    private void checkPrivate(int size, double payout) {
        JsonObject v = obj(obj(data, "limits"), "privateLeague");
        JsonObject s = obj(v, "oContestSize"), p = obj(v, "oPrize");
        if (size < num(s, "nMin")) throw new ApiError(400, str(s, "sMinMessage"));
        if (size > num(s, "nMax")) throw new ApiError(400, str(s, "sMaxMessage"));
        if (payout < num(p, "nMin")) throw new ApiError(400, str(p, "sMinMessage"));
        if (payout > num(p, "nMax")) throw new ApiError(400, str(p, "sMaxMessage"));
    }

    /** The entry fee: the prize pool plus the platform's share, split over the spots, rounded up. */
    JsonObject entryFee(double payout, int size) {
        checkPrivate(size, payout);
        JsonObject v = obj(obj(data, "limits"), "privateLeague");
        double fee = payout == 0 ? 0 : Math.ceil(payout * (100 + num(v, "nCommissionPercent")) / 100.0 / size);
        double creatorBonus = round2(fee * size * num(v, "nCreatorBonusPercent") / 100.0);
        JsonObject d = new JsonObject();
        d.addProperty("nEntryFee", money(fee));
        d.addProperty("nCreatorBonus", creatorBonus);
        d.addProperty("nCreatorBonusGst", round2(creatorBonus * num(v, "nGstPercent") / 100.0));
        return wrap("Entry fee", d);
    }

    /** Breakup choices for a contest of this size, in percent of the pool: 1 winner, then more winners as the size allows. */
    JsonArray breakupOptions(int size) {
        JsonArray out = new JsonArray();
        int[] choices = {1, 2, 3, 5, 10, 25};
        for (int winners : choices) {
            if (winners > Math.max(1, size / 2) && winners != 1) break;
            JsonObject option = new JsonObject();
            option.addProperty("nPrizeNo", winners);
            option.addProperty("sTitle", winners == 1 ? "Winner takes all" : winners + " winners");
            option.add("aPrizeBreakups", split(winners, 100));
            out.add(option);
        }
        return out;
    }

    /** Splits a pool (or 100 percent) over the winners with falling shares (weights n, n-1, ..., 1). */
    static JsonArray split(int winners, double payout) {
        JsonArray rows = new JsonArray();
        double weights = winners * (winners + 1) / 2.0;
        for (int rank = 1; rank <= winners; rank++) {
            JsonObject row = new JsonObject();
            row.addProperty("nRankFrom", rank);
            row.addProperty("nRankTo", rank);
            row.addProperty("nPrize", money(Math.floor(payout * (winners - rank + 1) / weights * 100) / 100));
            rows.add(row);
        }
        return rows;
    }

    JsonObject createPrivate(User user, JsonObject req) {
        int size = (int) num(req, "nMax");
        double payout = num(req, "nTotalPayout");
        String matchId = str(req, "iMatchId");
        JsonObject m = match(matchId == null ? "" : matchId);
        if (!"U".equals(status(m))) throw new ApiError(400, "The match has started.");
        checkPrivate(size, payout);
        int winners = Math.max(1, (int) num(req, "nPrizeBreakup"));
        if (winners > Math.max(1, size / 2) && winners != 1) throw new ApiError(400, "Too many winners for " + size + " spots.");
        String name = str(req, "sName");
        JsonObject l = new JsonObject();
        String code = newCode(6, "ABCDEFGHJKLMNPQRSTUVWXYZ23456789");
        l.addProperty("_id", nextId("pl"));
        l.addProperty("iMatchId", matchId);
        l.addProperty("sKey", "private");
        l.addProperty("sName", name == null || name.trim().isEmpty() ? user.username + "'s contest" : name.trim());
        l.addProperty("bPrivateLeague", true);
        l.addProperty("sShareCode", code);
        l.addProperty("iCreatorId", user.id);
        l.addProperty("sFilterCategory", "Private");
        l.addProperty("nPosition", 0);
        l.addProperty("nMax", size);
        l.addProperty("nPrice", num(obj(entryFee(payout, size), "data"), "nEntryFee"));
        l.addProperty("nBonusUtil", 0);
        l.addProperty("bConfirmLeague", false);
        l.addProperty("bMultipleEntry", bool(req, "bMultipleEntry"));
        l.addProperty("nTeamJoinLimit", bool(req, "bMultipleEntry") ? 6 : 1);
        l.addProperty("bPoolPrize", bool(req, "bPoolPrize"));
        l.addProperty("nTotalPayout", payout);
        // A pool-prize contest keeps percents of its pool (bPoolPrize, as the app reads it), any other one amounts.
        l.add("aLeaguePrize", split(winners, bool(req, "bPoolPrize") ? 100 : payout));
        leagues.put(str(l, "_id"), l);
        return wrap("Contest created. Share the code " + code + ".", leagueJson(l, user));
    }

    JsonObject leagueByCode(String code) {
        for (JsonObject l : leagues.values()) if (code != null && code.trim().equalsIgnoreCase(str(l, "sShareCode"))) return l;
        throw new ApiError(404, "No contest has the code " + code + ".");
    }

    // endregion

    // region Series leaderboards

    JsonObject series(String id) {
        for (JsonElement e : arr(data, "series")) if (id.equals(str(e, "_id"))) return e.getAsJsonObject();
        throw new ApiError(404, "No such series.");
    }

    JsonObject category(String id) {
        for (JsonElement s : arr(data, "series")) {
            for (JsonElement c : arr(s, "aCategories")) {
                if (id.equals(str(c, "_id"))) {
                    JsonObject o = c.getAsJsonObject().deepCopy();
                    o.addProperty("iSeriesId", str(s, "_id"));
                    return o;
                }
            }
        }
        throw new ApiError(404, "No such leaderboard.");
    }

    /** Users ranked by the sum, over the series' started matches, of their best team's points. */
    List<Object[]> seriesRanks(String seriesId) {
        Map<String, Double> score = new LinkedHashMap<>();
        for (JsonObject m : matches.values()) {
            if (!seriesId.equals(str(m, "iSeriesId")) || "U".equals(status(m))) continue;
            Map<String, Double> best = new HashMap<>();
            for (Team t : teams.values()) if (t.matchId.equals(str(m, "_id"))) best.merge(t.userId, teamPoints(t), Math::max);
            for (Map.Entry<String, Double> e : best.entrySet()) score.merge(e.getKey(), e.getValue(), Double::sum);
        }
        List<Object[]> rows = new ArrayList<>();
        for (Map.Entry<String, Double> e : score.entrySet()) rows.add(new Object[]{users.get(e.getKey()), e.getValue(), 0});
        rows.sort((a, b) -> Double.compare((double) b[1], (double) a[1]));
        for (int i = 0; i < rows.size(); i++) rows.get(i)[2] = i > 0 && (double) rows.get(i)[1] == (double) rows.get(i - 1)[1] ? rows.get(i - 1)[2] : i + 1;
        return rows;
    }

    JsonObject rankJson(Object[] row) {
        User u = (User) row[0];
        JsonObject user = new JsonObject();
        user.addProperty("iUserId", u.id);
        user.addProperty("sProPic", u.proPic);
        user.addProperty("sUsername", u.username);
        JsonObject o = new JsonObject();
        o.add("oUser", user);
        o.addProperty("nUserRank", (int) row[2]);
        o.addProperty("nUserScore", money((double) row[1]));
        return o;
    }

    // endregion
}
