package app.sports.core;

import java.util.Comparator;

/**
 * Orders sport tabs by the position the server gives them (nPosition), lowest first.
 */
public final class TabComparator<T extends MatchTabInfo> implements Comparator<T> {
    @Override
    public int compare(T first, T second) {
        return Integer.compare(first.position, second.position);
    }
}
