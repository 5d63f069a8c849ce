package app.match.reminder.dialog;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.selbevo.sportsbuzz11.api.model.home.MatchModel;

import java.util.Objects;

import v.e0.v.l;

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
        // The scheduled work uses this same key, e.g. match id 42 gives "Reminder_42", so the
        // preference entry and the work are both removed by it.
        String key = "Reminder_" + matchModel.getMatchId();
        edit.remove(key);
        edit.apply();
        // cancel the scheduled reminder work registered under the same key
        l workManager = l.a(requireContext);
        Objects.requireNonNull(workManager);
        v.e0.v.t.b cancelRunnable = new v.e0.v.t.b(workManager, key, true);
        ((v.e0.v.t.s.b) workManager.d).a.execute(cancelRunnable);
        // The listener is called only after the preference edit and the cancel request have been
        // issued.
        removeReminderDialog.removeListener.onRemoveConfirmed();
        removeReminderDialog.n2(false, false);
    }
}
