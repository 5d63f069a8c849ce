/*
 * When the phone field inside an EditTextLayout gains focus while empty, this seeds it with "+91"
 * and places the cursor after it. Losing focus, or focusing a field that already has text, leaves
 * the text untouched.
 */
package app.ui.form;

import android.text.Editable;
import android.view.View;

import com.selbevo.sportsbuzz11.R;
import com.selbevo.sportsbuzz11.helper.EditTextLayout;
import com.google.android.material.textfield.TextInputEditText;

public final class PhoneFocusListener implements View.OnFocusChangeListener {

  public final EditTextLayout editLayout;

  public PhoneFocusListener(EditTextLayout editLayout) {
    this.editLayout = editLayout;
  }

  @Override
  public final void onFocusChange(View v, boolean hasFocus) {
    if (hasFocus) {
      CharSequence text = ((TextInputEditText) editLayout.findCachedViewById(R.id.custom_text_edit_text)).getText();
      kotlin.jvm.internal.Intrinsics.checkNotNull(text);
      // Only a completely empty field is prefilled, so a partly typed number keeps its content.
      if (text.length() == 0) {
        // Prefill the country code and move the cursor after it
        ((TextInputEditText) editLayout.findCachedViewById(R.id.custom_text_edit_text)).setText("+91");
        // The text is re-read after setText so the selection uses the stored length, which is 3
        // for "+91".
        Editable prefilled = ((TextInputEditText) editLayout.findCachedViewById(R.id.custom_text_edit_text)).getText();
        kotlin.jvm.internal.Intrinsics.checkNotNull(prefilled);
        ((TextInputEditText) editLayout.findCachedViewById(R.id.custom_text_edit_text)).setSelection(
          prefilled.length()
        );
      }
    }
  }
}
