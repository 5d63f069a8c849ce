/*
 * Gates pull-to-refresh on the contest list by touch. Every touch event except a release disables
 * refresh. A release re-enables it only when the shared at-top flag is set and the user is logged
 * in. Returning false leaves the event unconsumed, so the view still scrolls.
 */
package app.contest.leagues;

import android.view.MotionEvent;
import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.selbevo.sportsbuzz11.R;

import kotlin.jvm.internal.Ref;

public final class ScrollTouchListener implements View.OnTouchListener {
    public final Ref.BooleanRef scrolledOnTop;
    public final ContestListFragment fragment;

    public ScrollTouchListener(Ref.BooleanRef booleanRef, ContestListFragment matchContestFragment) {
        this.scrolledOnTop = booleanRef;
        this.fragment = matchContestFragment;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        Ref.BooleanRef scrolledOnTop = this.scrolledOnTop;
        ContestListFragment fragment = this.fragment;
        Integer action;
        if (motionEvent != null) {
            action = motionEvent.getAction();
        } else {
            action = null;
        }
        // Pull-to-refresh is blocked while touching and only re-enabled on release at the top
        if (action == null || action.intValue() != MotionEvent.ACTION_UP) {
            ((SwipeRefreshLayout) fragment.findCachedViewById(R.id.swipe_contest_list)).setEnabled(false);
        } else if (scrolledOnTop.element) {
            ((SwipeRefreshLayout) fragment.findCachedViewById(R.id.swipe_contest_list)).setEnabled(fragment.getLoadingController().isLoggedIn());
        }
        return false;
    }
}
