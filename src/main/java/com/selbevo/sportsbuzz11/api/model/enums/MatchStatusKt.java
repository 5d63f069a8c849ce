/*
 * Status membership helpers: isIn is true when CollectionUtils.contains finds matchStatus among
 * the given values, and isNotIn returns the opposite result.
 */
package com.selbevo.sportsbuzz11.api.model.enums;

import common.util.CollectionUtils;

public final class MatchStatusKt {
    public static final boolean isIn(MatchStatus matchStatus, MatchStatus... values) {
        return CollectionUtils.contains(values, matchStatus);
    }

    public static final boolean isNotIn(MatchStatus matchStatus, MatchStatus... values) {
        return !CollectionUtils.contains(values, matchStatus);
    }
}
