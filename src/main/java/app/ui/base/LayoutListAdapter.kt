// A RecyclerView adapter over a list: each row is inflated from a layout, filled by a bind function,
// and taps (or long presses) on the given view ids are handed back with the row's item and position.
package app.ui.base

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class LayoutListAdapter<T> private constructor(
    private val viewTypeOf: ((Int) -> Int)?,
    private val layoutOf: (Int) -> Int,
    var list: List<T>,
    private val bind: (RecyclerView.ViewHolder, Int, T) -> Unit,
    private val clickIds: List<Int>,
    private val longClick: ((View, T, Int) -> Unit)?,
    private val actionPerform: ((View, T, Int) -> Unit)?
) : RecyclerView.Adapter<LayoutListAdapter.ViewHolder>() {

    /** Rows of several layouts: layoutOf gives the layout of a row's view type; the tap handler comes last (a trailing lambda). */
    @JvmOverloads
    constructor(
        viewTypeOf: ((Int) -> Int)?,
        layoutOf: (Int) -> Int,
        list: List<T>,
        bind: (RecyclerView.ViewHolder, Int, T) -> Unit,
        clickIds: List<Int> = emptyList(),
        actionPerform: ((View, T, Int) -> Unit)? = null
    ) : this(viewTypeOf, layoutOf, list, bind, clickIds, null, actionPerform)

    /** Every row uses the one layout. */
    @JvmOverloads
    constructor(
        layoutId: Int,
        list: List<T>,
        bind: (RecyclerView.ViewHolder, Int, T) -> Unit,
        clickIds: List<Int> = emptyList(),
        actionPerform: ((View, T, Int) -> Unit)? = null,
        longClick: ((View, T, Int) -> Unit)? = null
    ) : this(null, { layoutId }, list, bind, clickIds, longClick, actionPerform)

    /** One layout and a single clickable view id. */
    constructor(
        layoutId: Int,
        list: List<T>,
        bind: (RecyclerView.ViewHolder, Int, T) -> Unit,
        clickId: Int,
        actionPerform: (View, T, Int) -> Unit
    ) : this(null, { layoutId }, list, bind, listOf(clickId), null, actionPerform)

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    /** Shows newList instead of the current list; notify redraws the rows at once. */
    fun updateList(newList: List<T>, notify: Boolean) {
        list = newList
        if (notify) notifyDataSetChanged()
    }

    override fun getItemCount(): Int = list.size

    override fun getItemViewType(position: Int): Int = viewTypeOf?.invoke(position) ?: 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(layoutOf(viewType), parent, false)
        val holder = ViewHolder(view)
        for (id in clickIds) {
            val target = view.findViewById<View>(id) ?: continue
            if (actionPerform != null) {
                target.setOnClickListener { v ->
                    val position = holder.adapterPosition
                    if (position != RecyclerView.NO_POSITION) actionPerform.invoke(v, list[position], position)
                }
            }
            if (longClick != null) {
                target.setOnLongClickListener { v ->
                    val position = holder.adapterPosition
                    if (position != RecyclerView.NO_POSITION) longClick.invoke(v, list[position], position)
                    true
                }
            }
        }
        return holder
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        bind(holder, position, list[position])
    }
}
