// The Amazon Pay deposit screen's view model: registers the deposit and gets the charge signed
// (launchProcessCharge), then verifies the charge and its status with the server.
package amazonpay

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import com.selbevo.sportsbuzz11.api.model.profile.request.ReqDepositMoney

class AmazonPayViewModel(val repository: AmazonPayRepo) : ViewModel() {

    /** The deposit's passbook entry, from the server's answer to depositMoney; the charge's seller order id. */
    var passbookId: String? = null

    sealed class UiEvent {
        /** A null message means no message from the server: the screen shows its generic error. */
        class ErrorEvent(@JvmField val message: String? = null) : UiEvent()

        /** The signed charge request's key/value pairs (payload, key, iv, …). */
        class SuccessEvent(@JvmField val data: Map<String, String>) : UiEvent()
    }

    /** Registers the deposit, then asks the server to sign the charge: one UiEvent. */
    fun launchProcessCharge(request: ReqDepositMoney): LiveData<UiEvent> = liveData {
        ProcessChargeContinuation(this@AmazonPayViewModel, request)(this)
    }

    /** Checks a charge-status response's signature: true only when the server says "true". */
    fun launchVerify(params: Map<String, String>): LiveData<Boolean> = liveData {
        VerifySignatureContinuation(this@AmazonPayViewModel, params)(this)
    }

    /** Checks a processed charge's signature, then reads its status: the status pairs, or null. */
    fun launchVerifyProcess(transactionId: String, verificationParams: Map<String, String>): LiveData<Map<String, String>?> = liveData {
        verifyProcessChargeResponse(this@AmazonPayViewModel, verificationParams, transactionId, this)
    }
}
