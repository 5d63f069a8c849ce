/*
 * Opens a FilterDialog for the transaction list. The dialog starts from the activity's
 * selectedFilter and reports the new choice to a FilterSelectListener built on the same activity.
 * It is shown through the support fragment manager under the fixed tag "Transaction Filter
 * Dialog". A fragment manager lookup by that tag can find it.
 */
package app.profile.ui;

import android.view.View;

import com.selbevo.sportsbuzz11.main.dashboard.profile.activity.TransactionsAct;

import app.deposit.view.FilterDialog;

import androidx.fragment.app.FragmentManager;

import kotlin.jvm.internal.Intrinsics;

public final class TransactionFilterListener implements View.OnClickListener {
    public final TransactionsAct transactionsAct;

    public TransactionFilterListener(TransactionsAct f) {

        this.transactionsAct = f;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        TransactionsAct self = this.transactionsAct;
        int code = TransactionsAct.defaultCode;
        Intrinsics.checkNotNullParameter(self, "this$0");
        // A new dialog is built on each tap, so it always starts from the selectedFilter value
        // held at that moment.
        FilterDialog profileFragment = new FilterDialog(self.selectedFilter, new FilterSelectListener(self));
        FragmentManager supportFragmentManager = self.getSupportFragmentManager();
        Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "supportFragmentManager");
        profileFragment.show(supportFragmentManager, "Transaction Filter Dialog");
    }
}
