/*
 * A bottom-sheet confirmation for removing a match reminder. onActivityCreated fills the
 * confirmation text with the match's short name. It wires the remove button to
 * RemoveReminderClickListener, which clears the stored reminder and its work and then calls
 * removeListener. The cancel button goes to CancelRemoveClickListener, which only closes the
 * sheet. Views are cached by id in viewCache until the view is destroyed.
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

import app.ui.base.BaseDialogFragment;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class RemoveReminderDialog extends BaseDialogFragment {
    /**
     * Maps a view id to the found view. It is emptied in onDestroyView and clearViewCache.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap();
    public MatchModel matchModel;
    /**
     * Called by RemoveReminderClickListener once the preference entry and work are gone, just
     * before the dialog closes.
     */
    public OnRemoveReminderListener removeListener;

    public interface OnRemoveReminderListener {
        void onRemoveConfirmed();
    }

    /**
     * The fragment manager rebuilds the dialog through this one after a rotation or a restored
     * process; without its match and listener it closes in onCreate.
     */
    public RemoveReminderDialog() {
        this(new MatchModel(), () -> {});
    }

    public RemoveReminderDialog(MatchModel matchModel, OnRemoveReminderListener onRemoveReminderListener) {
        Intrinsics.checkNotNullParameter(matchModel, "matchModel");
        Intrinsics.checkNotNullParameter(onRemoveReminderListener, "onRemoveReminderListener");
        this.matchModel = matchModel;
        this.removeListener = onRemoveReminderListener;
    }

    @Override
    public String getLogTag() {
        // This dialog provides no log tag and returns null.
        return null;
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        ((TextView) findCachedView(R.id.tv_confirmation)).setText(requireContext().getString(R.string.label_reminder_remove_confirmation, this.matchModel.getShortName()));
        ((TextView) findCachedView(R.id.btn_remove)).setOnClickListener(new RemoveReminderClickListener(this));
        ((MaterialButton) findCachedView(R.id.btn_cancel)).setOnClickListener(new CancelRemoveClickListener(this));
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setStyle(0, R.style.CustomBottomSheetDialogTheme);
        // Rebuilt by the fragment manager (see the no-argument constructor): nothing to show.
        if (bundle != null) {
            dismissAllowingStateLoss();
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        return layoutInflater.inflate(R.layout.dialog_match_reminder_remove, viewGroup, false);
    }

    @Override
    public void clearViewCache() {
        this.viewCache.clear();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The cache is reset so a recreated view does not reuse views from the old hierarchy.
        this.viewCache.clear();
    }

    /**
     * Checks the cache first and otherwise searches under getView(). Only non-null results are
     * stored, and it returns null before the view exists.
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
