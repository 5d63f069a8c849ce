// A RecyclerView adapter over a list: each row is inflated from a layout, filled by a bind function,
// and taps (or long presses) on the given view ids are handed back with the row's item and position.
package app.ui.base

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class LayoutListAdapter<T> @JvmOverloads constructor(
    private val viewTypeOf: ((Int) -> Int)?,
    private val layoutOf: (Int) -> Int,
    var list: List<T>,
    private val bind: (RecyclerView.ViewHolder, Int, T) -> Unit,
    private val clickIds: List<Int> = emptyList(),
    private val actionPerform: ((View, T, Int) -> Unit)? = null,
    private val longClick: ((View, T, Int) -> Unit)? = null
) : RecyclerView.Adapter<LayoutListAdapter.ViewHolder>() {

    /** Every row uses the one layout. */
    @JvmOverloads
    constructor(
        layoutId: Int,
        list: List<T>,
        bind: (RecyclerView.ViewHolder, Int, T) -> Unit,
        clickIds: List<Int> = emptyList(),
        actionPerform: ((View, T, Int) -> Unit)? = null,
        longClick: ((View, T, Int) -> Unit)? = null
    ) : this(null, { layoutId }, list, bind, clickIds, actionPerform, longClick)

    /** One layout and a single clickable view id. */
    constructor(
        layoutId: Int,
        list: List<T>,
        bind: (RecyclerView.ViewHolder, Int, T) -> Unit,
        clickId: Int,
        actionPerform: (View, T, Int) -> Unit
    ) : this(null, { layoutId }, list, bind, listOf(clickId), actionPerform, null)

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
