/*
 * Base class for fragment screens. It inflates the subclass layout, wraps it in a full-size
 * FrameLayout, records the screen with the tracker, then calls onFragmentReady and, when
 * refreshOnResume is set, loadData. Helpers launch activities with custom transitions, show one
 * shared progress dialog, and show messages through a BaseActivity host, falling back to a top
 * snackbar on rootView. The instance is retained, so the dialog injection is rebuilt in onAttach,
 * and pending requests are cleared by screen name only in onDestroy.
 */
package app.ui.base

import android.app.ActivityOptions
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import com.selbevo.sportsbuzz11.R
import com.selbevo.sportsbuzz11.analytics.ScreenTracker
import com.selbevo.sportsbuzz11.api.service.MatchDetailModule
import com.selbevo.sportsbuzz11.helper.top_snack_bar.TopSnackbar
import app.network.ApiRequestManager
import app.ui.form.BooleanHolder
import com.selbevo.sportsbuzz11.ui.dialog.LoadingDialog
import app.ui.support.SessionPreferences
import app.ui.support.JsonUtils
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

abstract class BaseFragment : Fragment() {

    /**
     * The inflated subclass layout, not the wrapper returned from onCreateView; it anchors the
     * fallback snackbars.
     */
    var rootView: View? = null
    /**
     * The wrapper FrameLayout; onCreateView has a parameter with the same name, so it assigns this
     * field through this@BaseFragment.
     */
    var container: FrameLayout? = null
    var emptyView: View? = null
    var refreshOnResume = true
        set(value) {
            // Loads data when the flag was off and the fragment is attached
            if (!field && isAdded) loadData()
            field = value
        }

    /**
     * Koin's inject is lazy, so context is read at first access; reading this before the fragment
     * is attached passes a null context.
     */
    val loadingController: SessionPreferences by inject { parametersOf(context) }
    val apiRequestManager: ApiRequestManager by inject()
    private val navigator: ScreenTracker by inject()
    val preferences: BooleanHolder by inject()
    /**
     * Kept as a var holding the lazy itself so onAttach can swap it; progressDialog reads the
     * current lazy, so the first access after a new attach builds a dialog for that context.
     */
    private var progressDialogLazy = inject<LoadingDialog> { parametersOf(context) }
    val progressDialog: LoadingDialog get() = progressDialogLazy.value

    abstract fun getScreenName(): String
    abstract fun getLogTag(): String?

    abstract fun getLayoutResId(): Int

    abstract fun loadData()

    /**
     * isDown selects bottom_in with fade_out, otherwise slide_in with slide_out; the options are
     * built either way, and when isAnimationRequired is false null is passed instead. JvmOverloads
     * gives Java callers an overload for each trailing default.
     */
    @JvmOverloads
    fun launchActivity(act: Class<*>, bundle: Bundle? = null, value: List<*>? = null, isAnimationRequired: Boolean = true, isDown: Boolean = false) {
        val intent = Intent(activity, act)
        if (bundle != null) {
            intent.putExtras(bundle)
        }
        val options = if (isDown) {
            ActivityOptions.makeCustomAnimation(
                context,
                R.anim.bottom_in,
                R.anim.fade_out
            ).toBundle()
        } else {
            ActivityOptions.makeCustomAnimation(
                context,
                R.anim.slide_in,
                R.anim.slide_out
            ).toBundle()
        }
        if (isAnimationRequired) {
            startActivity(intent, options)
        } else startActivity(intent, null)
    }

    /**
     * Same transition choice as launchActivity; the result comes back to this fragment's
     * onActivityResult under requestCode.
     */
    @JvmOverloads
    fun launchActivityForResult(
        act: Class<*>,
        requestCode: Int,
        bundle: Bundle? = null,
        value: List<*>? = null,
        isAnimationRequired: Boolean = true,
        isDown: Boolean = false
    ) {
        val intent = Intent(activity, act)
        if (bundle != null) {
            intent.putExtras(bundle)
        }
        val options = if (isDown) {
            ActivityOptions.makeCustomAnimation(
                context,
                R.anim.bottom_in,
                R.anim.fade_out
            ).toBundle()
        } else {
            ActivityOptions.makeCustomAnimation(
                context,
                R.anim.slide_in,
                R.anim.slide_out
            ).toBundle()
        }
        if (isAnimationRequired) {
            startActivityForResult(intent, requestCode, options)
        } else startActivityForResult(intent, requestCode, null)
    }

