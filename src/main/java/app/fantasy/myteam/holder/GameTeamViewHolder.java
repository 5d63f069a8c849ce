package app.fantasy.myteam.holder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.selbevo.sportsbuzz11.R;
import com.selbevo.sportsbuzz11.api.model.match_details.MyTeamModel;
import com.selbevo.sportsbuzz11.api.model.match_details.MyTeamPlayerModel;
import com.selbevo.sportsbuzz11.api.model.match_details.MyTeamPlayerModelKt;
import com.selbevo.sportsbuzz11.api.service.MatchDetailModule;
import com.selbevo.sportsbuzz11.helper.custom.CircularImageView;
import com.selbevo.sportsbuzz11.main.PlayerRoles;

import app.ui.support.JsonUtils;

import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;

/**
 * Base holder for one team card. The constructor picks the card background and the role rows from
 * the sport, and bindMyTeam fills the captain, vice-captain and per-role slots. Subclasses supply
 * setupItemViews for their own extra views.
 */
public abstract class GameTeamViewHolder extends RecyclerView.ViewHolder {

    /**
     * This is read again on every bind to choose the role layout. Changing it after construction
     * does not redo the background or the role-row visibility set in the constructor.
     */
    public String gameCategory;

    /**
     * gameCategory must be non-null. A string switch on null throws NullPointerException before
     * any view is touched.
     */
    public GameTeamViewHolder(final View view, String gameCategory) {
        super(view);
        this.gameCategory = gameCategory;

        // Background depends on the sport
        int backgroundRes;
        // Baseball and cricket share the drawable background, while kabaddi, football and
        // basketball use plain colour resources.
        switch (this.gameCategory) {
            case "BASEBALL":
                backgroundRes = R.drawable.bg_my_team;
                break;
            case "KABADDI":
                backgroundRes = R.color.bg_kabbadi;
                break;
            case "FOOTBALL":
                backgroundRes = R.color.bg_football;
                break;
            case "BASKETBALL":
                backgroundRes = R.color.bg_basketball;
                break;
            case "CRICKET":
                backgroundRes = R.drawable.bg_my_team;
                break;
            // Any other sport passes 0, which setBackgroundResource treats as removing the
            // background.
            default:
                backgroundRes = 0;
                break;
        }
        ((RelativeLayout) view.findViewById(R.id.root)).setBackgroundResource(
                backgroundRes
        );

        // Role-row visibility is changed only for these two sports. Other sports keep the
        // visibility from the layout, which fits because each holder is built for a single sport.
        if(Intrinsics.areEqual(this.gameCategory,"BASKETBALL")) {
            ((LinearLayout) view.findViewById(R.id.ll_role_5)).setVisibility(View.VISIBLE);
        }
        else if (Intrinsics.areEqual(this.gameCategory,"KABADDI")) {
            ((LinearLayout)view.findViewById(R.id.ll_role_4)).setVisibility(View.GONE);
        }
        // Runs from the base constructor, so a subclass override sees its own fields before their
        // initializers have run. Anything it assigns there can be overwritten once the subclass
        // constructor continues. gameCategory is already set at this point.
        setupItemViews(view);
    }

    /**
     * Called once per holder from the constructor, with the same view passed to super. Overrides
     * must not depend on subclass field initializers.
     */
    public abstract void setupItemViews(View view);

