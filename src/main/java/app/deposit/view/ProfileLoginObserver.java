/*
 * Switches the profile screen between its logged-in and logged-out states whenever the observed
 * Boolean changes. The branch comes from the fragment's loading controller, not from the posted
 * value. When logged in, it shows the refreshable content, sets up the option list and the click
 * handlers, and registers the fragment as the pull-to-refresh listener. When logged out, it shows
 * the login prompt and resets the avatar, counters and name. Every emission reruns the whole
 * branch, so the work it does must be safe to repeat.
 */
package app.deposit.view;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.selbevo.sportsbuzz11.R;
import com.selbevo.sportsbuzz11.api.service.MatchDetailModule;
import com.selbevo.sportsbuzz11.helper.custom.CircularImageView;

import app.AppConstants;
import app.ui.base.LayoutListAdapter;
import app.ui.decoration.SpacingItemDecoration;

import java.util.ArrayList;

import androidx.lifecycle.Observer;
import kotlin.jvm.internal.Intrinsics;

public final class ProfileLoginObserver implements Observer<Boolean> {
    public final ProfileFragment2 profileFragment;

    public ProfileLoginObserver(ProfileFragment2 profileFragment2) {
        this.profileFragment = profileFragment2;
    }

    @Override
    public final void onChanged(Boolean obj) {
        ProfileFragment2 profileFragment2 = this.profileFragment;
        Boolean logged = (Boolean) obj;
        int i = ProfileFragment2.ZERO_INDEX;
        // A true value posted while the controller reports logged out still takes the logged-out
        // branch.
        if (profileFragment2.getLoadingController().isLoggedIn()) {
            // The swipe layout and the login layout are looked up with null checks, but most other
            // views are asserted non-null and throw if the layout lacks them.
            SwipeRefreshLayout swipe_profile = (SwipeRefreshLayout) profileFragment2.findCachedView(R.id.swipe_profile);
            if (swipe_profile != null) {
                swipe_profile.setVisibility(View.VISIBLE);
            }
            View layout_do_login = profileFragment2.findCachedView(R.id.layout_do_login);
            if (layout_do_login != null) {
                layout_do_login.setVisibility(View.GONE);
            }
            TextView tv_loyalty_points = (TextView) profileFragment2.findCachedView(R.id.tv_loyalty_points);
            Intrinsics.checkNotNullExpressionValue(tv_loyalty_points, "tv_loyalty_points");
            // Loyalty points appear only when the controller enables them. GONE also removes the
            // row's space from the layout.
            tv_loyalty_points.setVisibility(profileFragment2.getLoadingController().isLoyaltyPointsEnabled() ? View.VISIBLE : View.GONE);
            int buildFlag = AppConstants.FLAG;
            boolean bool = Boolean.TRUE;
            CardView btn_share_other = (CardView) profileFragment2.findCachedView(R.id.btn_share_other);
            Intrinsics.checkNotNullExpressionValue(btn_share_other, "btn_share_other");
            // Both share and refer-and-earn cards are always made visible in the logged-in state.
            btn_share_other.setVisibility(View.VISIBLE);
            CardView cv_refer_n_earn = (CardView) profileFragment2.findCachedView(R.id.cv_refer_n_earn);
            Intrinsics.checkNotNullExpressionValue(cv_refer_n_earn, "cv_refer_n_earn");
            cv_refer_n_earn.setVisibility(View.VISIBLE);

            // onRefresh is the same callback the swipe layout fires, because the fragment is
            // registered as its refresh listener further down. Calling it here runs the same work
            // once for each logged-in emission.
            profileFragment2.initLoggedInViews();
            profileFragment2.onRefresh();

            // A new adapter is built on each emission from the current profileOptions value. It
            // takes the row layout, that list, ProfileOptionBinder, the ll_main id and a
            // ProfileItemClickHandler bound to this fragment.
            LayoutListAdapter profileOptionsAdapter = new LayoutListAdapter<>(R.layout.row_simple_list_item, (ArrayList) profileFragment2.profileOptions.getValue(), ProfileOptionBinder.INSTANCE, R.id.ll_main, new ProfileItemClickHandler(profileFragment2));
            Context requireContext = profileFragment2.requireContext();
            Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
            SpacingItemDecoration spacingItemDecoration = new SpacingItemDecoration(requireContext, profileFragment2.getResources().getDimensionPixelSize(R.dimen._15dp), null, 4);
            RecyclerView rv_profile_option = (RecyclerView) profileFragment2.findCachedView(R.id.rv_profile_option);
            rv_profile_option.setAdapter(profileOptionsAdapter);
            // Decorations add up with each call, so the spacing is added only while the list has
            // none; otherwise repeated emissions would widen the gaps each time.
            if (rv_profile_option.getItemDecorationCount() == 0) {
                rv_profile_option.addItemDecoration(spacingItemDecoration);
            }
            ((RelativeLayout) profileFragment2.findCachedView(R.id.rl_profile_img)).setOnClickListener(new CropImageClickListener(profileFragment2));
            ((AppCompatImageView) profileFragment2.findCachedView(R.id.btn_deposited_balance_info)).setOnClickListener(new DepositedBalanceInfoClickListener(profileFragment2));
            ((AppCompatImageView) profileFragment2.findCachedView(R.id.btn_win_balance_info)).setOnClickListener(new WinBalanceInfoClickListener(profileFragment2));
            ((LinearLayout) profileFragment2.findCachedView(R.id.cv_transaction)).setOnClickListener(new TransactionsTitleListener(profileFragment2));
            ((TextView) profileFragment2.findCachedView(R.id.btn_logout)).setOnClickListener(new LogoutClickListener(profileFragment2));
            ((AppCompatButton) profileFragment2.findCachedView(R.id.btn_profile_withdrawal)).setOnClickListener(new ActionClickListener(profileFragment2));
            ((AppCompatButton) profileFragment2.findCachedView(R.id.btn_profile_deposit)).setOnClickListener(new DepositProgressListener(profileFragment2));
            ((CardView) profileFragment2.findCachedView(R.id.btn_share_whatsapp)).setOnClickListener(new ProfileViewClickListener(profileFragment2));
            ((CardView) profileFragment2.findCachedView(R.id.btn_share_sms)).setOnClickListener(new ShareClickListener(profileFragment2));
            ((CardView) profileFragment2.findCachedView(R.id.btn_share_other)).setOnClickListener(new ViewClickListener(profileFragment2));
            // The swipe layout is fetched again and null-checked before the fragment is set as its
            // OnRefreshListener.
            SwipeRefreshLayout swipe_profile2 = (SwipeRefreshLayout) profileFragment2.findCachedView(R.id.swipe_profile);
            if (swipe_profile2 != null) {
                swipe_profile2.setOnRefreshListener(profileFragment2);
            }
        } else {
            // The logged-out path first hides any progress left from an earlier logged-in load.
            profileFragment2.hideProgress();
            SwipeRefreshLayout swipe_profile3 = (SwipeRefreshLayout) profileFragment2.findCachedView(R.id.swipe_profile);
            if (swipe_profile3 != null) {
                swipe_profile3.setVisibility(View.GONE);
            }
            View layout_do_login2 = profileFragment2.findCachedView(R.id.layout_do_login);
            if (layout_do_login2 != null) {
                layout_do_login2.setVisibility(View.VISIBLE);
            }
            // The login button is searched inside the login layout rather than the whole fragment
            // view. It gets a listener only when both views exist.
            TextView btn_login = (layout_do_login2 = profileFragment2.findCachedView(R.id.layout_do_login)) != null ? (TextView) layout_do_login2.findViewById(R.id.btn_login) : null;
            if (btn_login != null) {
                btn_login.setOnClickListener(new LoginClickListener(profileFragment2));
            }
            ((NestedScrollView) profileFragment2.findCachedView(R.id.nested_profile_main)).scrollTo(0, 0);
            // The avatar is reset through loadImageWithPlaceholder with the user placeholder
            // drawable. The four counters below become "0" through balance_text, and the name is
            // cleared.
            CircularImageView iv_profile = (CircularImageView) profileFragment2.findCachedView(R.id.iv_profile);
            Intrinsics.checkNotNullExpressionValue(iv_profile, "iv_profile");
            MatchDetailModule.Companion.loadImageWithPlaceholder(iv_profile, "", null, R.drawable.ic_user_placeholder, false);
            ((AppCompatTextView) profileFragment2.findCachedView(R.id.tv_profile_cash_balance_amount)).setText(profileFragment2.getString(R.string.balance_text, "0"));
            ((AppCompatTextView) profileFragment2.findCachedView(R.id.tv_profile_bonus_balance_amount)).setText(profileFragment2.getString(R.string.balance_text, "0"));
            ((AppCompatTextView) profileFragment2.findCachedView(R.id.tv_profile_wins_count)).setText(profileFragment2.getString(R.string.balance_text, "0"));
            ((AppCompatTextView) profileFragment2.findCachedView(R.id.tv_profile_contest_count)).setText(profileFragment2.getString(R.string.balance_text, "0"));
            ((AppCompatTextView) profileFragment2.findCachedView(R.id.tv_profile_name)).setText("");
        }
    }
}
