/*
 * Applies an observed horizontal scroll offset to the horizontal_scroll view found inside the view
 * given at construction, not in the fragment. A null value fails when it is unboxed.
 */
package app.contest.leagues;

import android.view.View;
import android.widget.HorizontalScrollView;

import androidx.lifecycle.Observer;

import com.selbevo.sportsbuzz11.R;

public final class ScrollXViewObserver implements Observer {
    public final View view;

    public ScrollXViewObserver(View view) {
        this.view = view;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        View view = this.view;
        Integer scrollX = (Integer) obj;
        HorizontalScrollView scrollView = (com.selbevo.sportsbuzz11.helper.custom.HorizontalScrollView) view.findViewById(R.id.horizontal_scroll);
        scrollView.setScrollX(scrollX);
    }
}
