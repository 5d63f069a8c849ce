package app.deposit.view;

import android.view.View;

import com.selbevo.sportsbuzz11.R;

/**
 * Click listener that routes a tap to the profile screen's option handler, naming the option by
 * the transactions_title string.
 */
public final class TransactionsTitleListener implements View.OnClickListener {
    public final ProfileFragment2 fragment;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ProfileFragment2 profileFragment2 = this.fragment;
        int i = ProfileFragment2.DEFAULT_FLAG;
        // The option is identified by its localized text, resolved from resources at click time
        // rather than stored.
        String string = profileFragment2.getString(R.string.transactions_title);
        profileFragment2.onProfileOptionClicked(string);
    }

    public TransactionsTitleListener(ProfileFragment2 profileFragment2) {
        this.fragment = profileFragment2;
    }
}
