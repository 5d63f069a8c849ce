/*
 * Routes API results for the QuareLia private-league flow to a QuareLiaCallbacks view. onSuccess
 * picks the view method by response code and casts the model to that code's response type. onError
 * passes the message, code and request key straight on. loader exposes the view's
 * apiRequestManager, so the view must also be a BaseFragment or a BaseActivity.
 */
package app.quarelia.callback

import com.selbevo.sportsbuzz11.api.ResponseError
import com.selbevo.sportsbuzz11.api.model.match_details.response.ResCreatePrivateContest
import com.selbevo.sportsbuzz11.api.model.private_league.response.ResCalculateEntryFee
import com.selbevo.sportsbuzz11.api.model.private_league.response.ResContestCodeCheck
import com.selbevo.sportsbuzz11.api.model.private_league.response.ResQuareLiaValidation
import com.selbevo.sportsbuzz11.api.model.private_league.response.ResWinningBreakup
import app.contest.callbacks.QuareLiaCallbacks
import app.network.ApiRequestManager
import app.network.ResponseListener
import app.ui.base.BaseActivity
import app.ui.base.BaseFragment
import app.ui.support.JsonUtils

class QuareLiaCallback(
    quareLiaView: QuareLiaCallbacks
) : ResponseListener<Any> {
    private var view: QuareLiaCallbacks = quareLiaView

    /**
     * A view that is not a BaseFragment is cast to BaseActivity, which throws if it is neither.
     */
    val loader: ApiRequestManager
        get() = if (view is BaseFragment) {
            (view as BaseFragment).apiRequestManager
        } else {
            (view as BaseActivity).apiRequestManager
        }

    override fun onSuccess(responseModel: Any, responseCode: Int, requestKey: Int) {
        when (responseCode) {
            // Codes not listed here are ignored without notice, and a wrong model type for a
            // listed code makes its cast throw.
            53 ->
                view.onWinningBreakup(responseModel as ResWinningBreakup)
            54 ->
                view.onPrivateContestCreated(responseModel as ResCreatePrivateContest)
            // Unlike the other codes, this model is converted through JsonUtils rather than cast
            // directly.
            55 ->
                view.onContestCodeChecked(JsonUtils.convert(responseModel, ResContestCodeCheck::class.java))
            95 ->
                view.onLeagueValidated(responseModel as ResQuareLiaValidation)
            52 ->
                view.onEntryFeeCalculated(responseModel as ResCalculateEntryFee)
        }
    }

    override fun onError(responseError: ResponseError, responseCode: Int, requestKey: Int) {
        // A null error message is passed on as an empty string.
        view.onStatusMessage(responseError.message ?: "", responseCode, requestKey)
    }
}
