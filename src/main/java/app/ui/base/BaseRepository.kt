/*
 * Runs suspend Retrofit calls so that errors never reach the caller as exceptions: each failure
 * becomes a BaseResponse posted to responseLiveData, and the caller gets only the body or null in
 * processRequest, or a true/false result in processRequestStatus. Connectivity is checked before
 * the call and again in the catch block to choose between the internet-error string and a generic
 * message. Non-2xx responses are parsed from their error body by parseError. A 2xx body that is a
 * BaseResponse with a status other than 200 is also treated as a failure.
 */
package app.ui.base

import com.selbevo.sportsbuzz11.R
import com.selbevo.sportsbuzz11.api.model.BaseResponse
import app.ui.support.ConnectionChecker
import com.google.gson.Gson
import kotlin.reflect.KClass
import org.koin.core.KoinComponent
import org.koin.core.inject
import retrofit2.Response

abstract class BaseRepository : KoinComponent {

    private val gson: Gson by inject()
    /**
     * Shared error channel for every call made through this repository; messages built here carry
     * status 400, while parsed error bodies keep their own values.
     */
    val responseLiveData: SingleLiveEvent<BaseResponse?> = SingleLiveEvent()
    val networkHelper: ConnectionChecker by inject()

    /**
     * Example: an HTTP 200 whose BaseResponse body has status 401 is posted and null is returned;
     * an HTTP 500 posts its parsed error body, or the generic message if there is none. A null
     * from block counts as a failure.
     */
    suspend fun <T> processRequest(block: suspend () -> Response<T>?): T? {
        var result: T? = null
        try {
            if (networkHelper.isNetworkAvailable()) {
                val resp = block()
                if (resp == null || resp.isSuccessful.not()) {
                    // Parsing is skipped when block returned null, so that case always gets the
                    // generic response.
                    val errorResponse = resp?.let { parseError(it, BaseResponse::class) }
                    responseLiveData.setValue(
                        errorResponse ?: BaseResponse().apply {
                            message = "Something went wrong"
                            status = 400
                        })
                } else {
                    val baseResponse = resp.body()
                    // A 2xx with a null body, or a body that is not a BaseResponse, is returned as
                    // is and nothing is posted.
                    result = if (baseResponse is BaseResponse && baseResponse.status != 200) {
                        responseLiveData.setValue(baseResponse)
                        null
                    } else resp.body()
                }
            } else {
                responseLiveData.setValue(
                    BaseResponse().apply {
                        message =
                            networkHelper.context.getString(R.string.error_internet_connection)
                        status = 400
                    })
            }

        } catch (t: Throwable) {
            t.printStackTrace()
            if (networkHelper.isNetworkAvailable()) {
                responseLiveData.setValue(
                    BaseResponse().apply {
                        message = "Something went wrong"
                        status = 400
                    })
            } else {
                responseLiveData.setValue(
                    BaseResponse().apply {
                        message =
                            networkHelper.context.getString(R.string.error_internet_connection)
                        status = 400
                    })
            }
        }
        return result
    }

    /**
     * Returns true only for a 2xx whose body is not a BaseResponse with a non-200 status; the body
     * itself is discarded, and every failure path leaves the result false.
     */
    suspend fun <T> processRequestStatus(block: suspend () -> Response<T>): Boolean {
        var result = false
        var resp: Response<T>? = null
        try {
            if (networkHelper.isNetworkAvailable()) {
                resp = block()
                if (resp.isSuccessful.not()) {
                    val errorResponse = parseError(resp, BaseResponse::class)
                    responseLiveData.setValue(
                        errorResponse ?: BaseResponse().apply {
                            message = "Something went wrong"
                            status = 400
                        })
                    result = false
                } else {
                    val baseResponse = resp.body()
                    result = if (baseResponse is BaseResponse && baseResponse.status != 200) {
                        responseLiveData.setValue(baseResponse)
                        false
                    } else resp.isSuccessful
                }
            } else {
                responseLiveData.setValue(
                    BaseResponse().apply {
                        message = networkHelper.context.getString(R.string.error_internet_connection)
                        status = 400
                    })
            }
        } catch (e: Throwable) {
            e.printStackTrace()
            if (networkHelper.isNetworkAvailable()) {
                responseLiveData.setValue(
                    BaseResponse().apply {
                        message = "Something went wrong"
                        status = 400
                    })
            } else {
                responseLiveData.setValue(
                    BaseResponse().apply {
                        message = networkHelper.context.getString(R.string.error_internet_connection)
                        status = 400
                    })
            }

        }
        return result

    }

    /**
     * Returns null for a successful response or an absent error body; the error body can be read
     * only once, so one response should be parsed only once.
     */
    fun <T : BaseResponse> parseError(response: Response<*>, clazz: KClass<T>): T? {
        if (!response.isSuccessful) {
            response.errorBody()?.string()?.let {
                return gson.fromJson(it, clazz.java)
            }
        }
        return null
    }
}
