/*
 * Fills one season-match row: the match short name, its start date reformatted for display, the
 * selected-by percentage, the scored points and the fantasy credits. As a Kotlin three-argument
 * function it returns Unit. Points and credits show "0" in place of missing values or
 * negative-zero text.
 */
package app.contest.leagues;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selbevo.sportsbuzz11.R;
import com.selbevo.sportsbuzz11.api.model.match_details.PlayerMatchModel;
import com.selbevo.sportsbuzz11.api.service.MatchDetailModule;

import app.ui.support.JsonUtils;

public final class SeasonRowBinder extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function3 {
    public final PlayerSeasonInfoFragment fragment;

    @Override
    public Object invoke(Object holder, Object position, Object item) {
        RecyclerView.ViewHolder viewHolder = (RecyclerView.ViewHolder) holder;
        PlayerSeasonData: ;
        PlayerMatchModel playerSeasonData = (PlayerMatchModel) item;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(playerSeasonData, "playerSeasonData");
        PlayerMatchModel.OMatch nameMatch = playerSeasonData.getMatch();
        ((TextView) viewHolder.itemView.findViewById(R.id.tv_match_name)).setText(nameMatch != null ? nameMatch.getShortname() : null);
        TextView obj1 = (TextView) viewHolder.itemView.findViewById(R.id.tv_match_date);
        PlayerMatchModel.OMatch dateMatch = playerSeasonData.getMatch();
        String str = dateMatch != null ? dateMatch.getStartDate() : null;
        // A start date in the pattern with milliseconds and a trailing Z is rewritten as
        // abbreviated month, two-digit day and four-digit year; a match without a date gets empty
        // text.
        if (str != null) {
            String str2 = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'";
            String str3 = "MMM dd, yyyy";
            str = MatchDetailModule.Companion.convertDateFormat(str, str2, str3, null, false, null);
        } else {
            str = "";
        }
        obj1.setText(str);
        TextView obj2 = (TextView) viewHolder.itemView.findViewById(R.id.tv_selected_by);
        // The raw selected-by value is turned into text and slotted into the percent string
        // resource.
        obj2.setText(fragment.getString(R.string.number_percent_no_space,
                String.valueOf(playerSeasonData.getSetBy())));
        Double obj4 = playerSeasonData.getScoredPoints();
        String obj3;
        if (obj4 != null) {
            obj3 = JsonUtils.formatNumber(obj4);
        } else {
            obj3 = "0";
        }
        // Missing points become "0", and a formatted "-0" or "-0.0" is also shown as "0", so a
        // score that rounds to negative zero shows no minus sign.
        String points = "0";
        if (!kotlin.jvm.internal.Intrinsics.areEqual(obj3, "-0"))
        {
            if (!kotlin.jvm.internal.Intrinsics.areEqual(obj3, "-0.0"))
            {
                points = obj3;
            }
        }

        ((TextView) viewHolder.itemView.findViewById(R.id.tv_player_points)).setText(points);
        Object fantasyCredit = playerSeasonData.getFantasyCredit();
        if (fantasyCredit == null) {
            fantasyCredit = "0";
        }

        // The same negative-zero rule applies to credits; because the credit is an Object, only
        // string values can match "-0" or "-0.0", and anything else is shown through toString.
        Object credits = "0";
        if (!kotlin.jvm.internal.Intrinsics.areEqual(fantasyCredit, "-0"))
        {
            if (!kotlin.jvm.internal.Intrinsics.areEqual(fantasyCredit, "-0.0"))
            {
                credits = fantasyCredit;
            }
        }

        ((TextView) viewHolder.itemView.findViewById(R.id.tv_credits)).setText(credits.toString());
        return kotlin.Unit.INSTANCE;
    }

    public SeasonRowBinder(PlayerSeasonInfoFragment playerSeasonInfoFragment) {
        super(3);
        fragment = playerSeasonInfoFragment;
    }
}
