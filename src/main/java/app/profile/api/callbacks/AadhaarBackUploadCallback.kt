package app.profile.api.callbacks

import app.network.RequestCallback
import app.network.ResponseListener
import com.selbevo.sportsbuzz11.api.ResponseError
import java.io.File

/**
 * Second half of the Aadhaar upload. It receives the stored path of the front image, uploads the
 * back image the same way, then saves both paths as the user's Aadhaar card; the saved card (or
 * any error) reaches the KYC presenter under request code 141.
 */
class AadhaarBackUploadCallback(
    private val navigator: ContestNavigator,
    private val backImage: File,
    private val backExtension: String,
    private val tagClass: Class<*>
) : ResponseListener<Any> {

    /** The front image's stored path, set once the front upload is done. */
    private var frontPath: String? = null

    override fun onSuccess(responseModel: Any, requestCode: Int, type: Int) {
        val path = responseModel as? String ?: ""
        val requester = navigator.repository
        val front = frontPath
        if (front == null) {
            frontPath = path
            requester.uploadKycImage(backImage, backExtension, navigator, tagClass, this)
        } else {
            val call = requester.serviceModules.profileModule!!.addAadhaarDetails(
                requester.buildRequestBody("sFrontImage", front, "sBackImage", path)
            )
            call.enqueue(RequestCallback(navigator, 141))
            requester.addCall(tagClass.simpleName, call)
        }
    }

    override fun onError(error: ResponseError, requestCode: Int, type: Int) {
        navigator.onError(error, 141, type)
    }
}
