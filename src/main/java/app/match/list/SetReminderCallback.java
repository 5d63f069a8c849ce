/*
 * Refreshes a match's row after a reminder minute is chosen, so bindMatch reads the stored
 * reminder again for the bell's state.
 */
package app.match.list;

import app.match.reminder.dialog.MinuteSelectDialog;
import com.selbevo.sportsbuzz11.api.model.home.MatchModel;

/**
 * Listener to handle set-reminder interaction from [MinuteSelectDialog].
 */
public final class SetReminderCallback implements MinuteSelectDialog.OnMinuteSelectListener {

    public final MatchListAdapter adapter;
    public final MatchModel model;

    public SetReminderCallback(MatchListAdapter adapter, MatchModel model) {
        this.adapter = adapter;
        this.model = model;
    }

    @Override
    public void onMinuteSelected() {
        try {

            // The row is found by indexOf at selection time; any exception from the refresh is
            // dropped.
            this.adapter.notifyItemChanged(this.adapter.matchModels.indexOf(this.model));
        } catch (Exception ignored) {
            ;
        }

    }
}
