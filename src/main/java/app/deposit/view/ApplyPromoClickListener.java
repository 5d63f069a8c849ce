/*
 * Applies a typed promo code: it shows progress, stores the trimmed text of the promo field on the
 * PromocodeDialog, then asks the dialog's presenter to check that code.
 */
package app.deposit.view;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import com.selbevo.sportsbuzz11.R;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class ApplyPromoClickListener implements View.OnClickListener {
    public final PromocodeDialog host;

    public ApplyPromoClickListener(PromocodeDialog promocodeDialog) {
        this.host = promocodeDialog;
    }

    @Override
    public final void onClick(View view) {
        PromocodeDialog promocodeDialog = this.host;
        Intrinsics.checkNotNullParameter(promocodeDialog, "this$0");
        promocodeDialog.showProgress();
        // Trimming turns "  ABC " into "ABC"; the value is stored in selectedCode before the
        // request, so the dialog can read it again later.
        promocodeDialog.selectedCode = StringsKt.trim(String.valueOf(((AppCompatEditText) promocodeDialog.findViewCached(R.id.edt_promo_code)).getText())).toString();
        // The check sends the dialog's league id, deposit amount and contest limit along with the
        // code, and uses PromocodeDialog.class as the request tag.
        promocodeDialog.getPresenter().requestPromocodeCheck(promocodeDialog.matchLeagueId, promocodeDialog.selectedCode, promocodeDialog.depositAmount, promocodeDialog.contestLimit, PromocodeDialog.class);
    }
}
