/*
 * Sets up the deposit options list: it attaches an adapter over the fragment's paymentOptions
 * list, refills that list from the fragment arguments, and switches between a loading shimmer and
 * the list. The adapter is built on the same ArrayList instance that is then cleared and refilled,
 * so the adapter shows the new contents. When the arguments supply no options, the shimmer shows,
 * the list and proceed button hide, and depositModel is asked to fetch options. Otherwise the list
 * and proceed button show at once. The fragment is stored in the static sInstance on both paths.
 */
package app.deposit.view;

import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.selbevo.sportsbuzz11.R;
import com.selbevo.sportsbuzz11.api.model.profile.PaymentOptions;

import java.io.Serializable;
import java.util.ArrayList;

import app.AppConstants;
import app.profile.api.callbacks.DepositCallback;
import app.ui.base.LayoutListAdapter;
import kotlin.jvm.internal.Intrinsics;

public final class DepositTypesLoader implements Runnable {
    public final DepositOptionsFragment fragment;

    public DepositTypesLoader(DepositOptionsFragment depositOptionsFragment) {
        this.fragment = depositOptionsFragment;
    }

    @Override
    public final void run() {
        DepositOptionsFragment depositOptionsFragment = this.fragment;
        DepositOptionsFragment.Companion companion = DepositOptionsFragment.Companion;
        Intrinsics.checkNotNullParameter(depositOptionsFragment, "this$0");
        ((RecyclerView) depositOptionsFragment.findViewCached(R.id.rv_deposit_types)).setAdapter(new LayoutListAdapter<>(R.layout.item_payment_options, depositOptionsFragment.paymentOptions, new PaymentOptionBinder(depositOptionsFragment), kotlin.collections.CollectionsKt.listOf(new Integer[]{Integer.valueOf(R.id.root), Integer.valueOf(R.id.btn_delink)}), new PaymentOptionClickHandler(depositOptionsFragment), null));
        // Clearing before adding keeps a second run from duplicating entries.
        depositOptionsFragment.paymentOptions.clear();
        ArrayList<PaymentOptions> arrayList = depositOptionsFragment.paymentOptions;
        // payment options handed over in the fragment arguments
        Bundle bundle = depositOptionsFragment.getArguments();
        Serializable serializable = bundle != null ? bundle.getSerializable("65") : null;
        // A missing bundle, a missing key or a value of another type all give an empty list, which
        // leads to the fetch branch below.
        ArrayList arrayList2 = serializable instanceof ArrayList ? (ArrayList) serializable : null;
        if (arrayList2 == null) {
            arrayList2 = new ArrayList();
        }
        arrayList.addAll(arrayList2);
        // Visibility 0 is View.VISIBLE and 8 is View.GONE.
        if (depositOptionsFragment.paymentOptions.isEmpty()) {
            ShimmerFrameLayout shimmerFrameLayout = (ShimmerFrameLayout) depositOptionsFragment.findViewCached(R.id.shimmer_deposit_types);
            Intrinsics.checkNotNullExpressionValue(shimmerFrameLayout, "shimmer_deposit_types");
            shimmerFrameLayout.setVisibility(0);
            RecyclerView recyclerView = (RecyclerView) depositOptionsFragment.findViewCached(R.id.rv_deposit_types);
            Intrinsics.checkNotNullExpressionValue(recyclerView, "rv_deposit_types");
            recyclerView.setVisibility(8);
            TextView textView = (TextView) depositOptionsFragment.findViewCached(R.id.btn_proceed);
            Intrinsics.checkNotNullExpressionValue(textView, "btn_proceed");
            textView.setVisibility(8);
            DepositCallback depositCallback = depositOptionsFragment.depositModel;
            if (depositCallback != null) {
                // The fetch is keyed by this fragment class. If depositModel is not set when this
                // runs, an uninitialized-property exception is thrown instead.
                depositCallback.fetchPaymentOptions(DepositOptionsFragment.class);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("depositModel");
                throw null;
            }
        } else {
            ShimmerFrameLayout shimmerFrameLayout2 = (ShimmerFrameLayout) depositOptionsFragment.findViewCached(R.id.shimmer_deposit_types);
            Intrinsics.checkNotNullExpressionValue(shimmerFrameLayout2, "shimmer_deposit_types");
            shimmerFrameLayout2.setVisibility(8);
            RecyclerView recyclerView2 = (RecyclerView) depositOptionsFragment.findViewCached(R.id.rv_deposit_types);
            Intrinsics.checkNotNullExpressionValue(recyclerView2, "rv_deposit_types");
            recyclerView2.setVisibility(0);
            TextView textView2 = (TextView) depositOptionsFragment.findViewCached(R.id.btn_proceed);
            Intrinsics.checkNotNullExpressionValue(textView2, "btn_proceed");
            textView2.setVisibility(0);
            // read but unused
            int configValue = AppConstants.FLAG;
            Intrinsics.checkNotNullExpressionValue(Boolean.FALSE, "HAS_FEATURE_PAYMENT_AMAZON_PAY");
        }
        // Assigned after the list is set up, on either branch.
        DepositOptionsFragment.sInstance = depositOptionsFragment;
    }
}
