package com.selbevo.sportsbuzz11.main.dashboard.profile.activity

import android.os.Bundle
import androidx.fragment.app.Fragment
import app.deposit.view.WithdrawFragment
import app.ui.base.BaseActivity
import com.selbevo.sportsbuzz11.R

/**
 * Hosts the withdrawal flow: WithdrawFragment, and over it the bank detail screens. The winning
 * balance comes in under "62" and is read by WithdrawFragment; a sent request returns RESULT_OK.
 */
class WithdrawAct : BaseActivity() {

    override fun getLayoutResId(): Int = R.layout.act_withdraw

    override fun getScreenName(): String = WithdrawAct::class.java.simpleName

    override fun getLogTag(): String? = null

    override fun init() {
        loadFragment(WithdrawFragment(), R.id.fm_container, animate = false)
    }

    /** Adds the fragment over the withdraw screen in this activity's container. */
    fun loadFragment(fragment: Fragment, addToBackStack: Boolean, allowStateLoss: Boolean, bundle: Bundle?) {
        loadFragment(fragment, R.id.fm_container, addToBackStack, allowStateLoss, bundle, true, true)
    }
}
