/*
 * Kotlin one-argument lambda used as a filter test over leagues: it answers true for a league
 * whose filter category is absent from the given list, and false when the list contains it.
 */
package app.contest.leagues;

import com.selbevo.sportsbuzz11.api.model.match_details.LeaguesModel;

import java.util.ArrayList;

public final class FilterCategoryPredicate extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final ArrayList<Object> categories;

    @Override
    public Object invoke(Object object) {
        LeaguesModel model = (LeaguesModel) object;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(model, "it");
        return !categories.contains(model.getFilterCategory());
    }

    public FilterCategoryPredicate(ArrayList<Object> arrayList) {
        super(1);
        this.categories = arrayList;
    }
}
