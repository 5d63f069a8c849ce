/*
 * Debounces validation of the private contest form. When the countdown ends, the contest size and
 * prize pool fields are checked against the server bounds held in the fragment's validationData.
 * The checks run in the order size maximum, size minimum, prize maximum, prize minimum. The first
 * failure shows its message and stops, so only one error appears at a time. When both fields hold
 * values that pass, an entry fee request is sent and its call is stored on the fragment. Ticks do
 * nothing; only the end of the countdown matters.
 */
package app.contest.leagues;

import android.os.CountDownTimer;

import java.math.BigInteger;

import androidx.appcompat.widget.SwitchCompat;

import app.quarelia.callback.QuareLiaCallback;
import app.network.ApiRequestManager;
import app.network.RequestCallback;

import com.selbevo.sportsbuzz11.R;
import com.selbevo.sportsbuzz11.api.model.private_league.response.ResQuareLiaValidation;
import com.selbevo.sportsbuzz11.api.service.QuareLiaModule;
import com.selbevo.sportsbuzz11.helper.EditTextLayout;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Call;

public final class ContestValidationTimer extends CountDownTimer {
    public final CreatePrivateContestFragment fragment;

    public ContestValidationTimer(long j, CreatePrivateContestFragment createPrivateContestFragment) {
        // j is the delay in milliseconds before onFinish runs; the 800 ms tick interval has no
        // visible effect because onTick is empty.
        super(j, 800L);
        this.fragment = createPrivateContestFragment;
    }

