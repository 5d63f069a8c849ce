package app.match.list;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.selbevo.sportsbuzz11.R;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

/**
 * Hides the match reminder button of a row when the match is about to start.
 */
public final class HideNotificationOnStart extends Lambda implements kotlin.jvm.functions.Function0 {

    public final View view;

    /**
     * Set as the row timer's isMatchAboutToStarted hook in bindMatch for Upcoming lists. It
     * changes only the reminder button's visibility.
     */
    @Override
    public Object invoke() {
        ((AppCompatImageView) this.view.findViewById(R.id.btn_match_notification))
                .setVisibility(View.GONE);
        return Unit.INSTANCE;
    }

    public HideNotificationOnStart(View view) {
        super(0);
        this.view = view;
    }
}
