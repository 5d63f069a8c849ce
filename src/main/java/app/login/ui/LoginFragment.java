package app.login.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.core.os.BundleKt;
import androidx.fragment.app.FragmentActivity;

import com.selbevo.sportsbuzz11.api.model.enums.LoginType;
import com.selbevo.sportsbuzz11.api.model.login.response.ResCheckExist;
import com.selbevo.sportsbuzz11.api.model.login.response.ResSendOtpSuccess;
import com.selbevo.sportsbuzz11.api.model.login.response.ResSocialLogin;
import com.selbevo.sportsbuzz11.api.model.login.response.ResVerifyEmailNumber;
import com.selbevo.sportsbuzz11.api.model.profile.response.ResProfile;
import com.selbevo.sportsbuzz11.api.model.profile.response.ResSocialVerify;
import com.selbevo.sportsbuzz11.api.service.EntryModule;
import com.selbevo.sportsbuzz11.api.service.MatchDetailModule;
import com.selbevo.sportsbuzz11.helper.EditTextLayout;
import com.selbevo.sportsbuzz11.main.SplashAct;
import com.selbevo.sportsbuzz11.main.dashboard.HomeAct;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.truecaller.android.sdk.ITrueCallback;
import com.truecaller.android.sdk.TrueError;
import com.truecaller.android.sdk.TrueProfile;
import com.truecaller.android.sdk.TruecallerSDK;
import com.truecaller.android.sdk.TruecallerSdkScope;

import java.util.LinkedHashMap;
import java.util.Map;

import app.analytics.AnalyticsEvents;
import app.analytics.AppsFlyerTracker;
import app.login.presenter.LoginPresenter;
import app.login.view.LoginView;
import app.network.ApiRequestManager;
import app.network.RequestCallback;
import app.repository.AuthRepository;
import app.signup.listener.SignUpFragment;
import app.ui.base.BaseFragment;
import app.ui.base.BaseFragment;
import app.ui.support.JsonUtils;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.Pair;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import retrofit2.Call;

/**
 * Login screen offering mobile-number OTP login and Truecaller login. As the EditTextLayout
 * listener it enables the login button as the number changes. As the LoginView it receives the
 * presenter's results.
 */
public final class LoginFragment extends BaseFragment implements EditTextLayout.EditTextLayoutListener, LoginView {
    public static final int DEFAULT_CODE = 0;
    public String firstName;
    public String base64Encoded;
    public String socialType;
    /**
     * Filled lazily by findCachedView. It is emptied in onDestroyView and clearFindViewCache so it
     * never holds views from a destroyed layout.
     */
    public Map<Integer, View> findViewCache;

    public String mobileNumber;
    public String lang;
    public String impressionId;
    public LoginPresenter loginModel;
    public final String className;
    public final Lazy firebaseAnalytics$delegate;
    public final Lazy loginModel$delegate;
    public final Lazy sessionmgr$delegate;
    public final Lazy simpleAnalytics$delegate;
    public final ITrueCallback iTrueCallback;
    public TruecallerSdkScope sdkScope;

