/*
 * Single-choice dialog for switching to another team: it reuses the frg_team_picker layout, hides
 * the create-team button, fills the list from a lazily built TeamPickerAdapter and enables the
 * join button once the adapter reports a selection. Views are looked up by resource id through a
 * per-instance cache that lives until onDestroyView clears it. onCreateDialog turns the window
 * into a full-width white panel pinned to the top of the screen. onCreate closes any instance the
 * fragment manager restores, since the teams and listener are held only in fields.
 */
package app.home.banner;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import app.analytics.LogUtils;
import app.fantasy.myteam.holder.TeamPickerAdapter;
import app.ui.base.BaseDialogFragment;
import com.selbevo.sportsbuzz11.R;
import com.selbevo.sportsbuzz11.api.model.match_details.MyTeamModel;
import com.google.android.material.button.MaterialButton;
import kotlin.LazyKt;
import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class SimpleTeamPickerDialog extends BaseDialogFragment implements TeamPickerAdapter.TeamSelectListener {
    /**
     * Built on the first getTeamAdapter call, which must come after the fragment is attached
     * because requireContext throws otherwise; the adapter receives the fields as they are at that
     * moment, with this dialog as its selection listener.
     */
    public final Lazy teamAdapterLazy = LazyKt.lazy(new Function0<TeamPickerAdapter>() {
        @Override
        public TeamPickerAdapter invoke() {
            Context requireContext = SimpleTeamPickerDialog.this.requireContext();
            Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
            SimpleTeamPickerDialog simpleTeamPickerDialog = SimpleTeamPickerDialog.this;
            return new TeamPickerAdapter(requireContext, simpleTeamPickerDialog.teams, simpleTeamPickerDialog.gameCategory, simpleTeamPickerDialog, simpleTeamPickerDialog.joinedTeamIDs, false, 0);
        }
    });
    public String gameCategory;
    public List<String> joinedTeamIDs;
    public OnTeamSelectListener listener;
    public String tag = LogUtils.getTag(SimpleTeamPickerDialog.class);
    public ArrayList<MyTeamModel> teams;
    /**
     * Keyed by view resource id; emptied by onDestroyView and clearViewCache, so no view from a
     * destroyed hierarchy is handed out.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    public interface OnTeamSelectListener {
        void onTeamSelected(MyTeamModel myTeamModel);
    }

    /**
     * The fragment manager rebuilds the dialog through this one after a rotation or a restored
     * process; without its teams and listener it closes in onCreate.
     */
    public SimpleTeamPickerDialog() {
        // Placeholder values: an empty team list, a listener that ignores the chosen team, an
        // empty game category and no joined IDs.
        this(new ArrayList<>(), myTeamModel -> {}, "", new ArrayList<>());
    }

    public SimpleTeamPickerDialog(ArrayList<MyTeamModel> arrayList, OnTeamSelectListener onTeamSelectListener, String str, List<String> list) {
        Intrinsics.checkNotNullParameter(arrayList, "dataList");
        Intrinsics.checkNotNullParameter(onTeamSelectListener, "onTeamSelectListener");
        Intrinsics.checkNotNullParameter(str, "gameCategory");
        Intrinsics.checkNotNullParameter(list, "joinedTeamIDs");
        this.teams = arrayList;
        this.listener = onTeamSelectListener;
        this.gameCategory = str;
        this.joinedTeamIDs = list;
    }

    public final TeamPickerAdapter getTeamAdapter() {
        return (TeamPickerAdapter) this.teamAdapterLazy.getValue();
    }

    // Looks a view up in the root view once and caches it.
    public View getCachedView(int i) {
        Map<Integer, View> map = this.viewCache;
        View view = map.get(Integer.valueOf(i));
        if (view == null) {
            View view2 = getView();
            // Misses are not cached, so an id looked up before the view exists, or one absent from
            // the layout, is searched again on the next call.
            if (view2 == null || (view = view2.findViewById(i)) == null) {
                return null;
            }
            map.put(Integer.valueOf(i), view);
        }
        return view;
    }

    @Override
    public String getLogTag() {
        return this.tag;
    }

    @Override
    public void onSelectionChanged() {
        // Any selection change enables the button; nothing in this class disables it again.
        TextView textView = (TextView) getCachedView(R.id.btn_join);
        Intrinsics.checkNotNullExpressionValue(textView, "btn_join");
        textView.setEnabled(true);
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        TextView textView = (TextView) getCachedView(R.id.tv_title);
        Intrinsics.checkNotNullExpressionValue(textView, "tv_title");
        textView.setText(R.string.title_switch_team);
        TextView textView2 = (TextView) getCachedView(R.id.btn_join);
        Intrinsics.checkNotNullExpressionValue(textView2, "btn_join");
        textView2.setText(R.string.switch_team);
        MaterialButton materialButton = (MaterialButton) getCachedView(R.id.btn_create_team);
        Intrinsics.checkNotNullExpressionValue(materialButton, "btn_create_team");
        // 8 is View.GONE, so the create-team button takes no space in the layout either.
        materialButton.setVisibility(8);
        RecyclerView recyclerView = (RecyclerView) getCachedView(R.id.item_list);
        Intrinsics.checkNotNullExpressionValue(recyclerView, "item_list");
        // If nothing has called getTeamAdapter before, the adapter is built here with the teams
        // and joined IDs given to the constructor.
        recyclerView.setAdapter(getTeamAdapter());
        ((TextView) getCachedView(R.id.btn_join)).setOnClickListener(new ConfirmTeamClickListener(this));
        ((AppCompatImageView) getCachedView(R.id.iv_done)).setOnClickListener(new DismissClickListener(this));
    }

    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        Dialog onCreateDialog = super.onCreateDialog(bundle);
        Intrinsics.checkNotNullExpressionValue(onCreateDialog, "super.onCreateDialog(savedInstanceState)");
        RelativeLayout relativeLayout = new RelativeLayout(getActivity());
        // -1 is MATCH_PARENT, so the placeholder root fills the dialog.
        relativeLayout.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
        Window window = onCreateDialog.getWindow();
        onCreateDialog.setContentView(relativeLayout);
        Intrinsics.checkNotNull(window);
        window.setBackgroundDrawable(new ColorDrawable(-1));
        WindowManager.LayoutParams attributes = window.getAttributes();
        // MATCH_PARENT width and WRAP_CONTENT height: the dialog spans the screen and grows with
        // its content.
        attributes.width = -1;
        attributes.height = -2;
        window.setAttributes(attributes);
        WindowManager.LayoutParams attributes2 = window.getAttributes();
        Intrinsics.checkNotNullExpressionValue(attributes2, "dialogWindow.attributes");
        attributes2.x = 0;
        // Place the dialog just below the action bar.
        TypedValue typedValue = new TypedValue();
        boolean resolveAttribute = requireActivity().getTheme().resolveAttribute(16843499, typedValue, true);
        // The resolved theme dimension is converted to pixels for the current display; with top
        // gravity set below, y counts down from the top edge.
        attributes2.y = resolveAttribute ? TypedValue.complexToDimensionPixelSize(typedValue.data, getResources().getDisplayMetrics()) : TypedValue.complexToDimensionPixelSize(typedValue.data, getResources().getDisplayMetrics());
        window.setAttributes(attributes2);
        // 48 is Gravity.TOP.
        window.setGravity(48);
        return onCreateDialog;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // 0 is STYLE_NORMAL; the AppCompat dialog overlay supplies the theme.
        setStyle(0, androidx.appcompat.R.style.ThemeOverlay_AppCompat_Dialog);
        // Rebuilt by the fragment manager (see the no-argument constructor): nothing to show.
        if (bundle != null) {
            dismissAllowingStateLoss();
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        return layoutInflater.inflate(R.layout.frg_team_picker, viewGroup, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The fragment can outlive its view, so cached views are dropped here; a later view would
        // otherwise be paired with stale references.
        this.viewCache.clear();
    }

    @Override
    public void clearViewCache() {
        this.viewCache.clear();
    }
}
