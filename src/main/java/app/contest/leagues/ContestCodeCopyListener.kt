/*
 * Copies the contest code shown in the fragment's tv_contest_code view to the clipboard,
 * upper-cased, and confirms with a short toast. The context and view are read through the fragment
 * at click time, so the fragment must be attached and have its view created.
 */
package app.contest.leagues

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.widget.TextView
import android.widget.Toast
import com.selbevo.sportsbuzz11.R

class ContestCodeCopyListener(private val fragment: InviteFriendsFragment) : View.OnClickListener {

    override fun onClick(v: View?) {
        // Any exception, such as a detached fragment or a missing view, ends the click without
        // copying and without a toast.
        try {
            val clipboardManager =
                fragment.requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val clipData = ClipData.newPlainText(
                fragment.getString(R.string.invite_a_friend),
                fragment.requireView().findViewById<TextView>(R.id.tv_contest_code).text.toString().uppercase()
            )
            clipboardManager.setPrimaryClip(clipData)
            Toast.makeText(fragment.requireContext(), R.string.copied_successfully, Toast.LENGTH_SHORT).show()
        } catch (_: Exception) {
        }
    }
}
