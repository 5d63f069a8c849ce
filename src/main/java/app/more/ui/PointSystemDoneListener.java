/*
 * Done-button handler that returns the selected tab position of tab_lt_games to the caller of
 * PointSystemAct and then closes it.
 */
package app.more.ui;

import android.content.Intent;
import android.view.View;

import com.selbevo.sportsbuzz11.R;
import com.selbevo.sportsbuzz11.main.dashboard.more.PointSystemAct;
import com.google.android.material.tabs.TabLayout;

import kotlin.jvm.internal.Intrinsics;

public final class PointSystemDoneListener implements View.OnClickListener {
    public final PointSystemAct activity;

    public PointSystemDoneListener(PointSystemAct activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int flag1 = PointSystemAct.DEFAULT_FLAG;
        Intrinsics.checkNotNullParameter(this.activity, "this$0");
        Intent intent = new Intent();
        // The position is stored under the extra key "66", which the caller must read. TabLayout
        // returns -1 when no tab is selected.
        intent.putExtra("66", ((TabLayout) this.activity.findCachedViewById(R.id.tab_lt_games)).getSelectedTabPosition());
        PointSystemAct pointSystemAct = this.activity;
        // -1 is Activity.RESULT_OK, and setResult must run before finish for the result to be
        // delivered.
        pointSystemAct.setResult(-1, intent);
        pointSystemAct.finish();
    }
}
