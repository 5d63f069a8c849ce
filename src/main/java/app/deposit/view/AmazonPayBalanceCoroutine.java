/*
 * Runs as a coroutine body that hands a fetched balance response to the deposit options fragment
 * and redraws its payment list. The two fields are set once in the constructor, and create and
 * invoke each build a fresh copy from them. invoke runs that copy's body at once with Unit. The
 * body stores the response on the fragment before notifying the adapter, so rows bound during the
 * refresh can read the new balance.
 */
package app.deposit.view;

import amazonpay.silentpay.GetBalanceResponse;

import androidx.recyclerview.widget.RecyclerView;

import com.selbevo.sportsbuzz11.R;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.selbevo.sportsbuzz11.main.dashboard.profile.fragment.PaymentOptionsFrag$showAPayBalanceView$1", f = "PaymentOptionsFrag.kt", l = {}, m = "invokeSuspend")
public final class AmazonPayBalanceCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {

    // Fragment that receives the balance and owns the list being refreshed.
    public final DepositOptionsFragment fragment;

    public final GetBalanceResponse payClient;

    public AmazonPayBalanceCoroutine(DepositOptionsFragment depositOptionsFragment, GetBalanceResponse client, kotlin.coroutines.Continuation<? super AmazonPayBalanceCoroutine> continuation) {
        super(2, (kotlin.coroutines.Continuation) continuation);
        this.fragment = depositOptionsFragment;
        this.payClient = client;
    }

    @Override
    public final kotlin.coroutines.Continuation<kotlin.Unit> create(Object obj, kotlin.coroutines.Continuation<?> continuation) {
        return (kotlin.coroutines.Continuation) new AmazonPayBalanceCoroutine(this.fragment, this.payClient, (kotlin.coroutines.Continuation) continuation);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        kotlinx.coroutines.CoroutineScope scope = (kotlinx.coroutines.CoroutineScope) obj;
        kotlin.coroutines.Continuation continuation = (kotlin.coroutines.Continuation) obj2;
        AmazonPayBalanceCoroutine amazonPayBalanceCoroutine = new AmazonPayBalanceCoroutine(this.fragment, this.payClient, continuation);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        // The body has no suspension point, so invokeSuspend completes here and its result is
        // dropped in favour of Unit.
        amazonPayBalanceCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the resumed value carries a failure, so nothing is stored after an error.
        kotlin.ResultKt.throwOnFailure(obj);
        DepositOptionsFragment depositOptionsFragment = this.fragment;
        depositOptionsFragment.amazonPayBalance = this.payClient;
        // If the list view is not found or has no adapter yet, only the field is updated and no
        // redraw happens.
        RecyclerView recyclerView = (RecyclerView) depositOptionsFragment.findViewCached(R.id.rv_deposit_types);
        if (recyclerView != null) {
            RecyclerView.Adapter adapter = recyclerView.getAdapter();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
