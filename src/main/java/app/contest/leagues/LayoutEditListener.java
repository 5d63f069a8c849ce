package app.contest.leagues;

import com.selbevo.sportsbuzz11.helper.EditTextLayout;

/**
 * Each checked edit of the field restarts the contest fragment's timer. State changes are ignored.
 */
public final class LayoutEditListener implements EditTextLayout.EditTextLayoutListener {
    public final CreatePrivateContestFragment fragment;

    @Override
    public void onStateChanged(boolean isFocus) {
    }

    @Override // com.selbevo.sportsbuzz11.helper.EditTextLayout.EditTextLayoutListener
    public void onValidated() {
        this.fragment.startTimer();
    }

    public LayoutEditListener(CreatePrivateContestFragment $receiver) {
        this.fragment = $receiver;
    }
}
