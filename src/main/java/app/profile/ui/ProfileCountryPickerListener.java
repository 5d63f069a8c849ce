/*
 * Opens a selection dialog listing countries for the profile on ProfileInfoAct. It hides the
 * keyboard, takes the full country list from the activity's country helper and preselects the
 * current countryId. A LoginClickListener on the same activity receives the user's choice. The
 * dialog is stored in the activity's helper field and then shown through the support fragment
 * manager.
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

public final class ProfileCountryPickerListener implements View.OnClickListener {
    public final ProfileInfoAct profileAct;

    public ProfileCountryPickerListener(ProfileInfoAct f) {

        this.profileAct = f;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ProfileInfoAct self = this.profileAct;
        int code = ProfileInfoAct.defaultCode;
        Intrinsics.checkNotNullParameter(self, "this$0");
        JsonUtils.hideKeyboard(self);
        // Unlike the state and city pickers, this list takes no key, so it does not depend on any
        // earlier selection.
        ArrayList<SelectionItem> items = self.getCountryHelper().getCountryItemModel();
        LoginClickListener clickListener = new LoginClickListener(self);
        String str = self.countryId;
        SelectionDialog bstFragment = new SelectionDialog(items, str, clickListener);
        // Storing the dialog in helper replaces any state or city dialog reference held there,
        // since the three pickers share this field.
        self.helper = bstFragment;
        // The dialog is shown only when it is not added yet, with the support fragment manager and
        // the dialog's TAG.
        if (!bstFragment.isAdded()) {
            // The show call reads the dialog back from the activity field. A null field at this
            // point raises the uninitialized-property exception instead of showing anything.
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
