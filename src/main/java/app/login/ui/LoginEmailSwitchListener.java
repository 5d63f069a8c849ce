package app.login.ui;

import android.text.InputFilter;
import android.text.InputType;
import android.view.View;

import app.ui.form.PhoneFocusListener;
import com.selbevo.sportsbuzz11.R;
import com.selbevo.sportsbuzz11.helper.EditTextLayout;

/**
 * The login screen's switch: the login field takes an e-mail (email true) or the mobile number
 * again. The field's kind is what LoginButtonClickHandler sends the login as; the text typed so
 * far is dropped, and the other switch shows.
 */
public final class LoginEmailSwitchListener implements View.OnClickListener {
    /** "+91" and ten digits, as the layout limits the mobile number. */
    private static final int PHONE_MAX_LENGTH = 13;

    public final LoginFragment owner;
    public final boolean email;

    public LoginEmailSwitchListener(LoginFragment owner, boolean email) {
        this.owner = owner;
        this.email = email;
    }

    @Override
    public void onClick(View view) {
        EditTextLayout field = (EditTextLayout) owner.findCachedView(R.id.edt_mobile_number);
        field.isEmail = email;
        field.isPhone = !email;
        // An e-mail field gets no "+91" prefix on focus and no mobile number's length limit.
        field.getEditText().setOnFocusChangeListener(email ? null : new PhoneFocusListener(field));
        field.getEditText().setFilters(email ? new InputFilter[0] : new InputFilter[]{new InputFilter.LengthFilter(PHONE_MAX_LENGTH)});
        field.getEditText().setInputType(email ? InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS : InputType.TYPE_CLASS_PHONE);
        field.setHint(owner.getString(email ? R.string.contact_email_hint : R.string.login_mobile_hint));
        field.setText("");
        field.hideIcon();
        owner.findCachedView(R.id.tv_use_email).setVisibility(email ? View.GONE : View.VISIBLE);
        owner.findCachedView(R.id.tv_use_mobile).setVisibility(email ? View.VISIBLE : View.GONE);
    }
}
