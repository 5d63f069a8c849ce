package app.deposit.view

import android.content.Intent

/**
 * The live payment options screen as the Amazon Pay and checkout return activities see it
 * (DepositOptionsFragment.sInstance): each forwards the intent it was started with.
 */
interface PaymentOptionsFragCompanion {
    /** The customer finished signing in to Amazon Pay: fetch the balance and charge. */
    fun onAuthorizeIntent(intent: Intent)

    /** The customer cancelled the Amazon Pay sign-in. */
    fun onCheckoutIntent(intent: Intent)

    /** Amazon Pay finished processing a charge: verify it. */
    fun onChargeIntent(intent: Intent)

    /** The customer cancelled the charge; the screen stops waiting. */
    fun onIntentReceived(intent: Intent)
}
