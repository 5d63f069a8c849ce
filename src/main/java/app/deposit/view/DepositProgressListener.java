package app.deposit.view;

import android.view.View;
import android.widget.ProgressBar;

import app.AppConstants;
import app.profile.api.callbacks.ContestNavigator;

import com.selbevo.sportsbuzz11.R;

/**
 * Click listener on the profile screen that asks the secondary presenter to fetch KYC details,
 * then makes the pb_deposit progress bar visible.
 */
public final class DepositProgressListener implements View.OnClickListener {
    public final ProfileFragment2 fragment;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ProfileFragment2 profileFragment2 = this.fragment;
        int i = ProfileFragment2.DEFAULT_FLAG;
        int flag = AppConstants.FLAG;
        ((ContestNavigator) profileFragment2.secondaryPresenter.getValue()).fetchKycDetail(ProfileFragment2.class);
        ProgressBar progressBar = (ProgressBar) profileFragment2.findCachedView(R.id.pb_deposit);
        // 0 is View.VISIBLE.
        progressBar.setVisibility(0);
    }

    public DepositProgressListener(ProfileFragment2 profileFragment2) {
        this.fragment = profileFragment2;
    }
}
