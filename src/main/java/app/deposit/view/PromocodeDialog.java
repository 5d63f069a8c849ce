/*
 * Dialog that loads promo codes from the server, lists them, and reports a checked code through
 * PromocodeSelectListener. onActivityCreated wires the adapter and the input listeners, shows
 * progress, and queues either a match or a deposit promo-code request through the lazily built
 * DepositCallback, which is constructed with this dialog. onPromocodes refills the shared list and
 * refreshes the adapter. onPromocodeChecked passes the result and selectedCode to the listener,
 * then closes. onError shows the message. Each of these first hides progress. View lookups go
 * through findViewCached, whose cache is emptied when the view is destroyed.
 */
package app.deposit.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import app.analytics.LogUtils;
import app.deposit.view.BannerListener;
import app.profile.api.callbacks.DepositCallback;
import app.network.ApiRequestManager;
import app.ui.base.BaseDialogFragment;
import app.ui.base.LayoutListAdapter;
import app.ui.support.JsonUtils;

import com.selbevo.sportsbuzz11.api.model.home.response.ResBannerList;
import com.selbevo.sportsbuzz11.api.model.profile.Promocode;
import com.selbevo.sportsbuzz11.api.model.profile.response.ResCheckDepositStatus;
import com.selbevo.sportsbuzz11.api.model.profile.response.ResCheckPromocode;
import com.selbevo.sportsbuzz11.api.model.profile.response.ResDepositAmount;
import com.selbevo.sportsbuzz11.api.model.profile.response.ResDepositValidation;
import com.selbevo.sportsbuzz11.api.model.profile.response.ResFixDepositAmount;
import com.selbevo.sportsbuzz11.api.model.profile.response.ResPaymentOptions;
import com.selbevo.sportsbuzz11.api.model.profile.response.ResPromocodes;
import com.selbevo.sportsbuzz11.api.service.ProfileModule;

import kotlin.LazyKt;

import app.network.RequestCallback;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.LazyThreadSafetyMode;

import retrofit2.Call;

import kotlin.Lazy;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Promo code dialog is to show list of available promo codes
 * and allow user to check which one he wants to apply
 **/
public final class PromocodeDialog extends BaseDialogFragment implements BannerListener {
    public final String depositAmount;
    /**
     * Picks which list is requested: non-null loads match promo codes, and null loads deposit
     * promo codes.
     */
    public final String matchLeagueId;
    public final Integer contestLimit;
    /**
     * Receives the checked Promocode together with selectedCode in onPromocodeChecked.
     */
    public PromocodeSelectListener selectListener;
    /**
     * Passed to selectListener along with the check result. This class never assigns it.
     */
    public String selectedCode;
    @SuppressWarnings("unchecked")
    public final Lazy presenter = LazyKt.lazy(new DepositCallbackProvider());
    /**
     * onPromocodes refills this same instance in place and then notifies the adapter built over
     * it, so the field is final and is never reassigned.
     */
    public final ArrayList<Promocode> promocodes = new ArrayList<>();

    public String screenTag;
    /**
     * LazyThreadSafetyMode.NONE does no locking, so the first access should happen on a single
     * thread.
     */
    public final Lazy analyticsManager = LazyKt.lazy(LazyThreadSafetyMode.NONE,new AnalyticsLazyProvider(this, null, null));
    /**
     * Maps view ids to views already found in the current view tree. A LinkedHashMap keeps
     * insertion order, and onDestroyView clears it so views from a destroyed layout are not
     * returned.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    /**
     * The fragment manager rebuilds the dialog through this one after a rotation or a restored
     * process; without its amount and listener it closes in onCreate.
     */
    public PromocodeDialog() {
        this("", null, null, (info, code) -> {});
    }

    /**
     * amount and the listener must be non-null, or the checks below throw. matchLeagueId and
     * contestLimit may be null.
     */
    public PromocodeDialog(String amount, String matchLeagueId, Integer contestLimit, PromocodeSelectListener onPromocodeSelectListener) {
        super();
        Intrinsics.checkNotNullParameter(amount, "amount");
        Intrinsics.checkNotNullParameter(onPromocodeSelectListener, "onPromocodeSelectListener");
        this.matchLeagueId = matchLeagueId;
        this.contestLimit = contestLimit;
        this.selectListener = onPromocodeSelectListener;
        this.depositAmount = amount;
        // Returned by getLogTag.
        this.screenTag = LogUtils.getTag(PromocodeDialog.class);
    }

    /**
     * The status, banner, payment-option, fixed-amount, validation and amount callbacks only
     * null-check their argument. This dialog acts only on promo code lists, check results and
     * errors.
     */
    @Override
    public void onDepositStatus(ResCheckDepositStatus resCheckDepositStatus) {
        Intrinsics.checkNotNullParameter(resCheckDepositStatus, "resCheckDepositStatus");
    }

