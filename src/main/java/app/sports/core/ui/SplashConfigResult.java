package app.sports.core.ui;

import app.ui.base.BaseActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Receives the remote config's leaderboard switch (the "enabled" string) at launch and keeps it in
 * the session under "2", the app-wide flag that clearing the session keeps and that the home tabs
 * read through isLeaderboardEnabled.
 */
public final class SplashConfigResult extends Lambda implements Function1 {
    public final BaseActivity activity;

    public SplashConfigResult(BaseActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public Object invoke(Object enabled) {
        activity.getSession().editor.putBoolean("2", Boolean.parseBoolean(String.valueOf(enabled)));
        activity.getSession().editor.apply();
        return Unit.INSTANCE;
    }
}
