/*
 * One-method callback that hands a clicked banner to its receiver.
 */
package app.dashboard.home;

import com.selbevo.sportsbuzz11.api.model.home.BannerModel;

public interface OnBannerClickListener {
    void onBannerClick(BannerModel banner);
}
