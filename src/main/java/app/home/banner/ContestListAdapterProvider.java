/*
 * Supplies a TeamPickerAdapter built from the TeamPickerDialog it holds. Each invoke call reads
 * the dialog's context, teams, game category, joined team ids, team limit and select-all threshold
 * as they are at that moment, and passes them to a new adapter together with the dialog itself.
 */
package app.home.banner;

import android.content.Context;

import com.selbevo.sportsbuzz11.api.model.match_details.MyTeamModel;

import app.fantasy.myteam.holder.TeamPickerAdapter;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.List;

public final class ContestListAdapterProvider extends Lambda implements Function0 {
    public final TeamPickerDialog fragment;

    public ContestListAdapterProvider(TeamPickerDialog dialog) {
        super(0);
        this.fragment = dialog;
    }

    @Override
    public Object invoke() {
        Context requireContext = this.fragment.requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
        Context context = requireContext;
        ArrayList<MyTeamModel> teams = fragment.teams;
        String gameCategory = fragment.gameCategory;
        List<String> joinedTeamIds = fragment.joinedTeamIDs;
        int teamLimit = fragment.teamLimit;
        // A limit above one turns on multiple-team mode: a teamLimit of 1 gives false, and 3 gives
        // true.
        boolean multipleTeams = teamLimit > 1;

        Integer selectAllThreshold = fragment.selectAllThreshold;
        // A null threshold fails here, before any adapter is made.
        Intrinsics.checkNotNull(selectAllThreshold);
        return new TeamPickerAdapter(context, teams, gameCategory, fragment, joinedTeamIds, multipleTeams, selectAllThreshold.intValue());
    }
}
