/*
 * Runs the deposit-then-charge flow for one ReqDepositMoney and emits exactly one UiEvent to the
 * LiveData collector. A deposit whose "type" is "success" stores its passbookId on the view model.
 * That id and the amount then go to processCharge, whose query-string reply is decoded into a map
 * and emitted as a SuccessEvent. Any other type emits an ErrorEvent with the server's message,
 * while a null deposit response or anything thrown emits a bare ErrorEvent.
 */
package amazonpay

import amazonpay.AmazonPayViewModel.UiEvent
import androidx.lifecycle.LiveDataScope
import app.ui.support.JsonUtils
import app.ui.support.JsonUtils.getString
import com.selbevo.sportsbuzz11.api.model.profile.request.ReqDepositMoney
import java.net.URLDecoder

internal class ProcessChargeContinuation(private val viewModel: AmazonPayViewModel, private  val request: ReqDepositMoney) {
    suspend operator fun invoke(collector: LiveDataScope<AmazonPayViewModel.UiEvent>) {
            try {
                // register the deposit on the server before charging
                val depositResponse = viewModel.repository.depositMoney(request)
                if (depositResponse != null) {
                    val depositResponseObject = depositResponse.asJsonObject

                    val type = depositResponseObject.getString("type")

                    if (type == "success") {
                        val jsonObject1 = JsonUtils.getObject(depositResponseObject, "data")
                        if (jsonObject1 != null) {
                            viewModel.passbookId = jsonObject1.getString("passbookId")
                        } else {
                            // Resetting to null keeps an id from an earlier deposit from being
                            // reused. The toString() below then passes the text "null" as the user
                            // id.
                            viewModel.passbookId = null
                        }

                        val chargeSignatureResponse = viewModel.repository.processCharge(request.amount ?: "", viewModel.passbookId.toString()) ?: ""
                        // the response is a query string: decode it into key/value pairs
                        val uri: MutableMap<String, String> = HashMap()
                        // For example, "a=1&b=x%20y" yields {a="1", b="x y"}, and a repeated key
                        // keeps its last value. A piece with no "=" makes substring throw, which
                        // the catch below turns into an ErrorEvent, and an empty reply is one such
                        // piece.
                        for (param in chargeSignatureResponse.split("&")) {
                            val index = param.indexOf("=")
                            val key = URLDecoder.decode(param.substring(0, index), "UTF-8").trim { it <= ' ' }
                            val value = URLDecoder.decode(param.substring(index + 1), "UTF-8").trim { it <= ' ' }
                            uri[key] = value
                        }
                        collector.emit(UiEvent.SuccessEvent(uri))
                    } else {
                        val message = depositResponseObject.getString("message")
                        collector.emit(UiEvent.ErrorEvent(message))
                    }
                } else {
                    collector.emit(UiEvent.ErrorEvent())
                }
            } catch (t: Throwable) {
                // Catching Throwable turns network errors, JSON access failures and parse errors
                // alike into a generic ErrorEvent.
                collector.emit(UiEvent.ErrorEvent())
            }
        }
}
