/*
 * Shows a contest join summary for the selected teams: the team count, the total entry (fee times
 * team count), the wallet amount used, the usable bonus, and a join button labelled with any
 * amount still due. calculatePayable and calculateBonus derive these from the user cached in
 * SessionPreferences, the applied promocode and the bonus percentage, and they are recomputed on
 * every refresh. Views come through viewCache, which fills on lookup and is emptied in
 * onDestroyView. A KYC check either prompts the user or opens deposit with request 104; a
 * successful return refetches the profile, and onProfile refreshes the figures.
 */
package app.home.banner;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.selbevo.sportsbuzz11.R;
import com.selbevo.sportsbuzz11.api.model.BaseResponse;
import com.selbevo.sportsbuzz11.api.model.enums.MatchStatus;
import com.selbevo.sportsbuzz11.api.model.match_details.MyTeamModel;
import com.selbevo.sportsbuzz11.api.model.profile.Promocode;
import com.selbevo.sportsbuzz11.api.model.profile.User;
import com.selbevo.sportsbuzz11.api.model.profile.response.ResAadhaarCard;
import com.selbevo.sportsbuzz11.api.model.profile.response.ResKYCDetail;
import com.selbevo.sportsbuzz11.api.model.profile.response.ResKYCDisclaimer;
import com.selbevo.sportsbuzz11.api.model.profile.response.ResLeaderShipBoard;
import com.selbevo.sportsbuzz11.api.model.profile.response.ResPanCard;
import com.selbevo.sportsbuzz11.api.model.profile.response.ResProfile;
import com.selbevo.sportsbuzz11.main.dashboard.profile.activity.DepositAct;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.LazyThreadSafetyMode;

import app.analytics.LogUtils;
import app.fantasy.myteam.holder.MyTeamsAdapter;
import app.profile.api.callbacks.ContestNavigator;
import app.profile.api.callbacks.ProfileCallback;
import app.profile.api.views.BannerView;
import app.profile.api.views.ProfileView;
import app.ui.base.BaseDialogFragment;
import app.ui.form.MatchState;
import app.ui.support.JsonUtils;
import app.ui.support.SessionPreferences;

/**
 * Lets a user join a contest, or info about wallet or teams selected.
 * Applies bonus, and promocode offers if available.
 */
