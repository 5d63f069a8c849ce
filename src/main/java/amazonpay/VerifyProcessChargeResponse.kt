/*
 * Checks a charge response signature via the repository, then fetches the charge status for the
 * reference and emits it as a decoded map; any failure emits null.
 */
package amazonpay

import com.selbevo.sportsbuzz11.api.service.MatchDetailModule
import java.net.URLDecoder
import androidx.lifecycle.LiveDataScope

internal suspend fun verifyProcessChargeResponse(
    viewModel: AmazonPayViewModel,
    requestParams: Map<String, String>,
    reference: String,
    scope: LiveDataScope<Map<String, String>?>
) {
    try {
        val message = viewModel.repository.verifySignature(requestParams)!!
        // The match is case-sensitive, so only a lowercase "true" passes.
        if (!message.contains("true", false)) {
            MatchDetailModule.logErrorTag("verifyProcessChargeResponse Failed, message=$message")
            scope.emit(null)
            return
        }
        MatchDetailModule.logDebugTag("verifyProcessChargeResponse Success")
        val chargeStatus = viewModel.repository.chargeStatus(reference) ?: ""
        // Decode the URL-encoded key=value pairs of the charge status
        val params = HashMap<String, String>()
        // An empty status yields one empty piece with no "=", so substring(0, -1) throws and the
        // catch emits null.
        chargeStatus.split("&".toRegex()).forEach {
            val splitPair = it.indexOf("=")
            val key: String = URLDecoder.decode(it.substring(0, splitPair), "UTF-8").trim { c -> c <= ' ' }
            val value: String = URLDecoder.decode(it.substring(splitPair + 1), "UTF-8").trim { c -> c <= ' ' }
            // A repeated key keeps its last value.
            params[key] = value
        }
        scope.emit(params)
    } catch (e: Throwable) {
        scope.emit(null)
    }
}
