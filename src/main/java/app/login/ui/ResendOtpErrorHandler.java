/*
 * This is a one-argument function object bound to an OtpVerificationFragment. It hides the
 * progress and shows the argument as an error message, and a non-String argument throws.
 */
package app.login.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * The resend check failed: its message is shown.
 */
public final class ResendOtpErrorHandler extends Lambda implements Function1 {
    public final OtpVerificationFragment fragment;

    public ResendOtpErrorHandler(OtpVerificationFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public Object invoke(Object message) {
        fragment.hideProgress();
        fragment.showErrorMessage((String) message);
        return Unit.INSTANCE;
    }
}
