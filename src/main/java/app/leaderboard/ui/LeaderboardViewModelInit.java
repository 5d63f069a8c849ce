/*
 * Supplies the LeaderboardFragment view model lazily: invoke asks Koin for a LeaderboardViewModel
 * scoped to the stored ViewModelStoreOwner, so lookups from the same owner share one instance.
 */
package app.leaderboard.ui;

import androidx.lifecycle.ViewModelStoreOwner;

import app.leaderboard.series.LeaderboardViewModel;

public final class LeaderboardViewModelInit extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final ViewModelStoreOwner owner;

    /**
     * The qualifier and parameters arguments are not stored, and invoke passes null for both.
     */
    public LeaderboardViewModelInit(ViewModelStoreOwner owner, org.koin.core.qualifier.Qualifier qualifier, kotlin.jvm.functions.Function0 parameters) {
        super(0);
        this.owner = owner;
    }

    @Override
    public Object invoke() {
        return org.koin.androidx.viewmodel.ext.android.ViewModelStoreOwnerExtKt.getViewModel(this.owner, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(LeaderboardViewModel.class), null, null);
    }
}
