/*
 * Holds the settings for one dialog together with the AlertDialog built from them.
 * DialogBuilder.build fills every field, and show does nothing until the dialog has been assigned.
 */
package app.ui.base;

import android.app.Dialog;
import android.content.Context;
import android.text.Spannable;

public final class DialogParams {

  public Context context;

  public Integer iconRes;

  public Integer titleRes;

  public String title;

  public Integer messageRes;

  public String message;

  public Spannable messageSpannable;

  public Integer buttonRes;

  public String buttonText;

  public ButtonListener buttonListener;

  public androidx.appcompat.app.AlertDialog dialog;

  public DialogParams(Context context, kotlin.jvm.internal.DefaultConstructorMarker marker) {
    this.context = context;
  }

  /**
   * Shows the dialog if it has been created.
   */
  public final void show() {
    Dialog dialog = this.dialog;
    if (dialog!=null) dialog.show();
  }

  /**
   * Callback for the action button; onClick takes no arguments.
   */
  public interface ButtonListener {
    void onClick();
  }
}
