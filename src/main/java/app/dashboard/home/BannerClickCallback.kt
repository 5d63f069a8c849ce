package app.dashboard.home

import com.selbevo.sportsbuzz11.api.model.home.BannerModel

/** A screen showing banners through BannerPagerAdapter: told of the banner the user tapped. */
interface BannerClickCallback {
    fun onBannerClicked(banner: BannerModel)
}
