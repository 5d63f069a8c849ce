package app.deposit.view

import com.selbevo.sportsbuzz11.api.model.home.response.ResBannerList
import com.selbevo.sportsbuzz11.api.model.profile.response.ResCheckDepositStatus
import com.selbevo.sportsbuzz11.api.model.profile.response.ResCheckPromocode
import com.selbevo.sportsbuzz11.api.model.profile.response.ResDepositAmount
import com.selbevo.sportsbuzz11.api.model.profile.response.ResDepositValidation
import com.selbevo.sportsbuzz11.api.model.profile.response.ResFixDepositAmount
import com.selbevo.sportsbuzz11.api.model.profile.response.ResPaymentOptions
import com.selbevo.sportsbuzz11.api.model.profile.response.ResPromocodes

/**
 * The deposit view that DepositCallback reports to, one method per request code: deposit (21),
 * limits (67), promo codes (68), promo check (69), banners (71), payment options (90), fixed
 * amounts (100), deposit status (101), and any error.
 */
interface BannerListener {
    fun onDepositAmount(resDepositAmount: ResDepositAmount)
    fun onDepositValidation(response: ResDepositValidation)
    fun onPromocodes(resPromocodes: ResPromocodes)
    fun onPromocodeChecked(response: ResCheckPromocode)
    fun onBanners(resBannerList: ResBannerList)
    fun onPaymentOptions(response: ResPaymentOptions)
    fun onFixDepositAmount(resFixDeposit: ResFixDepositAmount)
    fun onDepositStatus(resCheckDepositStatus: ResCheckDepositStatus)
    fun onError(errorMessage: String, requestCode: Int, type: Int)
}
