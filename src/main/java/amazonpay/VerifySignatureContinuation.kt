/*
 * Asks the server to verify the signature parameters and emits true only when the response body is
 * exactly "true". A null result from a failed call, or any other text, is logged and emits false.
 */
package amazonpay

import androidx.lifecycle.LiveDataScope
import com.selbevo.sportsbuzz11.api.service.MatchDetailModule

class VerifySignatureContinuation(private val viewModel: AmazonPayViewModel, private val params: Map<String, String>){
    suspend operator fun invoke(collector: LiveDataScope<Boolean>){

        val verifyChargeStatusResponse = viewModel.repository.verifySignature(params)
        if (verifyChargeStatusResponse.equals("true")) {
            MatchDetailModule.logDebugTag("verifyChargeStatusResponse Success")
            collector.emit(true)
        } else {
            MatchDetailModule.logErrorTag("verifyChargeStatusResponse Failed, message=$verifyChargeStatusResponse")
            collector.emit(false)
        }

    }

}
