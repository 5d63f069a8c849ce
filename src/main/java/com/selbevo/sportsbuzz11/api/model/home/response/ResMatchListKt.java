/*
 * Sorts match lists in place by start time. Each match's start time string is parsed to
 * milliseconds with MatchDetailModule's parser and the pattern "MMMM dd, yyyy hh:mm:ss a". The
 * ascending and descending sorts parse the same way and differ only in which value is compared
 * first. A match with a null start time counts as 0 ms, so it sorts before any later time when
 * ascending and after it when descending.
 */
package com.selbevo.sportsbuzz11.api.model.home.response;

import com.selbevo.sportsbuzz11.api.model.home.MatchModel;
import com.selbevo.sportsbuzz11.api.service.MatchDetailModule;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class ResMatchListKt {

    public static final void sortByDate(ArrayList<MatchModel> list) {
        // Throws on a null list before sorting. sortWith reorders the caller's list itself rather
        // than returning a sorted copy.
        Intrinsics.checkNotNullParameter(list, "<this>");
        CollectionsKt.sortWith(list, (match1, match2) -> compareByDate(match1, match2));
    }

    // Ascending by start time; a missing start time counts as 0.
    private static final int compareByDate(MatchModel match1, MatchModel match2) {
        String matchStartTime1 = match1.getMatchStartTime();
        // Both strings are parsed again on every comparison, so a large list repeats the same
        // parsing many times.
        long millis1 = matchStartTime1 != null ? MatchDetailModule.Companion.parseDateToMillis(matchStartTime1, "MMMM dd, yyyy hh:mm:ss a") : 0L;
        String matchStartTime2 = match2.getMatchStartTime();
        long millis2 = matchStartTime2 != null ? MatchDetailModule.Companion.parseDateToMillis(matchStartTime2, "MMMM dd, yyyy hh:mm:ss a") : 0L;
        return Intrinsics.compare(millis1, millis2);
    }

    public static final void sortByDateDesc(ArrayList<MatchModel> list) {
        Intrinsics.checkNotNullParameter(list, "<this>");
        CollectionsKt.sortWith(list, (match1, match2) -> compareByDateDesc(match1, match2));
    }

    // Descending by start time; a missing start time counts as 0.
    private static final int compareByDateDesc(MatchModel match1, MatchModel match2) {
        String matchStartTime1 = match1.getMatchStartTime();
        long millis1 = matchStartTime1 != null ? MatchDetailModule.Companion.parseDateToMillis(matchStartTime1, "MMMM dd, yyyy hh:mm:ss a") : 0L;
        String matchStartTime2 = match2.getMatchStartTime();
        long millis2 = matchStartTime2 != null ? MatchDetailModule.Companion.parseDateToMillis(matchStartTime2, "MMMM dd, yyyy hh:mm:ss a") : 0L;
        // The arguments are swapped relative to compareByDate. For example, 1000 against 2000
        // yields a positive result, which puts the later match first.
        return Intrinsics.compare(millis2, millis1);
    }
}
