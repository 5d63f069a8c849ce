/*
 * On each value the observed LiveData emits, it starts observing the preferences state with the
 * fragment as lifecycle owner, handing updates to a new MyTeamsLoginObserver.
 */
package app.contest.leagues;

public final class LiveDataObserver implements androidx.lifecycle.Observer<Object> {
    public final MyTeamsFrag fragment;

    public LiveDataObserver(MyTeamsFrag myTeamsFragment) {
        this.fragment = myTeamsFragment;
    }

    @Override
    public final void onChanged(Object object) {
        MyTeamsFrag myTeamsFrag = this.fragment;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(myTeamsFrag, "this$0");
        myTeamsFrag.getPreferences().state.observe(myTeamsFrag, new MyTeamsLoginObserver(myTeamsFrag));
    }
}
