/*
 * Click handler that runs the back handling of PointSystemAct.
 */
package app.more.ui;

import android.view.View;

import com.selbevo.sportsbuzz11.main.dashboard.more.PointSystemAct;

import kotlin.jvm.internal.Intrinsics;

public final class PointSystemBackListener implements View.OnClickListener {
    public final PointSystemAct activity;

    public PointSystemBackListener(PointSystemAct activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int flag = PointSystemAct.DEFAULT_FLAG;
        Intrinsics.checkNotNullParameter(this.activity, "this$0");
        // The activity's own back handling decides what a tap does.
        this.activity.onBackPressed();
    }
}
