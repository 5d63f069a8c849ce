// Styled text built from parts: each Span is a piece of text with a style, an optional colour and
// an optional click action that receives the span's text.
package com.selbevo.sportsbuzz11.helper.util

import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import app.ui.support.LinkClickableSpan

object Spannable {

    enum class Type { NONE, BOLD, UNDERLINE }

    class Span(
        val text: String,
        val type: Type,
        val color: Int? = null,
        val onClick: ((String) -> Unit)? = null
    ) {
        /** Styles [spannable] from [start] over this span's text. */
        fun applyTo(spannable: SpannableString, start: Int) {
            val end = start + text.length
            color?.let {
                spannable.setSpan(ForegroundColorSpan(it), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            when (type) {
                Type.BOLD -> spannable.setSpan(StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                // A clickable underlined part draws its own underline.
                Type.UNDERLINE -> if (onClick == null) {
                    spannable.setSpan(UnderlineSpan(), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
                Type.NONE -> Unit
            }
            onClick?.let {
                spannable.setSpan(
                    LinkClickableSpan(type == Type.UNDERLINE, it, text), start, end,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }
    }

    /** Joins the parts' texts with [separator] and styles each part. */
    @JvmStatic
    fun build(spans: List<Span>, separator: String): SpannableString {
        val spannable = SpannableString(spans.joinToString(separator) { it.text })
        var start = 0
        spans.forEach {
            it.applyTo(spannable, start)
            start += it.text.length + separator.length
        }
        return spannable
    }
}
