package app.amazonpay

import amazonpay.silentpay.APayAuthorizationResult
import amazonpay.silentpay.APayError
import amazonpay.silentpay.ProcessChargeResponse

/**
 * What an Amazon Pay return intent carries, read in this order: an error, an authorization
 * status, or a processed charge to verify.
 */
sealed class PaymentResult {
    class PaymentResultError(val error: APayError) : PaymentResult()
    class PaymentResultAuth(val result: APayAuthorizationResult) : PaymentResult()
    class PaymentResultCharge(val response: ProcessChargeResponse) : PaymentResult()
}
