/*
 * Tells a sectioned list where role headers go and what they say, for the players shown by a
 * captain-selection fragment. A row starts a section when it is first or its role differs from the
 * row above. Header text comes from the player's full role name in the fragment's context.
 */
package app.createteam.players;

import com.selbevo.sportsbuzz11.api.model.match_details.MyTeamPlayerModel;
import com.selbevo.sportsbuzz11.api.model.match_details.MyTeamPlayerModelKt;

import java.util.List;

import app.ui.form.list.SectionHeaderProvider;

public final class PlayerRoleHeaders implements SectionHeaderProvider {
    public final List<MyTeamPlayerModel> players;
    public final CaptainSelectFragment fragment;

    public PlayerRoleHeaders(List<MyTeamPlayerModel> players,CaptainSelectFragment fragment) {
        this.players = players;
        this.fragment = fragment;
    }

    @Override
    public boolean isHeader(int position) {
        // The first row always opens a section, so position - 1 below is never -1.
        if (position == 0) {
            return true;
        }
        // Roles are compared with !=, and a null player counts as a null role; one header per role
        // needs the list sorted by role.
        return (players.get(position)!=null?players.get(position).getPlayerRole():null) != (players.get(position - 1)!=null?players.get(position - 1).getPlayerRole():null);
    }

    @Override
    public CharSequence getHeaderText(int position) {
        // Returns an empty header while the fragment has no context, so requireContext below
        // cannot throw.
        if (fragment.getContext() == null) {
            return "";
        }
        MyTeamPlayerModel player = players.get(position);
        String roleName = player != null ? MyTeamPlayerModelKt.getPlayerRoleWholeName(player, fragment.requireContext()) : null;
        // String.valueOf turns a null role name, from a null player, into the text "null".
        return String.valueOf(roleName);
    }
}
