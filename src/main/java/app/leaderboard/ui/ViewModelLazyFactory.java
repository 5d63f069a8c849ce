/*
 * A lazy initializer that resolves LeaderboardViewModel from Koin for a ViewModelStoreOwner,
 * passing the parameter supplier through. LeaderboardListFragment wraps it in kotlin lazy, so
 * resolution happens on first use.
 */
package app.leaderboard.ui;

import androidx.lifecycle.ViewModelStoreOwner;

import app.leaderboard.series.LeaderboardViewModel;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class ViewModelLazyFactory extends Lambda implements Function0 {
    /**
     * Its ViewModelStore holds the instance, so repeated resolution for the same owner returns the
     * same view model.
     */
    public final ViewModelStoreOwner $this_viewModel;
    /**
     * Called by Koin only when it creates a new view model, so it is not read when an existing
     * instance is returned.
     */
    public final Function0 $parameters;

    // Resolves the leaderboard view model for the owner with the given parameters
    @Override
    public Object invoke() {
        return org.koin.androidx.viewmodel.ext.android.ViewModelStoreOwnerExtKt.getViewModel(this.$this_viewModel, Reflection.getOrCreateKotlinClass(LeaderboardViewModel.class), null, $parameters);
    }

    public ViewModelLazyFactory(ViewModelStoreOwner $receiver, org.koin.core.qualifier.Qualifier $qualifier, Function0 $parmas) {
        super(0);
        this.$this_viewModel = $receiver;
        this.$parameters = $parmas;
    }
}
