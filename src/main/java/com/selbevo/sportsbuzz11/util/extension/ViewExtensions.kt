// View helpers shared by the screens and custom views.
package com.selbevo.sportsbuzz11.util.extension

import android.content.Context
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

object ViewExtensions {

    /** Sets the text colour from a colour resource. */
    @JvmStatic
    fun setTextColorRes(textView: TextView, context: Context, @ColorRes colorRes: Int) {
        textView.setTextColor(ContextCompat.getColor(context, colorRes))
    }
}
