package app.profile.ui;

import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.selbevo.sportsbuzz11.R;
import com.selbevo.sportsbuzz11.api.model.profile.transactions.Transaction;
import com.selbevo.sportsbuzz11.api.service.MatchDetailModule;
import com.selbevo.sportsbuzz11.main.dashboard.profile.activity.TransactionsAct;

import java.util.TimeZone;

import app.ui.support.JsonUtils;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

/**
 * Binds one Transaction to a list row. It takes the view holder, the position and the item, and
 * every path returns Unit.
 */
public final class TransactionRowBinder extends kotlin.jvm.internal.Lambda implements Function3 {
    public final TransactionsAct transactionsAct;

    public TransactionRowBinder(TransactionsAct transactionsAct) {
        super(3);
        this.transactionsAct = transactionsAct;
    }

    @Override // kotlin.jvm.functions.Function3
    public Object invoke(Object holder, Object position, Object item) {
        String str;
        RecyclerView.ViewHolder viewHolder = (RecyclerView.ViewHolder) holder;
        ((Number) position).intValue();
        Transaction transactionData = (Transaction) item;
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        Intrinsics.checkNotNullParameter(transactionData, "transaction");
        TextView tvTransDate = (TextView) viewHolder.itemView.findViewById(R.id.tv_trans_date);
        String date = transactionData.getDate();
        String amountText = null;
        // A null date leaves the field blank. No zone argument is passed here, unlike the time
        // below.
        tvTransDate.setText(date != null ? MatchDetailModule.Companion.convertDateFormat(date, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "dd MMM yyyy", null, false, null) : null);
        TextView tvTime = (TextView) viewHolder.itemView.findViewById(R.id.tv_time);
        String date2 = transactionData.getDate();
        if (date2 != null) {
            // The time is converted to the zone looked up as "IST" and shown on a 12-hour clock
            // with an AM/PM marker.
            TimeZone timeZone = TimeZone.getTimeZone("IST");
            Intrinsics.checkNotNullExpressionValue(timeZone, "getTimeZone(\"IST\")");
            str = MatchDetailModule.Companion.convertDateFormat(date2, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "hh:mm a", null, false, timeZone);
        } else {
            str = null;
        }
        tvTime.setText(str);
        ((TextView) viewHolder.itemView.findViewById(R.id.tv_trans_desc)).setText(transactionData.getRemarks());
        ((TextView) viewHolder.itemView.findViewById(R.id.tv_trans_id)).setText(transactionData.getId());
        TextView tvTransId = (TextView) viewHolder.itemView.findViewById(R.id.tv_trans_id);
        Intrinsics.checkNotNullExpressionValue(tvTransId, "viewHolder.itemView.tv_trans_id");
        String id = transactionData.getId();
        boolean hasTransId = true;
        int labelVisibility = 0;
        // The id text and its label follow one rule. They are visible (0) only when the id is
        // non-null and kotlin.text.StringsKt.isBlank returns false for it, and gone (8) otherwise.
        tvTransId.setVisibility(!(id != null && !kotlin.text.StringsKt.isBlank(id)) ^ true ? 0 : 8);
        TextView lableTransId = (TextView) viewHolder.itemView.findViewById(R.id.lable_trans_id);
        Intrinsics.checkNotNullExpressionValue(lableTransId, "viewHolder.itemView.lable_trans_id");
        String id2 = transactionData.getId();
        if (!(id2 != null && !kotlin.text.StringsKt.isBlank(id2))) {
            hasTransId = false;
        }
        if (!hasTransId) {
            labelVisibility = 8;
        }
        lableTransId.setVisibility(labelVisibility);
        TextView tvMoney = (TextView) viewHolder.itemView.findViewById(R.id.tv_money);
        TransactionsAct transactionsAct = this.transactionsAct;
        Object[] args = new Object[1];
        Float amount = transactionData.getAmount();
        if (amount != null) {
            amountText = amount.toString();
        }
        // A missing amount is formatted as "0", so the balance string always gets an argument.
        if (amountText == null) {
            amountText = "0";
        }
        args[0] = JsonUtils.formatAmount(amountText);
        tvMoney.setText(transactionsAct.getString(R.string.balance_text, args));
        ((AppCompatImageView) viewHolder.itemView.findViewById(R.id.ic_transaction_cr_db)).setActivated(transactionData.isCredit());
        String transactionType = transactionData.getTransactionType();
        if (transactionType != null) {
            // The bonus is only shown for these transaction types
            switch (transactionType) {
                case "Play-Return":
                case "Deposit":
                case "Play":
                case "Opening":
                    break;
                // Every other type hides the bonus view and returns early. That way a recycled row
                // never keeps a bonus shown for an earlier item.
                default:
                    ((TextView) viewHolder.itemView.findViewById(R.id.tv_bonus)).setVisibility(8);
                    return kotlin.Unit.INSTANCE;
            }
            if (transactionData.getBonus() != null) {
                Float bonus = transactionData.getBonus();
                Intrinsics.checkNotNull(bonus);
                // Only a positive bonus is shown. A null, zero or negative bonus falls through to
                // the hide below.
                if (bonus.floatValue() > 0.0d) {
                    ((TextView) viewHolder.itemView.findViewById(R.id.tv_bonus)).setVisibility(0);
                    TextView tvBonus = (TextView) viewHolder.itemView.findViewById(R.id.tv_bonus);
                    TransactionsAct transactionsAct2 = this.transactionsAct;
                    Object[] bonusArgs = new Object[1];
                    Float bonus2 = transactionData.getBonus();
                    Intrinsics.checkNotNull(bonus2);
                    bonusArgs[0] = JsonUtils.formatDecimal(bonus2, 2, null, 2);
                    tvBonus.setText(transactionsAct2.getString(R.string.bonus_text, bonusArgs));
                    return kotlin.Unit.INSTANCE;
                }
            }
            ((TextView) viewHolder.itemView.findViewById(R.id.tv_bonus)).setVisibility(8);
            return kotlin.Unit.INSTANCE;
        }
        ((TextView) viewHolder.itemView.findViewById(R.id.tv_bonus)).setVisibility(8);
        return kotlin.Unit.INSTANCE;
    }
}
