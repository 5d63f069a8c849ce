/*
 * Runs after the user confirms clearing the team. It deselects every player in every role,
 * republishes the role list through LiveData, and then asks each role fragment to refresh its
 * adapter so the lists redraw with nothing selected.
 */
package app.home.listeners;

import com.selbevo.sportsbuzz11.api.model.match_details.MyTeamPlayerModel;
import com.selbevo.sportsbuzz11.api.model.match_details.PlayerRoleModel;
import com.selbevo.sportsbuzz11.main.dashboard.home.activity.CreateTeamsAct;

import app.home.banner.PlayerSelectionFragment;
import app.ui.support.AlertDialogListener;

import java.util.ArrayList;
import java.util.Iterator;

import androidx.lifecycle.MutableLiveData;

public final class CreateTeamsClearSelectionCallback implements AlertDialogListener {
    public final CreateTeamsAct activity;

    public CreateTeamsClearSelectionCallback(CreateTeamsAct activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirmed() {
        CreateTeamsAct activity = this.activity;
        ArrayList arrayList = (ArrayList) activity.playerRoles.getValue();
        // A null role list, or a role whose players are null, is skipped rather than treated as an
        // error.
        if (arrayList != null) {
            Iterator it = arrayList.iterator();
            while (it.hasNext()) {
                Iterable players = ((PlayerRoleModel) it.next()).getPlayers();
                if (players != null) {
                    Iterator it2 = players.iterator();
                    while (it2.hasNext()) {
                        ((MyTeamPlayerModel) it2.next()).setPlayerSelected(false);
                    }
                }
            }
        }
        ((MutableLiveData) activity.playerRoles).setValue(arrayList);
        // Fragments are refreshed after setValue, so their adapters read the already-cleared
        // flags. setValue also notifies any observers of playerRoles.
        Iterator<PlayerSelectionFragment> it3 = activity.roleFragments.iterator();
        while (it3.hasNext()) {
            ((PlayerSelectionFragment) it3.next()).refreshAdapter();
        }
    }
}
