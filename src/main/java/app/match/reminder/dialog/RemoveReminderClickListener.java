/*
 * Confirms removal of a match reminder. On click it deletes the "Reminder_" plus match id entry
 * from the MatchNotification shared preferences. It then cancels the unique WorkManager work with
 * that same name, calls the dialog's listener and dismisses the dialog. Work enqueued under any
 * other name is not cancelled.
 */
package app.match.reminder.dialog;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.selbevo.sportsbuzz11.api.model.home.MatchModel;

import java.util.Objects;

import androidx.work.WorkManager;
import com.selbevo.sportsbuzz11.background.MatchNotificationWorker;

import kotlin.jvm.internal.Intrinsics;

public final class RemoveReminderClickListener implements View.OnClickListener {
    public final RemoveReminderDialog dialog;

    public RemoveReminderClickListener(RemoveReminderDialog removeReminderDialog) {
        this.dialog = removeReminderDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        RemoveReminderDialog removeReminderDialog = this.dialog;
        Intrinsics.checkNotNullParameter(removeReminderDialog, "this$0");
        Context requireContext = removeReminderDialog.requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
        MatchModel matchModel = removeReminderDialog.matchModel;
        Intrinsics.checkNotNullParameter(requireContext, "context");
        Intrinsics.checkNotNullParameter(matchModel, "matchModel");
        // Mode 0 is Context.MODE_PRIVATE.
        SharedPreferences.Editor edit = requireContext.getSharedPreferences("MatchNotification", 0).edit();
        // Example: match id 123 gives the key Reminder_123, which is used both as the preference
        // key and as the unique work name.
        String key = "Reminder_" + matchModel.getMatchId();
        edit.remove(key);
        // apply updates the in-memory preferences at once and writes to disk in the background.
        edit.apply();
        // cancel the scheduled reminder work registered under the same key
        WorkManager workManager = MatchNotificationWorker.workManager(requireContext);
        Objects.requireNonNull(workManager);
        workManager.cancelUniqueWork(key);
        // The listener runs before dismiss, while the dialog is still attached.
        removeReminderDialog.removeListener.onRemoveConfirmed();
        removeReminderDialog.dismiss();
    }
}
