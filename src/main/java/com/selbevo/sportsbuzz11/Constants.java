/*
 * Turns the sport categories held in HomeAct.liveData, a JSON array, into sorted match tabs and
 * per-sport team rules, and also holds shared timeouts and the login type enum. Both methods read
 * liveData afresh on each call and parse an element's oRule object into a TeamRules of total
 * players, most players from one team and last-man maximum points. Neither method writes shared
 * state, so results depend only on what liveData holds at call time.
 */
package com.selbevo.sportsbuzz11;

import com.selbevo.sportsbuzz11.main.dashboard.HomeAct;

import app.sports.core.MatchTabInfo;
import app.sports.core.TabComparator;
import app.sports.core.TeamRules;
import app.ui.support.JsonUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import kotlin.collections.CollectionsKt;

public final class Constants {
    /**
     * Millisecond values are computed once at class load from second counts: 30 s gives 30,000 ms,
     * 3600 s gives 3,600,000 ms and 300 s gives 300,000 ms.
     */
    public static final class Timeouts {

        public static final Timeouts instance = null;
        public static final long shortDelayMillis;
        public static final long hourMillis;
        public static final long fiveMinutesMillis;

        static {
            final TimeUnit unit = TimeUnit.SECONDS;
            shortDelayMillis = unit.toMillis(30);
            hourMillis = unit.toMillis(3600);
            fiveMinutesMillis = unit.toMillis(300);
        }
    }


    public enum LoginType {
        FACEBOOK("facebook"),
        GOOGLE("google");
        private final String loginType;

        LoginType(String type) {
            this.loginType = type;
        }
    }

    /**
     * Builds one tab per known sport in HomeAct.liveData. Unknown keys are skipped, and a key
     * that appears twice yields two tabs.
     */
    public static final ArrayList<MatchTabInfo> buildTabs(Class<?> matchType) {
        ArrayList<MatchTabInfo> tabs = new ArrayList<>();
        // The cast expects a JsonArray or null; a null value skips the loop and leads to the
        // cricket fallback below.
        JsonArray data = (JsonArray) HomeAct.liveData.getValue();
        if (data != null) {
            for (JsonElement it : data) {
                // Position is 0 when the element is not a JSON object, lacks nPosition or holds
                // JSON null there; otherwise {"nPosition": 2} gives 2.
                int position = it instanceof JsonObject && it.getAsJsonObject().get("nPosition") != null && !Objects.equals(it.getAsJsonObject().get("nPosition"), JsonNull.INSTANCE) ? it.getAsJsonObject().get("nPosition").getAsInt() : 0;
                String scoreCardTitle = JsonUtils.getString(it, "sScoreInfoTabName");
                String scoreCardLink = JsonUtils.getString(it, "sScoreInfoLink");
                JsonObject object = JsonUtils.getObject(it, "oRule");
                // Each rule value falls back to 0 when oRule is missing, so such a category still
                // gets a tab with TeamRules(0, 0, 0).
                int totalPlayers = object != null ? JsonUtils.getInt(object, "nTotalPlayers") : 0;
                int maxPlayerOneTeam = object != null ? JsonUtils.getInt(object, "nMaxPlayerOneTeam") : 0;
                double lastManMaxPoints = object != null ? JsonUtils.getDouble(object, "nLastManMaxPoint") : 0;
                // Upper-casing with Locale.ROOT lets a key such as "cricket" or "Cricket" match
                // the case labels whatever the device locale.
                String key = JsonUtils.getString(it, "sKey").toUpperCase(Locale.ROOT);
                TeamRules rules = new TeamRules(totalPlayers, maxPlayerOneTeam, lastManMaxPoints);
                MatchTabInfo scoreInfo = null;
                switch (key) {
                    case "CRICKET":
                        scoreInfo = new MatchTabInfo("CRICKET", matchType, R.drawable.ic_tab_cricket, R.string.cricket_tab_title, position, rules, scoreCardTitle, scoreCardLink);
                        break;
                    case "BASEBALL":
                        scoreInfo = new MatchTabInfo("BASEBALL", matchType, R.drawable.ic_tab_baseball, R.string.baseball_tab_title, position, rules, scoreCardTitle, scoreCardLink);
                        break;
                    case "KABADDI":
                        scoreInfo = new MatchTabInfo("KABADDI", matchType, R.drawable.ic_tab_kabaddi, R.string.kabaddi_tab_title, position, rules, scoreCardTitle, scoreCardLink);
                        break;
                    case "FOOTBALL":
                        scoreInfo = new MatchTabInfo("FOOTBALL", matchType, R.drawable.ic_tab_football, R.string.football_tab_title, position, rules, scoreCardTitle, scoreCardLink);
                        break;
                    case "BASKETBALL":
                        scoreInfo = new MatchTabInfo("BASKETBALL", matchType, R.drawable.ic_tab_basketball, R.string.basketball_tab_title, position, rules, scoreCardTitle, scoreCardLink);
                        break;
                    default:
                        break;
                }


                if (scoreInfo != null) {
                    tabs.add(scoreInfo);
                }
            }
        }


        // Falls back to a single cricket tab when no categories are available
        if (tabs.isEmpty()) {
            // Reached when liveData is null, empty or holds no recognised key; defaults are 11
            // players, at most 7 from one team, 9 last-man points and an empty score card link.
            tabs.add(new MatchTabInfo("CRICKET", matchType, R.drawable.ic_tab_cricket, R.string.cricket_tab_title, 0, new TeamRules(11, 7, 9), "Scorecard", ""));
        }
        // A single tab needs no sort; the order itself is whatever TabComparator defines.
        if (tabs.size() > 1) {
            CollectionsKt.sortWith(tabs, new TabComparator<>());
        }
        return tabs;
    }

    /**
     * Matches the raw sKey exactly, without the upper-casing buildTabs applies, so "CRICKET"
     * misses an element keyed "cricket"; no data or no match gives TeamRules(0, 0, 0), never null.
     */
    public static final TeamRules getRuleForCategory(String gameCategory) {
        JsonArray data = (JsonArray) HomeAct.liveData.getValue();
        TeamRules rules = null;
        if (data != null) {
            // The loop does not stop at a match, so when two elements share a key the last one's
            // rules win.
            for (JsonElement it : data) {
                if (Objects.equals(JsonUtils.getString(it, "sKey"), gameCategory)) {
                    JsonObject object = JsonUtils.getObject(it, "oRule");
                    int totalPlayers = object != null ? JsonUtils.getInt(object, "nTotalPlayers") : 0;
                    int maxPlayerOneTeam = object != null ? JsonUtils.getInt(object, "nMaxPlayerOneTeam") : 0;
                    double lastManMaxPoints = object != null ? JsonUtils.getDouble(object, "nLastManMaxPoint") : 0;
                    rules = new TeamRules(totalPlayers, maxPlayerOneTeam, lastManMaxPoints);
                }
            }
        }
        return rules != null ? rules : new TeamRules(0, 0, 0);
    }


}
