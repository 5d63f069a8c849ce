/*
 * Coroutine body that clears the stored Amazon Pay balance and redraws the payment-option list, so
 * PaymentOptionBinder stops showing the balance text and the delink button. It finishes without
 * ever suspending.
 */
package app.deposit.view;

import androidx.recyclerview.widget.RecyclerView;

import com.selbevo.sportsbuzz11.R;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Holds the fragment to update; each start gets its own instance through create or invoke.
 */
@DebugMetadata(c = "com.selbevo.sportsbuzz11.main.dashboard.profile.fragment.PaymentOptionsFrag$hideAPayBalanceView$1", f = "PaymentOptionsFrag.kt", l = {}, m = "invokeSuspend")
/* compiled from: PaymentOptionsFrag.kt */
public final class HideAmazonBalanceCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final DepositOptionsFragment fragment;

    public HideAmazonBalanceCoroutine(DepositOptionsFragment depositOptionsFragment, Continuation<? super HideAmazonBalanceCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.fragment = depositOptionsFragment;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // create copies only the fragment reference and pairs it with the new continuation.
        return (Continuation<Unit>) (Continuation) new HideAmazonBalanceCoroutine(this.fragment, (Continuation) continuation);
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        // invoke builds a fresh instance and calls invokeSuspend with Unit directly, so the whole
        // body completes within this call.
        return new HideAmazonBalanceCoroutine(this.fragment, (Continuation) continuation).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // throwOnFailure rethrows if the value passed in is a failed Result, before any state
        // changes.
        kotlin.ResultKt.throwOnFailure(obj);
        // The field is cleared before the rebind, so every row bound afterwards sees null and
        // hides tv_balance and btn_delink.
        this.fragment.amazonPayBalance = null;
        RecyclerView recyclerView = (RecyclerView) this.fragment.findViewCached(R.id.rv_deposit_types);
        // If the list or its adapter is absent, the balance is still cleared but no refresh
        // happens.
        if (recyclerView != null) {
            RecyclerView.Adapter adapter = recyclerView.getAdapter();
            if (adapter != null) {
                // notifyDataSetChanged rebinds every row, because any row may be the Amazon one.
                adapter.notifyDataSetChanged();
            }
        }
        return Unit.INSTANCE;
    }
}
