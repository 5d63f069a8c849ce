/*
 * Opens a selection dialog listing the states of the country currently chosen on ProfileInfoAct.
 * It hides the keyboard, builds the items from the activity's country helper keyed by countryId
 * and preselects stateId. A StateSelectListener on the same activity receives the pick. The dialog
 * is stored in the activity's helper field, then shown through the support fragment manager.
 */
package app.profile.ui;

import android.view.View;

import com.selbevo.sportsbuzz11.main.dashboard.profile.activity.ProfileInfoAct;

import java.util.ArrayList;

import app.feature.SelectionDialog;
import app.feature.SelectionItem;
import app.ui.support.JsonUtils;

import androidx.fragment.app.FragmentManager;

import kotlin.jvm.internal.Intrinsics;

public final class ProfileStatePickerListener implements View.OnClickListener {
    public final ProfileInfoAct profileAct;

    public ProfileStatePickerListener(ProfileInfoAct f) {

        this.profileAct = f;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ProfileInfoAct self = this.profileAct;
        int code = ProfileInfoAct.defaultCode;
        Intrinsics.checkNotNullParameter(self, "this$0");
        JsonUtils.hideKeyboard(self);
        // The state list is keyed by countryId, so it follows whichever country the activity last
        // stored. In the same way, the city picker's list follows stateId.
        ArrayList<SelectionItem> items = self.getCountryHelper().getStateItemModel(self.countryId);
        StateSelectListener clickListener = new StateSelectListener(self);
        String str = self.stateId;
        SelectionDialog bstFragment = new SelectionDialog(items, str, clickListener);
        // This assignment replaces any country or city dialog reference, because all three pickers
        // share the helper field.
        self.helper = bstFragment;
        // The dialog is shown only when it is not added yet, with the support fragment manager and
        // the dialog's own TAG.
        if (!bstFragment.isAdded()) {
            // The show call reads the dialog back from the field. A null field raises the
            // uninitialized-property exception instead of showing the dialog.
            SelectionDialog selectionDialog = self.helper;
            if (selectionDialog != null) {
                FragmentManager supportFragmentManager = self.getSupportFragmentManager();
                SelectionDialog selectionDialog2 = self.helper;
                if (selectionDialog2 != null) {
                    selectionDialog.show(supportFragmentManager, selectionDialog2.TAG);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("countryPickerBSTFrag");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("countryPickerBSTFrag");
                throw null;
            }
        }
    }
}
