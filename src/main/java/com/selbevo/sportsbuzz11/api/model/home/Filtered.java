package com.selbevo.sportsbuzz11.api.model.home;

import com.selbevo.sportsbuzz11.api.model.enums.FilterListTypes;

import java.util.ArrayList;

/**
 * A filter group applied to the contest list: which group it is and the values chosen in it.
 */
public final class Filtered {

    private final FilterListTypes key;

    private final ArrayList<Object> list;

    public Filtered(FilterListTypes key, ArrayList<Object> list) {
        this.key = key;
        this.list = list;
    }

    public final FilterListTypes getKey() {
        return this.key;
    }

    public final ArrayList<Object> getList() {
        return this.list;
    }
}
