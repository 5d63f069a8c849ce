// Rounds the corners of a tooltip's bubble: the radius in dp, applied to the bubble's background.
package app.ui.image;

import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.View;

public final class RoundedCornersTransform {

    public final int radiusDp;

    public RoundedCornersTransform(int radiusDp) {
        this.radiusDp = radiusDp;
    }

    /** Gives the background its corner radius, converted to pixels for the view's screen. */
    public void apply(GradientDrawable background, View view) {
        background.setCornerRadius(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, radiusDp,
                view.getResources().getDisplayMetrics()));
    }
}
