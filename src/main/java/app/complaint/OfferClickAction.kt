/*
 * Turns a tap on an offer into opening OfferDescriptionFrag, passing the tapped offer along in a
 * Bundle.
 */
package app.complaint

import android.os.Bundle
import android.view.View
import com.selbevo.sportsbuzz11.api.model.more.OfferModel
import com.selbevo.sportsbuzz11.main.dashboard.more.OfferAct

/** Opens the description screen of the clicked offer. */
class OfferClickAction(private val fragment: OfferListFragment) :
        (View, OfferModel, Int) -> Unit {

    override fun invoke(view: View, model: OfferModel, position: Int) {
        val bundle = Bundle()
        // OfferDescriptionFrag.loadData reads the offer back under this same "29" key.
        bundle.putSerializable("29", model)
        (fragment.activity as OfferAct).openFragment(OfferDescriptionFrag(), true, true, true, bundle)
    }
}
