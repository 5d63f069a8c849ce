/*
 * AlertDialogClickListener calls this callback when any button it is attached to is clicked.
 */
package app.ui.support;

public interface AlertDialogListener {
    void onConfirmed();
}
