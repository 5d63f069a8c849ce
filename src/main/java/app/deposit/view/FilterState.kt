package app.deposit.view

/**
 * The period the transactions list is filtered to. Custom holds the chosen from and to dates in
 * epoch milliseconds; either may be null, which leaves that side open.
 */
sealed class FilterState {
    object All : FilterState()
    object ThisWeek : FilterState()
    object ThisMonth : FilterState()
    object ThisYear : FilterState()
    data class Custom(val range: Pair<Long?, Long?>) : FilterState()

    /** The from and to dates (epoch ms) the server is asked for; null leaves a side open. */
    fun toRange(now: Long = System.currentTimeMillis()): Pair<Long?, Long?> {
        val calendar = java.util.Calendar.getInstance().apply { timeInMillis = now }
        calendar.set(java.util.Calendar.HOUR_OF_DAY, 0)
        calendar.set(java.util.Calendar.MINUTE, 0)
        calendar.set(java.util.Calendar.SECOND, 0)
        calendar.set(java.util.Calendar.MILLISECOND, 0)
        return when (this) {
            All -> Pair(null, null)
            ThisWeek -> Pair(calendar.apply { set(java.util.Calendar.DAY_OF_WEEK, firstDayOfWeek) }.timeInMillis, now)
            ThisMonth -> Pair(calendar.apply { set(java.util.Calendar.DAY_OF_MONTH, 1) }.timeInMillis, now)
            ThisYear -> Pair(calendar.apply { set(java.util.Calendar.DAY_OF_YEAR, 1) }.timeInMillis, now)
            is Custom -> range
        }
    }
}