    public LoginFragment() {
        this.findViewCache = new LinkedHashMap<>();
        String simpleName = LoginFragment.class.getSimpleName();
        this.className = simpleName;
        // NONE mode takes no lock, so these delegates must only be read from one thread, the main
        // thread.
        LazyThreadSafetyMode lazyThreadSafetyMode = LazyThreadSafetyMode.NONE;
        this.firebaseAnalytics$delegate = kotlin.LazyKt.lazy(lazyThreadSafetyMode, new LoginFragmentSessionProvider(this, null, null));

        // Supplies the host activity as the injection parameter
        final class ActivityParametersProvider extends Lambda implements Function0 {
            ActivityParametersProvider() {
                super(0);
            }

            @Override
            public Object invoke() {
                return org.koin.core.parameter.DefinitionParametersKt.parametersOf(LoginFragment.this.requireActivity());
            }
        }
        // Its invoke runs only when called, not here. At construction no activity is attached, so
        // requireActivity() would throw.
        ActivityParametersProvider activityParameters = new ActivityParametersProvider();

        this.loginModel$delegate = kotlin.LazyKt.lazy(lazyThreadSafetyMode, new LoginFragmentMatchServiceProvider(this, null, activityParameters));
        this.simpleAnalytics$delegate = kotlin.LazyKt.lazy(lazyThreadSafetyMode, new LoginFragmentSecondaryStoreProvider(this, null, null));
        this.sessionmgr$delegate = kotlin.LazyKt.lazy(lazyThreadSafetyMode, new LoginFragmentUserSessionProvider(this, null, null));
        // Never reassigned in this class. onCheckExistResult passes it to sign-up under key "82".
        this.socialType = LoginType.TRUECALLER.getValue();
        // Registered with the SDK scope in initTruecallerSdk. Results come back after
        // onActivityResult forwards request code 100.
        this.iTrueCallback = new ITrueCallback() {
            @Override
            public void onFailureProfileShared(TrueError trueError) {
                showErrorMessage("failure");
            }

            @Override
            public void onSuccessProfileShared(TrueProfile trueProfile) {
                // loginModel must already be assigned by initViews. A shared profile first
                // triggers a check-exist request.
                LoginPresenter presenter = LoginFragment.this.loginModel;
                String value = LoginType.MOBILE.getValue();
                String mobileNumber = trueProfile.phoneNumber;
                String mobileNumber2 = kotlin.text.StringsKt.removePrefix(mobileNumber, "+91");

                ApiRequestManager requestManager = presenter.getGetApiHelper();
                Class loginViewClass = presenter.loginView.getClass();

                EntryModule module = requestManager.getServiceModules().getEntryModule();
                Intrinsics.checkNotNull(module);
                Call call = module.checkExist(requestManager.buildRequestBody("sType", value, "sValue", mobileNumber2));

                // Request code 98 lets onRequestError tell this call's failures from others.
                call.enqueue(new RequestCallback<>(presenter, 98));
                String simpleName2 = loginViewClass.getSimpleName();
                requestManager.addCall(simpleName2, call);

                String mobileNumber1 = trueProfile.phoneNumber;
                LoginFragment.this.mobileNumber = kotlin.text.StringsKt.removePrefix(mobileNumber1, "+91");
                // Payload, signature and algorithm are kept in impressionId, base64Encoded and
                // lang. The 409 branch of onRequestError sends them as sPayLoad, sSignature and
                // sSignatureAlgorithm.
                LoginFragment.this.impressionId = trueProfile.payload;
                LoginFragment.this.base64Encoded = trueProfile.signature;
                LoginFragment.this.lang = trueProfile.signatureAlgorithm;
                LoginFragment.this.firstName = trueProfile.firstName;
            }

            @Override
            public void onVerificationRequired(TrueError trueError) {
                showErrorMessage("verified");
            }
        };
    }

    @Override
    public void onEmailVerifyResponse(ResVerifyEmailNumber resVerifyEmailNumber) {
    }

    /**
     * Only non-null lookups are cached, so a missing id is searched again on every call. Returns
     * null before the view exists or when the id is absent.
     */
    public View findCachedView(int viewId) {
        Map<Integer, View> cache = this.findViewCache;
        View root;
        View view2 = cache.get(viewId);
        if (view2 == null && (root = getView()) != null) {
            view2 = root.findViewById(viewId);
            if (view2 != null) {
                cache.put(viewId, view2);
            }
        }
        return view2;
    }

    /**
     * Initialises at most once per call. If getInstance fails again after that, the exception
     * propagates. The retry needs an attached context and a created view.
     */
    public final TruecallerSDK getTruecallerInstance() {
        TruecallerSDK instance;
        try {
            instance = TruecallerSDK.getInstance();
        } catch (Exception exception) {
            // The SDK is not initialised yet: initialise it and ask again
            initTruecallerSdk();
            instance = TruecallerSDK.getInstance();
        }
        return instance;
    }

    /**
     * Needs a created view: otherwise findCachedView returns null and setVisibility below throws.
     */
    public final void initTruecallerSdk() {
        TruecallerSdkScope build = new TruecallerSdkScope.Builder(requireContext(), this.iTrueCallback)
                .consentMode(128)
                .buttonColor(Color.parseColor("#1180FF"))
                .buttonTextColor(Color.parseColor("#000000"))
                .loginTextPrefix(0)
                .loginTextSuffix(0)
                .ctaTextPrefix(0)
                .buttonShapeOptions(1024)
                .footerType(64)
                .consentTitleOption(0)
                .sdkOptions(16)
                .build();
        sdkScope = build;
        TruecallerSDK.init(build);

        boolean bool = TruecallerSDK.getInstance().isUsable();
        // The Truecaller button is shown only while the SDK reports itself usable.
        if (bool) {
            ((MaterialButton) findCachedView(com.selbevo.sportsbuzz11.R.id.btn_true_caller_login)).setVisibility(View.VISIBLE);
        } else {
            ((MaterialButton) findCachedView(com.selbevo.sportsbuzz11.R.id.btn_true_caller_login)).setVisibility(View.GONE);
        }

    }

