package app.login.ui;

/**
 * Holds only the OTP fragment it was built with.
 */
public final class OtpFragmentHolder implements e.k.b {
    public final OtpVerificationFragment fragment;

    public OtpFragmentHolder(OtpVerificationFragment fragment) {
        this.fragment = fragment;
    }
}
