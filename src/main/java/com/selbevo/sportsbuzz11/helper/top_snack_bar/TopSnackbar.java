// A snackbar shown at the top of the screen instead of the bottom (a Material Snackbar whose view is
// moved to the top edge of its parent).
package com.selbevo.sportsbuzz11.helper.top_snack_bar;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.snackbar.Snackbar;

public final class TopSnackbar {

    /** The last snackbar shown until it is dismissed: Snackbar's manager holds a waiting one only weakly, so it would be lost to a GC. */
    private static Snackbar waiting;

    private final Snackbar snackbar;

    /** The snackbar's own view, for styling (the callers set its background colour). */
    public final View view;

    private TopSnackbar(Snackbar snackbar) {
        this.snackbar = snackbar;
        this.view = snackbar.getView();
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params instanceof CoordinatorLayout.LayoutParams) {
            ((CoordinatorLayout.LayoutParams) params).gravity = Gravity.TOP;
        } else if (params instanceof FrameLayout.LayoutParams) {
            ((FrameLayout.LayoutParams) params).gravity = Gravity.TOP;
        }
        view.setLayoutParams(params);
    }

    /**
     * A snackbar with the message for the window that holds anchor; duration is a Snackbar length
     * (0 is Snackbar.LENGTH_LONG).
     */
    public static TopSnackbar make(View anchor, CharSequence message, int duration) {
        return new TopSnackbar(Snackbar.make(anchor, message, duration));
    }

    public void show() {
        waiting = snackbar;
        snackbar.addCallback(new Snackbar.Callback() {
            @Override
            public void onDismissed(Snackbar shown, int event) {
                if (waiting == shown) waiting = null;
            }
        });
        snackbar.show();
    }
}
