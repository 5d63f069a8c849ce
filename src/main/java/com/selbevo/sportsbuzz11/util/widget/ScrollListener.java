// Told the new horizontal offset each time a HorizontalScrollView scrolls.
package com.selbevo.sportsbuzz11.util.widget;

public interface ScrollListener {
    void onScrolled(int scrollX);
}
