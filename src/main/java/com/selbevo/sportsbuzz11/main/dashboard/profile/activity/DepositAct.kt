package com.selbevo.sportsbuzz11.main.dashboard.profile.activity

import app.deposit.view.DepositFragment
import app.ui.base.BaseActivity
import com.selbevo.sportsbuzz11.R
import com.selbevo.sportsbuzz11.api.model.profile.PaymentOptions

/**
 * Hosts the deposit flow: DepositFragment (amount, promo code) in container_deposit, then
 * DepositOptionsFragment on top of it. The caller may pass the amount still needed under "42";
 * the fragments read it from this activity's intent. A finished deposit returns RESULT_OK.
 */
class DepositAct : BaseActivity() {

    /**
     * Payment options handed on to DepositOptionsFragment under "65"; while empty, that fragment
     * loads them itself.
     */
    val paymentOptions = ArrayList<PaymentOptions>()

    override fun getLayoutResId(): Int = R.layout.act_deposit

    override fun getScreenName(): String = DepositAct::class.java.simpleName

    override fun getLogTag(): String? = null

    override fun init() {
        loadFragment(DepositFragment(), R.id.container_deposit, animate = false)
    }
}
