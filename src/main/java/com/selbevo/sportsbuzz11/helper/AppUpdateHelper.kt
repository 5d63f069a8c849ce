// Decides at launch whether the app needs an update: it reads the server's version answer
// (request code 49) and publishes the update type, the download status and the splash-timer start
// through the LiveData the splash and home screens observe.
package com.selbevo.sportsbuzz11.helper

import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import app.network.ApiRequestManager
import app.network.RequestCallback
import app.network.ResponseListener
import com.google.gson.JsonElement
import com.selbevo.sportsbuzz11.api.ResponseError
import org.koin.core.KoinComponent
import org.koin.core.inject

class AppUpdateHelper : KoinComponent, ResponseListener<JsonElement> {

    val apiManager: ApiRequestManager by inject()

    /**
     * The server answers {"data": {"nVersion": <latest version code>, "bForceUpdate": <bool>,
     * "sUrl": <the update file's address, absolute or relative to the server>}}. A
     * newer version than the installed one is an update, forced or flexible; otherwise there is
     * none and the splash goes on.
     */
    override fun onSuccess(responseModel: JsonElement, requestCode: Int, statusCode: Int) {
        if (requestCode != 49) return
        val data = responseModel.asJsonObject.getAsJsonObject("data")
        val latestVersion = data?.get("nVersion")?.asLong ?: 0L
        val forceUpdate = data?.get("bForceUpdate")?.asBoolean ?: false
        downloadUrl = data?.get("sUrl")?.takeIf { !it.isJsonNull }?.asString
        val updateAvailable = latestVersion > installedVersion()
        versionLiveData.publish(latestVersion)
        updateLiveData.publish(updateAvailable)
        updateTypeLiveData.publish(when {
            !updateAvailable -> UpdateType.NONE
            forceUpdate -> UpdateType.IMMEDIATE
            else -> UpdateType.FLEXIBLE
        })
    }

    /** Without an answer there is nothing to update to, so the splash timer starts. */
    override fun onError(error: ResponseError, requestCode: Int, statusCode: Int) {
        if (requestCode == 49) startTimerLiveData.publish(true)
    }

    /** True once the update's download has finished and it waits to be installed. */
    fun isUpdateDownloaded(context: Context): Boolean =
        updateStatusLiveData.value == UpdateStatus.DOWNLOADED

    /** Asks the server for the latest version again; the answer arrives in onSuccess. */
    fun checkForUpdate() {
        val call = apiManager.serviceModules.getMoreModule().getAppVersion()
        call.enqueue(RequestCallback(this, 49))
        apiManager.addCall(AppUpdateHelper::class.java.simpleName, call)
    }

    /** Sets the value on the main thread, or posts it there from a response's thread. */
    private fun <T> MutableLiveData<T>.publish(value: T) {
        if (Looper.myLooper() == Looper.getMainLooper()) this.value = value else postValue(value)
    }

    private fun installedVersion(): Long {
        val context = application ?: return 0L
        val info = context.packageManager.getPackageInfo(context.packageName, 0)
        @Suppress("DEPRECATION")
        return if (Build.VERSION.SDK_INT >= 28) info.longVersionCode else info.versionCode.toLong()
    }

    /** The order matters: the splash screen branches on the ordinal. */
    enum class UpdateType { FLEXIBLE, IMMEDIATE, NONE }

    /** The order matters: the splash screen shows the install sheet for the second value. */
    enum class UpdateStatus { DOWNLOADING, DOWNLOADED, FAILED }

    companion object {
        @JvmField
        var application: Application? = null

        /** Where the server said the update file is (absolute, or relative to the server). */
        @JvmField
        var downloadUrl: String? = null

        /** The latest version code the server reported. */
        @JvmField
        val versionLiveData = MutableLiveData<Long?>()

        /** Whether that version is newer than the installed one. */
        @JvmField
        val updateLiveData = MutableLiveData<Boolean?>()

        @JvmField
        val updateTypeLiveData = MutableLiveData<UpdateType?>()

        @JvmField
        val updateStatusLiveData = MutableLiveData<UpdateStatus>()

        @JvmField
        val startTimerLiveData = MutableLiveData<Boolean>()
    }
}
