/*
 * Callback contract for private-league results: contest creation, contest-code checks, league
 * validation, entry-fee calculation and winning breakup, each receiving its own typed response.
 */
package app.contest.callbacks;

import com.selbevo.sportsbuzz11.api.model.match_details.response.ResCreatePrivateContest;
import com.selbevo.sportsbuzz11.api.model.private_league.response.ResCalculateEntryFee;
import com.selbevo.sportsbuzz11.api.model.private_league.response.ResContestCodeCheck;
import com.selbevo.sportsbuzz11.api.model.private_league.response.ResQuareLiaValidation;
import com.selbevo.sportsbuzz11.api.model.private_league.response.ResWinningBreakup;

public interface QuareLiaCallbacks {
    void onPrivateContestCreated(ResCreatePrivateContest response);

    void onContestCodeChecked(ResContestCodeCheck response);

    void onLeagueValidated(ResQuareLiaValidation response);

    void onEntryFeeCalculated(ResCalculateEntryFee response);

    void onWinningBreakup(ResWinningBreakup response);

    /**
     * This is the only method here not tied to a response model; it carries a message together
     * with two int codes.
     */
    void onStatusMessage(String message, int type, int status);
}
