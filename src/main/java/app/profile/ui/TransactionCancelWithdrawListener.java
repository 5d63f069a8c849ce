/*
 * Asks the user to confirm cancelling the pending withdrawal shown on TransactionsAct. It builds a
 * title, a message that embeds the withdrawal amount and a yes label from string resources. These
 * go to JsonUtils.showConfirmationDialog together with a WithdrawCancelConfirmListener on the same
 * activity, which handles the answer.
 */
package app.profile.ui;

import android.view.View;

import com.selbevo.sportsbuzz11.R;
import com.selbevo.sportsbuzz11.api.model.profile.response.PendingWithdrawal;
import com.selbevo.sportsbuzz11.main.dashboard.profile.activity.TransactionsAct;

import app.ui.support.JsonUtils;

import kotlin.jvm.internal.Intrinsics;

public final class TransactionCancelWithdrawListener implements View.OnClickListener {
    public final TransactionsAct transactionsAct;

    public TransactionCancelWithdrawListener(TransactionsAct transactionsAct) {

        this.transactionsAct = transactionsAct;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        TransactionsAct transactionsAct = this.transactionsAct;
        int code = TransactionsAct.defaultCode;
        Intrinsics.checkNotNullParameter(transactionsAct, "this$0");
        String string = transactionsAct.getString(R.string.confirmation);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.confirmation)");
        // The one-element array supplies the format argument for confirm_cancel_withdraw_request,
        // so the resource must have exactly the placeholder filled by the amount.
        Object[] objArr = new Object[1];
        PendingWithdrawal pendingWithdrawal = transactionsAct.pendingWithdrawal;
        String amount;
        // Both a missing pending withdrawal and a null amount put "0" into the message. For
        // example, with pendingWithdrawal null the dialog still opens and shows 0 as the amount.
        if (pendingWithdrawal == null || (amount = pendingWithdrawal.getAmount()) == null) {
            amount = "0";
        }
        objArr[0] = amount;
        String string2 = transactionsAct.getString(R.string.confirm_cancel_withdraw_request, objArr);
        Intrinsics.checkNotNullExpressionValue(string2, "getString(\n             \u2026 ?: \"0\"\n                )");
        String string3 = transactionsAct.getString(R.string.yes);
        Intrinsics.checkNotNullExpressionValue(string3, "getString(R.string.yes)");
        JsonUtils.showConfirmationDialog(transactionsAct, string, string2, string3, new WithdrawCancelConfirmListener(transactionsAct));
    }
}
