/*
 * A Glide request listener that shows a one-letter text avatar when an image fails to load. On
 * failure it writes the uppercased first character of name into letterView, makes that view
 * visible and hides placeholderImage. On success it does nothing and leaves it to Glide to place
 * the image.
 */
package app.ui.support;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public final class PlaceholderLetterListener implements RequestListener {
    public final TextView letterView;
    public final String name;
    public final ImageView placeholderImage;

    public PlaceholderLetterListener(TextView letterView, String name, ImageView placeholderImage) {
        this.letterView = letterView;
        this.name = name;
        this.placeholderImage = placeholderImage;
    }

    @Override
    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource,
                                   boolean isFirstResource) {
        Drawable drawable = (Drawable) resource;
        // Returning false lets Glide deliver the drawable to its target as usual.
        return false;
    }

    @Override
    public boolean onLoadFailed(GlideException exception, Object model, Target target, boolean isFirstResource) {
        String letter;
        TextView textView = this.letterView;
        // An empty name yields no character, so the letter falls back to the empty string and
        // letterView is shown blank.
        Character firstChar = kotlin.text.StringsKt.firstOrNull(this.name);
        if (firstChar != null) {
            letter = firstChar.toString();
        } else {
            letter = null;
        }
        if (letter == null) {
            letter = "";
        }
        // toUpperCase without a locale uses the default locale, so the result for some letters
        // depends on the device language.
        String upperCase = letter.toUpperCase();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(upperCase, "this as java.lang.String).toUpperCase()");
        textView.setText(upperCase);
        this.letterView.setVisibility(0);
        this.placeholderImage.setVisibility(8);
        // Returning true tells Glide the failure is handled, so Glide does not put its own error
        // drawable on the target.
        return true;
    }
}
