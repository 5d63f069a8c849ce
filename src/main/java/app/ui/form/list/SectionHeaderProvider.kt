package app.ui.form.list

/**
 * Tells a sectioned list where each section starts and what its header says (the contest list's
 * categories, the captain picker's player roles).
 */
interface SectionHeaderProvider {

    /** Whether the row at [position] opens a section. */
    fun isHeader(position: Int): Boolean

    /** The header of the section that holds the row at [position]. */
    fun getHeaderText(position: Int): CharSequence
}
