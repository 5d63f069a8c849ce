/*
 * Dialog button callback for the language screen: it closes the dialog, sends the chosen
 * language's code back as an OK result under the extra key "74", and finishes the screen.
 */
package app.deposit.view;

import android.content.DialogInterface;
import android.content.Intent;

import com.selbevo.sportsbuzz11.main.dashboard.profile.fragment.ChangeLanguageAct;
import com.selbevo.sportsbuzz11.main.dashboard.profile.fragment.SupportedLanguages;

import kotlin.jvm.internal.Intrinsics;

public final class ChangeLanguageClickListener implements DialogInterface.OnClickListener {
    public final ChangeLanguageAct activity;
    public final SupportedLanguages language;

    public ChangeLanguageClickListener(ChangeLanguageAct changeLanguageAct, SupportedLanguages language) {
        this.activity = changeLanguageAct;
        this.language = language;
    }

    @Override
    public final void onClick(DialogInterface dialog, int i) {
        ChangeLanguageAct changeLanguageAct = this.activity;
        SupportedLanguages language = this.language;
        int i2 = ChangeLanguageAct.DEFAULT_CODE;
        // Both captured values are null-checked before the dialog is touched, so a null activity
        // or language throws here.
        Intrinsics.checkNotNullParameter(changeLanguageAct, "this$0");
        Intrinsics.checkNotNullParameter(language, "$language");
        dialog.dismiss();
        // -1 is Activity.RESULT_OK, and the result has to be set before finish() for the caller to
        // receive it.
        changeLanguageAct.setResult(-1, new Intent().putExtra("74", language.getLanguageCode()));
        changeLanguageAct.finish();
    }
}
