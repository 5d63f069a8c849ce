// A form field: a Material text box with a status icon at its end. The XML flags say what kind of
// value it holds (phone, email, PIN, PAN...); ValidationWatcher checks each edit and sets the icon.
package com.selbevo.sportsbuzz11.helper;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.selbevo.sportsbuzz11.R;

import java.util.ArrayList;
import java.util.List;

import app.ui.form.AlphanumericFilter;
import app.ui.form.PhoneFocusListener;
import app.ui.form.ValidationWatcher;

public class EditTextLayout extends FrameLayout {

    /** Told on every edit whether the field is free of errors, then once the edit is checked. */
    public interface EditTextLayoutListener {
        void onStateChanged(boolean valid);

        default void onValidated() {
        }
    }

    private static final String PHONE_PREFIX = "+91";

    public boolean isPhone;
    public boolean isEmail;
    public boolean isPin;
    public boolean isUsername;
    public boolean isName;
    public boolean isShort;
    public boolean isPan;
    public boolean isLongNumber;
    public boolean isPassword;

    /** Whether edits are checked against the field's kind. */
    public boolean validationEnabled;

    /** -1 lets the field manage its status icon; any other mode leaves the icon alone. */
    public int mode;

    /** The error the field holds now; empty when it has none. */
    public String errorText = "";

    private final String invalidMessage;

    private EditTextLayoutListener onStateChangedListener;

    private final SparseArray<View> viewCache = new SparseArray<>();

    public EditTextLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.layout_edit_text, this, true);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.EditTextLayout);
        isPhone = a.getBoolean(R.styleable.EditTextLayout_isPhone, false);
        isEmail = a.getBoolean(R.styleable.EditTextLayout_isEmail, false);
        isPin = a.getBoolean(R.styleable.EditTextLayout_isPin, false);
        isUsername = a.getBoolean(R.styleable.EditTextLayout_isUsername, false);
        isName = a.getBoolean(R.styleable.EditTextLayout_isName, false);
        isShort = a.getBoolean(R.styleable.EditTextLayout_isShort, false);
        isPan = a.getBoolean(R.styleable.EditTextLayout_isPan, false);
        isLongNumber = a.getBoolean(R.styleable.EditTextLayout_isLongNumber, false);
        isPassword = a.getBoolean(R.styleable.EditTextLayout_isPassword, false);
        validationEnabled = a.getBoolean(R.styleable.EditTextLayout_validationEnabled, true);
        mode = a.getInt(R.styleable.EditTextLayout_mode, -1);
        String message = a.getString(R.styleable.EditTextLayout_errorMessage);
        invalidMessage = message != null ? message : context.getString(R.string.edit_text_layout_invalid);
        CharSequence hint = a.getText(R.styleable.EditTextLayout_android_hint);
        int inputType = a.getInt(R.styleable.EditTextLayout_android_inputType, -1);
        int maxLength = a.getInt(R.styleable.EditTextLayout_android_maxLength, -1);
        boolean alphanumeric = a.getBoolean(R.styleable.EditTextLayout_alphanumeric, false);
        a.recycle();

        TextInputEditText editText = getEditText();
        if (hint != null) {
            ((TextInputLayout) findCachedViewById(R.id.til_custom_text)).setHint(hint);
        }
        if (inputType != -1) {
            editText.setInputType(inputType);
        }
        List<InputFilter> filters = new ArrayList<>();
        if (maxLength >= 0) {
            filters.add(new InputFilter.LengthFilter(maxLength));
        }
        if (alphanumeric) {
            filters.add(AlphanumericFilter.INSTANCE);
        }
        editText.setFilters(filters.toArray(new InputFilter[0]));
        editText.addTextChangedListener(new ValidationWatcher(this));
        if (isPhone) {
            editText.setOnFocusChangeListener(new PhoneFocusListener(this));
        }
    }

    /** A child view by id, looked up once. */
    public View findCachedViewById(int id) {
        View view = viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            if (view != null) {
                viewCache.put(id, view);
            }
        }
        return view;
    }

    public TextInputEditText getEditText() {
        return (TextInputEditText) findCachedViewById(R.id.custom_text_edit_text);
    }

    /** The text typed; a phone field gives the number without its "+91" prefix. */
    public String getText() {
        String text = String.valueOf(getEditText().getText());
        return isPhone && text.startsWith(PHONE_PREFIX) ? text.substring(PHONE_PREFIX.length()) : text;
    }

    public void setText(String text) {
        getEditText().setText(text);
    }

    public void setHint(String hint) {
        ((TextInputLayout) findCachedViewById(R.id.til_custom_text)).setHint(hint);
    }

    /** True when the field holds something other than blanks (a phone field: more than its prefix). */
    public boolean hasValue() {
        return getText().trim().length() > 0;
    }

    /** True when the field holds a value and the last edit left no error (nothing is shown). */
    public boolean isValid() {
        return hasValue() && errorText.length() == 0;
    }

    /**
     * Checks the field and shows what is wrong under it: "required" when empty (an optional field,
     * validationEnabled false, is valid empty), else the error the last edit left. Returns whether
     * the field is valid.
     */
    public boolean validate(Context context) {
        if (!hasValue()) {
            errorText = validationEnabled ? context.getString(R.string.edit_text_layout_required) : "";
        }
        boolean valid = errorText.length() == 0;
        ((TextInputLayout) findCachedViewById(R.id.til_custom_text)).setError(valid ? null : errorText);
        if (!valid) {
            getEditText().requestFocus();
        }
        return valid;
    }

    /** Shows the status icon as a tick or a cross; a cross also sets the field's error. */
    public void setSuccessIcon(boolean valid) {
        AppCompatImageView icon = (AppCompatImageView) findCachedViewById(R.id.iv_right_status);
        icon.setImageResource(valid ? R.drawable.ic_field_valid : R.drawable.ic_field_invalid);
        icon.setVisibility(View.VISIBLE);
        errorText = valid ? "" : invalidMessage;
        if (valid) {
            ((TextInputLayout) findCachedViewById(R.id.til_custom_text)).setError(null);
        }
    }

    /** Hides the status icon and any error shown under the field. */
    public void hideIcon() {
        findCachedViewById(R.id.iv_right_status).setVisibility(View.GONE);
        ((TextInputLayout) findCachedViewById(R.id.til_custom_text)).setError(null);
    }

    /** An icon at the end of the text box (0 removes it). */
    public void setRightDrawable(int drawableRes) {
        getEditText().setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, drawableRes, 0);
    }

    public void setEditTextEnabled(boolean enabled) {
        getEditText().setEnabled(enabled);
    }

    public void setImeOption(int imeOptions) {
        getEditText().setImeOptions(imeOptions);
    }

    /** Taps on the text box reach the listener too (picker fields open a dialog instead of typing). */
    @Override
    public void setOnClickListener(View.OnClickListener listener) {
        super.setOnClickListener(listener);
        TextInputEditText editText = getEditText();
        if (listener != null) {
            editText.setFocusable(false);
        }
        editText.setOnClickListener(listener);
    }

    public EditTextLayoutListener getOnStateChangedListener() {
        return onStateChangedListener;
    }

    public void setOnStateChangedListener(EditTextLayoutListener listener) {
        onStateChangedListener = listener;
    }
}
