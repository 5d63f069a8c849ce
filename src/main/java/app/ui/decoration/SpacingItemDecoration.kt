package app.ui.decoration

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Leaves [spacing] pixels beside each row on the sides named in [sides] (LEFT, TOP, BOTTOM, RIGHT,
 * combined with or), and draws [divider] across that space below a row when one is given.
 */
class SpacingItemDecoration(
    context: Context,
    private val spacing: Int,
    private val divider: Drawable?,
    private val sides: Int
) : RecyclerView.ItemDecoration() {

    companion object {
        const val LEFT = 1
        const val TOP = 2
        const val BOTTOM = 4
        const val RIGHT = 8
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.set(
            if (sides and LEFT != 0) spacing else 0,
            if (sides and TOP != 0) spacing else 0,
            if (sides and RIGHT != 0) spacing else 0,
            if (sides and BOTTOM != 0) spacing else 0
        )
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val drawable = divider ?: return
        if (sides and BOTTOM == 0) return
        for (index in 0 until parent.childCount) {
            val child = parent.getChildAt(index)
            val top = child.bottom + (child.layoutParams as RecyclerView.LayoutParams).bottomMargin
            drawable.setBounds(parent.paddingLeft, top, parent.width - parent.paddingRight, top + minOf(spacing, drawable.intrinsicHeight.coerceAtLeast(1)))
            drawable.draw(canvas)
        }
    }
}