public final class PaymentDialog extends BaseDialogFragment
		implements MyTeamsAdapter.MyTeamClickListener, ProfileView, BannerView {

	public static final int DEFAULT_ZERO = 0;
	public final String matchKey;
	/**
	 * When null, the bonus row stays hidden.
	 */
	public final Integer bonusPercent;
	public final double entryFee;
	public final String gameCategory;
	public final List<MyTeamModel> selectedTeams;
	/**
	 * Its discount, if any, is subtracted from the total before wallet and bonus are applied; null
	 * means no discount.
	 */
	public Promocode appliedPromocode;
	public final kotlin.jvm.functions.Function1<String, kotlin.Unit> onSelected;
	/**
	 * Each lazy builds its value on first getValue: profileLazy holds SessionPreferences,
	 * resultRouterLazy a ProfileCallback, configLazy the tracker from ConfigProvider, and
	 * teamAdapterLazy a ContestNavigator.
	 */
	public final kotlin.Lazy profileLazy;
	public final kotlin.Lazy resultRouterLazy;
	public final kotlin.Lazy configLazy;
	public final kotlin.Lazy teamAdapterLazy;
	public String tag = LogUtils.getTag(PaymentDialog.class);
	/**
	 * Last cap computed by calculateBonus; it persists between calls and is the value that method
	 * returns.
	 */
	public Double bonusCap;
	/**
	 * Maps a view id to its view; filled by findCachedView and cleared when the view is destroyed.
	 */
	public Map<Integer, View> viewCache = new LinkedHashMap<>();

	/**
	 * The fragment manager rebuilds the dialog through this one after a rotation or a restored
	 * process; without its contest and callback it closes in onCreate.
	 */
	public PaymentDialog() {
		// An empty list rather than null keeps selectedTeams.size() callable; an entry fee of 0.0
		// makes every total zero.
		this(null, null, 0.0, new ArrayList<>(), null, null);
	}

	public PaymentDialog(
			String matchKey,
			Integer bonusPercent,
			double entryFee,
			List<MyTeamModel> selectedTeams,
			String gameCategory,
			kotlin.jvm.functions.Function1<? super String, kotlin.Unit> onSelected) {
		super();
		this.matchKey = matchKey;
		this.bonusPercent = bonusPercent;
		this.entryFee = entryFee;
		this.selectedTeams = selectedTeams;
		this.gameCategory = gameCategory;
		this.onSelected = (kotlin.jvm.functions.Function1<String, kotlin.Unit>) onSelected;
		// NONE skips locking, so this lazy must only be read from a single thread.
		profileLazy = kotlin.LazyKt.lazy(LazyThreadSafetyMode.NONE, new ProfileProvider(this, null, null));

		final class ProfileCallbackProvider extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
			@Override
			public Object invoke() {
				return new ProfileCallback(PaymentDialog.this);
			}

			public ProfileCallbackProvider() {
				super(0);
			}
		}

		// The default lazy mode is synchronized; the ProfileCallback is built with this dialog as
		// its view.
		resultRouterLazy = kotlin.LazyKt.lazy(new ProfileCallbackProvider());
		configLazy = kotlin.LazyKt.lazy(LazyThreadSafetyMode.NONE, new ConfigProvider(this, null, null));

		final class ContestNavigatorProvider extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
			@Override
			public Object invoke() {
				return new ContestNavigator(PaymentDialog.this);
			}

			public ContestNavigatorProvider() {
				super(0);
			}
		}

		teamAdapterLazy = kotlin.LazyKt.lazy(new ContestNavigatorProvider());
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request 104 is the deposit screen launched from onKycDetail; only a successful result
		// refetches the profile.
		if (requestCode == 104 && resultCode == Activity.RESULT_OK) {
			((ProfileCallback) resultRouterLazy.getValue()).fetchProfile(PaymentDialog.class);
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {

		// Views are read after super, once getView() is set; before that findCachedView returns
		// null and the calls below would throw.
		super.onActivityCreated(savedInstanceState);
		((TextView) findCachedView(R.id.tv_selected_teams)).setText(
				getResources()
						.getQuantityString(R.plurals.teams_selected, selectedTeams.size(), selectedTeams.size())

		);
		// With a fee of 50 and 3 teams, this joins the formatted 150 and 50 as 150 (50x3), which
		// is then shown through the currency format string.
		String amountText =
				JsonUtils.formatNumber(entryFee * selectedTeams.size())
						+ " ("
						+ JsonUtils.formatNumber(entryFee)
						+ "x"
						+ selectedTeams.size()
						+ ")";
		((TextView) findCachedView(R.id.tv_total_entry)).setText(getString(R.string.rs_amount_no_space, amountText));
		updateWalletBalance();
		updateJoinButton();

		((RecyclerView) findCachedView(R.id.rv_selected_teama)).setAdapter(
				new MyTeamsAdapter(
						requireContext(),
						new ArrayList<>(selectedTeams),
						this,
						MatchStatus.Upcoming,
						gameCategory,
						false,
						true,
						R.layout.row_my_team_payment
				));

		// The bonus row appears only for contests with a bonus percentage; its value is the capped
		// bonus.
		if (bonusPercent != null) {
			((LinearLayout) findCachedView(R.id.ll_bonus)).setVisibility(View.VISIBLE);
			((TextView) findCachedView(R.id.tv_bonus_balance))
					.setText(getString(R.string.rs_amount_no_space, String.valueOf(calculateBonus())));
		}

		((AppCompatImageView) findCachedView(R.id.iv_done)).setOnClickListener(new DismissClick(this));

		((TextView) findCachedView(R.id.btn_apply_promocode))
				.setOnClickListener(new PayoutInfoClick(this));

		((AppCompatImageButton) findCachedView(R.id.btn_remove_promocode))
				.setOnClickListener(new PromocodeRemoveClick(this));

		((TextView) findCachedView(R.id.btn_apply)).setOnClickListener(new PromocodeApplyClick(this));
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// Replaces the content with an empty full-size RelativeLayout, then makes the window
		// white, full width and content height, pinned to the top below the action bar.
		Dialog dialog = super.onCreateDialog(savedInstanceState);
		RelativeLayout relativeLayout = new RelativeLayout(getActivity());
		relativeLayout.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT
		));
		Window dialogWindow = dialog.getWindow();
		dialog.setContentView(relativeLayout);
		dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
		WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
		layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
		layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
		dialogWindow.setAttributes(layoutParams);
		WindowManager.LayoutParams params = dialogWindow.getAttributes();
		params.x = 0;

		// offsets the dialog from the top by the action bar height
		final TypedValue actionBarSizeTypeValue = new TypedValue();
		// actionBarSize is a dimension that complexToDimensionPixelSize turns into pixels for this
		// screen; for example, 56dp at density 3.0 gives a top offset of 168 px.
		if (requireActivity()
				.getTheme()
				.resolveAttribute(android.R.attr.actionBarSize, actionBarSizeTypeValue, true)) {
			params.y =
					TypedValue.complexToDimensionPixelSize(
							actionBarSizeTypeValue.data,
							getResources().getDisplayMetrics()
					);
		} else {
			params.y =
					TypedValue.complexToDimensionPixelSize(
							actionBarSizeTypeValue.data,
							getResources().getDisplayMetrics()
					);
		}
		dialogWindow.setAttributes(params);
		dialogWindow.setGravity(Gravity.TOP);
		return dialog;
	}

	/**
	 * Returns the SessionPreferences resolved through Koin on first call; it holds the cached User
	 * behind every money figure.
	 */
	public final SessionPreferences getProfileViewModel() {
		return (SessionPreferences) profileLazy.getValue();
	}

	/**
	 * Shows the second pair value, the wallet amount used, not the amount still due.
	 */
	public final void updateWalletBalance() {
		kotlin.Pair<Double, Double> payableWallet = calculatePayable();
		((TextView) findCachedView(R.id.tv_wallet_balance)).setText(
				getString(
						R.string.rs_amount_no_space,
						JsonUtils.formatNumber(payableWallet.getSecond())
				)
		);
	}

	/**
	 * Returns the amount still to be paid and the wallet amount used.
	 */
	public final kotlin.Pair<Double, Double> calculatePayable() {
		User user = getProfileViewModel().getUser();
		// A missing user, a missing balance or a string that does not parse as a number all count
		// as a wallet of 0.
		String totalBalance = user == null ? null : user.getNCurrentTotalBalance();
		Double parsedBalance = totalBalance == null ? null : kotlin.text.StringsKt.toDoubleOrNull(totalBalance);
		double wallet = parsedBalance == null ? 0.0 : parsedBalance;
		double payable = entryFee * selectedTeams.size();
		Double discount = appliedPromocode == null ? null : appliedPromocode.getDiscount();
		double promocode = discount == null ? 0.0 : discount;
		double payable2 = payable - promocode;
		// Example with fee 50, 3 teams, no promocode, wallet 200, user bonus 30 and bonus percent
		// 10: payable is 150, walletByPayable 150 and bonus 15. walletByTotal is 150 minus 215,
		// which clamps to 0. Since 200 > 150, the wallet used is 150 - 15 = 135, giving (0, 135).
		double walletByPayable = Math.min(wallet, payable2);
		double bonus = calculateBonus();
		double walletByTotal = payable2 - (wallet + bonus);
		// Clamping keeps the due amount from going negative, so onProfile can compare it with
		// exactly 0.0.
		if (walletByTotal <= 0) {
			walletByTotal = 0.0;
		}
		// When the bonus alone equals the total, the wallet part is 0. With a wallet of 100 in the
		// example above, the wallet used is min(100, 150) = 100 and 35 stays due.
		double bonusByPayable = bonus == payable2
				? 0.0
				: wallet > walletByPayable ? walletByPayable - bonus : walletByPayable;
		return new kotlin.Pair<>(walletByTotal, bonusByPayable);
	}

	/**
	 * Bonus usable for the selected teams, capped at the contest's bonus percentage.
	 */
	public final double calculateBonus() {
		User user = getProfileViewModel().getUser();
		String currentBonus = user == null ? null : user.getNCurrentBonus();
		Double parsedBonus = currentBonus == null ? null : kotlin.text.StringsKt.toDoubleOrNull(currentBonus);
		double bonus = parsedBonus == null ? 0.0 : parsedBonus;
		if (bonusPercent != null) {
			// entryFee is a double, so the product stays fractional: 50 × 3 × 10 / 100 = 15.0, and
			// the user's bonus is capped at that.
			double newBonus = (double) (entryFee * selectedTeams.size() * bonusPercent / 100);
			bonusCap = bonus > newBonus ? newBonus : bonus;
		}
		// bonusPercent is final, so when it is null bonusCap is never set and 0 is returned.
		return bonusCap != null ? bonusCap : 0.0;
	}

	public final void updateJoinButton() {
		kotlin.Pair<Double, Double> payableWallet = calculatePayable();
		// Any amount still due goes into the join_and_pay label, for example the formatted 35; at
		// 0 the plain join text is shown.
		if ((double) payableWallet.getFirst() > 0.0) {
			((TextView) findCachedView(R.id.btn_apply))
					.setText(
							getString(
									R.string.join_and_pay,
									JsonUtils.formatNumber(payableWallet.getFirst())
							)
					);
		} else {
			((TextView) findCachedView(R.id.btn_apply)).setText(getString(R.string.join));
		}
	}

	@Override
	public void onKycDetail(ResKYCDetail resKYCDetail) {
		// Without KYC, the user gets a prompt whose positive button runs KycDialogClick and whose
		// negative button does nothing. With KYC done, the deposit screen opens with request 104,
		// which onActivityResult answers.
		if (!resKYCDetail.isKycDone()) {
			AlertDialog alertDialog =
					new AlertDialog.Builder(requireContext(), R.style.DialogLogout)
							.setTitle("KYC Alert!!")
							.setMessage("Your KYC is not completed yet, please complete your KYC for unrestricted access.")
							.setCancelable(true)
							.setPositiveButton(
									"Check Status",
									new KycDialogClick(this)
							)
							.setNegativeButton(
									"Cancel",
									NoOpDialogClick.INSTANCE
							)
							.create();
			alertDialog.setOnShowListener(new app.dashboard.home.KycDialogShowListener(alertDialog, this));
			alertDialog.show();
		} else {
			launchActivityForResult(
					DepositAct.class,
					104);
		}
	}

	@Override
	public void onAadhaarCard(ResAadhaarCard resAadhaarCard) {}

	@Override
	public void onPanCard(ResPanCard resPanCard) {}

	public void onKycDisclaimer(ResKYCDisclaimer response) {}

	@Override
	public void onEditClick(MyTeamModel myTeamModel, int index) {}

	@Override
	public void onTeamClick(MyTeamModel myTeamModel, int i) {}

	@Override
	public void onCopyClick(MyTeamModel myTeamModel, int i) {}

	@Override
	public void onLeaderShipBoard(ResLeaderShipBoard resLeaderShipBoard) {}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The style must be set before the dialog is created, hence onCreate; 0 is STYLE_NORMAL.
		this.setStyle(0, androidx.appcompat.R.style.ThemeOverlay_AppCompat_Dialog);
		// Rebuilt by the fragment manager (see the no-argument constructor): nothing to show.
		if (savedInstanceState != null) {
			dismissAllowingStateLoss();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
		return inflater.inflate(R.layout.frg_payment, container, false);
	}

	@Override
	public String getLogTag() {
		return tag;
	}

	@Override
	public void clearViewCache() {
		viewCache.clear();
	}

	/**
	 * Returns the cached view, or else looks it up in the current view hierarchy and caches it.
	 * With no view yet or an unknown id, it returns null without caching, so a later call tries
	 * again.
	 */
	public View findCachedView(int viewId) {
		Map<Integer, View> map = viewCache;
		View view = map.get(viewId);
		if (view == null) {
			View findViewById = getView();
			if (findViewById != null && (findViewById = findViewById.findViewById(viewId)) != null) {
				map.put(viewId, findViewById);
				return findViewById;
			}
			return null;
		}
		return view;
	}

	@Override
	public void onResponse(BaseResponse baseResponse) {

	}

	public void onPaymentResponse(BaseResponse baseResponse) {

	}

	public void onJoinResponse(BaseResponse baseResponse) {
	}

	@Override
	public void onError(String errorMessage, int responseCode, int apiCode) {
		showErrorMessage(errorMessage);
	}

	@Override
	public void onProfile(ResProfile resProfile) {
		getProfileViewModel().setUser(resProfile.getUser());

		// Posted after setUser, so the stored user is already updated when subscribers receive the
		// event.
		org.greenrobot.eventbus.EventBus.getDefault().post(MatchState.Empty.INSTANCE);

		updateWalletBalance();
		updateJoinButton();

		// Once nothing is left to pay after the refresh, join is triggered without another tap.
		if (calculatePayable().getFirst() == 0.0) {
			((TextView) findCachedView(R.id.btn_apply)).performClick();
		}
	}

	@Override
	public void show(androidx.fragment.app.FragmentManager fragmentManager, String str) {
		// Skipping when already added avoids adding the same fragment instance a second time.
		if (isAdded()) {
			return;
		}
		super.show(fragmentManager, str);
	}

	@Override
	public void onDestroyView() {
		// Dropping the cached views keeps a later view hierarchy from being served views of the
		// destroyed one.
		super.onDestroyView();
		clearViewCache();
	}
}
