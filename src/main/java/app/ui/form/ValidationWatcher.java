package app.ui.form;

import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.selbevo.sportsbuzz11.R;
import com.selbevo.sportsbuzz11.api.service.MatchDetailModule;
import com.selbevo.sportsbuzz11.helper.EditTextLayout;
import com.google.android.material.textfield.TextInputEditText;

import java.util.regex.Pattern;

/**
 * Runs on each edit of an EditTextLayout. It clears the error, switches the PAN keyboard, keeps
 * the phone prefix, and sets the status icon by field kind.
 */
public final class ValidationWatcher implements TextWatcher {

  public final EditTextLayout layout;

  public ValidationWatcher(EditTextLayout layout) {
    this.layout = layout;
  }

  @Override
  public void beforeTextChanged(
    CharSequence charSequence,
    int i,
    int i1, int i2
  ) {
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(charSequence, "charSequence");
  }

  @Override
  public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(charSequence, "charSequence");
    // The error is cleared on every change, so the listener is always told the field is valid at
    // this point.
    layout.errorText = "";
    if (layout.getOnStateChangedListener() != null) {
      layout.getOnStateChangedListener().onValidationChanged(
        layout.errorText.length() == 0
      );
    }
    if (layout.isPan) {
      int length = EditTextLayout.getInputText(layout, null, 1).length();
      // Digits are expected between the 5th and 9th character, letters elsewhere
      if (length >= 5 && length < 9) {
        // The type is switched only when it differs. After five characters a numeric keyboard is
        // used for four digits, then text again from the ninth on.
        if (((TextInputEditText) layout.findCachedViewById(R.id.custom_text_edit_text)).getInputType() != InputType.TYPE_CLASS_NUMBER)
          ((TextInputEditText) layout.findCachedViewById(R.id.custom_text_edit_text)).setInputType(InputType.TYPE_CLASS_NUMBER);
      } else {
        if (((TextInputEditText) layout.findCachedViewById(R.id.custom_text_edit_text)).getInputType() != 528385)
          ((TextInputEditText) layout.findCachedViewById(R.id.custom_text_edit_text)).setInputType(
            InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS
              | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS
          );
      }
    }
  }

  @Override
  public void afterTextChanged(Editable editable) {
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(editable, "editable");
    // When this condition holds, the field is reset to "+91" alone and any other text is dropped.
    // That setText call re-enters this watcher.
    if (layout.isPhone && !kotlin.text.StringsKt.startsWith(editable.toString(), "+91", false)) {
      ((TextInputEditText) layout.findCachedViewById(R.id.custom_text_edit_text)).setText("+91");
      Editable text = ((TextInputEditText) layout.findCachedViewById(R.id.custom_text_edit_text)).getText();
      kotlin.jvm.internal.Intrinsics.checkNotNull(text);
      ((TextInputEditText) layout.findCachedViewById(R.id.custom_text_edit_text)).setSelection(text.length());
    }
    // The status icon is managed only when mode is -1; any other mode goes straight to
    // onValidated.
    if (layout.mode == -1) {
        if (kotlin.text.StringsKt.trim(editable).length() > 0) {
        if (layout.validationEnabled) {
          // Only the first matching flag is checked, so a layout with several flags is validated
          // by the earliest one.
          if (layout.isEmail) {
            layout.setSuccessIcon(
              MatchDetailModule.Companion.isValidEmail(String.valueOf(
                ((TextInputEditText) layout.findCachedViewById(R.id.custom_text_edit_text)).getText()))
            );
          } else if (layout.isPhone) {
            // A phone field holding only the prefix counts as untouched, so the icon is hidden
            // rather than shown as a failure.
            if (!"+91".equals(String.valueOf(
              ((TextInputEditText) layout.findCachedViewById(R.id.custom_text_edit_text)).getText())))
              layout.setSuccessIcon(
                MatchDetailModule.Companion.isTenDigitNumber(EditTextLayout.getInputText(layout, null, 1))
              );
            else {
              ((AppCompatImageView) layout.findCachedViewById(R.id.iv_right_status)).setVisibility(View.GONE);
              layout.hideIcon();
            }
          } else if (layout.isPin) {
            layout.setSuccessIcon(
              MatchDetailModule.Companion.isPinCode(String.valueOf(
                ((TextInputEditText) layout.findCachedViewById(R.id.custom_text_edit_text)).getText()))
            );
          } else if (layout.isUsername) {
            layout.setSuccessIcon(
              MatchDetailModule.Companion.isValidUsername(
                String.valueOf(((TextInputEditText) layout.findCachedViewById(R.id.custom_text_edit_text)).getText())
              )
            );
          }else if(layout.isName) {
            layout.setSuccessIcon(
              MatchDetailModule.Companion.isValidName(
                String.valueOf(((TextInputEditText) layout.findCachedViewById(R.id.custom_text_edit_text)).getText())
              )
            );
          } else if (layout.isShort) {
            layout.setSuccessIcon(
              MatchDetailModule.Companion.isShortLength(
                String.valueOf(((TextInputEditText) layout.findCachedViewById(R.id.custom_text_edit_text)).getText())
              )
            );
          } else if (layout.isPan) {
              String value = String.valueOf(((TextInputEditText) layout.findCachedViewById(R.id.custom_text_edit_text)).getText());
              // The value must be exactly ten characters: five letters, four digits, one letter,
              // in either case. For example, "ABCDE1234F" matches.
              layout.setSuccessIcon(
                  Pattern.compile("[A-Z]{5}[0-9]{4}[A-Z]{1}", Pattern.CASE_INSENSITIVE).matcher(value).matches()
              );
          } else if (layout.isLongNumber) {
              String value = String.valueOf(((TextInputEditText) layout.findCachedViewById(R.id.custom_text_edit_text)).getText());
              // The value must be exactly twelve digits with the first digit in 2-9. For example,
              // "234512341234" matches, and a leading 0 or 1 fails.
              layout.setSuccessIcon(
                  Pattern.compile("^[2-9]{1}[0-9]{3}[0-9]{4}[0-9]{4}$", Pattern.CASE_INSENSITIVE).matcher(value).matches()
              );
          } else if (layout.isPassword) {
            // Both checks must pass before success is shown.
            layout.setSuccessIcon(
              MatchDetailModule.Companion.isEmptyOrTenChars(
                String.valueOf(((TextInputEditText) layout.findCachedViewById(R.id.custom_text_edit_text)).getText())
              ) && MatchDetailModule.Companion.isValidPassword(
                String.valueOf(((TextInputEditText) layout.findCachedViewById(R.id.custom_text_edit_text)).getText())
              )
            );
          }
        } else {
          ((AppCompatImageView) layout.findCachedViewById(R.id.iv_right_status)).setVisibility(View.GONE);
          layout.hideIcon();
        }
      } else {
        ((AppCompatImageView) layout.findCachedViewById(R.id.iv_right_status)).setVisibility(View.GONE);
        layout.hideIcon();
      }
    }
    // Called after every change, whatever the mode or the result.
    if (layout.getOnStateChangedListener() != null) {
      layout.getOnStateChangedListener().onValidated();
    }
  }
}
