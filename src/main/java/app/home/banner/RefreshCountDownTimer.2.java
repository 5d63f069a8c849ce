package app.home.banner;

import android.os.CountDownTimer;

import com.selbevo.sportsbuzz11.api.service.MatchDetailModule;

public final class RefreshCountDownTimer extends CountDownTimer {
	public final LeaderboardFragment fragment;
	
	/**
	 * Ticks once per second until millisInFuture runs out.
	 */
	public RefreshCountDownTimer(LeaderboardFragment fragment, long millisInFuture) {
		super(millisInFuture, 1000L);
		this.fragment = fragment;
	}
	
	@Override
	public void onFinish() {
		// Refreshes only when both k1() and j1() hold. Any exception from the refresh is logged
		// instead of escaping the timer callback.
		if (this.fragment.k1() && this.fragment.j1()) {
			try {
				LeaderboardFragment.refreshWithDefaults(
					this.fragment,
					true,
					0,
					2
				);
			} catch (Exception exception) {
				MatchDetailModule.Companion.logErrorTag$default(

					"Fragment:- Exception: " + exception,
					(String) null,
					1
				);
			}

		}
	}
	
	@Override
	public void onTick(long millisUntilFinished) {
		// Logs whole seconds left, e.g. 4500 ms gives 4.
		MatchDetailModule.Companion.logErrorTag$default(
			"Fragment:- Leaderboard: $" + millisUntilFinished / (long) 1000,
			(String) null,
			1
		);
	}
}
