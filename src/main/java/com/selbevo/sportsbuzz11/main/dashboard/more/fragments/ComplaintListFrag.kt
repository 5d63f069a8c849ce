// The complaint list of ComplaintsFeedbackAct: the user's complaints and feedback, loaded page by
// page as the list scrolls; pull to refresh starts again from the first page. A row opens its
// detail, the button opens a new complaint.
package com.selbevo.sportsbuzz11.main.dashboard.more.fragments

import android.view.View
import android.widget.Button
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.analytics.LogUtils
import app.complaint.ComplaintItemBinder
import app.complaint.ComplaintItemClickHandler
import app.complaint.ComplaintListBackListener
import app.complaint.ComplaintListClickListener
import app.complaint.ComplaintListObserver
import app.complaint.LoadingObserver
import app.complaint.RefreshListener
import app.helper.pagination.Paginator
import app.more.ui.viewmodel.ComplaintViewState
import app.ui.base.BaseFragment
import app.ui.base.LayoutListAdapter
import app.ui.paging.OnLoadMoreListener
import com.selbevo.sportsbuzz11.R
import com.selbevo.sportsbuzz11.api.model.more.response.Complaint
import org.koin.androidx.viewmodel.ext.android.viewModel

class ComplaintListFrag : BaseFragment() {

    companion object {
        const val DEFAULT_POSITION = 0
    }

    val viewModel: ComplaintViewState by viewModel()

    /** Shows the view model's list itself, so a reload or a new page only needs a redraw. */
    @JvmField
    val adapter: Lazy<LayoutListAdapter<Complaint>> = lazy {
        @Suppress("UNCHECKED_CAST")
        LayoutListAdapter(
            R.layout.row_complaint,
            viewModel.complaints.value!!,
            ComplaintItemBinder.INSTANCE as (RecyclerView.ViewHolder, Int, Complaint) -> Unit,
            R.id.ll_main,
            ComplaintItemClickHandler(this)
        )
    }

    /** Asks for the next page when the list is scrolled to its end; reset when it starts again. */
    @JvmField
    val scrollHelper = Paginator()

    private val viewCache = HashMap<Int, View>()

    /** A view of this screen by id, looked up once; null before the view exists. */
    fun findViewCached(id: Int): View? =
        viewCache[id] ?: view?.findViewById<View>(id)?.also { viewCache[id] = it }

    override fun getScreenName(): String = ComplaintListFrag::class.java.simpleName

    override fun getLogTag(): String? = LogUtils.getTag(ComplaintListFrag::class.java)

    override fun getLayoutResId(): Int = R.layout.frag_complaint_list

    override fun clearViewCache() {
        viewCache.clear()
    }

    override fun loadData() {
        (findViewCached(R.id.txt_title) as AppCompatTextView).setText(R.string.complaints_and_feedback)
        findViewCached(R.id.iv_back)?.setOnClickListener(ComplaintListBackListener(this))
        findViewCached(R.id.btn_add_complaint)?.setOnClickListener(ComplaintListClickListener(this))
        (findViewCached(R.id.swipe_refresh_layout) as SwipeRefreshLayout).setOnRefreshListener(RefreshListener(this))
        val list = findViewCached(R.id.rv_complaint) as RecyclerView
        list.adapter = adapter.value
        // The next page starts after the complaints already shown.
        scrollHelper.attach(list, object : OnLoadMoreListener {
            override fun onLoadMore(pageIndex: Int, totalItemsCount: Int) {
                viewModel.loadComplaints(viewModel.complaints.value?.size ?: 0)
            }
        })
        viewModel.loadingState.observe(viewLifecycleOwner, LoadingObserver(this))
        viewModel.complaints.observe(viewLifecycleOwner, ComplaintListObserver(this))
        scrollHelper.reset()
        viewModel.loadComplaints(0)
    }
}
