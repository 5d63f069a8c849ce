/*
 * Wraps the AmazonApi calls for deposit, charge processing, charge status and signature checks, so
 * that callers get plain results instead of Retrofit responses. Every call passes its Response
 * through handleResponse, which yields the body on success and null otherwise.
 * ProcessChargeContinuation calls depositMoney and then processCharge, while
 * VerifySignatureContinuation calls verifySignature.
 */
package amazonpay

import com.selbevo.sportsbuzz11.amazonpay.AmazonApi
import com.selbevo.sportsbuzz11.api.model.profile.request.ReqDepositMoney
import com.google.gson.JsonElement
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import retrofit2.Response

class AmazonPayRepo(private val api: AmazonApi) {

    suspend fun depositMoney(request: ReqDepositMoney): JsonElement? {
        val postParams: HashMap<String, Any> = HashMap()
        // Each of amount, paymentType and promoCode must be non-null, because a null one makes the
        // `!!` throw before any request is sent.
        postParams["amount"] = request.amount!!
        postParams["paymentType"] = request.paymentType!!
        postParams["promoCode"] = request.promoCode!!
        // JSONObject serialises the three map entries into a flat JSON object that becomes the
        // request body.
        val json = JSONObject(postParams as Map<*, *>).toString()
        val body: RequestBody = json.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        return handleResponse(api.depositMoney(body = body))
    }

    suspend fun chargeStatus(chargeId: String): String? {
        return handleResponse(api.chargeStatus(chargeId, "TRANSACTION_ID"))
    }
    suspend fun processCharge(money: String, userId : String): String? {
        return handleResponse(api.processCharge(money, userId, "INR", "Deposit", "Deposit", "DemoStore", "false"))
    }

    suspend fun verifySignature(parameters:  Map<String, String>): String?{
        return handleResponse(api.verifySignature(parameters = parameters))
    }
    /**
     * Returns null for a non-2xx response, and also if reading the body throws, so callers cannot
     * tell an HTTP error from an empty body.
     */
    fun <T> handleResponse(response: Response<T>): T? {
        var result: T? = null
        try {
            if (response.isSuccessful)
                result =  response.body()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return result
    }
}
