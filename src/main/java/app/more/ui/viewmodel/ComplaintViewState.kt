// The complaints view model: the user's complaints loaded page by page, and new complaints or
// feedback sent with an optional image. loadingState is TRUE while a call runs.
package app.more.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.network.ServiceModules
import app.ui.base.BaseRepository
import com.google.gson.Gson
import com.selbevo.sportsbuzz11.api.model.enums.ComplaintType
import com.selbevo.sportsbuzz11.api.model.more.response.Complaint
import com.selbevo.sportsbuzz11.api.model.more.response.ResAddComplaint
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.awaitResponse
import java.io.File

class ComplaintViewState(private val serviceModules: ServiceModules, private val gson: Gson) : ViewModel() {

    /** Runs the calls; a failed one gives null. */
    private val repository = object : BaseRepository() {}

    @JvmField val loadingState = MutableLiveData<Boolean>()

    /** The complaints loaded so far, one page after another. */
    @JvmField val complaints = MutableLiveData<ArrayList<Complaint>>(ArrayList())

    /** Loads the page that starts at [offset]; offset 0 starts the list again. */
    fun loadComplaints(offset: Int) {
        loadingState.value = true
        viewModelScope.launch {
            val page = repository.processRequest {
                serviceModules.getMoreModule().getComplaintList(offset, PAGE_SIZE).awaitResponse()
            }?.complaints
            if (page != null) {
                if (offset == 0) complaints.value?.clear()
                complaints.value?.addAll(page)
                // re-emit the same list so observers see the new contents
                complaints.value = complaints.value
            }
            loadingState.value = false
        }
    }

    /** Sends one complaint or feedback; returns the server's answer, or null when the call failed. */
    suspend fun addComplaint(image: File?, title: String, description: String, type: ComplaintType): ResAddComplaint? {
        loadingState.value = true
        val text = "text/plain".toMediaType()
        val imagePart = image?.let {
            MultipartBody.Part.createFormData("sImage", it.name, it.asRequestBody("image/jpeg".toMediaType()))
        }
        val response = repository.processRequest {
            serviceModules.getMoreModule().addComplaint(
                title.toRequestBody(text),
                description.toRequestBody(text),
                // the wire code of the type, "C" or "F"
                gson.toJsonTree(type).asString.toRequestBody(text),
                imagePart
            ).awaitResponse()
        }
        loadingState.value = false
        return response
    }

    private companion object {
        const val PAGE_SIZE = 20
    }
}
