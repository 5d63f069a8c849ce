package app.sports.core;

/**
 * One sport tab as Constants.buildTabs makes it from the server's sports list: the sport's key
 * (e.g. "CRICKET"), the fragment class the tab shows, its icon and title, its place among the
 * tabs, the sport's team rules, and the title and link of its score-card tab.
 */
public final class MatchTabInfo {
    public final String key;
    public final Class<?> fragmentClass;
    public final int iconResId;
    public final int titleResId;
    public final int position;
    public final TeamRules rules;
    public final String scoreCardTitle;
    public final String scoreCardLink;

    public MatchTabInfo(String key, Class<?> fragmentClass, int iconResId, int titleResId, int position,
                        TeamRules rules, String scoreCardTitle, String scoreCardLink) {
        this.key = key;
        this.fragmentClass = fragmentClass;
        this.iconResId = iconResId;
        this.titleResId = titleResId;
        this.position = position;
        this.rules = rules;
        this.scoreCardTitle = scoreCardTitle;
        this.scoreCardLink = scoreCardLink;
    }
}
