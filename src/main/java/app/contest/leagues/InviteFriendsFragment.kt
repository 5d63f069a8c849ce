/*
 * Shows a contest invite code and a summary row for one match, and shares that code as text
 * through the system share sheet. loadData must run first. It reads the code from the fragment
 * arguments and the match from the host activity's intent, stores the match in matchModel, fills
 * the match row and attaches the button listeners. shareContest then reads matchModel and the
 * displayed code to build the message.
 */
package app.contest.leagues

import android.content.Intent
import android.view.View
import androidx.core.app.ShareCompat
import app.analytics.AppsFlyerTracker
import app.analytics.LogUtils
import app.AppConstants
import app.ui.base.BaseFragment
import com.selbevo.sportsbuzz11.R
import com.selbevo.sportsbuzz11.api.model.home.MatchModel
import com.selbevo.sportsbuzz11.api.service.MatchDetailModule
import com.selbevo.sportsbuzz11.helper.custom.CountDownTimerTextView
import kotlinx.android.synthetic.main.frag_invite_friends.*
import kotlinx.android.synthetic.main.row_match_list.view.*
import org.koin.android.ext.android.inject

class InviteFriendsFragment : BaseFragment() {

    override fun getScreenName(): String {
        return screenName
    }

    override fun getLogTag(): String {
        return logTag
    }

    private val logTag: String = LogUtils.getTag(InviteFriendsFragment::class.java)

    private val screenName = InviteFriendsFragment::class.java.simpleName
    /**
     * Assigned only in loadData. shareContest dereferences it with !!, so it throws if called
     * before loadData has run.
     */
    private var matchModel: MatchModel? = null
    @JvmField val serviceLazy: Lazy<AppsFlyerTracker> = inject()

    fun shareContest(isWhatsApp: Boolean = false) {
        val matchModel = matchModel!!
        // The code is taken from the view and upper-cased, so the shared text is upper case even
        // when the argument it came from was not.
        val playerType: String = tv_contest_code.text.toString().toUpperCase()
        val shareIntent = ShareCompat.IntentBuilder.from(requireActivity())
            .setText(getString(R.string.share_contest_message, matchModel.shortName, playerType, arguments?.getString("63", null) ?: ""))
            .setType("text/*").intent
        // setPackage limits the intent to that one app. If the app cannot handle it, startActivity
        // throws, and the catch below ends the call without feedback.
        if (isWhatsApp) {
            shareIntent.setPackage("com.whatsapp")
        }
        try {
            startActivity(Intent.createChooser(shareIntent, "Share Contest"))
        } catch (exception: java.lang.Exception) {
        }
    }

    override fun getLayoutResId(): Int {
        return R.layout.frag_invite_friends
    }

    override fun loadData() {
        txt_title.text = getString(R.string.invite_a_friend)
        iv_back.setOnClickListener {
            close()
        }

        btn_copy.setOnClickListener {
            ContestCodeCopyListener(this).onClick(it)
        }

        btn_share_options.setOnClickListener {
            DismissClickListener(this).onClick(it)
        }
        btn_share_whatsapp.setOnClickListener {
            RefreshClickListener(this).onClick(it)
        }

        // A missing argument shows an empty code rather than null.
        tv_contest_code.text = arguments?.getString("43", null) ?: ""
        // The cast is to a non-null type, so the launching intent must carry this extra or the
        // cast throws.
        matchModel = activity?.intent?.getSerializableExtra("14") as MatchModel
        val matchType: String? = activity?.intent?.getStringExtra("15")
        val matchModel = matchModel!!
        with(row_match_list) {
            tv_team1_name.text = matchModel.teamA?.teamShortName
            tv_team2_name.text = matchModel.teamB?.teamShortName
            MatchDetailModule.loadImageWithPlaceholder(
                iv_left_team_flag,
                "${AppConstants.IMAGE_BASE_URL}${matchModel.teamA?.teamImage}",
                null,
                R.drawable.ic_left_team_placeholder,
                false
            )
            MatchDetailModule.loadImageWithPlaceholder(
                iv_right_team_flag,
                "${AppConstants.IMAGE_BASE_URL}${matchModel.teamB?.teamImage}",
                null,
                R.drawable.ic_right_team_placeholder,
                false
            )
            tv_match_desc.text = matchModel.seasonName

            // The countdown is set only when a start time exists; otherwise tv_time_left keeps
            // whatever it already showed.
            matchModel.matchStartTime?.let {
                CountDownTimerTextView.setMatchDateTime(
                    tv_time_left,
                    it,
                    false,
                    false,
                    0
                )
            }

            // Both branches set alpha, so a disabled match is dimmed to half opacity and any other
            // match is shown fully opaque.
            if (matchModel.isDisabled) {
                root.alpha = 0.5f
            } else {
                root.alpha = 1f
            }
            // GONE removes the sponsor line from the layout entirely when the text is null or
            // empty, instead of leaving a blank gap.
            if (!matchModel.sponsorText.isNullOrEmpty()) {
                tv_collab_text.text = matchModel.sponsorText
                tv_collab_text.visibility = View.VISIBLE
            } else {
                tv_collab_text.visibility = View.GONE
            }
        }

    }

    /** Leaves the invite screen the way the back button does (BackClickListener3). */
    fun close() = BackClickListener3(this).onClick(view)

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
