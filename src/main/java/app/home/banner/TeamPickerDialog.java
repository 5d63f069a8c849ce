/*
 * Multi-team picker for joining a contest: it lists the user's teams through a lazily built
 * TeamPickerAdapter, keeps a select-all checkbox in step with the adapter's selection, and labels
 * the join button with the total entry fee for the active mode. The adapter reports each selection
 * change to onSelectionChanged, which refreshes the button text and works out the checkbox state
 * while SelectAllListener is detached. SelectAllListener in turn rewrites the adapter's selection
 * when the user toggles the box. onActivityCreated wires the button listeners, and restored
 * instances dismiss themselves in onCreate.
 */
package app.home.banner;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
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
import androidx.fragment.app.FragmentManager;
import kotlin.Lazy;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class TeamPickerDialog extends BaseDialogFragment implements TeamPickerAdapter.TeamSelectListener {
    /**
     * One shared instance, so onSelectionChanged can detach it and then reattach the very same
     * listener.
     */
    public final CompoundButton.OnCheckedChangeListener selectAllListener = new SelectAllListener(this);
    /**
     * Defaults to 0; onActivityCreated hides select-all whenever the adapter's getItemCount()
     * returns more than this.
     */
    public final Integer selectAllThreshold;
    /**
     * onActivityCreated shows select-all only when this is above 1; the full constructor defaults
     * it to the number of teams.
     */
    public final int teamLimit;
    public final Lazy teamAdapterLazy = LazyKt.lazy(new ContestListAdapterProvider(this));
    public String tag = LogUtils.getTag(TeamPickerDialog.class);
    public ArrayList<MyTeamModel> teams;
    public Map<Integer, View> viewCache;
    public String gameCategory;
    public boolean hasPrivateContest;
    /**
     * Fee for one team; getTotalAmount multiplies it by the number of selected teams.
     */
    public Double entryFee;
    public Boolean isNextMode;
    public Boolean isCreateContestMode;
    public Boolean isJoinPrivateMode;
    public List<String> joinedTeamIDs;
    /**
     * Receives the outcome of the picker; PickerCloseListener calls onCancel on it before
     * dismissing.
     */
    public OnTeamPickerListener listener;

    public interface OnTeamPickerListener {
        void onCancel();

        void onTeamsSelected(List<MyTeamModel> list);

        void onConfirm();
    }

    /**
     * Builds the adapter through ContestListAdapterProvider on the first call and returns that
     * same adapter afterwards.
     */
    public final TeamPickerAdapter getTeamAdapter() {
        return (TeamPickerAdapter) this.teamAdapterLazy.getValue();
    }

    @Override
    public String getLogTag() {
        return this.tag;
    }

    @Override
    public void clearViewCache() {
        this.viewCache.clear();
    }

    // Looks a view up in the root view once and caches it.
    public View getCachedView(int i) {
        Map<Integer, View> map = this.viewCache;
        View view = map.get(Integer.valueOf(i));
        if (view != null) {
            return view;
        }
        // Returns null when there is no root view yet or the id is absent from it; only views that
        // are found are cached.
        View view2 = getView();
        View view3 = null;
        if (view2 != null) {
            view3 = view2.findViewById(i);
            if (view3 == null) {
                return null;
            }
            map.put(Integer.valueOf(i), view3);
        }
        return view3;
    }

    /**
     * Returns "0" for an empty selection; otherwise it returns the fee times the selected count,
     * formatted by Double.toString, e.g. a fee of 25.0 with 2 teams gives "50.0".
     */
    public final String getTotalAmount() {
        Double d;
        if (getTeamAdapter().selectedTeams.isEmpty()) {
            return "0";
        }
        Double d2 = this.entryFee;
        if (d2 != null) {
            d = Double.valueOf(d2.doubleValue() * ((double) getTeamAdapter().selectedTeams.size()));
        } else {
            d = null;
        }
        return String.valueOf(d);
    }

    /**
     * The first mode flag equal to Boolean.TRUE picks the label, checked in the order create
     * contest, join private, next; a null flag counts as unset, and with none set the button keeps
     * its existing text.
     */
    public final void updateJoinButtonText() {
        if (Intrinsics.areEqual(Boolean.TRUE, this.isCreateContestMode)) {
            TextView textView = (TextView) getCachedView(R.id.btn_join);
            Intrinsics.checkNotNullExpressionValue(textView, "btn_join");
            textView.setText(getString(R.string.create_contest_and_pay, getTotalAmount()));
        } else if (Intrinsics.areEqual(Boolean.TRUE, this.isJoinPrivateMode)) {
            TextView textView2 = (TextView) getCachedView(R.id.btn_join);
            Intrinsics.checkNotNullExpressionValue(textView2, "btn_join");
            textView2.setText(getString(R.string.join_private_contest_and_pay, getTotalAmount()));
        } else if (Intrinsics.areEqual(Boolean.TRUE, this.isNextMode)) {
            TextView textView3 = (TextView) getCachedView(R.id.btn_join);
            Intrinsics.checkNotNullExpressionValue(textView3, "btn_join");
            textView3.setText(getString(R.string.next));
        }
    }

    @Override
    public void onSelectionChanged() {
        boolean z;
        updateJoinButtonText();
        CheckBox checkBox = (CheckBox) getCachedView(R.id.rb_select_all);
        Intrinsics.checkNotNullExpressionValue(checkBox, "rb_select_all");
        // Detached first so that the setChecked below does not fire SelectAllListener, which would
        // clear or refill the adapter's selection in response to a change this method is only
        // mirroring.
        checkBox.setOnCheckedChangeListener(null);
        CheckBox checkBox2 = (CheckBox) getCachedView(R.id.rb_select_all);
        Intrinsics.checkNotNullExpressionValue(checkBox2, "rb_select_all");
        TeamPickerAdapter teamAdapter = getTeamAdapter();
        // Select all is checked only when every team that has not joined yet is selected.
        if (!teamAdapter.multiSelect) {
            z = false;
        } else {
            int size = teamAdapter.selectedTeams.size();
            Iterable<MyTeamModel> myTeams = teamAdapter.myTeamsList;
            int i = 0;
            // Counts teams whose ID, as a string, is not in the adapter's joinedTeamIDs; e.g. 5
            // teams with 2 joined give 3, so the box is checked only when exactly 3 are selected.
            // An empty list counts 0, so an empty selection then checks the box.
            if (!(myTeams instanceof Collection) || !((Collection) myTeams).isEmpty()) {
                Iterator<MyTeamModel> it = myTeams.iterator();
                while (it.hasNext()) {
                    if (!teamAdapter.joinedTeamIDs.contains(String.valueOf(it.next().getTeamId()))) {
                        i++;
                        // Guards against the count wrapping past Integer.MAX_VALUE;
                        // throwCountOverflow throws, so the throw null is never reached.
                        if (i < 0) {
                            CollectionsKt.throwCountOverflow();
                            throw null;
                        }
                    }
                }
            }
            z = false;
            if (size == i) {
                z = true;
            }
        }
        checkBox2.setChecked(z);
        CheckBox checkBox3 = (CheckBox) getCachedView(R.id.rb_select_all);
        Intrinsics.checkNotNullExpressionValue(checkBox3, "rb_select_all");
        CheckBox checkBox4 = (CheckBox) getCachedView(R.id.rb_select_all);
        Intrinsics.checkNotNullExpressionValue(checkBox4, "rb_select_all");
        // The label follows the new checked state: deselect_all when checked, select_all
        // otherwise.
        checkBox3.setText(checkBox4.isChecked() ? R.string.deselect_all : R.string.select_all);
        CheckBox checkBox5 = (CheckBox) getCachedView(R.id.rb_select_all);
        Intrinsics.checkNotNullExpressionValue(checkBox5, "rb_select_all");
        // Reattached so that user taps reach SelectAllListener again.
        checkBox5.setOnCheckedChangeListener(this.selectAllListener);
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        boolean z;
        super.onActivityCreated(bundle);
        // 0 is View.VISIBLE; with a limit of 1 or less the box keeps its layout visibility.
        if (this.teamLimit > 1) {
            CheckBox checkBox = (CheckBox) getCachedView(R.id.rb_select_all);
            Intrinsics.checkNotNullExpressionValue(checkBox, "rb_select_all");
            checkBox.setVisibility(0);
        }
        updateJoinButtonText();
        RecyclerView recyclerView = (RecyclerView) getCachedView(R.id.item_list);
        Intrinsics.checkNotNullExpressionValue(recyclerView, "item_list");
        recyclerView.setAdapter(getTeamAdapter());
        // checkNotNull throws on a null threshold; the default constructor and bit 1024 of the
        // full one both supply 0.
        Integer num = this.selectAllThreshold;
        Intrinsics.checkNotNull(num);
        // With the default threshold of 0 any positive getItemCount() hides select-all.
        if (num.intValue() < getTeamAdapter().getItemCount()) {
            // This runs after the teamLimit check, so GONE here overrides VISIBLE there; e.g. a
            // threshold of 0 with 4 teams hides the box even though the default teamLimit is 4.
            CheckBox checkBox2 = (CheckBox) getCachedView(R.id.rb_select_all);
            Intrinsics.checkNotNullExpressionValue(checkBox2, "rb_select_all");
            checkBox2.setVisibility(8);
        }
        ((TextView) getCachedView(R.id.btn_join)).setOnClickListener(new SubmitTeamsClickListener(this));
        ((AppCompatImageView) getCachedView(R.id.iv_done)).setOnClickListener(new CloseClickListener(this));
        ((MaterialButton) getCachedView(R.id.btn_create_team)).setOnClickListener(new PickerCloseListener(this));
        ((MaterialButton) getCachedView(R.id.btn_create_private_league)).setOnClickListener(new ClearSelectionClickListener(this));
        ((CheckBox) getCachedView(R.id.rb_select_all)).setOnCheckedChangeListener(this.selectAllListener);
        MaterialButton materialButton = (MaterialButton) getCachedView(R.id.btn_create_private_league);
        Intrinsics.checkNotNullExpressionValue(materialButton, "btn_create_private_league");
        // The private-league button is VISIBLE only when hasPrivateContest is true, GONE
        // otherwise.
        if (!this.hasPrivateContest) {
            z = false;
        } else {
            z = true;
        }
        materialButton.setVisibility(z ? 0 : 8);
    }

    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        // The window setup matches SimpleTeamPickerDialog: full width, content height, white
        // background, pinned to the top with a y offset taken from a theme dimension.
        Dialog onCreateDialog = super.onCreateDialog(bundle);
        Intrinsics.checkNotNullExpressionValue(onCreateDialog, "super.onCreateDialog(savedInstanceState)");
        RelativeLayout relativeLayout = new RelativeLayout(getActivity());
        relativeLayout.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
        Window window = onCreateDialog.getWindow();
        onCreateDialog.setContentView(relativeLayout);
        Intrinsics.checkNotNull(window);
        window.setBackgroundDrawable(new ColorDrawable(-1));
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = -1;
        attributes.height = -2;
        window.setAttributes(attributes);
        WindowManager.LayoutParams attributes2 = window.getAttributes();
        Intrinsics.checkNotNullExpressionValue(attributes2, "dialogWindow.attributes");
        attributes2.x = 0;
        // Place the dialog just below the action bar.
        TypedValue typedValue = new TypedValue();
        boolean resolveAttribute = requireActivity().getTheme().resolveAttribute(16843499, typedValue, true);
        attributes2.y = resolveAttribute ? TypedValue.complexToDimensionPixelSize(typedValue.data, getResources().getDisplayMetrics()) : TypedValue.complexToDimensionPixelSize(typedValue.data, getResources().getDisplayMetrics());
        window.setAttributes(attributes2);
        window.setGravity(48);
        return onCreateDialog;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // 0 is STYLE_NORMAL.
        setStyle(0, androidx.appcompat.R.style.ThemeOverlay_AppCompat_Dialog);
        // Rebuilt by the fragment manager (see the no-argument constructor): nothing to show.
        if (bundle != null) {
            dismissAllowingStateLoss();
        }
    }

    @Override
    public void show(FragmentManager fragmentManager, String str) {
        Intrinsics.checkNotNullParameter(fragmentManager, "manager");
        // Skips adding when this instance is already attached, so a second show call on the same
        // dialog does nothing instead of asking the fragment manager to add the same fragment
        // twice.
        if (!isAdded()) {
            super.show(fragmentManager, str);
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
        // Cached views belong to the destroyed hierarchy and must not be reused by a new view.
        this.viewCache.clear();
    }

    /**
     * The fragment manager rebuilds the dialog through this one after a rotation or a restored
     * process; without its teams and listener it closes in onCreate.
     */
    public TeamPickerDialog() {
        this.viewCache = new LinkedHashMap<>();
        this.teams = new ArrayList<>();
        this.gameCategory = "";
        this.joinedTeamIDs = EmptyList.INSTANCE;
        // A limit of 0 keeps select-all hidden, and a threshold of 0 would hide it anyway once any
        // team is listed.
        this.teamLimit = 0;
        this.selectAllThreshold = 0;
    }

    // Bits of the last argument mark which of the optional arguments take their default value.
    public TeamPickerDialog(ArrayList arrayList, OnTeamPickerListener onTeamPickerListener, String str, boolean z, Double d, Boolean bool, Boolean bool2, Boolean bool3, List list, int i, Integer num, int i2) {
        // Bit 1<<n belongs to the nth argument, counting from 0, so the list, listener and
        // category (bits 1, 2 and 4) have no default; e.g. i2 = 520 = 8 | 512 forces
        // hasPrivateContest to false and teamLimit to the list size, with every other argument
        // used as passed.
        if ((i2 & 8) != 0) {
            z = false;
        }
        if ((i2 & 16) != 0) {
            d = null;
        }
        if ((i2 & 32) != 0) {
            bool = Boolean.FALSE;
        }
        if ((i2 & 64) != 0) {
            bool2 = Boolean.FALSE;
        }
        if ((i2 & 128) != 0) {
            bool3 = Boolean.FALSE;
        }
        if ((i2 & 256) != 0) {
            list = EmptyList.INSTANCE;
        }
        int limit = (i2 & 512) != 0 ? arrayList.size() : i;
        Integer threshold = (i2 & 1024) != 0 ? Integer.valueOf(0) : num;
        Intrinsics.checkNotNullParameter(arrayList, "dataList");
        Intrinsics.checkNotNullParameter(onTeamPickerListener, "onTeamSelectListener");
        Intrinsics.checkNotNullParameter(str, "gameCategory");
        Intrinsics.checkNotNullParameter(list, "joinedTeamIDs");
        Map<Integer, View> linkedHashMap = new LinkedHashMap<>();
        this.viewCache = linkedHashMap;
        this.teams = arrayList;
        this.listener = onTeamPickerListener;
        this.gameCategory = str;
        this.hasPrivateContest = z;
        this.entryFee = d;
        this.isNextMode = bool;
        this.isCreateContestMode = bool2;
        this.isJoinPrivateMode = bool3;
        this.joinedTeamIDs = list;
        this.teamLimit = limit;
        this.selectAllThreshold = threshold;
    }
}
