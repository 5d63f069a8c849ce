/*
 * Opens a SelectionDialog over the fragment's selection items on each click.
 */
package app.deposit.view;

import android.view.View;

import app.feature.SelectionDialog;
import app.feature.SelectionItem;

import java.util.ArrayList;

/**
 * View.OnClickListener interface implementation class.
 * Shows the selection dialog with the items and the selected value
 * of [BankDetailFragment].
 * */
public final class OptionsDialogClickListener implements View.OnClickListener {

    public final BankDetailFragment fragment;

    public OptionsDialogClickListener(BankDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        ArrayList<SelectionItem> selectionItems = fragment.selectionItems;
        // A new SelectionListener wrapping the fragment is made per click and given to the dialog.
        SelectionListener selectionListener = new SelectionListener(fragment);
        String selectedValue = fragment.selectedValue;
        SelectionDialog selectionDialog = new SelectionDialog(selectionItems, selectedValue, selectionListener);
        // selectedValue is read at click time, so the dialog gets the current choice; the child
        // fragment manager ties the dialog to this fragment.
        selectionDialog.show(fragment.getChildFragmentManager(), selectionDialog.TAG);
    }
}
