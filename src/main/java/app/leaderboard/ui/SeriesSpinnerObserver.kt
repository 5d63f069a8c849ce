/*
 * Refreshes the series spinner when the series-name list changes, and shows the series row only
 * while the list has names.
 */
package app.leaderboard.ui

import android.view.View
import android.widget.ArrayAdapter
import android.widget.LinearLayout
import android.widget.Spinner
import androidx.lifecycle.Observer
import com.selbevo.sportsbuzz11.R

class SeriesSpinnerObserver(private val fragment: LeaderboardListFragment) :
    Observer<ArrayList<String>> {

    /**
     * Needs the fragment's view and an ArrayAdapter already set on the spinner, or it throws.
     */
    override fun onChanged(t: ArrayList<String>) {
        (fragment.requireView().findViewById<Spinner>(R.id.spinner_series).adapter as ArrayAdapter<*>).notifyDataSetChanged()
        fragment.requireView().findViewById<LinearLayout>(R.id.ll_series).visibility =
            if (t.isNotEmpty()) View.VISIBLE else View.GONE
    }
}
