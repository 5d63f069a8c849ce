/*
 * Keeps a reference to the fragment and acts only after a change has landed, handing that fragment
 * to AddComplaintFragment's static updateSubmitButton; the before and during callbacks are left
 * empty.
 */
package app.complaint;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Re-evaluates AddComplaintFragment's submit button after every change of the description.
 */
public final class DescriptionTextWatcher implements TextWatcher {
    public final AddComplaintFragment fragment;

    public DescriptionTextWatcher(AddComplaintFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The Editable already holds the edit here, so anything read from the field sees the new
        // text.
        AddComplaintFragment.updateSubmitButton(this.fragment);
    }
}
