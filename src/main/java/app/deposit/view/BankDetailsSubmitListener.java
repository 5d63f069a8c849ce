/*
 * Checks the bank detail form on click and, if it passes, sends the entered details to the profile
 * service. The account number is checked before the IFSC field. The first field that fails takes
 * focus, an error shows when the host is a BaseActivity, and nothing is sent. Otherwise a
 * ReqAddBankDetails is filled from five fields and enqueued through the fragment's withdrawModel
 * requester, as an add when the fragment holds no bank details and as an edit when it does.
 */
package app.deposit.view;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.network.ApiRequestManager;
import app.profile.api.callbacks.WithdrawCallback;
import app.ui.base.BaseActivity;

import com.selbevo.sportsbuzz11.R;
import com.selbevo.sportsbuzz11.api.model.profile.request.ReqAddBankDetails;
import com.selbevo.sportsbuzz11.api.model.profile.response.ResBankDetails;
import com.selbevo.sportsbuzz11.api.service.ProfileModule;
import com.selbevo.sportsbuzz11.helper.EditTextLayout;

import java.util.Objects;
import java.util.regex.Pattern;

import retrofit2.Call;
import app.network.RequestCallback;

/**
 * Implementation class for View.OnClickListener interface.
 * Validates the bank detail form and then adds new bank details
 * or edits the existing ones.
 * */
public final class BankDetailsSubmitListener implements View.OnClickListener {

    /**
     * The fragment whose cached views, bank details and withdrawModel are read on each click.
     */
    public final BankDetailFragment fragment;

    public BankDetailsSubmitListener(BankDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        BankDetailFragment fragment = this.fragment;
        // check edt_bank_detail_bank_account_number
        String accountNumber = ((EditTextLayout) fragment.findViewCached(R.id.edt_bank_detail_bank_account_number)).getText();
        // Accepts only 9 to 18 digits, so "123456789" passes while "12345678" or "12 3456789"
        // fails.
        if (!Pattern.compile("^[0-9]{9,18}$", Pattern.CASE_INSENSITIVE).matcher(accountNumber).matches()) {
            ((EditTextLayout) fragment.findViewCached(R.id.edt_bank_detail_bank_account_number)).getEditText().requestFocus();
            FragmentActivity activity = fragment.requireActivity();
            // requireActivity throws if the fragment is detached; a host that is not a
            // BaseActivity gets the focus change but no message.
            if (!(activity instanceof BaseActivity)) {
                activity = null;
            }
            BaseActivity baseActivity = (BaseActivity) activity;
            if (baseActivity != null) {
                String string = fragment.getString(R.string.invalid_bank_account_number_message);
                baseActivity.showErrorMessage(string);
            }
        } else if (!Pattern.compile("^[A-Z]{4}0[A-Z0-9]{6}$").matcher(((EditTextLayout) fragment.findViewCached(R.id.edt_bank_detail_ifsc_code)).getText()).matches()) {
            ((EditTextLayout) fragment.findViewCached(R.id.edt_bank_detail_ifsc_code)).getEditText().requestFocus();
            // The IFSC pattern above needs four uppercase letters, a 0, then six uppercase letters
            // or digits, so "ABCD0123456" passes and "abcd0123456" fails, as no case flag is set.
            FragmentActivity activity2 = fragment.requireActivity();
            if (!(activity2 instanceof BaseActivity)) {
                activity2 = null;
            }
            BaseActivity baseActivity2 = (BaseActivity) activity2;
            if (baseActivity2 != null) {
                String string2 = fragment.getString(R.string.invalid_ifsc_message);
                baseActivity2.showErrorMessage(string2);
            }
        } else {
            // Both checks passed, so one request, add or edit, is always sent from here.
            fragment.showProgress();
            ReqAddBankDetails rewAddBankDetails = new ReqAddBankDetails();
            EditTextLayout findViewCached = (EditTextLayout) fragment.findViewCached(R.id.edt_bank_detail_bank_name);
            // Each field is null when its view lookup returns null; str carries the IFSC text.
            String str = null;
            rewAddBankDetails.setBankName(findViewCached == null ? null : findViewCached.getText());
            EditTextLayout findViewCached2 = (EditTextLayout) fragment.findViewCached(R.id.edt_bank_detail_bank_branch_name);
            rewAddBankDetails.setBranchName(findViewCached2 == null ? null : findViewCached2.getText());
            EditTextLayout findViewCached3 = (EditTextLayout) fragment.findViewCached(R.id.edt_bank_detail_bank_account_name);
            rewAddBankDetails.setBankAcName(findViewCached3 == null ? null : findViewCached3.getText());
            EditTextLayout findViewCached4 = (EditTextLayout) fragment.findViewCached(R.id.edt_bank_detail_bank_account_number);
            rewAddBankDetails.setAcNo(findViewCached4 == null ? null : findViewCached4.getText());
            EditTextLayout findViewCached5 = (EditTextLayout) fragment.findViewCached(R.id.edt_bank_detail_ifsc_code);
            if (findViewCached5 != null) {
                str = findViewCached5.getText();
            }
            rewAddBankDetails.setIfsc(str);
            // No stored bank details means an add; otherwise the same request object is sent as an
            // edit.
            if (fragment.getBankDetails() == null) {
                WithdrawCallback withdrawCallback = fragment.withdrawModel;
                ApiRequestManager requester = withdrawCallback.getRequester();
                ProfileModule profileModule = requester.getServiceModules().getProfileModule();
                // Throws NullPointerException before any call is made if there is no profile
                // module.
                Objects.requireNonNull(profileModule);
                Call<ResBankDetails> call = profileModule.addBankDetails(rewAddBankDetails);
                // The return stops the edit path from also running after the add is enqueued.
                requester.enqueue(new RequestCallback<>(withdrawCallback, 17, call, BankDetailFragment.class.getSimpleName()), call);
                return;
            }
            WithdrawCallback withdrawCallback2 = fragment.withdrawModel;
            ApiRequestManager requester2 = withdrawCallback2.getRequester();
            ProfileModule profileModule2 = requester2.getServiceModules().getProfileModule();
            Objects.requireNonNull(profileModule2);
            // Uses the same code 17 and tag as the add path, so both results reach withdrawModel
            // under one code.
            Call<ResBankDetails> call2 = profileModule2.editBankDetails(rewAddBankDetails);
            requester2.enqueue(new RequestCallback<>(withdrawCallback2, 17, call2, BankDetailFragment.class.getSimpleName()), call2);
        }
    }
}