    @Override // android.os.CountDownTimer
    public void onFinish() {
        this.fragment.showProgressAsync();
        CreatePrivateContestFragment fragment = this.fragment;
        ResQuareLiaValidation validation = fragment.validationData;
        // validationData must be set before the timer finishes; otherwise this throws
        // UninitializedPropertyAccessException naming validationResponse, and nothing is
        // validated.
        if (validation == null) {
            Intrinsics.throwUninitializedPropertyAccessException("validationResponse");
            throw null;
        }
        // Hides the progress shown at the start; it is shown again only if the entry fee request
        // goes out.
        fragment.hideProgress();
        ResQuareLiaValidation.Data data = validation.getData();
        // Without data, no field is checked and no request is sent.
        if (data != null) {
            // Contest size must lie within the allowed range
            if (((EditTextLayout) fragment.findCachedViewById(R.id.edt_contest_size)).hasValue()) {
                ResQuareLiaValidation.Data.ContestPrizeAndSizeValidation contestSizeValidation = data.getContestSizeValidation();
                Integer max;
                if (contestSizeValidation != null) {
                    max = contestSizeValidation.getMax();
                } else {
                    max = null;
                }
                // Throws NullPointerException if the server sent no size validation, or sent one
                // that lacks a max.
                Intrinsics.checkNotNull(max);
                // The text is parsed as an integer of any size; text that is not a number throws
                // NumberFormatException. Example: with max 100, a size of 101 fails and 100 passes.
                if (BigInteger.valueOf(max.intValue()).compareTo(new BigInteger(String.valueOf(((EditTextLayout) fragment.findCachedViewById(R.id.edt_contest_size))
                        .getEditText().getText()))) < 0) {
                    // The message is read again from data; the size validation is non-null here
                    // because the max was taken from it.
                    String maxMessage = data.getContestSizeValidation().getMaxMessage();
                    if (maxMessage != null) {
                        fragment.showErrorMessage(maxMessage);
                    }
                    return;
                }
            }
            // hasValue is tested again for each bound, so an empty field skips both of its checks.
            if (((EditTextLayout) fragment.findCachedViewById(R.id.edt_contest_size)).hasValue()) {
                ResQuareLiaValidation.Data.ContestPrizeAndSizeValidation contestSizeValidation = data.getContestSizeValidation();
                Integer min;
                if (contestSizeValidation != null) {
                    min = contestSizeValidation.getMin();
                } else {
                    min = null;
                }
                Intrinsics.checkNotNull(min);
                // With min 2 and size text "1", 2 > 1, so the min message is shown.
                // Integer.parseInt throws NumberFormatException on text that is not a number or
                // lies outside the int range.
                if (min.intValue() > Integer.parseInt(String.valueOf(((EditTextLayout) fragment.findCachedViewById(R.id.edt_contest_size))
                        .getEditText().getText()))) {
                    String minMessage = data.getContestSizeValidation().getMinMessage();
                    if (minMessage != null) {
                        fragment.showErrorMessage(minMessage);
                    }
                    return;
                }
            }
            // Prize pool must lie within the allowed range
            if (((EditTextLayout) fragment.findCachedViewById(R.id.edt_contest_prize)).hasValue()) {
                // Applies the same two checks to the prize pool, using the prize bounds; with a
                // prize max of 10000, the text "12000" shows the prize max message.
                ResQuareLiaValidation.Data.ContestPrizeAndSizeValidation contestPrizeValidation = data.getContestPrizeValidation();
                Integer max;
                if (contestPrizeValidation != null) {
                    max = contestPrizeValidation.getMax();
                } else {
                    max = null;
                }
                Intrinsics.checkNotNull(max);
                if (BigInteger.valueOf(max.intValue()).compareTo(new BigInteger(String.valueOf(((EditTextLayout) fragment.findCachedViewById(R.id.edt_contest_prize))
                        .getEditText().getText()))) < 0) {
                    String maxMessage = data.getContestPrizeValidation().getMaxMessage();
                    if (maxMessage != null) {
                        fragment.showErrorMessage(maxMessage);
                    }
                    return;
                }
            }
            // With a prize min of 50, the text "20" fails here and shows the prize min message.
            if (((EditTextLayout) fragment.findCachedViewById(R.id.edt_contest_prize)).hasValue()) {
                ResQuareLiaValidation.Data.ContestPrizeAndSizeValidation contestPrizeValidation = data.getContestPrizeValidation();
                Integer min;
                if (contestPrizeValidation != null) {
                    min = contestPrizeValidation.getMin();
                } else {
                    min = null;
                }
                Intrinsics.checkNotNull(min);
                if (min.intValue() > Integer.parseInt(String.valueOf(((EditTextLayout) fragment.findCachedViewById(R.id.edt_contest_prize))
                        .getEditText().getText()))) {
                    String minMessage = data.getContestPrizeValidation().getMinMessage();
                    if (minMessage != null) {
                        fragment.showErrorMessage(minMessage);
                    }
                    return;
                }
            }
            // Both fields are valid: ask the server for the entry fee
            if ((EditTextLayout) fragment.findCachedViewById(R.id.edt_contest_size) != null
                    && ((EditTextLayout) fragment.findCachedViewById(R.id.edt_contest_size)).hasValue()
                    && ((EditTextLayout) fragment.findCachedViewById(R.id.edt_contest_prize)).hasValue()) {
                // Progress stays visible while the entry fee request is in flight.
                fragment.showProgressAsync();
                QuareLiaCallback viewModel = (QuareLiaCallback) fragment.presenterLazy.getValue();
                // The text is trimmed before parsing here, unlike in the checks above, which parse
                // the raw text.
                int totalPayout = Integer.parseInt(kotlin.text.StringsKt.trim(String.valueOf(((EditTextLayout) fragment.findCachedViewById(R.id.edt_contest_prize))
                        .getEditText().getText())).toString());
                int maxTeams = Integer.parseInt(kotlin.text.StringsKt.trim(String.valueOf(((EditTextLayout) fragment.findCachedViewById(R.id.edt_contest_size))
                        .getEditText().getText())).toString());
                // The state of the multiple-teams switch is sent as bMultipleEntry.
                boolean multipleEntry = ((SwitchCompat) fragment.findCachedViewById(R.id.switch_allow_multiple_teams)).isChecked();
                ApiRequestManager requestManager = viewModel.getLoader();
                QuareLiaModule module = requestManager.getServiceModules().getQuareLiaModule();
                Intrinsics.checkNotNull(module);
                // The three values go into the request body under the keys nTotalPayout, nMax and
                // bMultipleEntry.
                Call call = module.calculateEntryFee(requestManager.buildRequestBody("nTotalPayout", totalPayout, "nMax", maxTeams,
                        "bMultipleEntry", multipleEntry));
                // The response is delivered to the presenter through RequestCallback.
                call.enqueue(new RequestCallback<>(viewModel, 52));
                String simpleName = CreatePrivateContestFragment.class.getSimpleName();
                // The call is registered with the request manager under the fragment's simple
                // class name and is also kept in entryFeeCall.
                requestManager.addCall(simpleName, call);
                fragment.entryFeeCall = call;
            }
        }
    }

    @Override // android.os.CountDownTimer
    public void onTick(long j) {
    }
}
