package app.ui.base;

import android.view.View;

/**
 * The action button of a dialog built by DialogBuilder: closes the dialog, then tells the
 * params' listener, if one is set.
 */
public final class ButtonClickListener implements View.OnClickListener {

    public final DialogParams params;

    public ButtonClickListener(DialogParams params) {
        this.params = params;
    }

    @Override
    public void onClick(View view) {
        if (params.dialog != null) params.dialog.dismiss();
        if (params.buttonListener != null) params.buttonListener.onClick();
    }
}
