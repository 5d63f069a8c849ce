/*
 * Binds one offer row from an OfferModel: it loads the first offer image into iv_offer with
 * ic_placeholder as the placeholder resource, then sets the title and short description.
 * OfferListFragment passes the shared INSTANCE to its list adapter, so one object binds every row.
 */
package app.complaint;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.selbevo.sportsbuzz11.R;
import com.selbevo.sportsbuzz11.api.model.more.OfferModel;
import com.selbevo.sportsbuzz11.api.service.MatchDetailModule;

public final class OfferItemBinder extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function3 {
    public static final OfferItemBinder INSTANCE = new OfferItemBinder();

    @Override
    public Object invoke(Object holder, Object position, Object item) {
        // Arguments arrive untyped through Function3, so each one is cast; an item of the wrong
        // type throws ClassCastException here.
        RecyclerView.ViewHolder viewHolder = (RecyclerView.ViewHolder) holder;
        ((Number) position).intValue();
        OfferModel offerModel = (OfferModel) item;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(offerModel, "data");
        View view = viewHolder.itemView;
        AppCompatImageView appCompatImageView = (AppCompatImageView) view.findViewById(R.id.iv_offer);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(appCompatImageView, "this.iv_offer");
        MatchDetailModule.Companion.loadImageWithPlaceholder(appCompatImageView, offerModel.getOfferImg1(), null, R.drawable.ic_placeholder, false);
        String title = offerModel.getTitle();
        // Title and short description are optional. A null value clears the row's current text.
        if (title != null) {
            ((AppCompatTextView) view.findViewById(R.id.tv_offer_title)).setText(title);
        } else {
            ((AppCompatTextView) view.findViewById(R.id.tv_offer_title)).setText("");
        }
        // Writing an empty string matters because RecyclerView reuses row views; leaving the text
        // untouched would show the previous offer's description.
        String shortDescription = offerModel.getShortDescription();
        if (shortDescription != null) {
            ((AppCompatTextView) view.findViewById(R.id.tv_offer_description)).setText(shortDescription);
        } else {
            ((AppCompatTextView) view.findViewById(R.id.tv_offer_description)).setText("");
        }
        return kotlin.Unit.INSTANCE;
    }

    public OfferItemBinder() {
        // Arity 3 stands for the view holder, the position and the offer item.
        super(3);
    }
}
