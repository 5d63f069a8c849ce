/*
 * Forwards a click on whatever view it is attached to into the adapter's listener.onItemClick().
 * The clicked view is ignored, so every attached view triggers the same callback.
 */
package app.fantasy.myteam.holder;

import android.view.View;

import com.selbevo.sportsbuzz11.main.dashboard.matchdetails.adapter.WonInContestAdapter;

public final class ContestClickListener implements View.OnClickListener {
   public final WonInContestAdapter adapter;

   public ContestClickListener(WonInContestAdapter adapter) {
      this.adapter = adapter;
   }

   @Override
   public final void onClick(View view) {
      WonInContestAdapter contestAdapter = this.adapter;
      contestAdapter.listener.onItemClick();
   }
}
