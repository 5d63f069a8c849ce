package app.login.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * The resend check passed: a new code is asked for with the check's token (a String, or null).
 */
public final class ResendOtpHandler extends Lambda implements Function1 {
    public final OtpVerificationFragment fragment;

    public ResendOtpHandler(OtpVerificationFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public Object invoke(Object token) {
        fragment.showProgress();
        fragment.resendOtp((String) token);
        return Unit.INSTANCE;
    }
}
