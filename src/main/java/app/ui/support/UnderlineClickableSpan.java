/*
 * A base ClickableSpan whose only change is that each instance chooses whether its text is
 * underlined. Link color still comes from ClickableSpan.
 */
package app.ui.support;

import android.text.TextPaint;
import android.text.style.ClickableSpan;

public abstract class UnderlineClickableSpan extends ClickableSpan {
    public final boolean underlined;

    public UnderlineClickableSpan(boolean underlined) {
        this.underlined = underlined;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(ds, "ds");
        // super runs first because it turns underlining on; setting the flag afterwards lets false
        // override it.
        super.updateDrawState(ds);
        ds.setUnderlineText(this.underlined);
    }
}
