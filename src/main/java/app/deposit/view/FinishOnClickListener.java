package app.deposit.view;

import android.content.DialogInterface;

/**
 * DialogInterface.OnClickListener interface implementation class.
 * Finishes the activity hosting [DepositFragment] when the dialog button is clicked.
 * */
public final class FinishOnClickListener implements DialogInterface.OnClickListener {

    public final DepositFragment fragment;

    public FinishOnClickListener(DepositFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The button index is ignored, so any button this listener is attached to finishes the
     * activity.
     */
    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Throws IllegalStateException if the fragment is no longer attached.
        fragment.requireActivity().finish();
    }
}
