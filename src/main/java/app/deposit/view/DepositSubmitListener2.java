/*
 * Handles the deposit submit button by checking the entered amount against the fragment's deposit
 * limits, then either checking a promo code or going straight to the deposit. The keyboard is
 * hidden first, then the amount field is checked for blank input, then the number is compared with
 * the min and max in validationData. Only a valid amount leads on. A non-empty promo code starts a
 * progress indicator and a presenter request, and otherwise proceedToDeposit runs at once. Each
 * error path shows a message and stops without any request.
 */
package app.deposit.view;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import com.selbevo.sportsbuzz11.R;
import com.selbevo.sportsbuzz11.api.model.profile.response.ResDepositValidation;

import app.ui.support.JsonUtils;
import kotlin.jvm.internal.Intrinsics;

public final class DepositSubmitListener2 implements View.OnClickListener {
    public final DepositFragment fragment;

    public DepositSubmitListener2(DepositFragment depositFragment) {
        this.fragment = depositFragment;
    }

    @Override
    public final void onClick(View view) {
        DepositFragment depositFragment = this.fragment;
        int defaultFlag = DepositFragment.DEFAULT_FLAG;
        Intrinsics.checkNotNullParameter(depositFragment, "this$0");
        androidx.fragment.app.FragmentActivity activity = depositFragment.getActivity();
        if (activity != null) {
            JsonUtils.hideKeyboard(activity);
        }
        boolean valid;
        // Blank or whitespace-only input is rejected, and focus is moved back to the amount field
        // so the user can type.
        if (kotlin.text.StringsKt.trim(String.valueOf(((AppCompatEditText) depositFragment.findViewCached(R.id.edt_deposit_amount)).getText())).toString().length() == 0) {
            String message = depositFragment.getString(R.string.add_deposit_amount);
            Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.add_deposit_amount)");
            depositFragment.showErrorMessage(message);
            ((AppCompatEditText) depositFragment.findViewCached(R.id.edt_deposit_amount)).requestFocus();
            valid = false;
        } else {
            // Text that is not a number parses to null and is treated as 0.0, so with a positive
            // minimum it fails the minimum check; for example "abc" gives 0.0 < 100.0.
            Double amount = kotlin.text.StringsKt.toDoubleOrNull(String.valueOf(((AppCompatEditText) depositFragment.findViewCached(R.id.edt_deposit_amount)).getText()));
            double doubleValue = amount != null ? amount : 0.0d;
            // check the amount against the min and max deposit limits
            ResDepositValidation.Data data = depositFragment.validationData;
            // Without limits data or without a minimum, any non-blank amount passes; a missing min
            // also skips the max check.
            if (data == null) {
                valid = true;
            } else {
                Double min = data.getMin();
                if (min == null) {
                    valid = true;
                } else if (doubleValue < min) {
                    ResDepositValidation.Data data2 = depositFragment.validationData;
                    if (data2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("validation");
                        throw null;
                    }
                    String minMessage = data2.getMinMessage();
                    depositFragment.showErrorMessage(minMessage != null ? minMessage : "");
                    valid = false;
                } else {
                    ResDepositValidation.Data data3 = depositFragment.validationData;
                    if (data3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("validation");
                        throw null;
                    }
                    // A max of 0.0 is read as no upper limit, so any amount at or above the
                    // minimum passes.
                    if (Intrinsics.areEqual(data3.getMax(), 0.0d)) {
                        valid = true;
                    } else {
                        ResDepositValidation.Data data4 = depositFragment.validationData;
                        if (data4 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("validation");
                            throw null;
                        }
                        Double max = data4.getMax();
                        // A null max also passes; with max 5000.0 and input 6000 the max message
                        // is shown and the submit stops.
                        if (max != null && doubleValue > max) {
                            ResDepositValidation.Data data5 = depositFragment.validationData;
                            if (data5 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("validation");
                                throw null;
                            }
                            String maxMessage = data5.getMaxMessage();
                            depositFragment.showErrorMessage(maxMessage != null ? maxMessage : "");
                            valid = false;
                        } else {
                            valid = true;
                        }
                    }
                }
            }
        }
        if (valid) {
            // Promo code and amount are both sent trimmed. This path does not call
            // proceedToDeposit, so continuing is left to whatever handles the presenter's reply.
            if (kotlin.text.StringsKt.trim(String.valueOf(((AppCompatEditText) depositFragment.findViewCached(R.id.edt_deposit_promo_code)).getText())).toString().length() > 0) {
                depositFragment.showProgressAsync();
                depositFragment.getPresenter().requestPromocodeCheck(null, kotlin.text.StringsKt.trim(String.valueOf(((AppCompatEditText) depositFragment.findViewCached(R.id.edt_deposit_promo_code)).getText())).toString(), kotlin.text.StringsKt.trim(String.valueOf(((AppCompatEditText) depositFragment.findViewCached(R.id.edt_deposit_amount)).getText())).toString(), null, DepositFragment.class);
            } else {
                // With no promo code the deposit continues directly.
                depositFragment.proceedToDeposit();
            }
        }
    }
}
