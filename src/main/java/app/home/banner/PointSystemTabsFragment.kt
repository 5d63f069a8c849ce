// One page of PointSystemAct: the scoring rules of one sport (argument "15", e.g. CRICKET), asked
// for with MoreModule.getPointSystem and parsed by MoreResponseHandler (request code 77).
package app.home.banner

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.analytics.LogUtils
import app.network.RequestCallback
import app.ui.base.BaseFragment
import app.ui.base.LayoutListAdapter
import com.selbevo.sportsbuzz11.R
import com.selbevo.sportsbuzz11.api.model.enums.ResCss
import com.selbevo.sportsbuzz11.api.model.home.response.ResScoreCard
import com.selbevo.sportsbuzz11.api.model.more.response.ResOfferList
import com.selbevo.sportsbuzz11.api.model.more.response.ResSiteContent
import com.selbevo.sportsbuzz11.api.model.more.response.ResStaticContent
import com.selbevo.sportsbuzz11.api.model.pointsdata.pointssystem.PointSystem
import more.offer.presenter.MoreResponseHandler
import more.offer.view.MoreView

/**
 * Each page is one instance; its sport comes from the "15" argument.
 */
open class PointSystemTabsFragment : BaseFragment(), MoreView {

    /**
     * The adapter holds this list, so showRules refills it in place.
     */
    private val rules = ArrayList<PointSystem>()
    private val responseHandler by lazy { MoreResponseHandler(this) }

    override fun getLayoutResId(): Int = R.layout.frag_point_system

    override fun getScreenName(): String = javaClass.simpleName

    override fun getLogTag(): String? = LogUtils.getTag(javaClass)

    override fun loadData() {
        val list = requireView().findViewById<RecyclerView>(R.id.rv_point_system)
        // loadData can run again on the same view, so the adapter is created only once and reused.
        if (list.adapter == null) {
            list.adapter = LayoutListAdapter(R.layout.row_point_system, rules, ::bindRule)
        }
        // Without a sport argument, no request is sent and the no-data view is left as it is.
        val sport = arguments?.getString("15") ?: return
        showProgressAsync()
        val call = apiRequestManager.getServiceModules().getMoreModule().getPointSystem(sport)
        // The request code 77 goes back with the answer, so the handler can tell which call it
        // was.
        call.enqueue(RequestCallback(responseHandler, 77))
        apiRequestManager.addCall(getScreenName(), call)
    }

    /** A rule with points shows them; a ranged rule shows its range and bonus. */
    private fun bindRule(holder: RecyclerView.ViewHolder, position: Int, rule: PointSystem) {
        holder.itemView.findViewById<TextView>(R.id.tv_name).text = rule.name
        // If point is null, the range and bonus fill point_system_range, and each missing part
        // becomes an empty string. For example, a rule with no point, a range from 30 to 49 and a
        // bonus of 4 puts "30", "49" and "4" into the string.
        holder.itemView.findViewById<TextView>(R.id.tv_point).text = rule.point
            ?: getString(R.string.point_system_range, rule.attributeRangeFrom ?: "", rule.attributeRangeTo ?: "", rule.bonus ?: "")
    }

    private fun showRules(loaded: List<PointSystem>?) {
        val view = view ?: return
        // On failure (null), the earlier rules stay and only the no-data view is updated.
        if (loaded != null) {
            rules.clear()
            rules.addAll(loaded)
            view.findViewById<RecyclerView>(R.id.rv_point_system).adapter?.notifyDataSetChanged()
        }
        view.findViewById<View>(R.id.no_data).visibility = if (rules.isEmpty()) View.VISIBLE else View.GONE
    }

    override fun onPointSystemsLoaded(pointSystemList: ArrayList<PointSystem>) {
        hideProgressAsync()
        showRules(pointSystemList)
    }

    override fun onError(errorMessage: String, requestCode: Int, extra: Int) {
        hideProgressAsync()
        // An empty message hides the progress without a toast, and the no-data view still updates.
        if (errorMessage.isNotEmpty()) showErrorMessage(errorMessage)
        showRules(null)
    }

    // This page asks only for the point system (code 77); the handler routes nothing else here.
    override fun onOfferListLoaded(resOfferList: ResOfferList) {}
    override fun onStaticContentLoaded(resStaticContent: ResStaticContent) {}
    override fun onSiteContentLoaded(resSiteContent: ResSiteContent) {}
    override fun onScoreCardLoaded(response: ResScoreCard) {}
    override fun onCssLoaded(resCss: ResCss) {}
}