    @Override
    public void onSocialLoginSuccess(ResSocialLogin resSocialLogin) {
        // The token is stored before tracking and navigation happen.
        getLoadingController().saveAuthToken(String.valueOf(resSocialLogin.getAuthorization()));

        AppsFlyerTracker sessionManager = (AppsFlyerTracker) this.sessionmgr$delegate.getValue();
        ResSocialLogin.Data data = resSocialLogin.getData();
        String userId = data != null ? data.getId() : null;
        // Missing data or a missing id is tracked as an empty user id.
        if (userId == null) {
            userId = "";
        }
        sessionManager.trackLogin(userId);

        // HomeAct is launched only from SplashAct, but the host activity is finished in every
        // case.
        if (getActivity() instanceof SplashAct) {
            launchActivity(HomeAct.class);
        }
        Activity act = getActivity();
        if (act != null) {
            act.finish();
        }
    }

    /**
     * The response body is not read. Fields may still be null if no Truecaller profile was shared.
     * The numeric string keys must match those SignUpFragment reads.
     */
    @Override
    public void onCheckExistResult(ResCheckExist resCheckExist) {
        SignUpFragment signUpFragment = new SignUpFragment();
        Pair[] pairs = new Pair[6];
        String mobileNumber = this.mobileNumber;
        pairs[0] = new Pair("0", mobileNumber);
        String fName = this.firstName;
        pairs[1] = new Pair("79", fName);
        String impressionId = this.impressionId;
        pairs[2] = new Pair("80", impressionId);
        String base64Encoded = this.base64Encoded;
        pairs[3] = new Pair("81", base64Encoded);
        String socialType = this.socialType;
        pairs[4] = new Pair("82", socialType);
        // The signature's algorithm goes with the payload and signature (sSignatureAlgorithm).
        pairs[5] = new Pair("83", this.lang);
        openFragment(signUpFragment, true, true, true, BundleKt.bundleOf(pairs));
    }

    /**
     * Progress is hidden for every error. For check-exist (98), 522 shows the message and 409 logs
     * in with the stored Truecaller data as request 97. Other statuses show nothing. All other
     * requests show the message.
     */
    @Override
    public void onRequestError(String errorMessage, int requestCode, int statusCode) {
        hideProgressAsync();
        if (requestCode == 98) {
            if (statusCode == 522) {
                showErrorMessage(errorMessage);
            } else if (statusCode == 409) {
                String login = this.mobileNumber;
                if (login != null) {
                    String payload = impressionId;
                    if (payload != null) {
                        LoginPresenter presenter = this.loginModel;
                        String socialType = LoginType.TRUECALLER.getValue();
                        String signature = this.base64Encoded;
                        // Reached only after a shared profile. A null signature or algorithm
                        // throws here.
                        Intrinsics.checkNotNull(signature);
                        String signatureAlgorithm = this.lang;
                        Intrinsics.checkNotNull(signatureAlgorithm);
                        ApiRequestManager requestManager = presenter.getGetApiHelper();
                        EntryModule module = requestManager.getServiceModules().getEntryModule();
                        Intrinsics.checkNotNull(module);
                        Call call = module.socialLogin(requestManager.buildRequestBody("sLogin", login, "sSocialType", socialType, "sPayLoad", payload, "sSignature", signature, "sSignatureAlgorithm", signatureAlgorithm));
                        call.enqueue(new RequestCallback<>(presenter, 97));
                        String tag = LoginFragment.class.getSimpleName();
                        requestManager.addCall(tag, call);
                    }
                }
            }
        } else {
            showErrorMessage(errorMessage);
        }
    }

    @Override
    public void onProfileLoaded(ResProfile resProfile) {
    }

