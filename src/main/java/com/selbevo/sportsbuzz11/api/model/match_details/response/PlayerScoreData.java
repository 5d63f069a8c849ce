/*
 * Holds a player's point breakdown for one match, read by Gson from the aPointBreakup array into
 * PointBreakup rows. Each row pairs an event name with two numbers. The list is null when the key
 * is absent.
 */
package com.selbevo.sportsbuzz11.api.model.match_details.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A player's points in one match, broken down by scoring event.
 */
public final class PlayerScoreData implements Serializable {

    @SerializedName("aPointBreakup")
    private ArrayList<PointBreakup> pointBreakup;

    public final ArrayList<PointBreakup> getPointBreakup() {
        return this.pointBreakup;
    }

    public final void setPointBreakup(ArrayList<PointBreakup> pointBreakup) {
        this.pointBreakup = pointBreakup;
    }

    /**
     * One event row of the breakdown. Both numbers are boxed Double, so a row sent without nPoint
     * or nScoredPoints yields null, and callers must check before unboxing or adding.
     */
    public static final class PointBreakup implements Serializable {

        @SerializedName("sName")
        private String name;

        @SerializedName("nPoint")
        private Double point;

        @SerializedName("nScoredPoints")
        private Double scoredPoints;

        public final String getName() {
            return this.name;
        }

        public final void setName(String name) {
            this.name = name;
        }

        public final Double getPoint() {
            return this.point;
        }

        public final void setPoint(Double point) {
            this.point = point;
        }

        public final Double getScoredPoints() {
            return this.scoredPoints;
        }

        public final void setScoredPoints(Double scoredPoints) {
            this.scoredPoints = scoredPoints;
        }
    }
}
