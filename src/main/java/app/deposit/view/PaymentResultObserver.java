/*
 * Observes AmazonPayViewModel UI events for DepositOptionsFragment. An error event opens the
 * deposit dialog with an "Error: " message. A success event builds a request from the returned
 * data, creates completion and cancel PendingIntents for ProcessChargeCompleteActivity and
 * ProcessChargeCancelActivity, and passes them with the fragment's custom tab intent to the
 * charge-processing call. Events of any other type are ignored.
 */
package app.deposit.view;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.lifecycle.Observer;

import com.selbevo.sportsbuzz11.R;
import com.selbevo.sportsbuzz11.amazonpay.ProcessChargeCancelActivity;
import com.selbevo.sportsbuzz11.amazonpay.ProcessChargeCompleteActivity;

import java.util.HashSet;
import java.util.Map;

import amazonpay.AmazonPayViewModel;
import kotlin.jvm.internal.Intrinsics;

public final class PaymentResultObserver implements Observer {
    public final DepositOptionsFragment fragment;

    public PaymentResultObserver(DepositOptionsFragment depositOptionsFragment) {
        this.fragment = depositOptionsFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        DepositOptionsFragment depositOptionsFragment = this.fragment;
        AmazonPayViewModel.UiEvent uiEvent = (AmazonPayViewModel.UiEvent) obj;
        PaymentOptionsFragCompanion paymentOptionsFragCompanion = DepositOptionsFragment.sInstance;
        Intrinsics.checkNotNullParameter(depositOptionsFragment, "this$0");
        if (uiEvent instanceof AmazonPayViewModel.UiEvent.ErrorEvent) {
            StringBuilder sb = new StringBuilder("Error: ");
            String str = ((AmazonPayViewModel.UiEvent.ErrorEvent) uiEvent).message;
            // A null error message falls back to something_went_wrong, so the dialog text is
            // "Error: " followed by that string; it is shown with type 2.
            if (str == null) {
                str = depositOptionsFragment.getString(R.string.something_went_wrong);
                Intrinsics.checkNotNullExpressionValue(str, "getString(R.string.something_went_wrong)");
            }
            depositOptionsFragment.showDepositDialog(2, sb.append(str).toString());
        } else if (uiEvent instanceof AmazonPayViewModel.UiEvent.SuccessEvent) {
            AmazonPayViewModel.UiEvent.SuccessEvent successEvent = (AmazonPayViewModel.UiEvent.SuccessEvent) uiEvent;
            // The request is built from the payload, key and iv entries of the event data; a
            // missing entry comes through as null from Map.get.
            s.a.d signedRequest = new s.a.d(successEvent.data.get("payload"), successEvent.data.get("key"), successEvent.data.get("iv"), false);
            Intent intent = new Intent(depositOptionsFragment.requireContext(), ProcessChargeCompleteActivity.class);
            // Every data entry is copied into the completion intent as an extra, and the casts
            // require each key and value to be a String.
            for (Map.Entry next : successEvent.data.entrySet()) {
                intent.putExtra((String) next.getKey(), (String) next.getValue());
            }
            Intent intent2 = new Intent(depositOptionsFragment.requireContext(), ProcessChargeCancelActivity.class);
            // 134217728 is PendingIntent.FLAG_UPDATE_CURRENT, so a matching existing PendingIntent
            // takes the new extras. Both intents use request code 115 and differ only in their
            // target activity.
            PendingIntent activity = PendingIntent.getActivity(depositOptionsFragment.requireContext(), 115, intent, 134217728);
            PendingIntent activity2 = PendingIntent.getActivity(depositOptionsFragment.requireContext(), 115, intent2, 134217728);
            v.d.b.e_2 customTabsIntent = depositOptionsFragment.buildCustomTabIntent();
            Context requireContext = depositOptionsFragment.requireContext();
            v.d.b.e_2 defaultTabsIntent = s.a.c.a;
            s.a.p.c(activity, "CompletionIntent");
            s.a.p.c(signedRequest, "ProcessChargeRequest");
            amazonpay.silentpay.e_2.a paymentRequestType = amazonpay.silentpay.e_2.a.PROCESS_CHARGE;
            s.a.c.a(requireContext, paymentRequestType);
            if (s.a.c.e == null) {
                s.a.c.e = new HashSet<>();
            }
            s.a.c.e.add(signedRequest.e);
            // The log records the request id, a literal true for the custom tab intent, and
            // whether the cancel intent is non-null.
            unnamed.p.f("AmazonPay", String.format("processCharge called for request id: %s. Custom tab intent supplied: %s , cancel Intent supplied = %s", new Object[]{signedRequest.e, true, Boolean.valueOf(activity2 != null)}));
            s.a.p.f(requireContext, signedRequest, new s.a.b(requireContext, activity, activity2, customTabsIntent), paymentRequestType);
        }
    }
}
