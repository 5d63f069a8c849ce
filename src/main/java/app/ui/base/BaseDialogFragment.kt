// Base of the app's dialogs: the request manager, screen tracking under the log tag, error
// messages and opening activities, with the dialog's requests cleared when it is destroyed.
package app.ui.base

import android.os.Bundle
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import app.network.ApiRequestManager
import com.selbevo.sportsbuzz11.analytics.ScreenTracker
import org.koin.android.ext.android.inject

abstract class BaseDialogFragment : DialogFragment() {

    val apiRequestManager: ApiRequestManager by inject()
    private val navigator: ScreenTracker by inject()

    abstract fun getLogTag(): String?

    /** Subclasses drop the views they cached; called when the view is destroyed. */
    open fun clearViewCache() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Passing null records the dialog under its log tag.
        navigateWithTag(null, javaClass)
    }

    fun navigateWithTag(tag: String?, `class`: Class<*>) {
        // An empty or null tag falls back to the log tag.
        if (!tag.isNullOrEmpty()) navigator.trackScreen(tag, `class`)
        else navigator.trackScreen(getLogTag(), `class`)
    }

    fun showErrorMessage(message: String) {
        // A detached dialog has no context to show the message in.
        context?.let { Toast.makeText(it, message, Toast.LENGTH_LONG).show() }
    }

    /** Intent flags in flags are added to the intent. */
    @JvmOverloads
    fun launchActivity(act: Class<*>, bundle: Bundle? = null, flags: List<*>? = null, isAnimationRequired: Boolean = true, isDown: Boolean = false) {
        val intent = screenIntent(activity, act, bundle, flags)
        startActivity(intent, if (isAnimationRequired) screenTransition(context, isDown) else null)
    }

    @JvmOverloads
    fun launchActivityForResult(
        act: Class<*>,
        requestCode: Int,
        bundle: Bundle? = null,
        flags: List<*>? = null,
        isAnimationRequired: Boolean = true,
        isDown: Boolean = false
    ) {
        val intent = screenIntent(activity, act, bundle, flags)
        startActivityForResult(intent, requestCode, if (isAnimationRequired) screenTransition(context, isDown) else null)
    }


    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases requests registered under this dialog's class name.
        apiRequestManager.clearSubscriptions(javaClass.simpleName)
    }
}
