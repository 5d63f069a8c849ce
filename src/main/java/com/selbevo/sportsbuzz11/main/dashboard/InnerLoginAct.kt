package com.selbevo.sportsbuzz11.main.dashboard

import app.login.ui.LoginFragment
import app.ui.base.BaseActivity
import com.selbevo.sportsbuzz11.R

/**
 * The login screen that other screens open when they need a logged-in user: it hosts the same
 * login fragment as the launcher (number, OTP, sign-up for a new number, Truecaller). Once logged
 * in, it closes and the screen that opened it carries on.
 */
class InnerLoginAct : BaseActivity() {

    override fun getLayoutResId(): Int = R.layout.act_inner_login

    override fun getScreenName(): String = InnerLoginAct::class.java.simpleName

    override fun getLogTag(): String? = null

    override fun init() {
        // A fresh start shows the login; after a configuration change the fragment is restored.
        if (supportFragmentManager.findFragmentById(R.id.fm_container) == null) {
            loadFragment(LoginFragment(), R.id.fm_container, false, false, intent.extras, false)
        }
    }
}
