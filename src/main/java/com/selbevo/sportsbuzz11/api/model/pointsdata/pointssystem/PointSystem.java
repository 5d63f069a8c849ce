/*
 * Holds one rule of the scoring table as Gson reads it, with every value kept as a string. Nothing
 * here parses or checks these values, so a reader converts point, minimum, range and bonus to
 * numbers itself. Any of them can be null because its key was absent.
 */
package com.selbevo.sportsbuzz11.api.model.pointsdata.pointssystem;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One scoring rule of the point system. Rules with a range (aPoint entries) carry the range and
 * bonus and no point value.
 */
public final class PointSystem implements Serializable {

    @SerializedName("sKey")
    private String key;

    @SerializedName("sName")
    private String name;

    /**
     * A String field, so a JSON number such as 2 or 0.5 is kept as the text "2" or "0.5"; null
     * when nPoint is absent.
     */
    @SerializedName("nPoint")
    private String point;

    @SerializedName("nMinValue")
    private String minimumValue;

    /**
     * From and to are read on their own, and nothing here compares them, so a reader gets the
     * bounds exactly as sent.
     */
    @SerializedName("nRangeFrom")
    private String attributeRangeFrom;

    @SerializedName("nRangeTo")
    private String attributeRangeTo;

    /**
     * Also kept as text and null when nBonus is absent, so parse it only after a null check.
     */
    @SerializedName("nBonus")
    private String bonus;

    public final String getKey() {
        return this.key;
    }

    public final void setKey(String key) {
        this.key = key;
    }

    public final String getName() {
        return this.name;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final String getPoint() {
        return this.point;
    }

    public final void setPoint(String point) {
        this.point = point;
    }

    public final String getMinimumValue() {
        return this.minimumValue;
    }

    public final void setMinimumValue(String minimumValue) {
        this.minimumValue = minimumValue;
    }

    public final String getAttributeRangeFrom() {
        return this.attributeRangeFrom;
    }

    public final void setAttributeRangeFrom(String attributeRangeFrom) {
        this.attributeRangeFrom = attributeRangeFrom;
    }

    public final String getAttributeRangeTo() {
        return this.attributeRangeTo;
    }

    public final void setAttributeRangeTo(String attributeRangeTo) {
        this.attributeRangeTo = attributeRangeTo;
    }

    public final String getBonus() {
        return this.bonus;
    }

    public final void setBonus(String bonus) {
        this.bonus = bonus;
    }
}
