/*
 * Click handler for the join-by-code button of JoinQuareLiaFrag. It first checks the contest code
 * field, showing an error and focusing the field if the check fails. When the code passes, it
 * either fetches the user's teams, if none are loaded yet, or joins the contest at once.
 */
package app.contest.leagues;

import android.view.View;

import com.selbevo.sportsbuzz11.R;
import com.selbevo.sportsbuzz11.api.model.home.MatchModel;
import com.selbevo.sportsbuzz11.api.service.MatchDetailModule;
import com.selbevo.sportsbuzz11.helper.EditTextLayout;
import com.selbevo.sportsbuzz11.main.dashboard.matchdetails.fragments.JoinQuareLiaFrag;

import app.quarelia.callback.ContestPresenter;

public final class JoinContestClickListener implements View.OnClickListener {
    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        JoinQuareLiaFrag fragment = owner;
        // hasValue() is checked first; a field without a value falls straight through to the
        // empty-code message.
        boolean hasText = ((EditTextLayout) fragment.findCachedView(R.id.edt_enter_contest_code)).hasValue();
        boolean isValid = false;
        String str = null;
        // Validate the entered contest code; show an error message and focus the field when it fails
        validation: {
            // Every failed condition in this block ends at the empty-code message after the
            // block's inner if statements, unless an earlier break leaves the block.
            if (hasText) {
                EditTextLayout layout = (EditTextLayout) fragment.findCachedView(R.id.edt_enter_contest_code);
                if (!kotlin.text.StringsKt.isBlank(layout.getText())) {
                    EditTextLayout layout1 = (EditTextLayout) fragment.findCachedView(R.id.edt_enter_contest_code);
                    if (!kotlin.text.StringsKt.isBlank(layout1.getText())) {
                        EditTextLayout layout2 = (EditTextLayout) fragment.findCachedView(R.id.edt_enter_contest_code);
                        // A non-blank code that MatchDetailModule rejects gets the invalid-code
                        // message instead of the empty-code one, and isValid stays false.
                        if (!MatchDetailModule.Companion.isValidCode(layout2.getText())) {
                            ((EditTextLayout) fragment.findCachedView(R.id.edt_enter_contest_code)).requestFocus();
                            String message = fragment.getString(R.string.invalid_invite_code);
                            fragment.showErrorMessage(message);
                            break validation;
                        }
                    }
                    // Reached only for non-blank text that passed isValidCode; breaking here skips
                    // the empty-code message below.
                    isValid = true;
                    break validation;
                }
            }
            ((EditTextLayout) fragment.findCachedView(R.id.edt_enter_contest_code)).requestFocus();
            String message = fragment.getString(R.string.empty_enter_contest_code_message);
            fragment.showErrorMessage(message);
        }
        if (isValid) {
            // With no teams cached, the presenter is asked for them first, and joining is not
            // started from this click; with teams present the join runs directly.
            if (fragment.myTeams.isEmpty()) {
                fragment.showProgressAsync();
                ContestPresenter presenter = fragment.getPresenter();
                MatchModel model = fragment.matchModel;
                if (model != null) {
                    str = model.getMatchId();
                }
                // A missing match or match id is sent as an empty string rather than null.
                presenter.getMyTeams(fragment.gameCategory, str == null ? "" : str, JoinQuareLiaFrag.class);
            } else {
                fragment.joinContest();
            }
        }
    }

    public final JoinQuareLiaFrag owner;

    public JoinContestClickListener(JoinQuareLiaFrag owner) {
        this.owner = owner;
    }
}
