package app.complaint;

import com.selbevo.sportsbuzz11.helper.EditTextLayout;

/**
 * Re-evaluates the submit button on every title change. The after-check callback is ignored.
 */
public final class TitleChangeListener implements EditTextLayout.EditTextLayoutListener {
    public final AddComplaintFragment fragment;

    public TitleChangeListener(AddComplaintFragment addComplaintFragment) {
        this.fragment = addComplaintFragment;
    }

    @Override
    public void onValidated() {
    }

    @Override
    public void onStateChanged(boolean state) {
        // The state argument is unused. The button state is recomputed from the fragment each
        // time.
        AddComplaintFragment.updateSubmitButton(this.fragment);
    }
}
