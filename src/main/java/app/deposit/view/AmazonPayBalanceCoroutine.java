package app.deposit.view;

import androidx.recyclerview.widget.RecyclerView;

import com.selbevo.sportsbuzz11.R;

/**
 * Coroutine body that stores a pay client on the fragment and then refreshes the payment options
 * list.
 */
@z1.s.j.a.e(c = "com.selbevo.sportsbuzz11.main.dashboard.profile.fragment.PaymentOptionsFrag$showAPayBalanceView$1", f = "PaymentOptionsFrag.kt", l = {}, m = "invokeSuspend")
public final class AmazonPayBalanceCoroutine extends z1.s.j.a.h implements z1.v.a.p {

    public final DepositOptionsFragment fragment;

    public final s.a.f payClient;

    public AmazonPayBalanceCoroutine(DepositOptionsFragment depositOptionsFragment, s.a.f client, z1.s.d<? super AmazonPayBalanceCoroutine> continuation) {
        super(2, (z1.s.d) continuation);
        this.fragment = depositOptionsFragment;
        this.payClient = client;
    }

    @Override
    public final z1.s.d<z1.o> create(Object obj, z1.s.d<?> continuation) {
        return (z1.s.d) new AmazonPayBalanceCoroutine(this.fragment, this.payClient, (z1.s.d) continuation);
    }

    @Override
    public Object h(Object obj, Object obj2) {
        a2.a.z scope = (a2.a.z) obj;
        z1.s.d continuation = (z1.s.d) obj2;
        // Each call builds a fresh instance and runs its body immediately. There is no suspension
        // point, so it always completes at once and returns unit.
        AmazonPayBalanceCoroutine amazonPayBalanceCoroutine = new AmazonPayBalanceCoroutine(this.fragment, this.payClient, continuation);
        z1.o unit = z1.o.a;
        amazonPayBalanceCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        e.l.a.a.e.U0(obj);
        DepositOptionsFragment depositOptionsFragment = this.fragment;
        // The client is stored before the refresh. Swapping the order would refresh the list while
        // the fragment still holds the previous client.
        depositOptionsFragment.payClient = this.payClient;
        RecyclerView recyclerView = (RecyclerView) depositOptionsFragment.findViewCached(R.id.rv_deposit_types);
        // The list view and its adapter may both be absent, so each is null-checked before the
        // refresh.
        if (recyclerView != null) {
            RecyclerView.e adapter = recyclerView.getAdapter();
            if (adapter != null) {
                adapter.o.b();
            }
        }
        return z1.o.a;
    }
}
