/*
 * Refreshes a match's row after removal is confirmed in the dialog, so bindMatch reads the stored
 * reminder again for the bell's state.
 */
package app.match.list;

import app.match.reminder.dialog.RemoveReminderDialog;
import com.selbevo.sportsbuzz11.api.model.home.MatchModel;

/**
 * Listener to handle remove-reminder interaction from [RemoveReminderDialog].
 */
public final class RemoveReminderCallback implements RemoveReminderDialog.OnRemoveReminderListener {

    public final MatchListAdapter adapter;
    public final MatchModel model;

    public RemoveReminderCallback(MatchListAdapter adapter, MatchModel model) {
        this.adapter = adapter;
        this.model = model;
    }

    @Override
    public void onRemoveConfirmed() {
        try {
            // The row is found by indexOf at confirm time; any exception from the refresh is
            // dropped.
            this.adapter.notifyItemChanged(this.adapter.matchModels.indexOf(this.model));
        } catch (Exception ignored) {
            ;
        }

    }
}
