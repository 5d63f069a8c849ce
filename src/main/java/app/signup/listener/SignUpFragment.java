/*
 * Runs a sign-up screen with name, email and referral code fields and a consent checkbox. The
 * submit button is enabled by the length of the name. After a successful registration it stores
 * the new user's name, id and token in SessionPreferences, then leaves the screen. Collaborators
 * are resolved lazily from Koin, and launch values are read lazily from the fragment's argument
 * Bundle. loadData builds the view state and creates a SignUpPresenter with this fragment as its
 * SignUpView, and the presenter reports back through showRegisterSuccess or showError.
 */
package app.signup.listener;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.content.ContextCompat;

import com.selbevo.sportsbuzz11.R;
import com.selbevo.sportsbuzz11.api.model.sign_up.request.ReqUserSignUpModel;
import com.selbevo.sportsbuzz11.api.model.sign_up.response.ResRegisterUser;
import com.selbevo.sportsbuzz11.helper.EditTextLayout;
import com.selbevo.sportsbuzz11.helper.util.Spannable;
import com.selbevo.sportsbuzz11.main.dashboard.more.MoreWebViewAct;
import com.selbevo.sportsbuzz11.main.SplashAct;
import com.selbevo.sportsbuzz11.main.dashboard.HomeAct;

import app.analytics.AnalyticsEvents;
import app.analytics.AppsFlyerTracker;
import app.signup.presenter.SignUpPresenter;
import app.signup.view.SignUpView;
import app.ui.base.BaseActivity;
import app.ui.base.BaseFragment;
import app.ui.base.BaseFragment;
import app.ui.support.AnalyticsTracker;
import app.ui.support.SessionPreferences;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import kotlin.LazyThreadSafetyMode;

import androidx.fragment.app.FragmentActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Serves as the listener for its own EditTextLayout fields through onStateChanged, and as the
 * SignUpView that the presenter calls back into.
 */
