/*
 * Fills a profile option row with its model's title text and image resource, acting as a
 * three-argument Kotlin function.
 */
package app.deposit.view;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.selbevo.sportsbuzz11.R;
import com.selbevo.sportsbuzz11.api.model.profile.ProfileRVModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

/**
 * Binds ProfileRVModel data (title and image) to the option layout
 * of a RecyclerView item.
 * */
public final class ProfileOptionBinder extends Lambda<Unit> implements Function3<RecyclerView.ViewHolder, Integer, ProfileRVModel, Unit> {

    /**
     * Holds no state, so one shared instance serves every bind.
     */
    public static final ProfileOptionBinder INSTANCE = new ProfileOptionBinder();

    public ProfileOptionBinder() {
        super(3);
    }

    @Override
    public Unit invoke(RecyclerView.ViewHolder a0Var, Integer num, ProfileRVModel profileRVModel) {
        // Views are looked up through itemView on each bind, and the position is unused; getImage
        // must give a drawable resource id for setImageResource.
        View view = a0Var.itemView;
        ((TextView) view.findViewById(R.id.tv_option_title)).setText(profileRVModel.getTitle());
        ((AppCompatImageView) view.findViewById(R.id.iv_option_image)).setImageResource(profileRVModel.getImage());
        return Unit.INSTANCE;
    }
}
