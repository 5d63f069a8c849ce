/*
 * Applies the same rule as AlphanumericFilter. Empty source, as on deletion, yields empty text.
 * Other source text is kept only if OutlineSupport.matchesPattern accepts it for [a-zA-Z 0-9]+,
 * and is otherwise replaced by empty text.
 */
package app.ui.form;

import android.text.InputFilter;
import android.text.Spanned;

import app.outline.shared.support.OutlineSupport;

public final class AlphanumericInputFilter implements InputFilter {

  public static final AlphanumericInputFilter INSTANCE = new AlphanumericInputFilter();

  @Override
  public CharSequence filter(
    CharSequence source,
    int start,
    int end,
    Spanned dest,
    int dstart,
    int dend
  ) {
    return kotlin.jvm.internal.Intrinsics.areEqual(source, "") || OutlineSupport.matchesPattern("[a-zA-Z 0-9]+", source.toString()) ? source : "";
  }
}
