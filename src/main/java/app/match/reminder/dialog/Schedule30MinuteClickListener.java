/*
 * Click handler for the 30-minute option, which is shown only when at least 30 minutes remain. It
 * schedules a BEFORE_30_MINUTES match notification through MatchNotificationWorker's companion,
 * then calls the sheet's onMinuteSelected, and only then dismisses the sheet. The context is taken
 * from the sheet before dismissal, since requireContext throws once it is detached.
 */
package app.match.reminder.dialog;

import android.content.Context;
import android.view.View;

import com.selbevo.sportsbuzz11.background.MatchNotificationWorker;

import kotlin.jvm.internal.Intrinsics;

public final class Schedule30MinuteClickListener implements View.OnClickListener {
    public final MinuteSelectDialog sheet;

    public Schedule30MinuteClickListener(MinuteSelectDialog minuteSelectDialog) {
        this.sheet = minuteSelectDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        MinuteSelectDialog minuteSelectDialog = this.sheet;
        Intrinsics.checkNotNullParameter(minuteSelectDialog, "this$0");
        MatchNotificationWorker.Companion companion = MatchNotificationWorker.Companion;
        Context requireContext = minuteSelectDialog.requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
        // The same scheduling call as the 15-minute option, differing only in the notification
        // type.
        companion.schedule(requireContext, minuteSelectDialog.matchModel, MatchNotificationWorker.MatchNotificationType.BEFORE_30_MINUTES);
        minuteSelectDialog.minuteSelectListener.onMinuteSelected();
        minuteSelectDialog.dismiss();
    }
}
