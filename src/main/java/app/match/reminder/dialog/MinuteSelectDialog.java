/*
 * A bottom-sheet dialog that lets the user pick when to be reminded about a match, either 15 or 30
 * minutes before it. onActivityCreated wires the two time buttons to Schedule15MinuteClickListener
 * and Schedule30MinuteClickListener, and the cancel button to CancelMinuteClickListener. Each
 * listener holds this dialog and reads its matchModel and minuteSelectListener. A scheduling click
 * calls onMinuteSelected and then dismisses the dialog. Views are looked up once by id and kept in
 * viewCache until the view is destroyed.
 */
package app.match.reminder.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selbevo.sportsbuzz11.R;
import com.selbevo.sportsbuzz11.api.model.home.MatchModel;
import com.google.android.material.button.MaterialButton;

import app.analytics.LogUtils;
import app.ui.base.BaseDialogFragment;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class MinuteSelectDialog extends BaseDialogFragment {
    /**
     * Maps a view id to the view found under getView(). findCachedView fills it, and it is valid
     * only for the current view hierarchy.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap();
    public MatchModel matchModel;
    /**
     * Minutes left before the match, or null when unknown. A null value leaves the 30-minute
     * button and divider at their layout visibility.
     */
    public Long minutesUntilMatch;
    public OnMinuteSelectListener minuteSelectListener;
    public String logTag;

    public interface OnMinuteSelectListener {
        void onMinuteSelected();
    }

    /**
     * The fragment manager rebuilds the dialog through this one after a rotation or a restored
     * process; without its match and listener it closes in onCreate.
     */
    public MinuteSelectDialog() {
        this(new MatchModel(), null, () -> {});
    }

    public MinuteSelectDialog(MatchModel matchModel, Long minutesUntilMatch, OnMinuteSelectListener onMinuteSelectListener) {
        Intrinsics.checkNotNullParameter(matchModel, "matchModel");
        Intrinsics.checkNotNullParameter(onMinuteSelectListener, "minuteSelectListener");
        this.matchModel = matchModel;
        this.minutesUntilMatch = minutesUntilMatch;
        this.minuteSelectListener = onMinuteSelectListener;
        // Returned from getLogTag.
        this.logTag = LogUtils.getTag(MinuteSelectDialog.class);
    }

    @Override
    public String getLogTag() {
        return this.logTag;
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        ((TextView) findCachedView(R.id.btn_15_minutes)).setOnClickListener(new Schedule15MinuteClickListener(this));
        ((TextView) findCachedView(R.id.btn_30_minutes)).setOnClickListener(new Schedule30MinuteClickListener(this));
        ((MaterialButton) findCachedView(R.id.btn_cancel)).setOnClickListener(new CancelMinuteClickListener(this));
        Long l = this.minutesUntilMatch;
        // Example: 20 minutes left hides the 30-minute button and its divider (8 is View.GONE),
        // while 45 minutes shows both.
        if (l != null) {
            Intrinsics.checkNotNull(l);
            // the 30-minute option only fits when the match is at least 30 minutes away
            if (l.longValue() < 30) {
                ((TextView) findCachedView(R.id.btn_30_minutes)).setVisibility(8);
                findCachedView(R.id.divider_time).setVisibility(8);
                return;
            }
            ((TextView) findCachedView(R.id.btn_30_minutes)).setVisibility(0);
            findCachedView(R.id.divider_time).setVisibility(0);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Style 0 is DialogFragment.STYLE_NORMAL, and the custom theme gives the sheet its look.
        setStyle(0, R.style.CustomBottomSheetDialogTheme);
        // Rebuilt by the fragment manager (see the no-argument constructor): nothing to show.
        if (bundle != null) {
            dismissAllowingStateLoss();
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        return layoutInflater.inflate(R.layout.dialog_match_reminder, viewGroup, false);
    }

    @Override
    public void clearViewCache() {
        this.viewCache.clear();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The cache is cleared after super, so a recreated view never gets views from the old
        // hierarchy.
        this.viewCache.clear();
    }

    /**
     * Returns the view with this id, searching the fragment's view only on a cache miss. It
     * returns null when there is no view yet or no such id. Nulls are not stored, so a later call
     * searches again.
     */
    public View findCachedView(int i) {
        Map<Integer, View> map = this.viewCache;
        View view = map.get(Integer.valueOf(i));
        if (view == null) {
            View rootView = getView();
            view = null;
            if (!(rootView == null || (view = rootView.findViewById(i)) == null)) {
                map.put(Integer.valueOf(i), view);
            }
        }
        return view;
    }
}