    @Override
    public void onBanners(ResBannerList resBannerList) {
        Intrinsics.checkNotNullParameter(resBannerList, "resBannerList");
    }

    @Override
    public void onPaymentOptions(ResPaymentOptions resPaymentOptions) {
        Intrinsics.checkNotNullParameter(resPaymentOptions, "response");
    }

    /**
     * Progress is hidden and the listener is notified before dismissal, so the caller gets the
     * Promocode even though the dialog then closes.
     */
    @Override
    public void onPromocodeChecked(ResCheckPromocode response) {
        Intrinsics.checkNotNullParameter(response, "response");
        hideProgress();
        selectListener.onPromocodeSelected(response.getPromocode(), selectedCode);
        hideKeyboardAndDismiss();
    }

    @Override
    public void onPromocodes(ResPromocodes response) {
        Intrinsics.checkNotNullParameter(response, "resPromocodes");
        hideProgress();
        promocodes.clear();
        // A null list from the server becomes an empty list, so the screen is cleared rather than
        // keeping stale codes.
        promocodes.addAll(response.getPromocodeList() != null ? response.getPromocodeList() : (Collection) EmptyList.INSTANCE);
        // findViewCached returns null once the view is gone. The data is then still replaced, but
        // no adapter is notified.
        RecyclerView rvItems = (RecyclerView) findViewCached(com.selbevo.sportsbuzz11.R.id.item_list);
        if(rvItems != null) {
            RecyclerView.Adapter adapter = rvItems.getAdapter();
            if(adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onFixDepositAmount(ResFixDepositAmount resFixDeposit) {
        Intrinsics.checkNotNullParameter(resFixDeposit, "resFixDeposit");
    }

    @Override
    public void onDepositValidation(ResDepositValidation response) {
        Intrinsics.checkNotNullParameter(response, "response");
    }

    @Override
    public void onDepositAmount(ResDepositAmount resDepositAmount) {
        Intrinsics.checkNotNullParameter(resDepositAmount, "resDepositAmount");
    }

    /**
     * requestCode and responseCode are not used. Every error hides progress and shows the message.
     */
    @Override
    public void onError(String errorMessage, int requestCode, int responseCode) {
        Intrinsics.checkNotNullParameter(errorMessage, "errorMessage");
        hideProgress();
        showErrorMessage(errorMessage);
    }

    /**
     * The first call creates the DepositCallback. Later calls return the same instance.
     */
    public final DepositCallback getPresenter() {
        return (DepositCallback) presenter.getValue();
    }

    /**
     * Does nothing when the view or the progress layout is not present.
     */
    public final void hideProgress() {
        View progressLayout = findViewCached(com.selbevo.sportsbuzz11.R.id.progress_layout);
        if(progressLayout != null) {
            progressLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Does nothing when the view or the progress layout is not present.
     */
    public final void showProgress() {
        View progressLayout = findViewCached(com.selbevo.sportsbuzz11.R.id.progress_layout);
        if(progressLayout != null) {
            progressLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // 0 is DialogFragment.STYLE_NORMAL, combined with the AppCompat dialog overlay theme.
        setStyle(0, androidx.appcompat.R.style.ThemeOverlay_AppCompat_Dialog);
        // Rebuilt by the fragment manager (see the no-argument constructor): nothing to show.
        if (bundle != null) {
            dismissAllowingStateLoss();
        }
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        // The adapter is attached before the request is queued, so onPromocodes always has an
        // adapter to notify.
        final RecyclerView rvPromocodes =(RecyclerView) findViewCached(com.selbevo.sportsbuzz11.R.id.item_list);
        rvPromocodes.setAdapter(new LayoutListAdapter<Promocode>(com.selbevo.sportsbuzz11.R.layout.row_promocode, promocodes, PromocodeViewHolderBinder.INSTANCE,com.selbevo.sportsbuzz11.R.id.btn_promocode_apply, new PromocodeApplyListener(this)));

        ((TextView) findViewCached(com.selbevo.sportsbuzz11.R.id.btn_apply)).setOnClickListener(new ApplyPromoClickListener(this));

        ((AppCompatImageView) findViewCached(com.selbevo.sportsbuzz11.R.id.iv_done)).setOnClickListener(new SubmitClickListener(this));

        ((AppCompatEditText) findViewCached(com.selbevo.sportsbuzz11.R.id.edt_promo_code)).addTextChangedListener(new PromocodeTextWatcher(this));

        // Shown before the request. It is hidden again by onPromocodes, onPromocodeChecked or
        // onError.
        showProgress();
        DepositCallback callback = getPresenter();
        //if match league id exist then load match promocodes else deposit promocodes
        if(matchLeagueId != null) {
            ApiRequestManager requestManager = callback.getRequester();
            ProfileModule module = requestManager.getServiceModules().getProfileModule();
            // Throws if the service modules have no profile module.
            Intrinsics.checkNotNull(module);
            Call<ResPromocodes> matchPromocodes = module.getMatchPromocodes(matchLeagueId);
            // Both branches queue with the same request code 68 and use this class's simple name
            // as the tag.
            requestManager.enqueue(new RequestCallback<>(callback, 68, matchPromocodes, PromocodeDialog.class.getSimpleName()), matchPromocodes);
        } else {
            ApiRequestManager requestManager = callback.getRequester();
            ProfileModule module = requestManager.getServiceModules().getProfileModule();
            Intrinsics.checkNotNull(module);
            Call<ResPromocodes> depositPromocodes = module.getDepositPromocodes();
            requestManager.enqueue(new RequestCallback<>(callback, 68, depositPromocodes, PromocodeDialog.class.getSimpleName()), depositPromocodes);
        }
        boolean isDeposit;
        // An empty id counts as a deposit here. Example: null or "" gives the _Deposite tag, and
        // "12" gives _Contest.
        isDeposit = matchLeagueId == null || matchLeagueId.length() == 0;
        navigateWithTag(isDeposit ? LogUtils.getTag(PromocodeDialog.class.getSimpleName() + "_Deposite") : LogUtils.getTag(PromocodeDialog.class.getSimpleName() + "_Contest"), getClass());
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The content is a RelativeLayout that fills the dialog (-1 is MATCH_PARENT).
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        final RelativeLayout layout = new RelativeLayout(getActivity());
        layout.setLayoutParams(new ViewGroup.LayoutParams(-1,-1));
        final Window dialogWindow = dialog.getWindow();
        dialog.setContentView(layout);
        Intrinsics.checkNotNull(dialogWindow);
        dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));

        WindowManager.LayoutParams wl = dialogWindow.getAttributes();
        wl.width = -1;
        // The window is full width and 90% of the screen height. Example: 2000 px tall gives 1800
        // px.
        wl.height = (int) (getResources().getDisplayMetrics().heightPixels * 0.9);
        dialogWindow.setAttributes(wl);

        WindowManager.LayoutParams dialogParams = dialogWindow.getAttributes();
        int offsetX = 0;
        int offsetY = 0;
        dialogParams.x = offsetX;
        TypedValue tv = new TypedValue();
        // The window is pinned to the top and pushed down by the theme's actionBarSize. Example:
        // 56dp at density 3.0 gives y = 168 px.
        if (requireActivity().getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
            offsetY = TypedValue.complexToDimensionPixelSize(tv.data, getResources().getDisplayMetrics());
        }
        offsetY = TypedValue.complexToDimensionPixelSize(tv.data, getResources().getDisplayMetrics());
        dialogParams.y = offsetY;
        dialogWindow.setAttributes(dialogParams);
        dialogWindow.setGravity(Gravity.TOP);
        return dialog;
    }

    /**
     * The keyboard is hidden only while a view exists, but dismiss() runs in every case.
     */
    public void hideKeyboardAndDismiss() {
        if (getView() != null) {
            View view = getView();
            Context context = requireContext();
            Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
            JsonUtils.hideKeyboard(view, context);
        }
        dismiss();
    }

    /**
     * The dialog is shown only when isAdded() returns false.
     */
    @Override
    public void show(androidx.fragment.app.FragmentManager fragmentManager, String tag) {
        Intrinsics.checkNotNullParameter(fragmentManager, "manager");
        // Skips show() when the dialog is already added, so a second call such as a double tap
        // does not add it twice.
        if (!this.isAdded()) {
            super.show(fragmentManager, tag);
        }

    }

    @Override
    public void clearViewCache(){
        viewCache.clear();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The cache is cleared after the view is torn down, so later lookups see no view and
        // return null.
        clearViewCache();
    }

    @Override
    public String getLogTag(){
        return screenTag;
    }

    /**
     * The cache is checked first, then the live view tree. Null results are not cached, so a
     * missing view is looked up again on each call. Returns null before onCreateView or after
     * onDestroyView.
     */
    public View findViewCached(int viewId) {
        View view = viewCache.get(viewId);
        if (view == null) {
            if (getView() != null) {
                view = getView().findViewById(viewId);
                if(view != null) {
                    viewCache.put(viewId, view);
                }
            }
        }
        return view;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // false leaves attaching the view to the dialog machinery.
        return inflater.inflate(com.selbevo.sportsbuzz11.R.layout.frg_promocode, container, false);
    }

    // Creates the presenter lazily for this dialog
    private final class DepositCallbackProvider extends Lambda implements Function0 {
        /**
         * Arity 0, since invoke takes no arguments.
         */
        DepositCallbackProvider() {
            super(0);
        }

        @Override
        public Object invoke() {
            return new DepositCallback(PromocodeDialog.this);
        }
    }

    /**
     * Called once per successful promo code check, with the server's Promocode and the code stored
     * in selectedCode.
     */
    public interface PromocodeSelectListener {
        void onPromocodeSelected(Promocode info, String code);
    }
}
