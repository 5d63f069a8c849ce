/*
 * Restyles an AlertDialog's two buttons when it is shown, because the dialog's buttons exist only
 * once it has been created. Both labels keep their written case; the positive one turns the app's
 * blue.
 */
package app.ui.support;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.selbevo.sportsbuzz11.R;

public final class DialogButtonStyler implements DialogInterface.OnShowListener {
    public final AlertDialog alertDialog;
    public final Context context;

    public DialogButtonStyler(AlertDialog alertDialog, Context context) {
        this.alertDialog = alertDialog;
        this.context = context;
    }

    @Override
    public final void onShow(DialogInterface dialog) {
        AlertDialog $this_apply = this.alertDialog;
        Context $context = this.context;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter($context, "$context");
        $this_apply.getButton(-1).setAllCaps(false);
        $this_apply.getButton(-2).setAllCaps(false);
        $this_apply.getButton(-1).setTextColor(androidx.core.content.ContextCompat.getColor($context, R.color.text_color_blue));
        // The negative button gets a fixed color int instead of a resource lookup, so its color
        // does not follow theme or night-mode resources.
        $this_apply.getButton(-2).setTextColor(-16777216);
    }
}