    /**
     * A null or empty tag falls back to getLogTag(); onCreateView passes null, so each screen is
     * recorded under its log tag and concrete class.
     */
    fun navigateWithTag(tag: String?, `class`: Class<*>) {
        if (!tag.isNullOrEmpty()) navigator.trackScreen(tag, `class`)
        else navigator.trackScreen(getLogTag(), `class`)
    }

    /**
     * Runs nothing if the fragment has no activity at the moment of the call.
     */
    open fun showProgressAsync() {
        activity?.runOnUiThread { showProgress() }
    }

    /**
     * The isShowing check keeps repeated calls from showing the dialog twice; any exception is
     * caught, and only a non-null message is logged.
     */
    fun showProgress() {
        try {
            if (!progressDialog.isShowing) progressDialog.show()
        } catch (e: Exception) {
            e.message?.let { MatchDetailModule.logErrorTag(it) }
        }
    }

    /**
     * Uses the snackbar on rootView only when the host call yields null, which includes a host
     * that is not a BaseActivity.
     */
    fun showInfoMessage(message: String) {
        (activity as? BaseActivity)?.showInfoMessage(message)
            ?: rootView?.also {
                val snackbar = TopSnackbar.make(it, message, 0)
                snackbar.view?.setBackgroundColor(Color.parseColor("#808080"))
                snackbar.show()
            }
    }

    /**
     * Same host-first rule as showInfoMessage, with a different background colour for errors.
     */
    fun showErrorMessage(message: String) {
        (activity as? BaseActivity)?.showErrorMessage(message)
            ?: rootView?.also {
                val snackbar = TopSnackbar.make(it, message, 0)
                snackbar?.view?.setBackgroundColor(Color.parseColor("#dd5a5a"))
                snackbar?.show()
            }
    }

    open fun hideProgressAsync() {
        activity?.runOnUiThread { hideProgress() }
    }

    /**
     * Dismisses without checking isShowing; failures are caught and logged like in showProgress.
     */
    fun hideProgress() {
        try {
            progressDialog.dismiss()
        } catch (e: Exception) {
            e.message?.let { MatchDetailModule.logErrorTag(it) }
        }
    }

    /**
     * Loads the fragment into the host activity's main container; the host must be a BaseActivity.
     */
    fun openFragment(fragment: Fragment, addToBackStack: Boolean, allowStateLoss: Boolean, animate: Boolean, bundle: Bundle?) {
        (requireActivity() as BaseActivity).loadFragment(fragment, R.id.fm_container, addToBackStack, allowStateLoss, bundle, animate)
    }

    /** Focuses the field the message is about and shows the message as a toast. */
    fun requestFocusWithToast(view: View, message: String) {
        view.requestFocus()
        Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
    }

    /** Goes back as the system back button does: pops a fragment, or closes the host screen. */
    fun navigateBack() {
        activity?.onBackPressed()
    }

    /** Runs once the view exists, before loadData. */
    open fun onFragmentReady() {}

    /** Subclasses drop the views they cached; called when the view is destroyed. */
    open fun clearViewCache() {}

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The instance outlives its activity, so the dialog is built again for the new one.
        progressDialogLazy = inject { parametersOf(context) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A retained instance survives configuration changes, so onCreate and onDestroy run once
        // for its life while the view callbacks and onAttach repeat for each new activity.
        retainInstance = true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Not attached to the parent here because it is added to the wrapper below, which is what
        // the fragment returns.
        val view = inflater.inflate(getLayoutResId(), container, false)
        rootView = view
        navigateWithTag(null, javaClass)
        // The wrapper is the fragment's view, so the view passed to onViewCreated is this
        // FrameLayout, not rootView.
        return FrameLayout(requireContext()).apply {
            this@BaseFragment.container = this
            layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            addView(view)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onFragmentReady()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // This callback comes after onViewCreated, so onFragmentReady always precedes this
        // loadData; with the retained instance it runs again for each recreated activity.
        if (refreshOnResume) loadData()
    }

    override fun onPause() {
        super.onPause()
        (activity as? BaseActivity)?.let { JsonUtils.hideKeyboard(it) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Requests are grouped by screen name, so pending ones stay alive across view recreation
        // and end only when the instance is destroyed.
        apiRequestManager.clearSubscriptions(getScreenName())
    }
}
