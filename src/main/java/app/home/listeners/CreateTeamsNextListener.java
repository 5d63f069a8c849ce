/*
 * Validates the team before moving to the next step of team creation. Only when the selected count
 * equals the configured maximum does it check each role's minimum; otherwise it reports how many
 * players are still missing. On success it puts the role list into the intent extras and starts
 * the next screen for a result, with request code 109 and a clear-top flag.
 */
package app.home.listeners;

import android.os.Bundle;
import android.view.View;

import com.selbevo.sportsbuzz11.R;
import com.selbevo.sportsbuzz11.api.model.match_details.PlayerRoleModel;
import com.selbevo.sportsbuzz11.main.PlayerRoles;
import com.selbevo.sportsbuzz11.main.create_team.CreateTeamAct2;
import com.selbevo.sportsbuzz11.main.dashboard.home.activity.CreateTeamsAct;

import app.ui.base.BaseActivity;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;

public final class CreateTeamsNextListener implements View.OnClickListener {
    public final CreateTeamsAct activity;

    public CreateTeamsNextListener(CreateTeamsAct createTeamsAct) {
        this.activity = createTeamsAct;
    }

    @Override
    public final void onClick(View view) {
        CreateTeamsAct createTeamsAct = this.activity;
        CreateTeamsAct.BundleFactory bundleFactory = CreateTeamsAct.BundleFactory;
        int i = createTeamsAct.pageIndex;
        boolean z = false;
        // Example: with a maximum of 11 and 9 selected, the else branch shows a message asking for
        // 2 more players, and z stays false, so nothing is launched.
        if (i == createTeamsAct.getConstants().maxPlayers) {
            z = true;
            // playerRoles must hold a list here; checkNotNull throws otherwise, and it does the
            // same for a role without a name.
            Object d = createTeamsAct.playerRoles.getValue();
            Intrinsics.checkNotNull(d);
            Iterator iterator = ((ArrayList) d).iterator();
            while (iterator.hasNext()) {
                PlayerRoles roleName = ((PlayerRoleModel) iterator.next()).getRoleName();
                Intrinsics.checkNotNull(roleName);
                // The role is looked up again by name in the current list, taking the first match.
                // An empty list stands in when the value is null, which leaves t null.
                Iterable iterable = (ArrayList) createTeamsAct.playerRoles.getValue();
                Object t = null;
                if (iterable == null) {
                    iterable = new ArrayList<>();
                }
                Iterator it = iterable.iterator();
                while (true) {
                    if (it.hasNext()) {
                        Object next = it.next();
                        if (((PlayerRoleModel) next).getRoleName() == roleName) {
                            t = next;
                            break;
                        }
                    } else {
                        break;
                    }
                }
                PlayerRoleModel playerRoleModel = (PlayerRoleModel) t;
                Boolean isMinimumSelected = playerRoleModel == null ? null : playerRoleModel.isMinimumSelected();
                // A role that cannot be found gives null here, and checkNotNull throws.
                Intrinsics.checkNotNull(isMinimumSelected);
                boolean booleanValue = isMinimumSelected.booleanValue();
                // When isMinimumSelected() reports true, the error shows the role's minimum (0 if
                // unset) and its full name. z is reset to false, and the remaining roles are not
                // checked.
                if (booleanValue) {
                    Integer minPlayer = playerRoleModel.getMinPlayer();
                    String string = createTeamsAct.getString(R.string.message_must_select_minimum_players, new Object[]{Integer.valueOf(minPlayer == null ? 0 : minPlayer.intValue()), playerRoleModel.getPlayerRoleFullName(createTeamsAct)});
                    createTeamsAct.showErrorMessage(string);
                    z = false;
                    break;
                }
            }
        } else {
            String string2 = createTeamsAct.getString(R.string.message_select_player_to_complete_team, new Object[]{Integer.valueOf(createTeamsAct.getConstants().maxPlayers - createTeamsAct.pageIndex)});
            createTeamsAct.showErrorMessage(string2);
        }
        if (z) {
            Bundle extras = createTeamsAct.getIntent().getExtras();
            // If the launching intent carried no extras, the role list is not attached and a null
            // bundle is passed on to the launch.
            if (extras != null) {
                extras.putSerializable("17", (ArrayList) createTeamsAct.playerRoles.getValue());
            }
            // 67108864 == Intent.FLAG_ACTIVITY_CLEAR_TOP
            createTeamsAct.launchActivityForResult(CreateTeamAct2.class, 109, extras, kotlin.collections.CollectionsKt.listOf(67108864));
        }
    }
}
