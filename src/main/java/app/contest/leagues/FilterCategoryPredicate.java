package app.contest.leagues;

import com.selbevo.sportsbuzz11.api.model.match_details.LeaguesModel;

import java.util.ArrayList;

public final class FilterCategoryPredicate extends z1.v.b.i implements z1.v.a.l {
    public final ArrayList<Object> categories;

    @Override
    public Object invoke(Object object) {
        LeaguesModel model = (LeaguesModel) object;
        z1.v.b.h.g(model, "it");
        return !categories.contains(model.getFilterCategory());
    }

    public FilterCategoryPredicate(ArrayList<Object> arrayList) {
        super(1);
        this.categories = arrayList;
    }
}
