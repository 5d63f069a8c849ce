// Part of the stand-in for the app's own backend server (see StandInServer): the README's
// "Server API" table, one route a row, each answered from State.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import server.StandInServer.Part;
import server.StandInServer.Reply;
import server.StandInServer.Request;

import static server.State.arr;
import static server.State.money;
import static server.State.num;
import static server.State.obj;
import static server.State.ok;
import static server.State.str;
import static server.State.wrap;

/**
 * Holds routes in the order table() adds them and answers each request with the first route whose
 * pattern and method both match, so a new route that overlaps an existing path has to be added
 * ahead of it to win. Handlers read and change the shared State and throw ApiError to refuse a
 * request; dispatch throws the same type for unknown paths, wrong methods and missing sessions.
 */
final class Routes {

    /** Whether a route needs a signed-in user (401 without a valid token), can use one, or is open. */
    private enum Access { USER, OPTIONAL, OPEN }

    /**
     * Returns either a ready Reply, sent as it is, or a JsonElement that dispatch sends as a 200
     * JSON body; any other type fails the cast in dispatch.
     */
    private interface Handler {
        Object handle(Call call);
    }

    /** A matched request: the request, its path parameters, the user (when signed in) and extra headers to send. */
    static final class Call {
        final Request request;
        /**
         * Path captures keyed by placeholder name, already URL-decoded; a ** wildcard is stored
         * under the key "**".
         */
        final Map<String, String> params = new HashMap<>();
        /**
         * Copied onto the reply after the handler returns, so handlers that pass this map to State
         * (login, register, OTP check) can add headers without building a Reply.
         */
        final Map<String, String> headers = new HashMap<>();
        /**
         * Null when the request carries no valid token; dispatch never runs a USER route with it
         * null, but OPTIONAL and OPEN handlers have to check it.
         */
        State.User user;

        Call(Request request) {
            this.request = request;
        }

        String param(String name) {
            return params.get(name);
        }

        String query(String name) {
            return request.query.get(name);
        }

        /**
         * An empty value counts as missing, so "?eStatus=" answers 400 just as leaving it out
         * does.
         */
        String requireQuery(String name) {
            String v = request.query.get(name);
            if (v == null || v.isEmpty()) throw new ApiError(400, name + " is required.");
            return v;
        }
    }

    private static final class Route {
        final String method;
        final Pattern pattern;
        final List<String> names = new ArrayList<>();
        final Access access;
        final Handler handler;

        Route(String method, String path, Access access, Handler handler) {
            this.method = method;
            this.access = access;
            this.handler = handler;
            StringBuilder regex = new StringBuilder("^");
            Matcher m = Pattern.compile("\\{(\\w+)\\}|\\*\\*").matcher(path);
            int last = 0;
            while (m.find()) {
                // Quoting keeps dots and other regex characters in the literal text from acting as
                // patterns.
                regex.append(Pattern.quote(path.substring(last, m.start())));
                if (m.group(1) != null) {
                    names.add(m.group(1));
                    regex.append("([^/]+)");
                } else {
                    names.add("**");
                    regex.append("(.+)");
                }
                last = m.end();
            }
            // The tail literal and the $ anchor make the whole path match, so
            // "api/user/match/m1/v1/x" does not hit the match route.
            regex.append(Pattern.quote(path.substring(last))).append("$");
            pattern = Pattern.compile(regex.toString());
        }
    }

    private final State state;
    /**
     * Prefix of the absolute addresses handed out (update file, upload slots); it is joined
     * directly to paths such as "downloads/", so it needs its trailing slash.
     */
    private final String baseUrl;
    /**
     * Matched in insertion order; dispatch stops at the first route whose pattern and method both
     * fit.
     */
    private final List<Route> routes = new ArrayList<>();

    Routes(State state, String baseUrl) {
        this.state = state;
        this.baseUrl = baseUrl;
        table();
    }

    private void add(String method, String path, Access access, Handler handler) {
        routes.add(new Route(method, path, access, handler));
    }

    Reply dispatch(Request request) {
        // Records whether any route matched the path, so a known path with the wrong method
        // answers 405 instead of 404.
        boolean pathKnown = false;
        for (Route route : routes) {
            Matcher m = route.pattern.matcher(request.path);
            if (!m.matches()) continue;
            pathKnown = true;
            if (!route.method.equals(request.method)) continue;
            Call call = new Call(request);
            // Group i+1 belongs to names[i], since the Route constructor adds one name per capture
            // group in the same order.
            for (int i = 0; i < route.names.size(); i++) call.params.put(route.names.get(i), decode(m.group(i + 1)));
            // The token is resolved for every route, OPEN ones included, so OPTIONAL handlers see
            // the signed-in user when there is one.
            call.user = state.userForToken(request.authorization);
            if (route.access == Access.USER && call.user == null) throw new ApiError(401, "Your session has expired. Please log in again.");
            // Runs only after the access check passes, so a refused request never reaches it; each
            // handler then works on the state as settle leaves it.
            state.settle();
            Object result = route.handler.handle(call);
            // A handler that returns a Reply chooses its own status and content type; anything
            // else is sent as a 200 JSON body.
            Reply reply = result instanceof Reply ? (Reply) result : Reply.json(200, (JsonElement) result);
            reply.headers.putAll(call.headers);
            return reply;
        }
        // Reached when no route matched both path and method; for example GET api/user/deposit/v1
        // matches the POST route's path and answers 405.
        throw new ApiError(pathKnown ? 405 : 404, pathKnown ? "Method not allowed." : "No such API: " + request.path);
    }

