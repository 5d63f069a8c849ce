/*
 * Starts a deposit from DepositOptionsFragment. A payment option must be selected. Its type key is
 * copied into the fragment's ReqDepositMoney, a deposit-initiated analytics event is logged and
 * progress is shown. The Amazon type then goes to the fragment's balance lookup, and any other
 * type is sent as a depositMoney call through the DepositCallback's ApiRequestManager, with the
 * result going back to that callback.
 */
package app.deposit.view;

import android.view.View;

import com.selbevo.sportsbuzz11.R;
import com.selbevo.sportsbuzz11.api.model.profile.PaymentOptions;
import com.selbevo.sportsbuzz11.api.model.profile.PaymentOptionsEnum;
import com.selbevo.sportsbuzz11.api.model.profile.request.ReqDepositMoney;
import com.selbevo.sportsbuzz11.api.model.profile.response.ResDepositAmount;
import com.selbevo.sportsbuzz11.api.service.ProfileModule;

import java.util.Objects;

import app.analytics.AnalyticsEvents;
import app.network.ApiRequestManager;
import app.network.RequestCallback;
import app.profile.api.callbacks.DepositCallback;
import kotlin.jvm.internal.Intrinsics;
import retrofit2.Call;
import common.util.CollectionUtils;

public final class DepositClickListener implements View.OnClickListener {
    public final DepositOptionsFragment host;

    public DepositClickListener(DepositOptionsFragment depositOptionsFragment) {
        this.host = depositOptionsFragment;
    }

    @Override
    public final void onClick(View view) {
        DepositOptionsFragment depositOptionsFragment = this.host;
        PaymentOptionsFragCompanion paymentOptionsFragCompanion = DepositOptionsFragment.sInstance;
        Intrinsics.checkNotNullParameter(depositOptionsFragment, "this$0");
        PaymentOptions selectedPaymentOption = depositOptionsFragment.selectedPaymentOption;
        PaymentOptionsEnum depositTypeEnum;
        String str = null;
        // str stays null when nothing is selected or the option has no type enum; both cases show
        // please_select_deposit_type and return before any request is made.
        if (selectedPaymentOption != null && (depositTypeEnum = selectedPaymentOption.getDepositTypeEnum()) != null) {
            str = depositTypeEnum.getKey();
        }
        if (str == null) {
            String string = depositOptionsFragment.getString(R.string.please_select_deposit_type);
            Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.please_select_deposit_type)");
            depositOptionsFragment.showErrorMessage(string);
            return;
        }
        // The key is written into the shared request object here, so the analytics call and the
        // Amazon check below both read the chosen type from that object.
        depositOptionsFragment.getReqDepositMoney().setPaymentType(depositOptionsFragment.selectedPaymentOption.getDepositTypeEnum().getKey());
        AnalyticsEvents analyticsEvents = depositOptionsFragment.getPaymentTracker();
        String amount = depositOptionsFragment.getReqDepositMoney().getAmount();
        // A null amount is logged as null instead of being parsed; otherwise it is converted by
        // CollectionUtils.parseFloat.
        Float parseFloat = amount == null ? null : CollectionUtils.parseFloat(amount);
        String promoCode = depositOptionsFragment.getReqDepositMoney().getPromoCode();
        // A null promo code and a null payment type are both logged as empty strings.
        if (promoCode == null) {
            promoCode = "";
        }
        String paymentType = depositOptionsFragment.getReqDepositMoney().getPaymentType();
        if (paymentType == null) {
            paymentType = "";
        }
        analyticsEvents.logDepositInitiated(parseFloat, promoCode, paymentType);
        // Progress is shown before the branch, so both the Amazon path and the request path start
        // with the indicator visible.
        depositOptionsFragment.showProgress();
        // Example: with the Amazon option selected, paymentType equals PaymentOptionsEnum.AMAZON's
        // key, so getBalance(true) runs and this listener sends no deposit request.
        if (Intrinsics.areEqual(depositOptionsFragment.getReqDepositMoney().getPaymentType(), PaymentOptionsEnum.AMAZON.getKey())) {
            depositOptionsFragment.getBalance(true);
            return;
        }
        DepositCallback depositModel = depositOptionsFragment.depositModel;
        // depositModel receives the network result; if the fragment has not set it, control
        // reaches throwUninitializedPropertyAccessException and the click throws.
        if (depositModel != null) {
            ReqDepositMoney reqDepositMoney = depositOptionsFragment.getReqDepositMoney();
            Intrinsics.checkNotNullParameter(reqDepositMoney, "reqDepositMoney");
            Intrinsics.checkNotNullParameter(DepositOptionsFragment.class, "javaClass");
            ApiRequestManager requester = depositModel.getRequester();
            Objects.requireNonNull(requester);
            Intrinsics.checkNotNullParameter(reqDepositMoney, "reqDepositMoney");
            Intrinsics.checkNotNullParameter(depositModel, "listener");
            Intrinsics.checkNotNullParameter(DepositOptionsFragment.class, "tag");
            ProfileModule profileModule = requester.getServiceModules().getProfileModule();
            // Throws if the requester's service modules have no ProfileModule.
            Intrinsics.checkNotNull(profileModule);
            Call<ResDepositAmount> depositMoney = profileModule.depositMoney(reqDepositMoney);
            // The call is wrapped in a RequestCallback with the value 21 and the fragment's simple
            // class name, then enqueued, so the response arrives later at depositModel.
            requester.enqueue(new RequestCallback<>(depositModel, 21, depositMoney, DepositOptionsFragment.class.getSimpleName()), depositMoney);
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("depositModel");
        throw null;
    }
}
