package app.contest.leagues;

import com.selbevo.sportsbuzz11.helper.EditTextLayout;

/**
 * Clearing the text field restarts the contest fragment's timer. Focus changes are ignored.
 */
public final class LayoutEditListener implements EditTextLayout.EditTextLayoutListener {
    public final CreatePrivateContestFragment fragment;

    @Override
    public void onFocusChanged(boolean isFocus) {
    }

    @Override // com.selbevo.sportsbuzz11.helper.EditTextLayout.EditTextLayoutListener
    public void onTextCleared() {
        CreatePrivateContestFragment.startTimer$default(this.fragment, 0L, 1);
    }

    public LayoutEditListener(CreatePrivateContestFragment $receiver) {
        this.fragment = $receiver;
    }
}
