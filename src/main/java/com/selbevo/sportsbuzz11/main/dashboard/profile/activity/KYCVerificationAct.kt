package com.selbevo.sportsbuzz11.main.dashboard.profile.activity

import app.deposit.view.KycVerificationFragment
import app.ui.base.BaseActivity
import com.selbevo.sportsbuzz11.R

/**
 * Hosts KycVerificationFragment in fm_kyc; the caller's extras ("isProfileFilled", and the known
 * KYC detail under "48") become the fragment's arguments. The complaint form opens in the same
 * container.
 */
class KYCVerificationAct : BaseActivity() {

    override fun getLayoutResId(): Int = R.layout.act_kyc_verification

    override fun getScreenName(): String = KYCVerificationAct::class.java.simpleName

    override fun getLogTag(): String? = null

    override fun init() {
        loadFragment(KycVerificationFragment(), R.id.fm_kyc, bundle = intent.extras, animate = false)
    }
}