    /**
     * The view is taken as a parameter rather than read from itemView, so the caller must pass the
     * card root that holds all the ids used below.
     */
    public final void bindMyTeam(View view, MyTeamModel data) {
        String teamName = data.getTeamName();
        // A null team name leaves the title untouched, so a recycled card can still show the
        // previous team's name.
        if (teamName != null) {
            ((AppCompatTextView) view.findViewById(R.id.tv_team_title)).setText(teamName);
        }
        MyTeamPlayerModel captain;
        // The captain is the first player whose flag is exactly 1. A null flag counts as not
        // captain. If no player qualifies, captain ends up null.
        Iterator<MyTeamPlayerModel> captainIterator = data.getPlayerList().iterator();
        while (true) {
            if (!captainIterator.hasNext()) {
                captain = null;
                break;
            }
            captain = captainIterator.next();
            Integer captainFlag = captain.getCaptain();
            // Only the first match is used. A list with two flagged captains shows the earlier
            // one.
            if (captainFlag != null && captainFlag.intValue() == 1) {
                break;
            }
        }
        MyTeamPlayerModel viceCaptain;
        // This scan is separate from the captain scan, so one player flagged both ways shows in
        // both places.
        Iterator<MyTeamPlayerModel> viceCaptainIterator = data.getPlayerList().iterator();
        while (true) {
            if (!viceCaptainIterator.hasNext()) {
                viceCaptain = null;
                break;
            }
            viceCaptain = viceCaptainIterator.next();
            Integer viceCaptainFlag = viceCaptain.getViceCaptain();
            if (viceCaptainFlag != null && viceCaptainFlag.intValue() == 1) {
                break;
            }
        }
        ((AppCompatTextView) view.findViewById(R.id.txt_captain_name)).setText(captain != null ? MyTeamPlayerModelKt.getPlayerShortName(captain) : null);
        CircularImageView ivCaptain = (CircularImageView) view.findViewById(R.id.iv_captain);
        // With no captain the image source is null, so what shows is left to
        // loadImageWithPlaceholder with the player placeholder. The trailing false and 10 are
        // passed unchanged to that helper.
        MatchDetailModule.Companion.loadImageWithPlaceholder(ivCaptain, captain != null ? captain.getPlayerImg() : null, null, R.drawable.ic_player_place_holder,
                false);
        ((AppCompatTextView) view.findViewById(R.id.txt_vice_captain_name)).setText(viceCaptain != null ? MyTeamPlayerModelKt.getPlayerShortName(viceCaptain) : null);
        CircularImageView ivViceCaptain = (CircularImageView) view.findViewById(R.id.iv_vice_captain);
        MatchDetailModule.Companion.loadImageWithPlaceholder(ivViceCaptain, viceCaptain != null ? viceCaptain.getPlayerImg() : null, null, R.drawable.ic_player_place_holder,
                false);
        // A switch on the sport name through its hashCode. Each case constant must stay the
        // hashCode of the name that its equals check tests, or that sport never matches and falls
        // to the silent return. Case order does not matter, so default sitting mid-list changes
        // nothing.
        String str = this.gameCategory;
        switch (str.hashCode()) {
            case -938464176:
                if (str.equals("BASEBALL")) {
                    // The slot ids carry cricket names (wk, bat, all rounder, bowl), but every
                    // sport reuses them as positional slots 1 to 4. Here slot 1 is IF, slot 2 is
                    // OF, slot 3 is P and slot 4 is CT.
                    TextView tvTitleRole1 = (AppCompatTextView) view.findViewById(R.id.tv_title_role_1);
                    MyTeamPlayerModel ifPlayer = null;
                    Iterator<MyTeamPlayerModel> ifIterator = data.getPlayerList().iterator();
                    while (true) {
                        if (!ifIterator.hasNext()) {
                            break;
                        }
                        MyTeamPlayerModel next = ifIterator.next();
                        // The title comes from the first player holding the role, not from the
                        // enum constant itself. If no player has the role, the title is set to
                        // null and shows empty while the count shows 0. For example, a team with
                        // no IF player gets a blank slot 1 title over a count built from "0".
                        if (next.getPlayerRole() == PlayerRoles.IF) {
                            ifPlayer = next;
                            break;
                        }
                    }
                    PlayerRoles playerRole = ifPlayer != null ? ifPlayer.getPlayerRole() : null;
                    tvTitleRole1.setText(playerRole != null ? playerRole.name() : null);
                    TextView tvWkCount = (AppCompatTextView) view.findViewById(R.id.tv_wk_count);
                    // This is a second full pass over the list for the same role. A player with a
                    // null role matches no slot and is counted nowhere, so the slot counts can add
                    // up to less than the list size.
                    int ifCount = 0;
                    for (MyTeamPlayerModel player : data.getPlayerList()) {
                        if (player.getPlayerRole() == PlayerRoles.IF) {
                            ifCount++;
                        }
                    }
                    // The count goes to formatCount as a decimal string, e.g. 3 becomes "3".
                    tvWkCount.setText(JsonUtils.formatCount(String.valueOf(ifCount)));
                    TextView tvTitleRole2 = (AppCompatTextView) view.findViewById(R.id.tv_title_role_2);
                    MyTeamPlayerModel ofPlayer = null;
                    Iterator<MyTeamPlayerModel> ofIterator = data.getPlayerList().iterator();
                    while (true) {
                        if (!ofIterator.hasNext()) {
                            break;
                        }
                        MyTeamPlayerModel next = ofIterator.next();
                        if (next.getPlayerRole() == PlayerRoles.OF) {
                            ofPlayer = next;
                            break;
                        }
                    }
                    playerRole = ofPlayer != null ? ofPlayer.getPlayerRole() : null;
                    tvTitleRole2.setText(playerRole != null ? playerRole.name() : null);
                    TextView tvBatCount = (AppCompatTextView) view.findViewById(R.id.tv_bat_count);
                    int ofCount = 0;
                    for (MyTeamPlayerModel player : data.getPlayerList()) {
                        if (player.getPlayerRole() == PlayerRoles.OF) {
                            ofCount++;
                        }
                    }
                    tvBatCount.setText(JsonUtils.formatCount(String.valueOf(ofCount)));
                    TextView tvTitleRole3 = (AppCompatTextView) view.findViewById(R.id.tv_title_role_3);
                    MyTeamPlayerModel pPlayer = null;
                    Iterator<MyTeamPlayerModel> pIterator = data.getPlayerList().iterator();
                    while (true) {
                        if (!pIterator.hasNext()) {
                            break;
                        }
                        MyTeamPlayerModel next = pIterator.next();
                        if (next.getPlayerRole() == PlayerRoles.P) {
                            pPlayer = next;
                            break;
                        }
                    }
                    playerRole = pPlayer != null ? pPlayer.getPlayerRole() : null;
                    tvTitleRole3.setText(playerRole != null ? playerRole.name() : null);
                    TextView tvAllRounderCount = (AppCompatTextView) view.findViewById(R.id.tv_all_rounder_count);
                    int pCount = 0;
                    for (MyTeamPlayerModel player : data.getPlayerList()) {
                        if (player.getPlayerRole() == PlayerRoles.P) {
                            pCount++;
                        }
                    }
                    tvAllRounderCount.setText(JsonUtils.formatCount(String.valueOf(pCount)));
                    TextView tvTitleRole4 = (AppCompatTextView) view.findViewById(R.id.tv_title_role_4);
                    MyTeamPlayerModel ctPlayer = null;
                    Iterator<MyTeamPlayerModel> ctIterator = data.getPlayerList().iterator();
                    while (true) {
                        if (!ctIterator.hasNext()) {
                            break;
                        }
                        MyTeamPlayerModel next = ctIterator.next();
                        if (next.getPlayerRole() == PlayerRoles.CT) {
                            ctPlayer = next;
                            break;
                        }
                    }
                    playerRole = ctPlayer != null ? ctPlayer.getPlayerRole() : null;
                    tvTitleRole4.setText(playerRole != null ? playerRole.name() : null);
                    TextView tvBowlCount = (AppCompatTextView) view.findViewById(R.id.tv_bowl_count);
                    int ctCount = 0;
                    for (MyTeamPlayerModel player : data.getPlayerList()) {
                        if (player.getPlayerRole() == PlayerRoles.CT) {
                            ctCount++;
                        }
                    }
                    tvBowlCount.setText(JsonUtils.formatCount(String.valueOf(ctCount)));
                    return;
                }
                // The hash matched but the name did not, so it is treated like the default and
                // nothing is bound.
                return;
            case -232849516:
                // Kabaddi fills only slots 1 to 3 (DEF, ALLR, RAID). Slot 4 is never set here
                // because the constructor hides ll_role_4 for this sport.
                if (str.equals("KABADDI")) {
                    TextView tvTitleRole1 = (AppCompatTextView) view.findViewById(R.id.tv_title_role_1);
                    MyTeamPlayerModel defPlayer = null;
                    Iterator<MyTeamPlayerModel> defIterator = data.getPlayerList().iterator();
                    while (true) {
                        if (!defIterator.hasNext()) {
                            break;
                        }
                        MyTeamPlayerModel next = defIterator.next();
                        if (next.getPlayerRole() == PlayerRoles.DEF) {
                            defPlayer = next;
                            break;
                        }
                    }
                    PlayerRoles playerRole = defPlayer != null ? defPlayer.getPlayerRole() : null;
                    tvTitleRole1.setText(playerRole != null ? playerRole.name() : null);
                    // The DEF count for kabaddi lands in the slot 1 view, which carries the wk id.
                    TextView tvWkCount = (AppCompatTextView) view.findViewById(R.id.tv_wk_count);
                    int defCount = 0;
                    for (MyTeamPlayerModel player : data.getPlayerList()) {
                        if (player.getPlayerRole() == PlayerRoles.DEF) {
                            defCount++;
                        }
                    }
                    tvWkCount.setText(JsonUtils.formatCount(String.valueOf(defCount)));
                    TextView tvTitleRole2 = (AppCompatTextView) view.findViewById(R.id.tv_title_role_2);
                    MyTeamPlayerModel allrPlayer = null;
                    Iterator<MyTeamPlayerModel> allrIterator = data.getPlayerList().iterator();
                    while (true) {
                        if (!allrIterator.hasNext()) {
                            break;
                        }
                        MyTeamPlayerModel next = allrIterator.next();
                        if (next.getPlayerRole() == PlayerRoles.ALLR) {
                            allrPlayer = next;
                            break;
                        }
                    }
                    playerRole = allrPlayer != null ? allrPlayer.getPlayerRole() : null;
                    tvTitleRole2.setText(playerRole != null ? playerRole.name() : null);
                    TextView tvBatCount = (AppCompatTextView) view.findViewById(R.id.tv_bat_count);
                    int allrCount = 0;
                    for (MyTeamPlayerModel player : data.getPlayerList()) {
                        if (player.getPlayerRole() == PlayerRoles.ALLR) {
                            allrCount++;
                        }
                    }
                    tvBatCount.setText(JsonUtils.formatCount(String.valueOf(allrCount)));
                    TextView tvTitleRole3 = (AppCompatTextView) view.findViewById(R.id.tv_title_role_3);
                    MyTeamPlayerModel raidPlayer = null;
                    Iterator<MyTeamPlayerModel> raidIterator = data.getPlayerList().iterator();
                    while (true) {
                        if (!raidIterator.hasNext()) {
                            break;
                        }
                        MyTeamPlayerModel next = raidIterator.next();
                        if (next.getPlayerRole() == PlayerRoles.RAID) {
                            raidPlayer = next;
                            break;
                        }
                    }
                    playerRole = raidPlayer != null ? raidPlayer.getPlayerRole() : null;
                    tvTitleRole3.setText(playerRole != null ? playerRole.name() : null);
                    TextView tvAllRounderCount = (AppCompatTextView) view.findViewById(R.id.tv_all_rounder_count);
                    int raidCount = 0;
                    for (MyTeamPlayerModel player : data.getPlayerList()) {
                        if (player.getPlayerRole() == PlayerRoles.RAID) {
                            raidCount++;
                        }
                    }
                    tvAllRounderCount.setText(JsonUtils.formatCount(String.valueOf(raidCount)));
                    return;
                }
                return;
            // For football, slot 1 is GK, slot 2 is DEF, slot 3 is MID and slot 4 is FWD.
            case 1177295725:
                if (str.equals("FOOTBALL")) {
                    TextView tvTitleRole1 = (AppCompatTextView) view.findViewById(R.id.tv_title_role_1);
                    MyTeamPlayerModel gkPlayer = null;
                    Iterator<MyTeamPlayerModel> gkIterator = data.getPlayerList().iterator();
                    while (true) {
                        if (!gkIterator.hasNext()) {
                            break;
                        }
                        MyTeamPlayerModel next = gkIterator.next();
                        if (next.getPlayerRole() == PlayerRoles.GK) {
                            gkPlayer = next;
                            break;
                        }
                    }
                    PlayerRoles playerRole = gkPlayer != null ? gkPlayer.getPlayerRole() : null;
                    tvTitleRole1.setText(playerRole != null ? playerRole.name() : null);
                    TextView tvWkCount = (AppCompatTextView) view.findViewById(R.id.tv_wk_count);
                    int gkCount = 0;
                    for (MyTeamPlayerModel player : data.getPlayerList()) {
                        if (player.getPlayerRole() == PlayerRoles.GK) {
                            gkCount++;
                        }
                    }
                    tvWkCount.setText(JsonUtils.formatCount(String.valueOf(gkCount)));
                    TextView tvTitleRole2 = (AppCompatTextView) view.findViewById(R.id.tv_title_role_2);
                    MyTeamPlayerModel defPlayer = null;
                    Iterator<MyTeamPlayerModel> defIterator = data.getPlayerList().iterator();
                    while (true) {
                        if (!defIterator.hasNext()) {
                            break;
                        }
                        MyTeamPlayerModel next = defIterator.next();
                        if (next.getPlayerRole() == PlayerRoles.DEF) {
                            defPlayer = next;
                            break;
                        }
                    }
                    playerRole = defPlayer != null ? defPlayer.getPlayerRole() : null;
                    tvTitleRole2.setText(playerRole != null ? playerRole.name() : null);
                    TextView tvBatCount = (AppCompatTextView) view.findViewById(R.id.tv_bat_count);
                    int defCount = 0;
                    for (MyTeamPlayerModel player : data.getPlayerList()) {
                        if (player.getPlayerRole() == PlayerRoles.DEF) {
                            defCount++;
                        }
                    }
                    tvBatCount.setText(JsonUtils.formatCount(String.valueOf(defCount)));
                    TextView tvTitleRole3 = (AppCompatTextView) view.findViewById(R.id.tv_title_role_3);
                    MyTeamPlayerModel midPlayer = null;
                    Iterator<MyTeamPlayerModel> midIterator = data.getPlayerList().iterator();
                    while (true) {
                        if (!midIterator.hasNext()) {
                            break;
                        }
                        MyTeamPlayerModel next = midIterator.next();
                        if (next.getPlayerRole() == PlayerRoles.MID) {
                            midPlayer = next;
                            break;
                        }
                    }
                    playerRole = midPlayer != null ? midPlayer.getPlayerRole() : null;
                    tvTitleRole3.setText(playerRole != null ? playerRole.name() : null);
                    TextView tvAllRounderCount = (AppCompatTextView) view.findViewById(R.id.tv_all_rounder_count);
                    int midCount = 0;
                    for (MyTeamPlayerModel player : data.getPlayerList()) {
                        if (player.getPlayerRole() == PlayerRoles.MID) {
                            midCount++;
                        }
                    }
                    tvAllRounderCount.setText(JsonUtils.formatCount(String.valueOf(midCount)));
                    TextView tvTitleRole4 = (AppCompatTextView) view.findViewById(R.id.tv_title_role_4);
                    MyTeamPlayerModel fwdPlayer = null;
                    Iterator<MyTeamPlayerModel> fwdIterator = data.getPlayerList().iterator();
                    while (true) {
                        if (!fwdIterator.hasNext()) {
                            break;
                        }
                        MyTeamPlayerModel next = fwdIterator.next();
                        if (next.getPlayerRole() == PlayerRoles.FWD) {
                            fwdPlayer = next;
                            break;
                        }
                    }
                    playerRole = fwdPlayer != null ? fwdPlayer.getPlayerRole() : null;
                    tvTitleRole4.setText(playerRole != null ? playerRole.name() : null);
                    TextView tvBowlCount = (AppCompatTextView) view.findViewById(R.id.tv_bowl_count);
                    int fwdCount = 0;
                    for (MyTeamPlayerModel player : data.getPlayerList()) {
                        if (player.getPlayerRole() == PlayerRoles.FWD) {
                            fwdCount++;
                        }
                    }
                    tvBowlCount.setText(JsonUtils.formatCount(String.valueOf(fwdCount)));
                    return;
                }
                return;
            // An unknown sport returns without touching any role slot, so a recycled card keeps
            // the role titles and counts from its previous bind.
            default:
                return;
            // Basketball is the only sport that fills slot 5. Slots 1 to 5 are C, PF, PG, SF and
            // SG. The constructor made ll_role_5 visible only for this sport.
            case 1212242117:
                if (str.equals("BASKETBALL")) {
                    TextView tvTitleRole1 = (AppCompatTextView) view.findViewById(R.id.tv_title_role_1);
                    MyTeamPlayerModel cPlayer = null;
                    Iterator<MyTeamPlayerModel> cIterator = data.getPlayerList().iterator();
                    while (true) {
                        if (!cIterator.hasNext()) {
                            break;
                        }
                        MyTeamPlayerModel next = cIterator.next();
                        if (next.getPlayerRole() == PlayerRoles.C) {
                            cPlayer = next;
                            break;
                        }
                    }
                    PlayerRoles playerRole = cPlayer != null ? cPlayer.getPlayerRole() : null;
                    tvTitleRole1.setText(playerRole != null ? playerRole.name() : null);
                    TextView tvWkCount = (AppCompatTextView) view.findViewById(R.id.tv_wk_count);
                    int cCount = 0;
                    for (MyTeamPlayerModel player : data.getPlayerList()) {
                        if (player.getPlayerRole() == PlayerRoles.C) {
                            cCount++;
                        }
                    }
                    tvWkCount.setText(JsonUtils.formatCount(String.valueOf(cCount)));
                    TextView tvTitleRole2 = (AppCompatTextView) view.findViewById(R.id.tv_title_role_2);
                    MyTeamPlayerModel pfPlayer = null;
                    Iterator<MyTeamPlayerModel> pfIterator = data.getPlayerList().iterator();
                    while (true) {
                        if (!pfIterator.hasNext()) {
                            break;
                        }
                        MyTeamPlayerModel next = pfIterator.next();
                        if (next.getPlayerRole() == PlayerRoles.PF) {
                            pfPlayer = next;
                            break;
                        }
                    }
                    playerRole = pfPlayer != null ? pfPlayer.getPlayerRole() : null;
                    tvTitleRole2.setText(playerRole != null ? playerRole.name() : null);
                    TextView tvBatCount = (AppCompatTextView) view.findViewById(R.id.tv_bat_count);
                    int pfCount = 0;
                    for (MyTeamPlayerModel player : data.getPlayerList()) {
                        if (player.getPlayerRole() == PlayerRoles.PF) {
                            pfCount++;
                        }
                    }
                    tvBatCount.setText(JsonUtils.formatCount(String.valueOf(pfCount)));
                    TextView tvTitleRole3 = (AppCompatTextView) view.findViewById(R.id.tv_title_role_3);
                    MyTeamPlayerModel pgPlayer = null;
                    Iterator<MyTeamPlayerModel> pgIterator = data.getPlayerList().iterator();
                    while (true) {
                        if (!pgIterator.hasNext()) {
                            break;
                        }
                        MyTeamPlayerModel next = pgIterator.next();
                        if (next.getPlayerRole() == PlayerRoles.PG) {
                            pgPlayer = next;
                            break;
                        }
                    }
                    playerRole = pgPlayer != null ? pgPlayer.getPlayerRole() : null;
                    tvTitleRole3.setText(playerRole != null ? playerRole.name() : null);
                    TextView tvAllRounderCount = (AppCompatTextView) view.findViewById(R.id.tv_all_rounder_count);
                    int pgCount = 0;
                    for (MyTeamPlayerModel player : data.getPlayerList()) {
                        if (player.getPlayerRole() == PlayerRoles.PG) {
                            pgCount++;
                        }
                    }
                    tvAllRounderCount.setText(JsonUtils.formatCount(String.valueOf(pgCount)));
                    TextView tvTitleRole4 = (AppCompatTextView) view.findViewById(R.id.tv_title_role_4);
                    MyTeamPlayerModel sfPlayer = null;
                    Iterator<MyTeamPlayerModel> sfIterator = data.getPlayerList().iterator();
                    while (true) {
                        if (!sfIterator.hasNext()) {
                            break;
                        }
                        MyTeamPlayerModel next = sfIterator.next();
                        if (next.getPlayerRole() == PlayerRoles.SF) {
                            sfPlayer = next;
                            break;
                        }
                    }
                    playerRole = sfPlayer != null ? sfPlayer.getPlayerRole() : null;
                    tvTitleRole4.setText(playerRole != null ? playerRole.name() : null);
                    TextView tvBowlCount = (AppCompatTextView) view.findViewById(R.id.tv_bowl_count);
                    int sfCount = 0;
                    for (MyTeamPlayerModel player : data.getPlayerList()) {
                        if (player.getPlayerRole() == PlayerRoles.SF) {
                            sfCount++;
                        }
                    }
                    tvBowlCount.setText(JsonUtils.formatCount(String.valueOf(sfCount)));
                    // tv_title_role_5 and tv_5 are written only in this branch. Other sports leave
                    // them as they are in the layout.
                    TextView tvTitleRole5 = (AppCompatTextView) view.findViewById(R.id.tv_title_role_5);
                    MyTeamPlayerModel sgPlayer = null;
                    Iterator<MyTeamPlayerModel> sgIterator = data.getPlayerList().iterator();
                    while (true) {
                        if (!sgIterator.hasNext()) {
                            break;
                        }
                        MyTeamPlayerModel next = sgIterator.next();
                        if (next.getPlayerRole() == PlayerRoles.SG) {
                            sgPlayer = next;
                            break;
                        }
                    }
                    playerRole = sgPlayer != null ? sgPlayer.getPlayerRole() : null;
                    tvTitleRole5.setText(playerRole != null ? playerRole.name() : null);
                    TextView tv5 = (AppCompatTextView) view.findViewById(R.id.tv_5);
                    int sgCount = 0;
                    for (MyTeamPlayerModel player : data.getPlayerList()) {
                        if (player.getPlayerRole() == PlayerRoles.SG) {
                            sgCount++;
                        }
                    }
                    tv5.setText(JsonUtils.formatCount(String.valueOf(sgCount)));
                    return;
                }
                return;
            case 1750282193:
                // For cricket, slot 1 is WK, slot 2 is BATS, slot 3 is ALLR and slot 4 is BWL.
                // These are the slots the view ids are named after.
                if (str.equals("CRICKET")) {
                    TextView tvTitleRole1 = (AppCompatTextView) view.findViewById(R.id.tv_title_role_1);
                    MyTeamPlayerModel wkPlayer = null;
                    Iterator<MyTeamPlayerModel> wkIterator = data.getPlayerList().iterator();
                    while (true) {
                        if (!wkIterator.hasNext()) {
                            break;
                        }
                        MyTeamPlayerModel next = wkIterator.next();
                        if (next.getPlayerRole() == PlayerRoles.WK) {
                            wkPlayer = next;
                            break;
                        }
                    }
                    PlayerRoles playerRole = wkPlayer != null ? wkPlayer.getPlayerRole() : null;
                    tvTitleRole1.setText(playerRole != null ? playerRole.name() : null);
                    TextView tvWkCount = (AppCompatTextView) view.findViewById(R.id.tv_wk_count);
                    int wkCount = 0;
                    for (MyTeamPlayerModel player : data.getPlayerList()) {
                        if (player.getPlayerRole() == PlayerRoles.WK) {
                            wkCount++;
                        }
                    }
                    tvWkCount.setText(JsonUtils.formatCount(String.valueOf(wkCount)));
                    TextView tvTitleRole2 = (AppCompatTextView) view.findViewById(R.id.tv_title_role_2);
                    MyTeamPlayerModel batsPlayer = null;
                    Iterator<MyTeamPlayerModel> batsIterator = data.getPlayerList().iterator();
                    while (true) {
                        if (!batsIterator.hasNext()) {
                            break;
                        }
                        MyTeamPlayerModel next = batsIterator.next();
                        if (next.getPlayerRole() == PlayerRoles.BATS) {
                            batsPlayer = next;
                            break;
                        }
                    }
                    playerRole = batsPlayer != null ? batsPlayer.getPlayerRole() : null;
                    tvTitleRole2.setText(playerRole != null ? playerRole.name() : null);
                    TextView tvBatCount = (AppCompatTextView) view.findViewById(R.id.tv_bat_count);
                    int batsCount = 0;
                    for (MyTeamPlayerModel player : data.getPlayerList()) {
                        if (player.getPlayerRole() == PlayerRoles.BATS) {
                            batsCount++;
                        }
                    }
                    tvBatCount.setText(JsonUtils.formatCount(String.valueOf(batsCount)));
                    TextView tvTitleRole3 = (AppCompatTextView) view.findViewById(R.id.tv_title_role_3);
                    MyTeamPlayerModel allrPlayer = null;
                    Iterator<MyTeamPlayerModel> allrIterator = data.getPlayerList().iterator();
                    while (true) {
                        if (!allrIterator.hasNext()) {
                            break;
                        }
                        MyTeamPlayerModel next = allrIterator.next();
                        if (next.getPlayerRole() == PlayerRoles.ALLR) {
                            allrPlayer = next;
                            break;
                        }
                    }
                    playerRole = allrPlayer != null ? allrPlayer.getPlayerRole() : null;
                    tvTitleRole3.setText(playerRole != null ? playerRole.name() : null);
                    TextView tvAllRounderCount = (AppCompatTextView) view.findViewById(R.id.tv_all_rounder_count);
                    int allrCount = 0;
                    for (MyTeamPlayerModel player : data.getPlayerList()) {
                        if (player.getPlayerRole() == PlayerRoles.ALLR) {
                            allrCount++;
                        }
                    }
                    tvAllRounderCount.setText(JsonUtils.formatCount(String.valueOf(allrCount)));
                    TextView tvTitleRole4 = (AppCompatTextView) view.findViewById(R.id.tv_title_role_4);
                    MyTeamPlayerModel bwlPlayer = null;
                    Iterator<MyTeamPlayerModel> bwlIterator = data.getPlayerList().iterator();
                    while (true) {
                        if (!bwlIterator.hasNext()) {
                            break;
                        }
                        MyTeamPlayerModel next = bwlIterator.next();
                        if (next.getPlayerRole() == PlayerRoles.BWL) {
                            bwlPlayer = next;
                            break;
                        }
                    }
                    playerRole = bwlPlayer != null ? bwlPlayer.getPlayerRole() : null;
                    tvTitleRole4.setText(playerRole != null ? playerRole.name() : null);
                    TextView tvBowlCount = (AppCompatTextView) view.findViewById(R.id.tv_bowl_count);
                    int bwlCount = 0;
                    for (MyTeamPlayerModel player : data.getPlayerList()) {
                        if (player.getPlayerRole() == PlayerRoles.BWL) {
                            bwlCount++;
                        }
                    }
                    tvBowlCount.setText(JsonUtils.formatCount(String.valueOf(bwlCount)));
                    return;
                }
                return;
        }
    }
}
