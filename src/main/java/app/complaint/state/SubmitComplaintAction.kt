// The submit step AddComplaintFragment runs in liveData {}: sends the complaint through the view
// state and emits the server's answer (null when the call failed).
package app.complaint.state

import androidx.lifecycle.LiveDataScope
import app.more.ui.viewmodel.ComplaintViewState
import com.selbevo.sportsbuzz11.api.model.enums.ComplaintType
import com.selbevo.sportsbuzz11.api.model.more.response.ResAddComplaint
import java.io.File

class SubmitComplaintAction(
    private val viewState: ComplaintViewState,
    private val image: File?,
    private val title: String,
    private val description: String,
    private val type: ComplaintType
) : suspend (LiveDataScope<ResAddComplaint?>) -> Unit {

    override suspend fun invoke(scope: LiveDataScope<ResAddComplaint?>) {
        scope.emit(viewState.addComplaint(image, title, description, type))
    }
}
