/*
 * Pages notifications into a list: loadPage asks the presenter for PAGE_SIZE rows starting at the
 * current count. The reply comes back through onNotificationList or onError, and both end in
 * showList. The loading flag stops the scroll listener from asking for another page while one is
 * pending. lastPageFull stops all further requests once a page comes back short or fails. The
 * other PromoListener callbacks are left empty because this screen asks the presenter only for the
 * notification list.
 */
package com.selbevo.sportsbuzz11.main.dashboard

import android.app.Activity
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.dashboard.home.main.viewmodel.BannerViewModel
import app.dashboard.home.promo.PromoListener
import app.ui.base.BaseActivity
import app.ui.base.LayoutListAdapter
import app.ui.support.JsonUtils
import com.selbevo.sportsbuzz11.R
import com.selbevo.sportsbuzz11.api.model.BaseResponse
import com.selbevo.sportsbuzz11.api.model.home.Notification
import com.selbevo.sportsbuzz11.api.model.home.response.ResBannerList
import com.selbevo.sportsbuzz11.api.model.home.response.ResMatchList
import com.selbevo.sportsbuzz11.api.model.home.response.ResNotificationCount
import com.selbevo.sportsbuzz11.api.model.home.response.ResNotificationList
import com.selbevo.sportsbuzz11.api.model.home.response.ResStreamButtonVisibility

/**
 * The user's notifications from the server, newest first, a page of PAGE_SIZE at a time: the next
 * page loads when the last row comes into view. Unread ones show a dot. The screen closes with
 * RESULT_OK, so the caller counts the unread ones again.
 */
class NotificationAct : BaseActivity(), PromoListener {

    /**
     * The adapter shows these same rows, and their count is also the offset of the next page.
     */
    private val notifications = ArrayList<Notification>()
    private val presenter by lazy { BannerViewModel(this) }
    /**
     * True from loadPage until showList, so a page is never requested twice at once.
     */
    private var loading = false
    /**
     * Starts true so the first scroll to the end can ask for more rows.
     */
    private var lastPageFull = true

    override fun getLayoutResId(): Int = R.layout.act_notification

    override fun getScreenName(): String = NotificationAct::class.java.simpleName

    override fun getLogTag(): String? = null

    override fun init() {
        // The result is set before any exit, so both the back arrow and system back return
        // RESULT_OK.
        setResult(Activity.RESULT_OK)
        findViewById<TextView>(R.id.txt_title).setText(R.string.notifications_title)
        findViewById<AppCompatImageView>(R.id.iv_back).setOnClickListener { finish() }
        findViewById<View>(R.id.layout_no_data).findViewById<TextView>(R.id.tv_no_data_message)
            .setText(R.string.no_notifications)
        val list = findViewById<RecyclerView>(R.id.rv_notification)
        list.layoutManager = LinearLayoutManager(this)
        list.adapter = LayoutListAdapter(R.layout.row_notification, notifications, { holder, _, item: Notification ->
            holder.itemView.findViewById<TextView>(R.id.tv_notification_title).text = item.title
            holder.itemView.findViewById<TextView>(R.id.tv_notification_message).text = item.message
            holder.itemView.findViewById<TextView>(R.id.tv_notification_time).text = item.time
            holder.itemView.findViewById<View>(R.id.view_unread).visibility = if (item.isRead) View.GONE else View.VISIBLE
        })
        list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val last = (recyclerView.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
                // Fires when the last loaded row is visible: with 20 rows loaded and position 19
                // on screen, the next page is requested at offset 20.
                if (!loading && lastPageFull && last >= notifications.size - 1) loadPage()
            }
        })
        loadPage()
    }

    private fun loadPage() {
        loading = true
        findViewById<ProgressBar>(R.id.pb_notification).visibility = View.VISIBLE
        // The offset is the number of rows already held, for example 40 after two full pages.
        presenter.getNotificationList(notifications.size, PAGE_SIZE, NotificationAct::class.java)
    }

    override fun onNotificationList(response: ResNotificationList) {
        // A missing data list counts as an empty page.
        val page = response.data ?: ArrayList()
        // A page shorter than PAGE_SIZE ends paging: 7 rows back means no further request.
        lastPageFull = page.size >= PAGE_SIZE
        notifications.addAll(page)
        showList()
    }

    override fun onError(errorMessage: String, requestCode: Int, statusCode: Int) {
        // Any error ends paging for the rest of this screen's life, and a no-data error is not
        // shown to the user.
        lastPageFull = false
        if (!JsonUtils.isNoDataError(errorMessage)) showErrorMessage(errorMessage)
        showList()
    }

    private fun showList() {
        loading = false
        findViewById<ProgressBar>(R.id.pb_notification).visibility = View.GONE
        findViewById<RecyclerView>(R.id.rv_notification).adapter?.notifyDataSetChanged()
        // The empty-state view shows only when nothing has loaded, including when the first page
        // fails.
        findViewById<View>(R.id.layout_no_data).visibility = if (notifications.isEmpty()) View.VISIBLE else View.GONE
    }

    override fun onBannerList(resBannerList: ResBannerList) {}

    override fun onStreamButtonVisibility(response: ResStreamButtonVisibility) {}

    override fun onNotificationCount(response: ResNotificationCount) {}

    override fun onMatchList(resMatchList: ResMatchList) {}

    override fun onMatchListLoaded(resMatchList: ResMatchList) {}

    override fun onBaseResponse(response: BaseResponse) {}

    companion object {
        const val PAGE_SIZE = 20
    }
}
