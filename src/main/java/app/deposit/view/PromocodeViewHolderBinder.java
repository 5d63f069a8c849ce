/*
 * Row binder for the promo code list, used as a stateless shared Kotlin three-argument function.
 * It receives the view holder, the position and the Promocode, writes the code into the title, and
 * shows the description row only when there is text for it.
 */
package app.deposit.view;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selbevo.sportsbuzz11.api.model.profile.Promocode;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PromocodeViewHolderBinder extends Lambda implements Function3 {
    public static final PromocodeViewHolderBinder INSTANCE = new PromocodeViewHolderBinder();

    public PromocodeViewHolderBinder() {
        // Arity 3 matches the holder, position and item arguments.
        super(3);
    }

    @Override
    public Object invoke(Object holderObj, Object positionObj, Object dataObj) {
        RecyclerView.ViewHolder viewHolder = (RecyclerView.ViewHolder) holderObj;
        int position = ((Number) positionObj).intValue();
        Promocode promocode = (Promocode) dataObj;
        // The holder and the item must be non-null, or these checks throw before any view is
        // touched.
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        Intrinsics.checkNotNullParameter(promocode, "data");
        ((TextView) viewHolder.itemView.findViewById(com.selbevo.sportsbuzz11.R.id.tv_promocode_title)).setText(promocode.getCode());
        String description = promocode.getDescription();
        // Null and empty descriptions are treated alike. Example: null or "" hides
        // tv_promocode_desc, and "Flat 10 off" shows it and sets that text.
        boolean hasDescription = !(description == null || description.length() == 0);
        ((TextView) viewHolder.itemView.findViewById(com.selbevo.sportsbuzz11.R.id.tv_promocode_desc)).setVisibility(!hasDescription ? View.GONE : View.VISIBLE);
        // Text is written only when visible, so a recycled row may keep old text, but that text
        // stays hidden.
        if (hasDescription) {
            ((TextView) viewHolder.itemView.findViewById(com.selbevo.sportsbuzz11.R.id.tv_promocode_desc)).setText(promocode.getDescription());
        }
        // Function3 must return an object, so Unit is returned.
        return Unit.INSTANCE;
    }
}