    private static String decode(String s) {
        try {
            // URLDecoder also turns '+' into a space; UTF-8 is a charset every Java runtime
            // supports, so the catch below does not run in practice.
            return java.net.URLDecoder.decode(s, "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            return s;
        }
    }

    // region The table

    private void table() {
        // EntryModule
        add("POST", "api/user/check-exist/v1", Access.OPEN, c -> {
            JsonObject b = c.request.json();
            // Reads sType and sValue from the JSON body and leaves to State whether that login
            // value already exists.
            return state.checkExist(str(b, "sType"), str(b, "sValue"));
        });
        add("POST", "api/user/social-login/v1", Access.OPEN, c -> state.socialLogin(c.request.json(), c.headers));
        add("POST", "api/user/send-otp/v1", Access.OPTIONAL, c -> {
            JsonObject b = c.request.json();
            // authType maps any sAuth other than "V", a missing one included, to "L"; the caller's
            // user is passed on when signed in.
            return state.sendOtp(str(b, "sLogin"), str(b, "sType"), authType(str(b, "sAuth")), c.user);
        });
        add("POST", "api/user/register/v1", Access.OPEN, c -> state.register(c.request.json(), c.headers));

        // HomeModule
        add("GET", "api/user/view-scorecard/{iMatchId}/v1", Access.OPTIONAL,
                c -> wrap("Scorecard", new JsonPrimitive(state.scorecard(state.match(c.param("iMatchId"))))));
        add("GET", "api/user/banner-list/{sPlace}/v1", Access.OPTIONAL, c -> {
            List<JsonObject> list = new ArrayList<>();
            // Entries are deep-copied before sPlace is removed below, so the stored banner data
            // keeps its sPlace for later requests.
            for (JsonElement e : arr(state.data, "banners")) if (c.param("sPlace").equals(str(e, "sPlace"))) list.add(e.getAsJsonObject().deepCopy());
            // Sorted by nPosition ascending: positions 3, 1, 2 come out as 1, 2, 3.
            list.sort(Comparator.comparingDouble(o -> num(o, "nPosition")));
            JsonArray out = new JsonArray();
            for (JsonObject o : list) {
                o.remove("sPlace");
                out.add(o);
            }
            return wrap("Banners", out);
        });
        // Both sSportsType and eStatus are required; a missing or empty one answers 400 before
        // State is asked.
        add("GET", "api/user/my-matches/v1", Access.USER,
                c -> wrap("My matches", state.myMatches(c.user, c.requireQuery("sSportsType"), c.requireQuery("eStatus"))));
        add("GET", "api/user/app-text/v1", Access.OPEN, c -> wrap("App text", obj(state.data, "appText").deepCopy()));

        // MatchDetailModule
        add("GET", "api/user/match-league/{iMatchId}/v1", Access.OPTIONAL, c -> {
            JsonObject m = state.match(c.param("iMatchId"));
            String sport = c.query("sSportsType");
            // The sport filter is optional; when given it must equal the match's sSport ignoring
            // case, so "cricket" passes for a stored "CRICKET" and any other sport answers 404.
            if (sport != null && !sport.isEmpty() && !sport.equalsIgnoreCase(str(m, "sSport"))) throw new ApiError(404, "No such match in " + sport + ".");
            return wrap("Contests", state.leaguesOf(c.param("iMatchId"), c.user));
        });
        add("GET", "api/user/joined-league/{iMatchLeagueId}/v1", Access.USER, c -> state.joinedLeague(c.user, c.param("iMatchLeagueId")));
        add("GET", "api/user/my-team-count/{iMatchId}/v1", Access.USER, c -> {
            state.match(c.param("iMatchId"));
            JsonObject d = new JsonObject();
            d.addProperty("nCount", state.teamCount(c.user, c.param("iMatchId")));
            return wrap("Team count", d);
        });
        add("GET", "api/user/player-info/{iMatchPlayerId}/v1", Access.OPTIONAL,
                c -> wrap("Player", state.matchPlayer(c.param("iMatchPlayerId"), null)));
        add("GET", "api/user/player-season-points/{iMatchPlayerId}/v1", Access.OPTIONAL, c -> state.seasonMatches(c.param("iMatchPlayerId")));
        add("GET", "api/user/league-selected-players/{iMatchLeagueId}/v1", Access.USER,
                c -> wrap("Selected players", state.selectedPlayers(c.user, c.param("iMatchLeagueId"))));
        add("GET", "api/user/contest-detail/{iMatchLeagueId}/v1", Access.OPTIONAL,
                c -> wrap("Contest", state.leagueJson(state.league(c.param("iMatchLeagueId")), c.user)));
        // The team id from the path and the iUserTeamId from the JSON body are passed to State in
        // that order.
        add("PUT", "api/user/switch-team/{iUserTeamId}/v1", Access.USER,
                c -> state.switchTeam(c.user, c.param("iUserTeamId"), str(c.request.json(), "iUserTeamId")));
        add("POST", "api/user/user-team/v1", Access.USER, c -> state.createTeam(c.user, c.request.json()));
        add("PUT", "api/user/user-team/{iUserTeamId}/v1", Access.USER, c -> state.editTeam(c.user, c.param("iUserTeamId"), c.request.json()));

        // MoreModule
        add("GET", "api/user/app-version/v1", Access.OPEN, c -> {
            JsonObject v = obj(state.data, "appVersion");
            JsonObject d = new JsonObject();
            // Cast to long so the JSON carries 12 rather than 12.0 for a stored version of 12.
            d.addProperty("nVersion", (long) num(v, "nVersion"));
            d.addProperty("bForceUpdate", State.bool(v, "bForceUpdate"));
            // The address points at the downloads/{sFileName} route below, which serves only this
            // same file name.
            d.addProperty("sUrl", baseUrl + "downloads/" + str(v, "sFileName"));
            return wrap("App version", d);
        });
        add("GET", "api/user/site-content/{sKey}/v1", Access.OPEN, c -> {
            JsonObject pages = obj(state.data, "siteContent");
            if (!pages.has(c.param("sKey"))) throw new ApiError(404, "No such page.");
            return wrap("Content", pages.get(c.param("sKey")).getAsJsonObject().deepCopy());
        });
        add("GET", "api/user/css/{eType}/v1", Access.OPEN, c -> {
            // A style sheet type with no entry gives null from str and answers 404.
            String css = str(state.data.getAsJsonObject("css"), c.param("eType"));
            if (css == null) throw new ApiError(404, "No such style sheet.");
            JsonObject d = new JsonObject();
            d.addProperty("sContent", css);
            return wrap("CSS", d);
        });
        add("GET", "api/user/offer-list/v1", Access.OPEN, c -> wrap("Offers", arr(state.data, "offers").deepCopy()));
        add("GET", "api/user/complaint-list/v1", Access.USER, c -> {
            int start = intQuery(c, "nStart", 0), limit = intQuery(c, "nLimit", 20);
            JsonArray out = new JsonArray();
            List<JsonObject> mine = new ArrayList<>();
            for (JsonObject o : state.complaints) if (c.user.id.equals(str(o, "iUserId"))) mine.add(o);
            // Pages newest first: the list holds the user's complaints oldest first, so the walk
            // starts nStart places back from the end. With five complaints, nStart=1 and nLimit=2
            // it returns indexes 3 and 2; an nStart of five or more returns an empty page.
            for (int i = mine.size() - 1 - start, n = 0; i >= 0 && n < limit; i--, n++) out.add(complaintJson(mine.get(i), false));
            return wrap("Complaints", out);
        });
        add("POST", "api/user/complaint/v1", Access.USER, c -> {
            Map<String, Part> parts = c.request.parts();
            // Each text part is trimmed and a missing part reads as empty, so a whitespace-only
            // title fails the check below.
            String title = parts.containsKey("sTitle") ? parts.get("sTitle").text().trim() : "";
            String description = parts.containsKey("sDescription") ? parts.get("sDescription").text().trim() : "";
            String type = parts.containsKey("eType") ? parts.get("eType").text().trim() : "";
            if (title.isEmpty() || description.isEmpty()) throw new ApiError(400, "Enter a title and a description.");
            // Only C or F is accepted, compared case-sensitively after trimming.
            if (!type.equals("C") && !type.equals("F")) throw new ApiError(400, "eType must be C (complaint) or F (feedback).");
            JsonObject o = new JsonObject();
            o.addProperty("_id", state.nextId("c"));
            o.addProperty("iUserId", c.user.id);
            o.addProperty("eType", type);
            o.addProperty("sTitle", title);
            o.addProperty("sDescription", description);
            o.addProperty("dCreatedAt", State.iso(System.currentTimeMillis()));
            o.addProperty("eStatus", "P");
            o.add("aReplies", new JsonArray());
            Part image = parts.get("sImage");
            // An image part is kept only when it has bytes; its path uses the complaint id, so GET
            // uploads/complaints/<id>.jpg serves it back, typed image/jpeg when the part came
            // without a content type.
            if (image != null && image.bytes.length > 0) {
                String path = "uploads/complaints/" + str(o, "_id") + ".jpg";
                state.files.put(path, image.bytes);
                state.fileTypes.put(path, image.contentType == null ? "image/jpeg" : image.contentType);
                o.addProperty("sImage", path);
            }
            // An automatic first reply is attached at once, so the list and detail views, which
            // take sComment from the newest reply, already show an answer.
            JsonObject reply = new JsonObject();
            reply.addProperty("sComment", "Thank you. We have your " + ("C".equals(type) ? "complaint" : "feedback") + " (" + str(o, "_id") + ") and will answer within two days.");
            reply.addProperty("dCreatedAt", State.iso(System.currentTimeMillis()));
            o.getAsJsonArray("aReplies").add(reply);
            state.complaints.add(o);
            return ok("C".equals(type) ? "Your complaint has been sent." : "Thank you for your feedback.");
        });

        // PointsModule
        add("GET", "api/user/match-player-points/{iMatchPlayerId}/v1", Access.OPTIONAL, c -> {
            String mp = c.param("iMatchPlayerId");
            JsonObject p = state.playerOf(mp);
            // The match id is the match-player id up to its last underscore, so "m1_p7" gives
            // match "m1"; ids are expected to have that underscore.
            JsonObject m = state.match(mp.substring(0, mp.lastIndexOf('_')));
            JsonObject breakup = state.pointBreakup(m, str(p, "_id"));
            // While the match status is "U" the scored total is reported as 0, whatever the
            // breakup holds.
            if ("U".equals(state.status(m))) breakup.addProperty("nScoredPoints", 0);
            return wrap("Points", breakup);
        });

        // ProfileModule
        add("GET", "api/user/profile/v1", Access.USER, c -> wrap("Profile", state.profile(c.user)));
        // Serves the same profile object as the profile route, only under another message.
        add("GET", "api/user/profile-statistics/v1", Access.USER, c -> wrap("Statistics", state.profile(c.user)));
        add("POST", "api/user/profile-pic-upload-url/v1", Access.USER, c -> {
            JsonObject b = c.request.json();
            return state.uploadSlot(c.user, "profile", str(b, "sFileName"), str(b, "sContentType"), baseUrl);
        });
        add("PUT", "api/user/profile-pic/v1", Access.USER, c -> state.updateProfilePic(c.user, str(c.request.json(), "sProPic"), baseUrl));
        add("POST", "api/user/kyc-upload-url/{eType}/v1", Access.USER, c -> {
            // Upper-cased first, so "pan" and "PAN" both pass and both give the upload slot kind
            // "kyc-PAN".
            String type = c.param("eType").toUpperCase(Locale.ROOT);
            if (!type.equals("PAN") && !type.equals("AADHAAR")) throw new ApiError(400, "eType must be PAN or AADHAAR.");
            JsonObject b = c.request.json();
            return state.uploadSlot(c.user, "kyc-" + type, str(b, "sFileName"), str(b, "sContentType"), baseUrl);
        });
        add("POST", "api/user/verify-otp/v1", Access.OPTIONAL, c -> {
            JsonObject b = c.request.json();
            return state.verifyOtp(str(b, "sLogin"), str(b, "sType"), authType(str(b, "sAuth")), str(b, "sCode"), str(b, "sDeviceId"), c.user, c.headers);
        });
        add("GET", "api/user/payment-options/v1", Access.OPTIONAL, c -> {
            JsonArray out = new JsonArray();
            // Only options whose bEnable is true are listed, each as a deep copy.
            for (JsonElement e : arr(state.data, "paymentOptions")) if (State.bool(e, "bEnable")) out.add(e.deepCopy());
            return wrap("Payment options", out);
        });
        add("GET", "api/user/payment-validation/{eType}/v1", Access.OPTIONAL, c -> state.validation(c.param("eType")));
        add("GET", "api/user/deposit-promocodes/v1", Access.USER, c -> state.depositPromocodes());
        add("GET", "api/user/match-promocodes/{iMatchLeagueId}/v1", Access.USER, c -> state.matchPromocodes(c.param("iMatchLeagueId")));
        add("POST", "api/user/check-deposit-promocode/v1", Access.USER, c -> {
            JsonObject b = c.request.json();
            return state.checkDepositPromocode(str(b, "sPromo"), num(b, "nAmount"));
        });
        add("POST", "api/user/check-match-promocode/v1", Access.USER, c -> {
            JsonObject b = c.request.json();
            // nTeamCount is truncated to an int and raised to at least 1, so 0 becomes 1 and 2.9
            // becomes 2.
            return state.checkMatchPromocode(str(b, "iMatchLeagueId"), str(b, "sPromo"), Math.max(1, (int) num(b, "nTeamCount")));
        });
        add("POST", "api/user/deposit/v1", Access.USER, c -> {
            JsonObject b = c.request.json();
            // The body's amount, promoCode and paymentType are passed on as strings; only the
            // order id and payment session id go back to the app.
            JsonObject order = state.createOrder(c.user, str(b, "amount"), str(b, "promoCode"), str(b, "paymentType"));
            JsonObject d = new JsonObject();
            d.addProperty("order_id", str(order, "order_id"));
            d.addProperty("payment_session_id", str(order, "payment_session_id"));
            return wrap("Order created; it stays unpaid until a payment completes.", d);
        });
        // POST and PUT share one State method; its last argument is true only for PUT.
        add("POST", "api/user/bank-details/v1", Access.USER, c -> state.bankDetails(c.user, c.request.json(), false));
        add("PUT", "api/user/bank-details/v1", Access.USER, c -> state.bankDetails(c.user, c.request.json(), true));

        // QuareLiaModule (private contests)
        add("GET", "api/user/private-league-validation/v1", Access.OPTIONAL, c -> state.privateValidation());
        add("POST", "api/user/private-league-entry-fee/v1", Access.OPTIONAL, c -> {
            JsonObject b = c.request.json();
            // nMax is truncated to an int before State works out the fee from the total payout.
            return state.entryFee(num(b, "nTotalPayout"), (int) num(b, "nMax"));
        });
        add("POST", "api/user/private-league-prize-breakup/v1", Access.OPTIONAL, c -> {
            JsonObject b = c.request.json();
            int size = (int) num(b, "nMax");
            JsonObject s = obj(obj(obj(state.data, "limits"), "privateLeague"), "oContestSize");
            // The size has to lie within limits.privateLeague.oContestSize; the message is
            // sMinMessage when it is too small and sMaxMessage otherwise. With nMin 2 and nMax
            // 100, a size of 1 gives sMinMessage and 150 gives sMaxMessage.
            if (size < num(s, "nMin") || size > num(s, "nMax")) throw new ApiError(400, size < num(s, "nMin") ? str(s, "sMinMessage") : str(s, "sMaxMessage"));
            return wrap("Prize breakups", state.breakupOptions(size));
        });
        add("POST", "api/user/private-league/v1", Access.USER, c -> state.createPrivate(c.user, c.request.json()));

        // SeriesLeaderboardApi
        add("GET", "api/user/series-leaderboard-category-list/{SERIES_ID}/v1", Access.OPTIONAL, c -> {
            JsonObject s = state.series(c.param("SERIES_ID"));
            return wrap("Categories", State.copyWithout(arr(s, "aCategories")));
        });
        add("POST", "api/user/series-leaderboard/v1", Access.OPTIONAL, c -> {
            String category = str(c.request.json(), "eCategory");
            JsonArray out = new JsonArray();
            for (JsonElement e : arr(state.data, "series")) {
                // A missing eCategory lists every series; otherwise only series whose eCategory
                // matches ignoring case, each cut down to _id and sName.
                if (category != null && !category.equalsIgnoreCase(str(e, "eCategory"))) continue;
                JsonObject o = new JsonObject();
                o.addProperty("_id", str(e, "_id"));
                o.addProperty("sName", str(e, "sName"));
                out.add(o);
            }
            return wrap("Series", out);
        });
        add("GET", "api/user/series-leaderboard-get-myrank/{SERIES_CATEGORY_ID}/v1", Access.USER, c -> {
            JsonObject category = state.category(c.param("SERIES_CATEGORY_ID"));
            // Rows are Object arrays whose first element is the user object, compared by identity,
            // so this finds the caller only when State's rows hold the same User instance that
            // userForToken returned.
            for (Object[] row : state.seriesRanks(str(category, "iSeriesId"))) if (row[0] == c.user) return wrap("My rank", state.rankJson(row));
            // A caller without a row gets one built here with 0.0 points and 0 in its third place.
            return wrap("You have no points in this series yet.", state.rankJson(new Object[]{c.user, 0.0, 0}));
        });
        add("GET", "api/user/series-leaderboard-get-allrank/{SERIES_CATEGORY_ID}/v1", Access.OPTIONAL, c -> {
            JsonObject category = state.category(c.param("SERIES_CATEGORY_ID"));
            JsonArray out = new JsonArray();
            for (Object[] row : state.seriesRanks(str(category, "iSeriesId"))) out.add(state.rankJson(row));
            return wrap("Ranks", out);
        });

        // AmazonApi: the String answers are sent as JSON strings
        add("POST", "api/user/amount/deposit", Access.USER, c -> {
            JsonObject b = c.request.json();
            JsonObject answer = new JsonObject();
            // A failure to create the order comes back as a 200 answer with type "error" and the
            // message, not as an HTTP error; only ApiError is caught.
            try {
                JsonObject order = state.createOrder(c.user, str(b, "amount"), str(b, "promoCode"), str(b, "paymentType"));
                answer.addProperty("type", "success");
                answer.addProperty("message", "Order created.");
                JsonObject d = new JsonObject();
                d.addProperty("passbookId", str(order, "passbookId"));
                d.addProperty("order_id", str(order, "order_id"));
                answer.add("data", d);
            } catch (ApiError e) {
                answer.addProperty("type", "error");
                answer.addProperty("message", e.getMessage());
            }
            return answer;
        });
        add("POST", "api/user/amazonpay/process-charge", Access.USER, c -> {
            JsonObject order = state.orderByPassbook(c.requireQuery("sellerOrderId"));
            // Answers 404 both for an unknown passbook id and for an order that belongs to another
            // user.
            if (order == null || !c.user.id.equals(str(order, "iUserId"))) throw new ApiError(404, "No such order.");
            // A TreeMap keeps the keys sorted, which canonical needs in order to build the same
            // string that verify-signature recomputes.
            Map<String, String> p = new TreeMap<>();
            p.put("sellerOrderId", str(order, "passbookId"));
            p.put("orderTotalAmount", money(num(order, "nAmount")));
            p.put("orderTotalCurrencyCode", c.requireQuery("orderTotalCurrencyCode"));
            p.put("sellerNote", c.query("sellerNote") == null ? "" : c.query("sellerNote"));
            p.put("sellerStoreName", c.query("sellerStoreName") == null ? "" : c.query("sellerStoreName"));
            // Missing optional query values go out as empty strings, and a missing isSandbox as
            // "false".
            p.put("isSandbox", c.query("isSandbox") == null ? "false" : c.query("isSandbox"));
            return new JsonPrimitive(signed(p));
        });
        add("POST", "api/user/amazonpay/verify-signature", Access.OPTIONAL, c -> {
            // Every query parameter except signature is signed again in key order and compared
            // with the one sent; the answer is the JSON string "true" or "false".
            Map<String, String> p = new TreeMap<>(c.request.query);
            String signature = p.remove("signature");
            return new JsonPrimitive(signature != null && signature.equals(state.sign(canonical(p))) ? "true" : "false");
        });
        add("POST", "api/user/amazonpay/charge-status", Access.OPTIONAL, c -> {
            JsonObject order = state.orderByPassbook(c.requireQuery("transactionId"));
            if (order == null) throw new ApiError(404, "No such charge.");
            Map<String, String> p = new TreeMap<>();
            p.put("transactionId", str(order, "passbookId"));
            p.put("transactionIdType", c.query("transactionIdType") == null ? "TRANSACTION_ID" : c.query("transactionIdType"));
            // ePaymentStatus "P" reports PENDING and any other status SUCCESS; the currency is
            // always INR.
            p.put("transactionStatusCode", "P".equals(str(order, "ePaymentStatus")) ? "PENDING" : "SUCCESS");
            p.put("transactionValue", money(num(order, "nAmount")));
            p.put("transactionCurrencyCode", "INR");
            return new JsonPrimitive(signed(p));
        });

        aheadOfModules();

        // Files: uploads put to the addresses handed out, served back; the update file; placeholder images.
        add("PUT", "uploads/**", Access.OPEN, c -> {
            // Needs no token; the whole request path, body and content type are handed to State.
            state.storeUpload(c.request.path, c.request.body, c.request.contentType);
            return ok("Uploaded.");
        });
        add("GET", "uploads/**", Access.OPEN, c -> {
            // Looked up by the full path, e.g. "uploads/complaints/c3.jpg" for an image stored
            // with a complaint, and sent with its stored content type.
            byte[] bytes = state.files.get(c.request.path);
            if (bytes == null) throw new ApiError(404, "No such file.");
            return new Reply(200, state.fileTypes.get(c.request.path), bytes);
        });
        add("GET", "downloads/{sFileName}", Access.OPEN, c -> {
            JsonObject v = obj(state.data, "appVersion");
            // Only the file named in appVersion.sFileName exists; any other name answers 404.
            if (!c.param("sFileName").equals(str(v, "sFileName"))) throw new ApiError(404, "No such file.");
            String text = "SportsBuzz11 update, version " + (long) num(v, "nVersion") + " (a placeholder package from the stand-in server)\n";
            // The body is a line of text, sent with the Android package content type.
            return new Reply(200, "application/vnd.android.package-archive", text.getBytes(StandardCharsets.UTF_8));
        });
        // Every path under images/ gets the same placeholder picture.
        add("GET", "images/**", Access.OPEN, c -> new Reply(200, "image/png", PLACEHOLDER_PNG));
    }

    /**
     * Routes for jobs whose module method the app does not have yet (README "Server stand-in":
     * served ahead of their modules), in the same api/user/<name>/v1 form.
     */
    private void aheadOfModules() {
        add("GET", "api/user/sports/v1", Access.OPEN, c -> {
            JsonArray out = new JsonArray();
            // Each sport is deep-copied, in the iteration order of State's sports map.
            for (JsonObject s : state.sports.values()) out.add(s.deepCopy());
            return wrap("Sports", out);
        });
        add("GET", "api/user/match-list/v1", Access.OPTIONAL, c -> wrap("Matches", state.matchList(c.requireQuery("sSportsType"), c.user)));
        add("GET", "api/user/match/{iMatchId}/v1", Access.OPTIONAL, c -> wrap("Match", state.matchJson(state.match(c.param("iMatchId")), c.user)));
        add("GET", "api/user/match-player-stats/{iMatchId}/v1", Access.OPTIONAL, c -> {
            JsonObject m = state.match(c.param("iMatchId"));
            JsonArray ps = new JsonArray();
            // One player entry for each id State lists in the match squad, with the sport's roles
            // copied alongside.
            for (String mp : state.squadOf(m)) ps.add(state.matchPlayer(mp, null));
            JsonObject d = new JsonObject();
            d.add("aPlayers", ps);
            d.add("aRoles", State.copyWithout(arr(state.sports.get(str(m, "sSport")), "aRoles")));
            return wrap("Players", d);
        });
        add("GET", "api/user/joined-match-players/{iMatchId}/v1", Access.USER, c -> {
            state.match(c.param("iMatchId"));
            // The set merges the player ids of all the caller's teams for this match, dropping
            // repeats and keeping first-seen order: teams [p1, p2] and [p2, p3] give [p1, p2, p3].
            java.util.Set<String> ids = new java.util.LinkedHashSet<>();
            for (State.Team t : state.teams.values()) if (t.userId.equals(c.user.id) && t.matchId.equals(c.param("iMatchId"))) ids.addAll(t.players);
            JsonArray out = new JsonArray();
            for (String id : ids) out.add(id);
            return wrap("Your players", out);
        });
        add("GET", "api/user/my-teams/{iMatchId}/v1", Access.USER, c -> {
            state.match(c.param("iMatchId"));
            return wrap("My teams", state.myTeams(c.user, c.param("iMatchId")));
        });
        add("GET", "api/user/team-players/{iUserTeamId}/v1", Access.OPTIONAL, c -> {
            State.Team t = state.teams.get(c.param("iUserTeamId"));
            if (t == null) throw new ApiError(404, "No such team.");
            // While the match status is "U" only the team's owner sees its players; signed-out
            // callers and other users get 403.
            if ("U".equals(state.status(state.match(t.matchId))) && (c.user == null || !t.userId.equals(c.user.id))) {
                throw new ApiError(403, "Other users' teams show once the match starts.");
            }
            JsonObject d = new JsonObject();
            d.add("aPlayers", state.teamJson(t, true).get("aPlayers"));
            return wrap("Team players", d);
        });
        add("GET", "api/user/joined-leagues/{iMatchId}/v1", Access.USER, c -> wrap("Joined contests", state.joinedLeagues(c.user, c.param("iMatchId"))));
        add("GET", "api/user/my-leagues/{iMatchId}/v1", Access.USER, c -> wrap("My contests", state.myLeagues(c.user, c.param("iMatchId"))));
        add("POST", "api/user/join-league/v1", Access.USER, c -> {
            JsonObject b = c.request.json();
            // A missing iMatchLeagueId is passed as an empty string rather than null; aUserTeamId
            // is read as a list of strings.
            return state.joinLeague(c.user, str(b, "iMatchLeagueId") == null ? "" : str(b, "iMatchLeagueId"), teamIds(b), str(b, "sPromo"), str(b, "sShareCode"));
        });
        add("POST", "api/user/private-league-join/v1", Access.USER, c -> {
            JsonObject b = c.request.json();
            // The contest is found from the share code, which is passed on to the join as well; no
            // promo code applies here.
            JsonObject league = state.leagueByCode(str(b, "sShareCode"));
            return state.joinLeague(c.user, str(league, "_id"), teamIds(b), null, str(b, "sShareCode"));
        });
        // Pages of 50 from nOffset; the my-team route below instead asks for all of the caller's
        // own entries from 0.
        add("GET", "api/user/leaderboard/{iMatchLeagueId}/v1", Access.OPTIONAL,
                c -> state.leaderboard(c.user, c.param("iMatchLeagueId"), false, intQuery(c, "nOffset", 0), 50, c.query("putTime")));
        add("GET", "api/user/my-team-leaderboard/{iMatchLeagueId}/v1", Access.USER,
                c -> state.leaderboard(c.user, c.param("iMatchLeagueId"), true, 0, Integer.MAX_VALUE, null));
        add("PUT", "api/user/profile/v1", Access.USER, c -> state.updateProfile(c.user, c.request.json()));
        add("PUT", "api/user/device-token/v1", Access.USER, c -> {
            String pushToken = str(c.request.json(), "sPushToken");
            if (pushToken == null || pushToken.isEmpty()) throw new ApiError(400, "sPushToken is required.");
            // Kept on the in-memory user, replacing any earlier token.
            c.user.pushToken = pushToken;
            return ok("Device token saved.");
        });
        add("GET", "api/user/kyc-detail/v1", Access.USER, c -> state.kycDetail(c.user));
        add("POST", "api/user/kyc-pan/v1", Access.USER, c -> {
            // Takes the data.oPan part of State's KYC answer and words the message from its
            // eStatus, "A" giving the verified message.
            JsonObject kyc = obj(state.submitKyc(c.user, "PAN", str(c.request.json(), "sImage"), null), "data");
            JsonObject d = new JsonObject();
            d.add("oPan", obj(kyc, "oPan"));
            return wrap("A".equals(str(obj(kyc, "oPan"), "eStatus")) ? "PAN card verified." : "The PAN card could not be verified.", d);
        });
        add("POST", "api/user/kyc-aadhaar/v1", Access.USER, c -> {
            JsonObject b = c.request.json();
            JsonObject kyc = obj(state.submitKyc(c.user, "AADHAAR", str(b, "sFrontImage"), str(b, "sBackImage")), "data");
            JsonObject d = new JsonObject();
            d.add("oAadhaar", obj(kyc, "oAadhaar"));
            return wrap("A".equals(str(obj(kyc, "oAadhaar"), "eStatus")) ? "Aadhaar card verified." : "The Aadhaar card could not be verified.", d);
        });
        // An empty object stands for no saved bank details; otherwise a copy is sent.
        add("GET", "api/user/bank-details/v1", Access.USER, c -> wrap("Bank details", c.user.bank == null ? new JsonObject() : c.user.bank.deepCopy()));
        add("GET", "api/user/bank-names/v1", Access.OPEN, c -> wrap("Banks", arr(state.data, "bankNames").deepCopy()));
        add("GET", "api/user/payout-options/v1", Access.OPTIONAL, c -> wrap("Payout options", arr(state.data, "payoutOptions").deepCopy()));
        add("GET", "api/user/fix-deposit-amount/v1", Access.OPEN, c -> {
            JsonArray out = new JsonArray();
            JsonArray amounts = arr(state.data, "fixDepositAmounts");
            // Positions are 1-based in the configured order, and each amount is formatted by
            // money.
            for (int i = 0; i < amounts.size(); i++) {
                JsonObject o = new JsonObject();
                o.addProperty("nPosition", i + 1);
                o.addProperty("sValue", money(amounts.get(i).getAsDouble()));
                out.add(o);
            }
            return wrap("Amounts", out);
        });
        add("GET", "api/user/deposit-status/{iOrderId}/v1", Access.USER, c -> {
            JsonObject order = state.orders.get(c.param("iOrderId"));
            if (order == null || !c.user.id.equals(str(order, "iUserId"))) throw new ApiError(404, "No such order.");
            JsonObject d = new JsonObject();
            d.addProperty("ePaymentStatus", str(order, "ePaymentStatus"));
            return wrap("P".equals(str(order, "ePaymentStatus")) ? "The payment has not been received." : "Paid.", d);
        });
        add("POST", "api/user/withdraw/{iPayoutId}/v1", Access.USER, c -> {
            String key = null;
            for (JsonElement e : arr(state.data, "payoutOptions")) {
                // The path id may name an option by _id or by eKey; if several match, the last one
                // wins, and State always gets its eKey.
                if (c.param("iPayoutId").equals(str(e, "_id")) || c.param("iPayoutId").equals(str(e, "eKey"))) key = str(e, "eKey");
            }
            if (key == null) throw new ApiError(404, "No such payout option.");
            JsonObject w = state.withdraw(c.user, num(c.request.json(), "nAmount"), key);
            return ok("Withdrawal of " + str(w, "nAmount") + " requested; it stays pending until it is paid out or cancelled.");
        });
        add("GET", "api/user/pending-withdrawal/v1", Access.USER, c -> {
            JsonObject w = state.pendingWithdrawal(c.user);
            // w is null when nothing is pending, and the message says so.
            return wrap(w == null ? "No pending withdrawal." : "Pending withdrawal", w);
        });
        add("PUT", "api/user/cancel-withdrawal/{iWithdrawId}/v1", Access.USER, c -> state.cancelWithdrawal(c.user, c.param("iWithdrawId")));
        add("GET", "api/user/transactions/v1", Access.USER,
                c -> wrap("Transactions", state.transactions(c.user, longQuery(c, "dFrom"), longQuery(c, "dTo"))));
        add("GET", "api/user/leadership-board/v1", Access.OPTIONAL, c -> state.leadershipBoard(c.query("eType")));
        add("GET", "api/user/notification-list/v1", Access.USER, c -> {
            int start = intQuery(c, "nStart", 0), limit = intQuery(c, "nLimit", 20);
            JsonArray all = arr(state.data, "notifications");
            JsonArray out = new JsonArray();
            // Newest first, paged the same way as the complaint list.
            for (int i = all.size() - 1 - start, n = 0; i >= 0 && n < limit; i--, n++) {
                JsonElement e = all.get(i);
                // Each notification is dated nOffsetMinutes after the later of the server start
                // and the user's creation; an offset of 90 gives 5,400,000 ms later.
                long at = Math.max(state.startedAt, c.user.createdAt) + (long) (num(e, "nOffsetMinutes") * 60_000L);
                JsonObject o = new JsonObject();
                o.addProperty("sTitle", str(e, "sTitle"));
                o.addProperty("sMessage", str(e, "sMessage"));
                o.addProperty("dCreatedAt", State.iso(at));
                // Shows the read flag as it was before this call: the first listing marks every
                // entry 0, later listings mark them 1.
                o.addProperty("eStatus", c.user.notificationsRead ? 1 : 0);
                out.add(o);
            }
            // Set even when the page is empty, which also drops the unread count of the next route
            // to 0.
            c.user.notificationsRead = true;
            return wrap("Notifications", out);
        });
        add("GET", "api/user/notification-count/v1", Access.USER, c -> {
            JsonObject d = new JsonObject();
            // Every configured notification counts as unread until the user first lists them.
            d.addProperty("nUnreadCount", c.user.notificationsRead ? 0 : arr(state.data, "notifications").size());
            return wrap("Unread", d);
        });
        add("GET", "api/user/complaint/{iComplaintId}/v1", Access.USER, c -> {
            for (JsonObject o : state.complaints) {
                // Matches only the caller's own complaints, so another user's id answers 404 like
                // an unknown one.
                if (str(o, "_id").equals(c.param("iComplaintId")) && c.user.id.equals(str(o, "iUserId"))) return wrap("Complaint", complaintJson(o, true));
            }
            throw new ApiError(404, "No such complaint.");
        });
        add("GET", "api/user/point-system/v1", Access.OPEN, c -> {
            JsonObject systems = obj(state.data, "pointSystem");
            // Upper-cased first, so "cricket" finds a "CRICKET" entry.
            String sport = c.requireQuery("eCategory").toUpperCase(Locale.ROOT);
            if (!systems.has(sport)) throw new ApiError(404, "No point system for " + sport + ".");
            return wrap("Point system", systems.get(sport).deepCopy());
        });
    }

    // endregion

    // region Helpers

    private static String authType(String auth) {
        return "V".equals(auth) ? "V" : "L";
    }

    private static List<String> teamIds(JsonObject body) {
        List<String> ids = new ArrayList<>();
        // Each element is read with getAsString, so numeric ids become their text form.
        for (JsonElement e : arr(body, "aUserTeamId")) ids.add(e.getAsString());
        return ids;
    }

    private static Long longQuery(Call c, String name) {
        String v = c.query(name);
        // A missing or empty value gives null, leaving that bound to State; a non-numeric one
        // answers 400.
        if (v == null || v.isEmpty()) return null;
        try {
            return Long.parseLong(v);
        } catch (NumberFormatException e) {
            throw new ApiError(400, name + " must be epoch milliseconds.");
        }
    }

    private static int intQuery(Call c, String name, int fallback) {
        String v = c.query(name);
        // A missing or empty value takes the fallback; in the list routes no nLimit gives 20.
        if (v == null || v.isEmpty()) return fallback;
        try {
            return Integer.parseInt(v);
        } catch (NumberFormatException e) {
            throw new ApiError(400, name + " must be a number.");
        }
    }

    private JsonObject complaintJson(JsonObject o, boolean withReplies) {
        // Works on a deep copy, so dropping iUserId and aReplies never changes the stored
        // complaint.
        JsonObject out = o.deepCopy();
        out.remove("iUserId");
        JsonArray replies = out.getAsJsonArray("aReplies");
        // sComment mirrors the newest reply, the last in the array.
        if (replies != null && replies.size() > 0) out.addProperty("sComment", str(replies.get(replies.size() - 1), "sComment"));
        if (!withReplies) out.remove("aReplies");
        return out;
    }

    private static String canonical(Map<String, String> sorted) {
        // Joins the pairs as key=value with '&' in the map's iteration order and without
        // URL-encoding; callers pass TreeMaps, so {b=2, a=x y} gives "a=x y&b=2".
        StringBuilder b = new StringBuilder();
        for (Map.Entry<String, String> e : sorted.entrySet()) {
            if (b.length() > 0) b.append('&');
            b.append(e.getKey()).append('=').append(e.getValue());
        }
        return b.toString();
    }

    /** key=value pairs (URL-encoded) with a signature over them, as the charge answers travel. */
    private String signed(Map<String, String> sorted) {
        StringBuilder b = new StringBuilder();
        for (Map.Entry<String, String> e : sorted.entrySet()) {
            b.append(enc(e.getKey())).append('=').append(enc(e.getValue())).append('&');
        }
        // The pairs go out URL-encoded, but the signature is worked out over the unencoded
        // canonical string. For {isSandbox=false, sellerNote=a b} the text is
        // "isSandbox=false&sellerNote=a+b&signature=" followed by the signature of
        // "isSandbox=false&sellerNote=a b".
        return b.append("signature=").append(state.sign(canonical(sorted))).toString();
    }

    private static String enc(String s) {
        try {
            // URLEncoder writes a space as '+'; UTF-8 is always available, so the catch does not
            // run.
            return URLEncoder.encode(s, "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A 1x1 grey PNG: the placeholder for every team, player, banner and offer image. */
    private static final byte[] PLACEHOLDER_PNG = java.util.Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAAAAAA6fptVAAAACklEQVR4nGPYCwAAvwC+p6qWKwAAAABJRU5ErkJggg==");

    // endregion
}
