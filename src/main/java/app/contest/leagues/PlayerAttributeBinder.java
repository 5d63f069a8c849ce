/*
 * Binds one PlayerAttribute row of the player stats list into its view holder: the event label
 * goes into tv_event, the action value into tv_action and the points into tv_points. A single
 * shared instance serves as the three-argument bind function (view holder, position, item) given
 * to LayoutListAdapter. Every value it shows comes from the item.
 */
package app.contest.leagues;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selbevo.sportsbuzz11.R;
import com.selbevo.sportsbuzz11.api.model.match_details.PlayerAttribute;

import app.ui.support.JsonUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PlayerAttributeBinder extends Lambda implements Function3 {
    public static final PlayerAttributeBinder INSTANCE = new PlayerAttributeBinder();
    public PlayerAttributeBinder() {
        super(3);
    }

    @Override
    public Object invoke(Object vh, Object i, Object attr) {
        ((Number) i).intValue();
        PlayerAttribute playerAttribute = (PlayerAttribute) attr;
        Intrinsics.checkNotNullParameter((RecyclerView.ViewHolder) vh, "viewHolder");
        Intrinsics.checkNotNullParameter(playerAttribute, "playerAttribute");
        // An integer eventName is treated as a string resource id and shown through setText(int).
        // Otherwise the free-text name is used, and with neither the row shows the dash hint.
        if (playerAttribute.getEventName() != null) {
            View view = ((RecyclerView.ViewHolder) vh).itemView;
            Integer eventName = playerAttribute.getEventName();
            Intrinsics.checkNotNull(eventName);
            ((TextView) view.findViewById(R.id.tv_event)).setText(eventName.intValue());
        } else if (playerAttribute.getEventNameStr() != null) {
            ((TextView) ((RecyclerView.ViewHolder) vh).itemView.findViewById(R.id.tv_event)).setText(playerAttribute.getEventNameStr());
        } else {
            ((TextView) ((RecyclerView.ViewHolder) vh).itemView.findViewById(R.id.tv_event)).setText(R.string.hint_dash);
        }
        String str = "0";
        String formatDouble;
        // A numeric action takes priority over the text one. With neither present, the cell shows
        // "0".
        if (playerAttribute.getEventAction() != null) {
            formatDouble = JsonUtils.formatNumber(playerAttribute.getEventAction());
        } else {
            formatDouble = playerAttribute.getEventActionStr();
            if (formatDouble == null) {
                formatDouble = "0";
            }
        }
        // Formatting a negative zero, such as an action of -0.0, can give "-0" or "-0.0", so both
        // are shown as a plain "0".
        if (Intrinsics.areEqual(formatDouble, "-0") || Intrinsics.areEqual(formatDouble, "-0.0")) {
            formatDouble = str;
        }
        ((TextView) ((RecyclerView.ViewHolder) vh).itemView.findViewById(R.id.tv_action)).setText(formatDouble);
        // str still holds "0" at this point, so a null points value displays as 0. The same
        // negative-zero cleanup is applied before the text is set.
        if (playerAttribute.getPoints() != null) {
            str = JsonUtils.formatNumber(playerAttribute.getPoints());
        }
        if (Intrinsics.areEqual(str, "-0") || Intrinsics.areEqual(str, "-0.0")) {
            str = "0";
        }
        ((TextView) ((RecyclerView.ViewHolder) vh).itemView.findViewById(R.id.tv_points)).setText(str);
        return Unit.INSTANCE;
    }
}
