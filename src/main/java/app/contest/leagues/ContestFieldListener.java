package app.contest.leagues;

import com.selbevo.sportsbuzz11.helper.EditTextLayout;

/**
 * Re-runs contest size and prize validation each time the user finishes editing a field. State
 * changes alone trigger nothing.
 */
public final class ContestFieldListener implements EditTextLayout.EditTextLayoutListener {
    public final CreatePrivateContestFragment fragment;

    public ContestFieldListener(CreatePrivateContestFragment createPrivateContestFragment) {
        this.fragment = createPrivateContestFragment;
    }

    @Override // com.selbevo.sportsbuzz11.helper.EditTextLayout.EditTextLayoutListener
    public void onValidated() {
        // Restarts the validation timer with its default delay
        this.fragment.startTimer();
    }

    @Override // com.selbevo.sportsbuzz11.helper.EditTextLayout.EditTextLayoutListener
    public void onStateChanged(boolean hasFocus) {
    }
}
