package app.ui.form.sticky

import android.graphics.Canvas
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.form.list.SectionHeaderProvider

/**
 * Draws a section header, [headerHeight] pixels tall, above each row that opens a section (as
 * [provider] says). The header is [headerLayout], whose root is the TextView that shows the
 * section's text. With [sticky] the header of the section at the top stays pinned there until the
 * next section's header pushes it up.
 */
class StickyHeaderDecoration(
    private val headerHeight: Int,
    private val sticky: Boolean,
    private val headerLayout: Int,
    private val provider: SectionHeaderProvider
) : RecyclerView.ItemDecoration() {

    private var header: TextView? = null

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position != RecyclerView.NO_POSITION && provider.isHeader(position)) {
            outRect.top = headerHeight
        }
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val header = headerView(parent)
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            if (position == RecyclerView.NO_POSITION) continue
            if (provider.isHeader(position)) {
                header.text = provider.getHeaderText(position)
                // Above its row; a header that would rise above the top pushes the pinned one up.
                val top = child.top - headerHeight
                draw(c, header, if (sticky && i == 0) maxOf(0, top) else top)
            } else if (sticky && i == 0) {
                header.text = provider.getHeaderText(position)
                val next = if (parent.childCount > 1) parent.getChildAt(1) else null
                val nextPosition = next?.let { parent.getChildAdapterPosition(it) } ?: RecyclerView.NO_POSITION
                // The next section's header pushes this one up as it arrives.
                val top = if (next != null && nextPosition != RecyclerView.NO_POSITION && provider.isHeader(nextPosition)) {
                    minOf(0, next.top - headerHeight * 2)
                } else 0
                draw(c, header, top)
            }
        }
    }

    private fun headerView(parent: RecyclerView): TextView {
        header?.let { return it }
        val view = LayoutInflater.from(parent.context).inflate(headerLayout, parent, false) as TextView
        val width = View.MeasureSpec.makeMeasureSpec(parent.width, View.MeasureSpec.EXACTLY)
        val height = View.MeasureSpec.makeMeasureSpec(headerHeight, View.MeasureSpec.EXACTLY)
        view.layoutParams = ViewGroup.LayoutParams(parent.width, headerHeight)
        view.measure(width, height)
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
        header = view
        return view
    }

    private fun draw(c: Canvas, header: TextView, top: Int) {
        // Text changes may need a new layout pass at the fixed size before drawing.
        header.measure(
            View.MeasureSpec.makeMeasureSpec(header.width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(headerHeight, View.MeasureSpec.EXACTLY)
        )
        header.layout(0, 0, header.measuredWidth, header.measuredHeight)
        c.save()
        c.translate(0f, top.toFloat())
        header.draw(c)
        c.restore()
    }
}
