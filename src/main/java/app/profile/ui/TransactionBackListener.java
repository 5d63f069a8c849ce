/*
 * Click handler that forwards a back press to the TransactionsAct it was built with, so the
 * screen's back control acts like the system back key.
 */
package app.profile.ui;

import android.view.View;

import com.selbevo.sportsbuzz11.main.dashboard.profile.activity.TransactionsAct;

import kotlin.jvm.internal.Intrinsics;

public final class TransactionBackListener implements View.OnClickListener {
    public final TransactionsAct transactionsAct;

    public TransactionBackListener(TransactionsAct f) {

        this.transactionsAct = f;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        TransactionsAct self = this.transactionsAct;

        int code = TransactionsAct.defaultCode;
        // A null activity given to the constructor makes this check fail before onBackPressed is
        // reached.
        Intrinsics.checkNotNullParameter(self, "this$0");
        self.onBackPressed();
    }
}
