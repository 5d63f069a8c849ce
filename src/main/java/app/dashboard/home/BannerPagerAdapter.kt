/*
 * Shows banner images in a ViewPager that scrolls endlessly when there are two or more banners.
 * getCount adds a copy page at each end, and instantiateItem maps each pager position to a banner
 * index. BannerPageListener is hooked on the pager at construction and jumps from a copy to its
 * real page once scrolling stops. A click on a page goes to a BannerClickListener that is given
 * this adapter and the banner index.
 */
package app.dashboard.home

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.selbevo.sportsbuzz11.R
import com.selbevo.sportsbuzz11.api.model.home.BannerModel
import com.selbevo.sportsbuzz11.api.service.MatchDetailModule

class BannerPagerAdapter constructor(
    activity: Activity,
    bannerList: List<BannerModel>,
    callback: BannerClickCallback?,
    pager: ViewPager
) : PagerAdapter() {

    var bannerList: List<BannerModel> = emptyList()
    var activity: Activity? = null
    var callback: BannerClickCallback? = null

    /**
     * Hooks the wrap-around listener on the pager passed in. The listener reads count from
     * whatever adapter that pager holds at the time.
     */
    init {
        this.bannerList = bannerList
        this.activity = activity
        this.callback = callback
        pager.addOnPageChangeListener(BannerPageListener(pager))
    }

    override fun destroyItem(container: ViewGroup, position: Int, view: Any) {
        container.removeView(view as View)
    }

    /**
     * Pages are keyed by their own view, since instantiateItem returns the view itself.
     */
    override fun isViewFromObject(view: View, any: Any): Boolean {
        return view === any
    }

    // With more than one banner, two extra pages wrap around for endless scrolling
    override fun getCount(): Int {
        return when {
            bannerList.isEmpty() -> 0
            bannerList.size == 1 -> 1
            else -> bannerList.size + 2
        }
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // With 3 banners count is 5. Position 0 shows banner 2, positions 1 to 3 show banners 0 to
        // 2, and position 4 shows banner 0.
        val pos = when {
            bannerList.size <= 1 -> position
            position == 0 -> bannerList.size - 1
            position < count - 1 -> position - 1
            else -> 0
        }

        // activity must still be set here, because the !! throws otherwise.
        val inflater = activity!!.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater.inflate(R.layout.row_banner, container, false)

        val ivBanner = view.findViewById<ImageView>(R.id.iv_banner)

        // The page is added to the pager and made clickable only when the index falls inside the
        // list.
        if (pos < bannerList.size) {
            MatchDetailModule.loadImageWithPlaceholder(ivBanner, bannerList[pos].bannerImg, null, R.drawable.ic_placeholder, false)

            (container as ViewPager).addView(view)
            if (!view.hasOnClickListeners()) {
                view.setOnClickListener(BannerClickListener(this, kotlin.jvm.internal.Ref.IntRef().apply { element = pos }))
            }
        }

        return view
    }

    /** Whether the page shows a banner in its own place, not a wrap-around copy at either end. */
    fun isBanner(position: Int): Boolean = bannerList.size <= 1 || position in 1 until count - 1

    /**
     * POSITION_NONE makes the pager rebuild every page on notifyDataSetChanged, so a replaced
     * bannerList shows at once.
     */
    override fun getItemPosition(`object`: Any): Int {
        return POSITION_NONE
    }

    class BannerPageListener(private val viewPager: ViewPager) : ViewPager.OnPageChangeListener {

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

        }

        override fun onPageSelected(position: Int) {

        }

        // Once scrolling settles on a wrap-around page, jump to the matching real page
        override fun onPageScrollStateChanged(state: Int) {
            // 0 is ViewPager.SCROLL_STATE_IDLE.
            if (state == 0) {
                val adapter = viewPager.adapter
                if (adapter != null) {
                    val count = adapter.count
                    // With 0 or 1 pages there are no copies to leave.
                    if (count < 2) return
                    val currentPosition = viewPager.currentItem
                    if (currentPosition == 0)
                        // With count 5, position 0 (a copy of banner 2) jumps to 3, the real
                        // banner 2. Passing false turns off the animation, so the jump is not
                        // seen.
                        viewPager.setCurrentItem(count - 2, false)
                    else if (currentPosition == count - 1)
                        viewPager.setCurrentItem(1, false)
                }
            }
        }
    }
}
