package app.ui.paging

/** Told by a Paginator when a list scrolls near its end: load the next page. */
interface OnLoadMoreListener {

    /** [pageIndex] counts the pages asked for since the last reset (1 for the second page). */
    fun onLoadMore(pageIndex: Int, totalItemsCount: Int)
}
