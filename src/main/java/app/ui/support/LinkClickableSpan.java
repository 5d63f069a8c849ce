/*
 * A clickable span that, when tapped, passes its own stored text to a callback. Whether it is
 * underlined is decided by the parent UnderlineClickableSpan.
 */
package app.ui.support;

import android.view.View;

public final class LinkClickableSpan extends UnderlineClickableSpan {
    public final kotlin.jvm.functions.Function1<String, kotlin.Unit> onTextClicked;
    public final String text;

    public LinkClickableSpan(boolean underlined, kotlin.jvm.functions.Function1<? super String, kotlin.Unit> onTextClicked, String text) {
        super(underlined);
        this.onTextClicked = (kotlin.jvm.functions.Function1<String, kotlin.Unit>) onTextClicked;
        this.text = text;
    }

    @Override
    public void onClick(View textView) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(textView, "textView");
        kotlin.jvm.functions.Function1<String, kotlin.Unit> onTextClicked = this.onTextClicked;
        // With a null callback, clicking does nothing, though the span is still drawn with
        // ClickableSpan's link styling.
        if (onTextClicked != null) {
            onTextClicked.invoke(this.text);
        }
    }
}
