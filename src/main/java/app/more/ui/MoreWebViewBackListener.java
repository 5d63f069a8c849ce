/*
 * Click handler that runs the back handling of MoreWebViewAct.
 */
package app.more.ui;

import android.view.View;

import com.selbevo.sportsbuzz11.main.dashboard.more.MoreWebViewAct;

import kotlin.jvm.internal.Intrinsics;

public final class MoreWebViewBackListener implements View.OnClickListener {
    public final MoreWebViewAct activity;

    public MoreWebViewBackListener(MoreWebViewAct activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int flag = MoreWebViewAct.DEFAULT_FLAG;
        Intrinsics.checkNotNullParameter(this.activity, "this$0");
        // The activity's own back handling decides what a tap does.
        this.activity.onBackPressed();
    }
}
