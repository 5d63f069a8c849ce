/*
 * Runs the launch screen. loadData shows the logo, builds a 2.5-second countdown, wires the three
 * buttons and subscribes to AppUpdateHelper's static LiveData. The countdown is not started here:
 * SplashTimerObserver or UpdateTypeObserver starts it, and onPause cancels it. When it finishes,
 * the intent and login state decide between HomeAct and a Firebase dynamic-link lookup that leads
 * to LoginFragment. The observers read and write this fragment's public fields, so loadData must
 * run before a timer start has any effect.
 */
package app.splash;

import android.content.Intent;
import android.net.Uri;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;

import com.selbevo.sportsbuzz11.R;
import com.selbevo.sportsbuzz11.api.service.MatchDetailModule;
import com.selbevo.sportsbuzz11.helper.AppUpdateHelper;
import com.selbevo.sportsbuzz11.main.dashboard.HomeAct;
import com.google.android.material.button.MaterialButton;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.bumptech.glide.Glide;

import app.ui.base.BaseFragment;
import app.ui.download.DownloadFragment;

import java.util.LinkedHashMap;
import java.util.Map;

public final class SplashFragment extends BaseFragment {
    public static final int REQUEST_CODE = 0;
    /**
     * Stays null until loadData runs, so starting or cancelling the timer before then does
     * nothing.
     */
    public CountDownTimer countDownTimer;
    public final String className;
    public final long splashDelayMillis;
    public DownloadFragment updateBottomSheet;
    /**
     * Set to true by UpdateTypeObserver's second branch, and read by UpdateStatusObserver to
     * choose the sheet's second constructor argument.
     */
    public boolean updateRequested;
    public final kotlin.Lazy appUpdateHelper$delegate = kotlin.LazyKt.lazy(AppUpdateHelperProvider.INSTANCE);
    /**
     * Maps view ids to views found in the current view hierarchy.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap();

    @Override
    public void clearViewCache() {
        this.viewCache.clear();
    }

    public SplashFragment() {
        String simpleName = SplashFragment.class.getSimpleName();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(simpleName, "this.javaClass.simpleName");
        this.className = simpleName;
        this.splashDelayMillis = 2500;
    }

    /**
     * Returns the cached view for the id; otherwise it searches the root view and caches a hit.
     * Before the view exists, or when the id is absent, it returns null and caches nothing.
     */
    public View findCachedView(int i) {
        View view = this.viewCache.get(Integer.valueOf(i));
        if (view != null) {
            return view;
        }
        View view2 = getView();
        if (view2 == null) {
            return null;
        }
        View findViewById = view2.findViewById(i);
        if (findViewById == null) {
            return null;
        }
        this.viewCache.put(Integer.valueOf(i), findViewById);
        return findViewById;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.frag_splash;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cancelling here keeps onFinish from navigating while the screen is paused.
        CountDownTimer countDownTimer2 = this.countDownTimer;
        if (countDownTimer2 != null) {
            countDownTimer2.cancel();
        }
    }

    @Override
    public String getScreenName() {
        return this.className;
    }

    @Override
    public String getLogTag() {
        return null;
    }

    @Override
    public void loadData() {
        AppCompatImageView appCompatImageView = (AppCompatImageView) findCachedView(R.id.iv_app_logo);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(appCompatImageView, "iv_app_logo");
        Integer valueOf = Integer.valueOf((int) R.drawable.new_icon);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(appCompatImageView, "<this>");
        Glide.with(appCompatImageView.getContext()).load(valueOf).into(appCompatImageView);
        // The total is 2500 ms with a 2000 ms tick interval and an empty onTick, so only onFinish
        // matters; it fires 2.5 seconds after start.
        this.countDownTimer = new CountDownTimer(this.splashDelayMillis, 2000L) {
            @Override
            public void onTick(long j) {
            }

            // A logged-in deep link goes to home with its data; otherwise home or the dynamic-link login flow
            @Override
            public void onFinish() {
                SplashFragment splashFragment = SplashFragment.this;
                int i = SplashFragment.REQUEST_CODE;
                // The data is read before the intent is cleared below, so the copy forwarded to
                // HomeAct keeps the link.
                Uri data = splashFragment.requireActivity().getIntent().getData();
                // The deep-link path needs all four: a VIEW action, non-null data, a logged-in
                // session and isAdded() returning true.
                if (kotlin.jvm.internal.Intrinsics.areEqual(splashFragment.requireActivity().getIntent().getAction(), "android.intent.action.VIEW") && data != null && splashFragment.getLoadingController().isLoggedIn() && splashFragment.isAdded()) {
                    MatchDetailModule.Companion.logDebugTag("Splash screen received data in intent, data= " + splashFragment.requireActivity().getIntent().getData());
                    MatchDetailModule.Companion.logDebugTag("Redirecting to Home screen to parse data");
                    Intent intent = new Intent(splashFragment.requireActivity(), HomeAct.class);
                    intent.setData(data);
                    splashFragment.requireActivity().startActivity(intent);
                    // Clearing the data and replacing the intent stops the same link from being
                    // routed again if this activity's intent is read later.
                    splashFragment.requireActivity().getIntent().setData(null);
                    splashFragment.requireActivity().setIntent(new Intent());
                    splashFragment.requireActivity().finish();
                } else if (splashFragment.getLoadingController().isLoggedIn()) {
                    splashFragment.openHome();
                } else {
                    Intent intent2 = splashFragment.requireActivity().getIntent();
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(intent2, "requireActivity().intent");
                    MatchDetailModule.Companion.logDebugTag("DynamicLink, handleIntent");
                    // The listeners are registered with the activity, so they are dropped when it
                    // stops. A success, with or without a link, opens LoginFragment; a failure
                    // only logs.
                    FirebaseDynamicLinks.getInstance().getDynamicLink(intent2).addOnSuccessListener(splashFragment.requireActivity(), new DynamicLinkListener(splashFragment)).addOnFailureListener(splashFragment.requireActivity(), DynamicLinkFailureListener.INSTANCE);
                }
            }
        };
        AppUpdateHelper.Companion companion = AppUpdateHelper.Companion;
        // When this signal turns true, the observer starts the countdown and resets the signal to
        // false.
        AppUpdateHelper.startTimerLiveData.observe(this, new SplashTimerObserver(this));
        ((MaterialButton) findCachedView(R.id.btn_let_s_play)).setOnClickListener(new LetsPlayClickListener(this));
        ((LinearLayout) findCachedView(R.id.ll_enter_sign_up)).setOnClickListener(new SignUpClickListener(this));
        ((LinearLayout) findCachedView(R.id.ll_enter_login)).setOnClickListener(new LoginClickListener(this));
        // The update type and status observers launch the update jobs, show the update sheet or
        // start the countdown. All observers here are bound to this fragment's lifecycle.
        AppUpdateHelper.updateTypeLiveData.observe(this, new UpdateTypeObserver(this));
        AppUpdateHelper.updateStatusLiveData.observe(this, new UpdateStatusObserver(this));
    }

    public final AppUpdateHelper getAppUpdateHelper() {
        return (AppUpdateHelper) this.appUpdateHelper$delegate.getValue();
    }

    /** Opens home and closes the launcher, so back does not return to the splash. */
    public final void openHome() {
        launchActivity(HomeAct.class);
        requireActivity().finish();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the cache stops findCachedView from returning views of a destroyed hierarchy
        // after the view is recreated.
        this.viewCache.clear();
    }
}
