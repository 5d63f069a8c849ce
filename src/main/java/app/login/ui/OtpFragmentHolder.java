package app.login.ui;

import app.ui.support.JsonUtils;

import com.mukesh.OnOtpCompletionListener;

/**
 * Holds only the OTP fragment it was built with.
 */
public final class OtpFragmentHolder implements OnOtpCompletionListener {
    public final OtpVerificationFragment fragment;

    public OtpFragmentHolder(OtpVerificationFragment fragment) {
        this.fragment = fragment;
    }

    /** All six digits are in: the keyboard goes so that the verify button shows. */
    @Override
    public void onOtpCompleted(String otp) {
        if (fragment.getActivity() != null) {
            JsonUtils.hideKeyboard(fragment.requireActivity());
        }
    }
}
