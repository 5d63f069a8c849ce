package app.helper.pagination

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.paging.OnLoadMoreListener

/**
 * Endless scrolling for a RecyclerView with a LinearLayoutManager: when the user scrolls to
 * within [visibleThreshold] rows of the end and the list has grown since the last request, the
 * listener is asked for the next page. [reset] starts over (after a reload from the first page).
 */
class Paginator(private val visibleThreshold: Int = 5) {

    private var pageIndex = 0
    private var previousTotal = 0
    private var loading = false

    fun attach(recyclerView: RecyclerView, listener: OnLoadMoreListener) {
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (dy <= 0) return
                val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
                val total = layoutManager.itemCount
                if (loading && total > previousTotal) {
                    loading = false
                    previousTotal = total
                }
                val lastVisible = layoutManager.findLastVisibleItemPosition()
                if (!loading && lastVisible + visibleThreshold >= total) {
                    loading = true
                    previousTotal = total
                    pageIndex++
                    listener.onLoadMore(pageIndex, total)
                }
            }
        })
    }

    fun reset() {
        pageIndex = 0
        previousTotal = 0
        loading = false
    }
}
