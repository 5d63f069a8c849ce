// A bottom sheet listing choices (country, state, city, bank account type...); the current one is
// checked, and a tap hands the chosen item to the listener and closes the sheet.
package app.feature;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.selbevo.sportsbuzz11.R;

import java.util.ArrayList;
import java.util.List;

import app.ui.base.LayoutListAdapter;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SelectionDialog extends BottomSheetDialogFragment {

    /** The fragment tag the sheet is shown under. */
    public static final String TAG = "SelectionDialog";

    private final List<SelectionItem> items;

    private final String selectedId;

    private final Function1<SelectionItem, Unit> listener;

    /**
     * The fragment manager rebuilds the sheet through this one after a rotation or a restored
     * process; without its choices and listener it closes in onCreate.
     */
    public SelectionDialog() {
        this(new ArrayList<>(), null, null);
    }

    public SelectionDialog(List<SelectionItem> items, String selectedId, Function1<SelectionItem, Unit> listener) {
        this.items = items;
        this.selectedId = selectedId;
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Rebuilt by the fragment manager (see the no-argument constructor): nothing to show.
        if (savedInstanceState != null) {
            dismissAllowingStateLoss();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_selection, container, false);
        RecyclerView list = view.findViewById(R.id.rv_selection);
        list.setLayoutManager(new LinearLayoutManager(view.getContext()));
        list.setAdapter(new LayoutListAdapter<SelectionItem>(R.layout.row_selection_item, items,
                (holder, position, item) -> {
                    CheckedTextView name = holder.itemView.findViewById(R.id.tv_selection_name);
                    name.setText(item.name);
                    name.setChecked(item.id != null && item.id.equals(selectedId));
                    return Unit.INSTANCE;
                },
                R.id.tv_selection_name,
                (v, item, position) -> {
                    listener.invoke(item);
                    dismiss();
                    return Unit.INSTANCE;
                }));
        return view;
    }
}
