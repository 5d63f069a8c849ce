package app.profile.api.views

import com.selbevo.sportsbuzz11.api.model.profile.response.ResAadhaarCard
import com.selbevo.sportsbuzz11.api.model.profile.response.ResKYCDetail
import com.selbevo.sportsbuzz11.api.model.profile.response.ResPanCard

/**
 * The KYC view that ContestNavigator reports to: the KYC detail, the PAN upload (code 131), the
 * Aadhaar upload (code 141) and any error.
 */
interface BannerView {
    fun onKycDetail(resKYCDetail: ResKYCDetail)
    fun onPanCard(resPanCard: ResPanCard)
    fun onAadhaarCard(resAadhaarCard: ResAadhaarCard)
    fun onError(errorMessage: String, requestCode: Int, type: Int)
}
