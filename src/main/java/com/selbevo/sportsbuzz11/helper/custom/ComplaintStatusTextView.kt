// The status label of a complaint: its name in the colour of the status.
package com.selbevo.sportsbuzz11.helper.custom

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.selbevo.sportsbuzz11.R
import com.selbevo.sportsbuzz11.api.model.enums.ComplaintStatus

class ComplaintStatusTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs) {

    /** The status shown; null (a code the app does not know) shows nothing. */
    var status: ComplaintStatus? = null
        set(value) {
            field = value
            val (text, color) = when (value) {
                ComplaintStatus.Declined -> R.string.complaint_status_declined to R.color.complaint_status_declined
                ComplaintStatus.InProgress -> R.string.complaint_status_in_progress to R.color.complaint_status_in_progress
                ComplaintStatus.Pending -> R.string.complaint_status_pending to R.color.complaint_status_pending
                ComplaintStatus.Resolved -> R.string.complaint_status_resolved to R.color.complaint_status_resolved
                null -> {
                    setText("")
                    return
                }
            }
            setText(text)
            setTextColor(ContextCompat.getColor(context, color))
        }
}
