/*
 * An input filter that keeps an inserted chunk when it is empty or when
 * OutlineSupport.matchesPattern accepts it for [a-zA-Z 0-9]+. Otherwise it returns an empty
 * string, so the chunk is dropped whole.
 */
package app.ui.form;

import android.text.InputFilter;
import android.text.Spanned;

import app.outline.shared.support.OutlineSupport;

public final class AlphanumericFilter implements InputFilter {

  public static final AlphanumericFilter INSTANCE = new AlphanumericFilter();

  @Override
  public CharSequence filter(
    CharSequence source,
    int start,
    int end,
    Spanned dest,
    int dstart,
    int dend
  ) {
    // Allow only letters, digits and spaces
    return kotlin.jvm.internal.Intrinsics.areEqual(source, "") || OutlineSupport.matchesPattern("[a-zA-Z 0-9]+", source.toString()) ? source : "";
  }
}
