package app.deposit.view;

import android.view.View;

import androidx.activity.ComponentActivity;

/**
 * Implementation class for view.OnClickListener interface.
 * Forwards the back button click at [BankDetailFragment]
 * to the hosting activity
 * */
public final class BackClickListener implements View.OnClickListener {

    public final BankDetailFragment fragment;

    public BackClickListener(BankDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        // getActivity is null once the fragment is detached; the click is then dropped.
        ComponentActivity componentActivity = fragment.getActivity();
        if (componentActivity != null) {
            componentActivity.onBackPressed();
        }
    }
}
