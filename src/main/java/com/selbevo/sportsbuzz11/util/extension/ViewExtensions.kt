// View extension functions (Java callers reach them as ViewExtensions.*).
@file:JvmName("ViewExtensions")

package com.selbevo.sportsbuzz11.util.extension

import android.content.Context
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

/** Sets the text colour from a colour resource. */
fun TextView.setTextColorRes(context: Context, @ColorRes colorRes: Int) {
    setTextColor(ContextCompat.getColor(context, colorRes))
}
