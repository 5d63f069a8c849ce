/*
 * Binds one payment-option row in DepositOptionsFragment's list. It is called with a view holder,
 * a position and a PaymentOptions item, and fills the title, icon, enabled state, selection,
 * Amazon Pay balance, delink button and offer text. Selection and balance come from the fragment's
 * selectedPaymentOption and amazonPayBalance fields, so rows change only when the adapter rebinds
 * after those fields change, as HideAmazonBalanceCoroutine does.
 */
package app.deposit.view;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.recyclerview.widget.RecyclerView;

import amazonpay.silentpay.GetBalanceResponse;
import com.selbevo.sportsbuzz11.R;
import com.selbevo.sportsbuzz11.api.model.profile.PaymentOptions;
import com.selbevo.sportsbuzz11.api.model.profile.PaymentOptionsEnum;
import com.selbevo.sportsbuzz11.api.service.MatchDetailModule;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

/**
 * Function3 whose arguments arrive in the order view holder, position, item.
 */
public final class PaymentOptionBinder extends Lambda implements Function3 {
    public final DepositOptionsFragment host;

    public PaymentOptionBinder(DepositOptionsFragment depositOptionsFragment) {
        super(3);
        this.host = depositOptionsFragment;
    }

    @Override
    public Object invoke(Object obj, Object obj2, Object obj3) {
        RecyclerView.ViewHolder viewHolder = (RecyclerView.ViewHolder) obj;
        int intValue = ((Number) obj2).intValue();
        PaymentOptions paymentOptions = (PaymentOptions) obj3;
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        Intrinsics.checkNotNullParameter(paymentOptions, "item");
        View view = viewHolder.itemView;
        DepositOptionsFragment depositOptionsFragment = this.host;
        ((TextView) view.findViewById(R.id.tv_title)).setText(paymentOptions.getName());
        AppCompatImageView appCompatImageView = (AppCompatImageView) view.findViewById(R.id.img_deposit);
        Intrinsics.checkNotNullExpressionValue(appCompatImageView, "it.img_deposit");
        MatchDetailModule.Companion.loadImageWithPlaceholder(appCompatImageView, paymentOptions.getSImage(), null, 0, false);
        // Disabled options are drawn at 0.5 alpha and the row itself is disabled; enabled options
        // are drawn at full opacity.
        view.setAlpha(paymentOptions.isEnable() ? 1.0f : 0.5f);
        view.setEnabled(paymentOptions.isEnable());
        String key = paymentOptions.getDepositTypeEnum().getKey();
        PaymentOptions selectedPaymentOption = depositOptionsFragment.selectedPaymentOption;
        PaymentOptionsEnum depositTypeEnum;
        String str = null;
        if (selectedPaymentOption != null && (depositTypeEnum = selectedPaymentOption.getDepositTypeEnum()) != null) {
            str = depositTypeEnum.getKey();
        }
        // A row is selected when its type key equals the selected option's key; with nothing
        // selected, str is null and no row with a non-null key matches.
        view.setSelected(Intrinsics.areEqual(key, str));
        ((AppCompatRadioButton) view.findViewById(R.id.radio_button)).setChecked(view.isSelected());
        TextView textView = (TextView) view.findViewById(R.id.tv_balance);
        Intrinsics.checkNotNullExpressionValue(textView, "it.tv_balance");
        // tv_balance is VISIBLE (0) only on the Amazon row, and only while amazonPayBalance is
        // set; in every other case it is GONE (8).
        textView.setVisibility((depositOptionsFragment.amazonPayBalance != null && Intrinsics.areEqual(paymentOptions.getDepositTypeEnum().getKey(), PaymentOptionsEnum.AMAZON.getKey())) ? 0 : 8);
        Button button = (Button) view.findViewById(R.id.btn_delink);
        Intrinsics.checkNotNullExpressionValue(button, "it.btn_delink");
        TextView textView2 = (TextView) view.findViewById(R.id.tv_balance);
        Intrinsics.checkNotNullExpressionValue(textView2, "it.tv_balance");
        // The delink button copies tv_balance's visibility, so the two appear and disappear
        // together.
        button.setVisibility(textView2.getVisibility() == 0 ? 0 : 8);
        TextView textView3 = (TextView) view.findViewById(R.id.tv_balance);
        Intrinsics.checkNotNullExpressionValue(textView3, "it.tv_balance");
        // This reads back the visibility set above, so amazonPayBalance is non-null whenever this
        // branch runs and the assertion below holds.
        if (textView3.getVisibility() == 0) {
            TextView textView4 = (TextView) view.findViewById(R.id.tv_balance);
            Object[] objArr = new Object[1];
            GetBalanceResponse payClient = depositOptionsFragment.amazonPayBalance;
            Intrinsics.checkNotNull(payClient);
            objArr[0] = payClient.getBalance();
            // The balance is passed as the only format argument of amazonpay_balance_text.
            textView4.setText(depositOptionsFragment.getString(R.string.amazonpay_balance_text, objArr));
        }
        TextView textView5 = (TextView) view.findViewById(R.id.tv_offer);
        Intrinsics.checkNotNullExpressionValue(textView5, "it.tv_offer");
        String offer = paymentOptions.getOffer();
        // The offer line is shown only for a non-blank offer; null, "" or "  " all hide it.
        textView5.setVisibility(!(offer == null || StringsKt.isBlank(offer)) ? 0 : 8);
        TextView textView6 = (TextView) view.findViewById(R.id.tv_offer);
        String offer2 = paymentOptions.getOffer();
        // A null offer becomes "" so the text is cleared; rows are reused, and otherwise the row
        // would keep the offer of the item it showed before.
        if (offer2 == null) {
            offer2 = "";
        }
        textView6.setText(offer2);
        return Unit.INSTANCE;
    }
}
