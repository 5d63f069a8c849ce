package app.profile.api.views

import com.selbevo.sportsbuzz11.api.model.BaseResponse
import com.selbevo.sportsbuzz11.api.model.profile.response.ResBankDetails
import com.selbevo.sportsbuzz11.api.model.profile.response.ResBankNames
import com.selbevo.sportsbuzz11.api.model.profile.response.ResPayoutOptions

/**
 * A screen that WithdrawCallback reports to: the stored bank details (code 15), the withdrawal
 * request (16), the saved bank details (17), payout options (70) and bank names (1500).
 */
interface WithdrawView {
    fun onBankDetails(resBankDetails: ResBankDetails)
    fun onResponse(baseResponse: BaseResponse)
    fun onBankDetailsFetched(resBankDetails: ResBankDetails)
    fun onPayoutOptions(resPayoutOptions: ResPayoutOptions)
    fun onBankNames(response: ResBankNames)
    fun onError(errorMessage: String, requestCode: Int, type: Int)
}
