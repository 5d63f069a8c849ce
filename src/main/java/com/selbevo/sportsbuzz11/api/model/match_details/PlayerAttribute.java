package com.selbevo.sportsbuzz11.api.model.match_details;

import java.io.Serializable;

/**
 * One row of a player's points breakdown: the event (a string resource or server text), how often
 * it happened (a number or text) and the points it gave.
 */
public final class PlayerAttribute implements Serializable {

    private Integer eventName;

    private String eventNameStr;

    private Double eventAction;

    private String eventActionStr;

    private Double points;

    public final Integer getEventName() {
        return this.eventName;
    }

    public final String getEventNameStr() {
        return this.eventNameStr;
    }

    public final Double getEventAction() {
        return this.eventAction;
    }

    public final String getEventActionStr() {
        return this.eventActionStr;
    }

    public final Double getPoints() {
        return this.points;
    }

    /**
     * An event row from the server: its name, the action text and the points scored.
     */
    public PlayerAttribute(String eventNameStr, String eventActionStr, Double points) {
        this.eventNameStr = eventNameStr;
        this.eventActionStr = eventActionStr;
        this.points = points;
    }

    /**
     * A row named by a string resource, such as the total row.
     */
    public PlayerAttribute(int eventName, Double eventAction, Double points) {
        this.eventName = eventName;
        this.eventAction = eventAction;
        this.points = points;
    }
}
