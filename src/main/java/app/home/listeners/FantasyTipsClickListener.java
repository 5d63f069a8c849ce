/*
 * Opens the fantasy tips page for the current match in an in-app web view screen. The match's post
 * ID replaces the {POST_ID} placeholder in a fixed address, and the resulting address is passed
 * with a localized title in a bundle to MoreWebViewAct.
 */
package app.home.listeners;

import android.os.Bundle;
import android.view.View;

import com.selbevo.sportsbuzz11.R;
import com.selbevo.sportsbuzz11.api.model.home.MatchModel;
import com.selbevo.sportsbuzz11.main.dashboard.home.activity.CreateTeamsAct;
import com.selbevo.sportsbuzz11.main.dashboard.more.MoreWebViewAct;

import app.ui.base.BaseActivity;

import kotlin.jvm.internal.Intrinsics;

public final class FantasyTipsClickListener implements View.OnClickListener {
    public final CreateTeamsAct activity;

    public FantasyTipsClickListener(CreateTeamsAct createTeamsAct) {
        this.activity = createTeamsAct;
    }

    @Override
    public final void onClick(View view) {
        CreateTeamsAct createTeamsAct = this.activity;
        CreateTeamsAct.BundleFactory bundleFactory = CreateTeamsAct.BundleFactory;
        MatchModel matchModel = createTeamsAct.matchModel;
        if (matchModel != null) {
            String postID = matchModel.getPostID();
            // A missing post ID becomes an empty string, so the placeholder is still replaced and
            // the page opens instead of failing.
            if (postID == null) {
                postID = "";
            }
            Bundle bundle = new Bundle();
            bundle.putString("27", createTeamsAct.getString(R.string.fantasy_tips_title));
            bundle.putString("61", kotlin.text.StringsKt.replace("https://game.app-host.example/fantasytips/{POST_ID}", "{POST_ID}", postID, false));
            createTeamsAct.launchActivity(MoreWebViewAct.class, bundle);
            return;
        }
        // Reached only when matchModel was never set, and raises an uninitialized-property
        // exception.
        Intrinsics.throwUninitializedPropertyAccessException("matchModel");
        throw null;
    }
}
