/*
 * Keeps the filter being chosen in two places: the three period checkboxes and the nullable
 * fromCalendar and toCalendar fields. onViewCreated first sets these from the filter passed in,
 * then wires the listeners. Ticking a period clears the other periods and both dates. Picking a
 * date unticks every period. Both paths end in refreshFilters, which writes the chosen dates or
 * their hints into the two date labels. Reset and apply go to listener objects given this dialog,
 * which read and change these public fields. Found views are cached by id for the life of one
 * view.
 */
package app.deposit.view

import android.app.DatePickerDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.selbevo.sportsbuzz11.R
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * The transactions filter: this week, this month, this year, or a custom from/to date range.
 * Apply hands the chosen FilterState to onFilterApplied and closes; reset clears every choice.
 */
class FilterDialog(
    private val selectedFilter: FilterState,
    @JvmField var onFilterApplied: @JvmSuppressWildcards Function1<FilterState, Unit>?
) : DialogFragment() {

    /** The fragment manager rebuilds the dialog through this one after a rotation or a restored process; it closes in onCreate. */
    constructor() : this(FilterState.All, null)

    /**
     * Null leaves that side of the custom range open. A date pick sets it, and so does a Custom
     * filter when the view is built. Ticking a period or a reset clears it.
     */
    @JvmField var fromCalendar: Calendar? = null
    @JvmField var toCalendar: Calendar? = null

    private val viewCache = mutableMapOf<Int, View>()

    fun findViewCached(viewId: Int): View? {
        // On a miss the id is looked up in the current view, and only a view that is found is
        // cached. With no view it returns null and caches nothing.
        return viewCache[viewId] ?: view?.findViewById<View>(viewId)?.also { viewCache[viewId] = it }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Rebuilt by the fragment manager: without its filter and listener it has nothing to show.
        if (savedInstanceState != null) dismissAllowingStateLoss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.dialog_transaction_filter, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This runs before the checkbox listeners are attached below, so ticking the restored
        // period here does not fire periodChecked and wipe the dates. All and Custom leave every
        // box unticked.
        when (val filter = selectedFilter) {
            FilterState.ThisWeek -> (findViewCached(R.id.rb_this_week) as CheckBox).isChecked = true
            FilterState.ThisMonth -> (findViewCached(R.id.rb_this_month) as CheckBox).isChecked = true
            FilterState.ThisYear -> (findViewCached(R.id.rb_this_year) as CheckBox).isChecked = true
            is FilterState.Custom -> {
                fromCalendar = filter.range.first?.let { ms -> Calendar.getInstance().apply { timeInMillis = ms } }
                toCalendar = filter.range.second?.let { ms -> Calendar.getInstance().apply { timeInMillis = ms } }
            }
            FilterState.All -> Unit
        }
        val periodChecked = CheckedChangeDelegate { button, isChecked ->
            // A period excludes the other periods and any custom dates.
            if (isChecked == true) {
                // Unticking the other boxes fires this same listener with false, which does
                // nothing, so the loop does not recurse.
                listOf(R.id.rb_this_week, R.id.rb_this_month, R.id.rb_this_year)
                    .filter { it != (button as View).id }
                    .forEach { (findViewCached(it) as CheckBox).isChecked = false }
                fromCalendar = null
                toCalendar = null
                refreshFilters()
            }
        }
        (findViewCached(R.id.rb_this_week) as CheckBox).setOnCheckedChangeListener(periodChecked)
        (findViewCached(R.id.rb_this_month) as CheckBox).setOnCheckedChangeListener(periodChecked)
        (findViewCached(R.id.rb_this_year) as CheckBox).setOnCheckedChangeListener(periodChecked)
        findViewCached(R.id.tv_from_date)?.setOnClickListener(DatePickerClickListener(this))
        findViewCached(R.id.tv_to_date)?.setOnClickListener {
            val dialog = createDatePickerDialog(toCalendar, TimeSelectedFunction(this))
            // The to date cannot be before the from date or after now. With no from date the floor
            // is epoch zero.
            dialog.datePicker.minDate = fromCalendar?.timeInMillis ?: 0L
            dialog.datePicker.maxDate = System.currentTimeMillis()
            dialog.show()
        }
        findViewCached(R.id.btn_reset)?.setOnClickListener(ResetClickListener(this))
        findViewCached(R.id.btn_apply)?.setOnClickListener(FilterApplyListener(this))
        // Draws the labels once, so dates restored from a Custom filter show at once.
        refreshFilters()
    }

    /** A date picker opened on the given date (today when null) that reports year, month, day. */
    fun createDatePickerDialog(calendar: Calendar?, onDateSet: (Int, Int, Int) -> Any?): DatePickerDialog {
        val date = calendar ?: Calendar.getInstance()
        return DatePickerDialog(
            requireContext(),
            { _, year, month, day -> onDateSet(year, month, day) },
            date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH)
        )
    }

    fun onFromDateSelected(year: Int, month: Int, day: Int) {
        // Midnight at the start of the picked day, so the range includes that whole day.
        fromCalendar = Calendar.getInstance().apply { set(year, month, day, 0, 0, 0); set(Calendar.MILLISECOND, 0) }
        // Unticking fires the period listener with false, so the date just set is kept.
        clearPeriods()
        refreshFilters()
    }

    fun onToDateSelected(year: Int, month: Int, day: Int) {
        // The last millisecond of the picked day, so a range from day 1 to day 3 covers three
        // whole days.
        toCalendar = Calendar.getInstance().apply { set(year, month, day, 23, 59, 59); set(Calendar.MILLISECOND, 999) }
        clearPeriods()
        refreshFilters()
    }

    private fun clearPeriods() {
        listOf(R.id.rb_this_week, R.id.rb_this_month, R.id.rb_this_year)
            .forEach { (findViewCached(it) as CheckBox).isChecked = false }
    }

    fun resetFilters() {
        fromCalendar = null
        toCalendar = null
        clearPeriods()
    }

    /** Shows the chosen custom dates, or the hint when a side is open. */
    fun refreshFilters() {
        // The pattern gives a two-digit day, a short month name and a four-digit year, in the
        // device's language.
        val format = SimpleDateFormat("dd MMM yyyy", Locale.getDefault())
        (findViewCached(R.id.tv_from_date) as? TextView)?.text =
            fromCalendar?.let { format.format(it.time) } ?: getString(R.string.filter_from_date)
        (findViewCached(R.id.tv_to_date) as? TextView)?.text =
            toCalendar?.let { format.format(it.time) } ?: getString(R.string.filter_to_date)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The cached views belong to the destroyed view. Without this, a later view would be
        // served them.
        viewCache.clear()
    }
}
