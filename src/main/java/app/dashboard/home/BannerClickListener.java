/*
 * Click handler for one banner page that reports that page's banner to the adapter's callback, if
 * one is set.
 */
package app.dashboard.home;

import android.view.View;

import kotlin.jvm.internal.Ref;

public final class BannerClickListener implements View.OnClickListener {private final BannerPagerAdapter adapter;
    /**
     * A mutable IntRef box; its element is read at click time to index the adapter's banner list,
     * so it must be a valid index then.
     */
    private final Ref.IntRef position;


    public BannerClickListener(BannerPagerAdapter adapter, Ref.IntRef position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        BannerClickCallback listener = adapter.getCallback();
        if (listener != null) {
            listener.onBannerClicked(adapter.getBannerList().get(position.element));
        }
    }
}
