package app.complaint;

import com.selbevo.sportsbuzz11.helper.EditTextLayout;

/**
 * Re-evaluates the submit button on every title change. Editor actions are ignored.
 */
public final class TitleChangeListener implements EditTextLayout.EditTextLayoutListener {
    public final AddComplaintFragment fragment;

    public TitleChangeListener(AddComplaintFragment addComplaintFragment) {
        this.fragment = addComplaintFragment;
    }

    @Override
    public void onEditorAction() {
    }

    @Override
    public void onTextChanged(boolean state) {
        // The state argument is unused. The button state is recomputed from the fragment each
        // time.
        AddComplaintFragment.updateSubmitButton(this.fragment);
    }
}
