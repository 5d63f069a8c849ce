/*
 * Shows one complaint or feedback entry that arrives in the fragment arguments. When loadData
 * runs, the header title is chosen by the complaint type. The title, description, formatted date,
 * status, optional image and optional reply are then copied into the layout. The complaint is
 * stored under the key "75", which must match the key ComplaintItemClickHandler uses when it opens
 * this screen.
 */
package app.complaint

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.Group
import com.selbevo.sportsbuzz11.R
import com.selbevo.sportsbuzz11.api.model.enums.ComplaintType
import com.selbevo.sportsbuzz11.api.model.more.response.Complaint
import com.selbevo.sportsbuzz11.api.model.more.response.hasImage
import com.selbevo.sportsbuzz11.api.model.more.response.hasReply
import com.selbevo.sportsbuzz11.api.service.MatchDetailModule.Companion.formatDate
import com.selbevo.sportsbuzz11.api.service.MatchDetailModule.Companion.loadImageWithPlaceholder
import com.selbevo.sportsbuzz11.helper.custom.ComplaintStatusTextView
import app.analytics.LogUtils
import app.ui.base.BaseFragment

internal class ComplaintDetailFrag : BaseFragment() {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    override fun getLogTag(): String = LogUtils.getTag(ComplaintDetailFrag::class.java)
    override fun getScreenName(): String = ComplaintDetailFrag::class.java.simpleName

    /**
     * Read on first access; requireArguments throws if no bundle was set, and the cast fails if
     * the "75" entry is missing or is not a Complaint.
     */
    val complaint by lazy { requireArguments().getSerializable("75") as Complaint }

        override fun getLayoutResId(): Int  = (R.layout.frag_complaints_detail)

    override fun loadData() {
        requireView().findViewById<AppCompatTextView>(R.id.txt_title).text = getString(if (complaint.complaintType == ComplaintType.Feedback) R.string.feedback_detail else R.string.complaint_detail)
        requireView().findViewById<AppCompatImageView>(R.id.iv_back).setOnClickListener(CloseClickListener(this))
        requireView().findViewById<TextView>(R.id.tv_title).text = complaint.title
        requireView().findViewById<TextView>(R.id.tv_description).text = complaint.description
        // A null date leaves the text null, so the field shows empty rather than a formatted
        // value.
        requireView().findViewById<TextView>(R.id.tv_date).text = complaint.date?.let { formatDate(it, "dd MMM yyyy") }
        requireView().findViewById<ComplaintStatusTextView>(R.id.tv_status).status = complaint.status
        // The card is GONE when hasImage returns false; the image load on the next line still runs
        // in both cases.
        requireView().findViewById<View>(R.id.cv_image).visibility = if (complaint.hasImage()) View.VISIBLE else View.GONE
        loadImageWithPlaceholder(requireView().findViewById<ImageView>(R.id.img_complaint), complaint.image)
        // The reply group is hidden when hasReply returns false, but tv_reply is still given the
        // reply text.
        requireView().findViewById<Group>(R.id.reply_group).visibility = if (complaint.hasReply()) View.VISIBLE else View.GONE
        requireView().findViewById<TextView>(R.id.tv_reply).text = complaint.reply

    }
}