public final class SignUpFragment extends BaseFragment
    implements EditTextLayout.EditTextLayoutListener, SignUpView {

  /**
   * Read after registration for the stored user name, the referral code sent to the tracker, and
   * the sign-up log event; its name and referral code may be null, which showRegisterSuccess
   * replaces with empty strings.
   */
  public ReqUserSignUpModel signUpRequest = new ReqUserSignUpModel();
  /**
   * Id-to-view cache behind getCachedView; it is emptied in onDestroyView and clearViewCache so
   * views from a destroyed hierarchy are not handed out again.
   */
  public Map<Integer, View> viewCache;
  public static final int DEFAULT_FLAG = 0;
  /**
   * Simple class name, returned as the screen name; for this final class it is always
   * "SignUpFragment".
   */
  public final String tag;
  /**
   * Despite its name this resolves an AnalyticsEvents instance, used for the sign-up initiated and
   * sign-up completed events.
   */
  public final kotlin.Lazy sessionManager$delegate;
  /**
   * Resolves the tracker whose trackRegistration receives the new user id in showRegisterSuccess.
   */
  public final kotlin.Lazy analytics$delegate;
  /**
   * Resolves an AnalyticsTracker, which this class uses only for trackReferralSignup.
   */
  public final kotlin.Lazy userRepository$delegate;
  /**
   * Each argument lazy reads one string key from getArguments() once, on first use, and yields ""
   * when there is no Bundle or no such key; the "77" delegate is the exception and can yield null.
   */
  public final kotlin.Lazy<String> argumentZero;
  public final kotlin.Lazy<String> argumentEighty;
  public final kotlin.Lazy<String> argumentEightyOne;
  public final kotlin.Lazy<String> argumentEightyTwo;
  public final kotlin.Lazy argumentSeventySeven$delegate;
  public final kotlin.Lazy argumentSeventyNine$delegate;
  public final kotlin.Lazy<String> argumentEightyThree;
  /**
   * Created in loadData, so it is null until that call.
   */
  public SignUpPresenter presenter;

  /**
   * Only builds the cache and the lazy delegates; no Koin lookup and no argument read happens
   * until a delegate's value is first requested.
   */
  public SignUpFragment() {
    this.viewCache = (Map<Integer, View>) new LinkedHashMap();
    String name = SignUpFragment.class.getSimpleName();
    Intrinsics.checkNotNullExpressionValue(name, "this.javaClass.simpleName");
    this.tag = name;
    // NONE mode skips locking, so each of these three delegates must first be read from a single
    // thread; two racing threads could each run the Koin lookup.
    final LazyThreadSafetyMode sessionManagerMode = LazyThreadSafetyMode.NONE;
    this.sessionManager$delegate = kotlin.LazyKt.lazy(sessionManagerMode, new kotlin.jvm.functions.Function0() {
        @Override
        public Object invoke() {
          // Looks up by Kotlin class with no qualifier or parameters, so Koin needs a definition
          // for AnalyticsEvents, or the first read throws.
          return org.koin.android.ext.android.ComponentCallbackExtKt.getKoin(SignUpFragment.this).get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(AnalyticsEvents.class), null, null);
        }
      });
    final LazyThreadSafetyMode analyticsMode = LazyThreadSafetyMode.NONE;
    this.analytics$delegate = kotlin.LazyKt.lazy(analyticsMode, new kotlin.jvm.functions.Function0() {
        @Override
        public Object invoke() {
          return org.koin.android.ext.android.ComponentCallbackExtKt.getKoin(SignUpFragment.this).get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(AppsFlyerTracker.class), null, null);
        }
      });
    final LazyThreadSafetyMode userRepositoryMode = LazyThreadSafetyMode.NONE;
    this.userRepository$delegate = kotlin.LazyKt.lazy(userRepositoryMode, new kotlin.jvm.functions.Function0() {
        @Override
        public Object invoke() {
          return org.koin.android.ext.android.ComponentCallbackExtKt.getKoin(SignUpFragment.this).get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(AnalyticsTracker.class), null, null);
        }
      });
    this.argumentZero = kotlin.LazyKt.lazy(new kotlin.jvm.functions.Function0() {
        @Override
        public Object invoke() {
          // The two-argument getString already covers a missing key, so the null check below only
          // handles a missing Bundle: with no arguments, value is null and the result is "".
          Bundle arguments = SignUpFragment.this.getArguments();
          String value;
          if (arguments != null) {
            value = arguments.getString("0", "");
          } else {
            value = null;
          }

          String result = value;
          if (value == null) {
            result = "";
          }

          return result;
        }
      });
    this.argumentEighty = kotlin.LazyKt.lazy(new kotlin.jvm.functions.Function0() {
        @Override
        public Object invoke() {
          Bundle arguments = SignUpFragment.this.getArguments();
          String value;
          if (arguments != null) {
            value = arguments.getString("80", "");
          } else {
            value = null;
          }

          String result = value;
          if (value == null) {
            result = "";
          }

          return result;
        }
      });
    this.argumentEightyOne = kotlin.LazyKt.lazy(new kotlin.jvm.functions.Function0() {
        @Override
        public Object invoke() {
          Bundle arguments = SignUpFragment.this.getArguments();
          String value;
          if (arguments != null) {
            value = arguments.getString("81", "");
          } else {
            value = null;
          }

          String result = value;
          if (value == null) {
            result = "";
          }

          return result;
        }
      });
    this.argumentEightyTwo = kotlin.LazyKt.lazy(new kotlin.jvm.functions.Function0() {
        @Override
        public Object invoke() {
          Bundle arguments = SignUpFragment.this.getArguments();
          String value;
          if (arguments != null) {
            value = arguments.getString("82", "");
          } else {
            value = null;
          }

          String result = value;
          if (value == null) {
            result = "";
          }

          return result;
        }
      });
    this.argumentSeventySeven$delegate = kotlin.LazyKt.lazy(new kotlin.jvm.functions.Function0() {
        @Override
        public Object invoke() {
          Bundle arguments = SignUpFragment.this.getArguments();
          // Uses the one-argument getString, so a missing key or a missing Bundle gives null,
          // which loadData passes straight to the referral code field.
          return arguments != null ? arguments.getString("77") : null;
        }
      });
    this.argumentSeventyNine$delegate = kotlin.LazyKt.lazy(new kotlin.jvm.functions.Function0() {
        @Override
        public Object invoke() {
          Bundle arguments = SignUpFragment.this.getArguments();
          String value;
          if (arguments != null) {
            value = arguments.getString("79", "");
          } else {
            value = null;
          }

          String result = value;
          if (value == null) {
            result = "";
          }

          return result;
        }
      });
    this.argumentEightyThree = kotlin.LazyKt.lazy(new kotlin.jvm.functions.Function0() {
        @Override
        public Object invoke() {
          Bundle arguments = SignUpFragment.this.getArguments();
          String value;
          if (arguments != null) {
            value = arguments.getString("83", "");
          } else {
            value = null;
          }

          String result = value;
          if (value == null) {
            result = "";
          }

          return result;
        }
      });
  }

  @Override
  public int getLayoutResId() {
    return R.layout.frag_sign_up;
  }

  @Override
  public void loadData() {
    ((AnalyticsEvents) this.sessionManager$delegate.getValue()).logSignUpInitiated();
    // The presenter receives this fragment as its view and answers through showRegisterSuccess or
    // showError.
    this.presenter = new SignUpPresenter((SignUpView) this);
    // getCachedView returns null before the view is inflated, so the check below throws instead of
    // carrying on without the checkbox.
    View termsView = (AppCompatCheckBox) this.getCachedView(R.id.ck_bx_terms_condition);
    Intrinsics.checkNotNullExpressionValue(termsView, "ck_bx_terms_condition");
    termsView.setVisibility(0);
    String termsTitle = this.getString(R.string.terms_condition);
    Intrinsics.checkNotNullExpressionValue(termsTitle, "getString(R.string.terms_condition)");
    // Consent text: plain parts plus clickable terms and privacy links
    List parts = kotlin.collections.CollectionsKt.listOf(new Spannable.Span[]{
        new Spannable.Span(this.getString(R.string.terms_condition_message_part1) + ' ', Spannable.Type.NONE, ContextCompat.getColor(this.requireContext(), R.color.text_swatch_4), null),
        new Spannable.Span(this.getString(R.string.terms_condition_message_part2) + ' ', Spannable.Type.BOLD, ContextCompat.getColor(this.requireContext(), R.color.blue_swatch_5), null),
        new Spannable.Span(this.getString(R.string.terms_condition_message_part3) + ' ', Spannable.Type.NONE, ContextCompat.getColor(this.requireContext(), R.color.text_swatch_4), null),
        new Spannable.Span(termsTitle, Spannable.Type.UNDERLINE, ContextCompat.getColor(this.requireContext(), R.color.blue_swatch_5), new Function1() {
          @Override
          public Object invoke(Object value) {
            String it = (String) value;
            Intrinsics.checkNotNullParameter(it, "it");
            // The tapped span passes its own text as the page title, so the web screen is titled
            // with the localized terms string.
            openWebPage(SignUpFragment.this, "https://app.example/termsandconditions", it);
            return Unit.INSTANCE;
          }
        }),
        new Spannable.Span(' ' + this.getString(R.string.and) + ' ', Spannable.Type.NONE, ContextCompat.getColor(this.requireContext(), R.color.text_swatch_4), null),
        new Spannable.Span(this.getString(R.string.privacy_policy) + ' ', Spannable.Type.UNDERLINE, ContextCompat.getColor(this.requireContext(), R.color.blue_swatch_5), new Function1() {
          @Override
          public Object invoke(Object value) {
            String it = (String) value;
            Intrinsics.checkNotNullParameter(it, "it");
            openWebPage(SignUpFragment.this, "https://app.example/privacypolicy", it);
            return Unit.INSTANCE;
          }
        })});
    CheckBox termsCheckBox = (AppCompatCheckBox) this.getCachedView(R.id.ck_bx_terms_condition);
    Intrinsics.checkNotNullParameter(parts, "<this>");
    // Spans are joined with an empty separator, so the trailing space each part carries is what
    // separates the words; the trim on the next line drops the space left after the privacy policy
    // text.
    SpannableString joined = Spannable.build(parts, "");
    SpannableString message = SpannableString.valueOf(kotlin.text.StringsKt.trim(joined));
    Intrinsics.checkNotNullExpressionValue(message, "SpannableString.valueOf(this)");
    termsCheckBox.setText(message);
    CheckBox linkCheckBox = (AppCompatCheckBox) this.getCachedView(R.id.ck_bx_terms_condition);
    // Without LinkMovementMethod the clickable terms and privacy spans would not receive taps.
    if (linkCheckBox != null) {
      linkCheckBox.setMovementMethod(LinkMovementMethod.getInstance());
    }

    ((EditTextLayout) this.getCachedView(R.id.edt_sign_up_name)).setOnStateChangedListener(this);
    ((EditTextLayout) this.getCachedView(R.id.edt_sign_up_email)).setOnStateChangedListener(this);
    ((EditTextLayout) this.getCachedView(R.id.edt_sign_up_referral_code)).setOnStateChangedListener(this);
    ((TextView) this.getCachedView(R.id.btn_sign_up_)).setOnClickListener(new SignUpClickListener(this));
    ((EditTextLayout) this.getCachedView(R.id.edt_sign_up_name)).getEditText().setOnEditorActionListener(new SignUpEditorActionListener(this));
    ((EditTextLayout) this.getCachedView(R.id.edt_sign_up_referral_code)).setText((String) this.argumentSeventySeven$delegate.getValue());
    ((EditTextLayout) this.getCachedView(R.id.edt_sign_up_name)).setText((String) this.argumentSeventyNine$delegate.getValue());
    // These changes apply to the host activity's window, not to this fragment's view, so they stay
    // in effect after the fragment is gone.
    View decorView = requireActivity().getWindow().getDecorView();
    decorView.setSystemUiVisibility(0);
    Window window = requireActivity().getWindow();
    window.clearFlags(67108864);
    window.addFlags(Integer.MIN_VALUE);
    window.setStatusBarColor(ContextCompat.getColor(requireActivity(), R.color.toolbar_color_lite));
  }

  public void onPrepared() {
  }

  /**
   * The session now holds the new user's token: from the launcher home opens; a screen that opened
   * the login (InnerLoginAct) closes and its caller carries on logged in.
   */
  public final void onLoginSuccess() {
    hideProgress();
    // Only a SplashAct host opens HomeAct first; any host activity, SplashAct included, is then
    // finished.
    if (getActivity() instanceof SplashAct) {
      launchActivity(HomeAct.class);
    }
    if (getActivity() != null) {
      getActivity().finish();
    }
  }

  @Override
  public String getScreenName() {
    return this.tag;
  }

  @Override
  public String getLogTag() {
    return null;
  }

  @Override
  public void onAttach(Context context) {
    Intrinsics.checkNotNullParameter(context, "context");
    super.onAttach(context);
    // Runs after super.onAttach, so requireActivity already has a host; the window flags change
    // before the fragment's view is created.
    requireActivity().getWindow().clearFlags(1024);
    requireActivity().getWindow().addFlags(2048);
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only request code 116 with result code -1 is acted on; every other result just goes to
    // super.
    if (requestCode == 116 && resultCode == -1) {
      FragmentActivity activity = this.getActivity();
      BaseActivity baseActivity;
      // Only a BaseActivity host can apply the locale change; any other host leaves this result
      // unused.
      if (activity instanceof BaseActivity) {
        baseActivity = (BaseActivity) activity;
      } else {
        baseActivity = null;
      }

      if (baseActivity != null) {
        String language;
        if (data != null) {
          language = data.getStringExtra("74");
        } else {
          language = null;
        }

        // A missing data Intent or a missing "74" extra becomes an empty name, so new Locale never
        // receives null.
        String localeName = language;
        if (language == null) {
          localeName = "";
        }

        baseActivity.changeLocale(new Locale(localeName));
      }
    }

  }

  public static final void openWebPage(SignUpFragment fragment, String url, String title) {
    // Fails fast on a null fragment before any Bundle is built.
    Objects.requireNonNull(fragment);
    Bundle bundle = new Bundle();
    // The title goes under key "27" and the URL under key "61"; MoreWebViewAct is started for a
    // result with request code 110.
    bundle.putString("27", title);
    bundle.putString("61", url);
    fragment.launchActivityForResult(MoreWebViewAct.class, 110, bundle);
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Drops views from the destroyed hierarchy so a recreated view gets fresh lookups.
    this.viewCache.clear();
  }

  // Finds a view under the fragment's root view and caches it by id.
  public View getCachedView(int id) {
    Map<Integer, View> cache = this.viewCache;
    View view = cache.get(id);
    // Only views that are actually found get cached, so an id that is absent, or looked up before
    // the view exists, is searched again on each call and yields null.
    if (view == null) {
      View root = getView();
      if (root != null) {
        View found = root.findViewById(id);
        if (found != null) {
          cache.put(id, found);
          return found;
        }
      }
    }

    return view;
  }

  @Override
  public void clearViewCache() {
    this.viewCache.clear();
  }

  @Override
  public void showError(String errorMessage, int requestCode, int errorCode) {
    // requestCode and errorCode are not used, so every error hides progress and shows the message
    // the same way.
    Intrinsics.checkNotNullParameter(errorMessage, "errorMessage");
    this.hideProgress();
    this.showErrorMessage(errorMessage);
  }

  @Override
  public void onStateChanged(boolean enabled) {
    // isAdded skips callbacks while the fragment is not attached, and the null button check covers
    // a view that is not inflated.
    if (this.isAdded()) {
      TextView button = (TextView) this.getCachedView(R.id.btn_sign_up_);
      if (button != null) {
        EditTextLayout nameLayout = (EditTextLayout) this.getCachedView(R.id.edt_sign_up_name);
        Intrinsics.checkNotNullExpressionValue(nameLayout, "edt_sign_up_name");
        // The enabled argument is ignored, and changes to the name, email or referral field all
        // rerun this one name check. The trimmed name must be non-empty and the raw text longer
        // than 3 characters: "abc" leaves the button disabled, and "abcd" enables it.
        boolean canSubmit = kotlin.text.StringsKt.trim(nameLayout.getText()).toString().length() > 0 && ((EditTextLayout) this.getCachedView(R.id.edt_sign_up_name)).getText().toString().length() > 3;
        button.setEnabled(canSubmit);
      }
    }

  }

  @Override
  public void showRegisterSuccess(ResRegisterUser resRegisterUser) {
    Intrinsics.checkNotNullParameter(resRegisterUser, "resRegisterUser");
    // getLoadingController supplies the SessionPreferences; the name is stored under key "4", and
    // apply writes it asynchronously.
    SessionPreferences preferences = this.getLoadingController();
    String userName = this.signUpRequest.getName();
    if (userName == null) {
      userName = "";
    }

    Objects.requireNonNull(preferences);
    Intrinsics.checkNotNullParameter(userName, "userName");
    preferences.editor.putString("4", userName);
    preferences.editor.apply();
    ResRegisterUser.ResData data = resRegisterUser.getData();
    // The user id is set here, before the reads below, so the referral tracker gets the newly
    // registered id.
    if (data != null) {
      String userId = data.getUserId();
      if (userId != null) {
        this.getLoadingController().setUserId(userId);
      }
    }

    AnalyticsTracker tracker = (AnalyticsTracker) this.userRepository$delegate.getValue();
    String trackedUserName = this.getLoadingController().getUserName();
    String trackedUserId = this.getLoadingController().getUserId();
    String referCode = this.signUpRequest.getReferCode();
    String referral;
    if (referCode != null) {
      referral = referCode;
    } else {
      referral = "";
    }
    // The fourth argument is always an empty string.
    tracker.trackReferralSignup(trackedUserName, trackedUserId, referral, "");

    SessionPreferences tokenPreferences = this.getLoadingController();
    String apiToken = resRegisterUser.getApiToken();
    // A missing token is saved as "" instead of being skipped.
    tokenPreferences.saveAuthToken(apiToken != null ? apiToken : "");
    SessionPreferences idPreferences = this.getLoadingController();
    ResRegisterUser.ResData responseData = resRegisterUser.getData();
    // The id is written again here, before trackRegistration reads it back a few lines below.
    if (responseData != null && responseData.getUserId() != null) {
      idPreferences.setUserId(String.valueOf(responseData.getUserId()));
    }
    ((AnalyticsEvents) this.sessionManager$delegate.getValue()).logSignUp(this.signUpRequest);
    ((AppsFlyerTracker) this.analytics$delegate.getValue()).trackRegistration(this.getLoadingController().getUserId());
    // Runs last, after every preference write has been issued, so the next screen starts with the
    // name, id and token already stored.
    this.onLoginSuccess();
  }

}
