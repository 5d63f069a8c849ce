package app.ui.support;

import android.view.View;

public final class LinkClickableSpan extends UnderlineClickableSpan {
    public final z1.v.a.l<String, z1.o> onTextClicked;
    public final String text;

    public LinkClickableSpan(boolean underlined, z1.v.a.l<? super String, z1.o> onTextClicked, String text) {
        super(underlined);
        this.onTextClicked = (z1.v.a.l<String, z1.o>) onTextClicked;
        this.text = text;
    }

    @Override
    public void onClick(View textView) {
        z1.v.b.h.g(textView, "textView");
        z1.v.a.l<String, z1.o> onTextClicked = this.onTextClicked;
        if (onTextClicked != null) {
            onTextClicked.invoke(this.text);
        }
    }
}