    @Override
    public void onOtpSent(ResSendOtpSuccess resSendOtpSuccess) {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            JsonUtils.hideKeyboard(activity);
        }
        hideProgressAsync();
        EditTextLayout editTextLayout = (EditTextLayout) findCachedView(com.selbevo.sportsbuzz11.R.id.edt_mobile_number);
        // The number must be read before the next line clears the field.
        String mobileNumber = editTextLayout.getText();
        ((EditTextLayout) findCachedView(com.selbevo.sportsbuzz11.R.id.edt_mobile_number)).setText("");
        FragmentActivity activity2 = getActivity();
        if (activity2 != null) {
            JsonUtils.hideKeyboard(activity2);
        }

        Bundle bundle = BundleKt.bundleOf(new Pair<>("34", mobileNumber), new Pair<>("73", "login"));
        Bundle bundle2 = getArguments();
        if (bundle2 != null) {
            // Caller arguments are merged last, so their "34" or "73" entries replace the values
            // above.
            bundle.putAll(bundle2);
        }

        openFragment(new OtpVerificationFragment(),true,true,true,bundle);

    }

    @Override
    public void onStateChanged(boolean state) {
        TextView textView = (TextView) findCachedView(com.selbevo.sportsbuzz11.R.id.btn_login);
        EditTextLayout editTextLayout = (EditTextLayout) findCachedView(com.selbevo.sportsbuzz11.R.id.edt_mobile_number);
        // The state flag is ignored. The button is enabled only while the number field is
        // non-empty.
        textView.setEnabled(editTextLayout.getText().length() > 0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only code 100 goes to the SDK. getTruecallerInstance re-initialises the SDK if onDestroy
        // cleared it.
        if (requestCode == 100) {
            getTruecallerInstance().onActivityResultObtained(requireActivity(), requestCode, resultCode, data);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Runs on every attach, so the host window is never fullscreen while this screen shows.
        requireActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        requireActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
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
    public void onSocialVerified(ResSocialVerify resSocialVerify) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Later use goes through getTruecallerInstance, which initialises again when getInstance
        // throws.
        TruecallerSDK.clear();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.findViewCache.clear();
    }

    @Override
    public void loadData() {
        // Runs first because it sets the Truecaller button's visibility, so the view must exist.
        initTruecallerSdk();
        ((AuthRepository) this.loginModel$delegate.getValue()).initialize();
        AnalyticsEvents simpleAnalytics = (AnalyticsEvents) this.firebaseAnalytics$delegate.getValue();
        simpleAnalytics.logLoginInitiated();
        // Assigned before the click listeners are set, because they read loginModel.
        loginModel = new LoginPresenter(this);
        ((TextView) findCachedView(com.selbevo.sportsbuzz11.R.id.tv_skip)).setOnClickListener(new SkipClickListener(this));
        ((TextView) findCachedView(com.selbevo.sportsbuzz11.R.id.btn_login)).setOnClickListener(new SendOtpClickListener(this));
        ((MaterialButton) findCachedView(com.selbevo.sportsbuzz11.R.id.btn_true_caller_login)).setOnClickListener(new UserProfileClickListener(this));
        ((EditTextLayout) findCachedView(com.selbevo.sportsbuzz11.R.id.edt_mobile_number)).setOnStateChangedListener(this);
        // The switch between logging in with the mobile number and with the e-mail.
        findCachedView(com.selbevo.sportsbuzz11.R.id.tv_use_email).setOnClickListener(new LoginEmailSwitchListener(this, true));
        findCachedView(com.selbevo.sportsbuzz11.R.id.tv_use_mobile).setOnClickListener(new LoginEmailSwitchListener(this, false));
        ((TextInputEditText) ((EditTextLayout) findCachedView(com.selbevo.sportsbuzz11.R.id.edt_mobile_number)).findCachedViewById(com.selbevo.sportsbuzz11.R.id.custom_text_edit_text)).setImeOptions(6);
    }

    public void onRequestComplete() {
    }

    /** The check run before an OTP is asked for (LoginFragmentMatchServiceProvider). */
    public final AuthRepository getMatchService() {
        return (AuthRepository) this.loginModel$delegate.getValue();
    }

    /** The analytics the login page's actions are logged to (LoginFragmentSecondaryStoreProvider). */
    public final AnalyticsEvents getSecondaryStore() {
        return (AnalyticsEvents) this.simpleAnalytics$delegate.getValue();
    }

    @Override
    public void clearViewCache() {
        this.findViewCache.clear();
    }

    @Override
    public int getLayoutResId() {
        return com.selbevo.sportsbuzz11.R.layout.frag_login;
    }
}
