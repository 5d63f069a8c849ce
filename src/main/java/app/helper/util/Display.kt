package app.helper.util

import java.util.Locale

/** An amount as shown to the user, with two decimals ("100" gives "100.00"); other text as it is. */
fun String.display(): String = toDoubleOrNull()?.let { String.format(Locale.US, "%.2f", it) } ?: this
