package app.deposit.view;

import android.view.View;

/**
 * Click listener for the filter dialog that clears its filters and then redraws them.
 */
public final class ResetClickListener implements View.OnClickListener {
    public final FilterDialog fragment;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        FilterDialog filterDialog = this.fragment;
        // Reset runs first so that refreshFilters displays the cleared state.
        filterDialog.resetFilters();
        filterDialog.refreshFilters();
    }

    public ResetClickListener(FilterDialog filterDialog) {
        this.fragment = filterDialog;
    }
}
