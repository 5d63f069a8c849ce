// Base of the app's activities: sets the subclass's layout, calls init(), and gives every screen
// fragment loading, navigation, the session and request manager, progress, messages and the KYC prompt.
package app.ui.base

import android.app.ActivityOptions
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import app.network.ApiRequestManager
import app.ui.support.ConnectionChecker
import app.ui.support.SessionPreferences
import com.selbevo.sportsbuzz11.R
import com.selbevo.sportsbuzz11.analytics.ScreenTracker
import com.selbevo.sportsbuzz11.api.service.MatchDetailModule
import com.selbevo.sportsbuzz11.helper.top_snack_bar.TopSnackbar
import com.selbevo.sportsbuzz11.ui.dialog.LoadingDialog
import java.util.Locale
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

/**
 * Subclasses supply the layout, the screen and log names, and init(); this class provides
 * fragments, navigation, progress, messages and the lifecycle glue.
 */
abstract class BaseActivity : AppCompatActivity() {

    private val sessionPreferences: SessionPreferences by inject { parametersOf(this) }
    val apiRequestManager: ApiRequestManager by inject()
    val connectionChecker: ConnectionChecker by inject()
    val progressDialog: LoadingDialog by inject { parametersOf(this) }
    private val navigator: ScreenTracker by inject()

    abstract fun getLayoutResId(): Int

    /** The name this screen's requests are registered under; they are cleared on destroy. */
    abstract fun getScreenName(): String

    abstract fun getLogTag(): String?

    abstract fun init()

    /** Runs after init(), for screens that observe live data. */
    open fun initObservers() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        // The language picked in Change Language (kept under "74") applies to each screen as it starts.
        sessionPreferences.sharedPreferences.getString("74", null)?.let { setLocale(Locale(it)) }
        super.onCreate(savedInstanceState)
        setContentView(getLayoutResId())
        // Passing null records the screen under the log tag.
        navigateWithTag(null, javaClass)
        init()
        initObservers()
    }

    fun getSession(): SessionPreferences = sessionPreferences

    /**
     * Puts the fragment into the container: replaced unless isAdd, on the back stack when
     * addToBackStack. A non-null bundle becomes the fragment's arguments.
     */
    @JvmOverloads
    fun loadFragment(
        fragment: Fragment,
        containerId: Int = R.id.fm_container,
        addToBackStack: Boolean = false,
        allowStateLoss: Boolean = false,
        bundle: Bundle? = null,
        animate: Boolean = true,
        isAdd: Boolean = false
    ) {
        if (bundle != null) fragment.arguments = bundle
        val tag = fragment.javaClass.simpleName
        val transaction = supportFragmentManager.beginTransaction()
        if (animate) transaction.setCustomAnimations(R.anim.slide_in, R.anim.slide_out)
        if (isAdd) transaction.add(containerId, fragment, tag)
        else transaction.replace(containerId, fragment, tag)
        if (addToBackStack) transaction.addToBackStack(tag)
        if (allowStateLoss) transaction.commitAllowingStateLoss() else transaction.commit()
    }

    /** Intent flags in flags are added to the intent. */
    @JvmOverloads
    fun launchActivity(act: Class<*>, bundle: Bundle? = null, flags: List<*>? = null, isAnimationRequired: Boolean = true, isDown: Boolean = false) {
        val intent = screenIntent(this, act, bundle, flags)
        startActivity(intent, if (isAnimationRequired) screenTransition(this, isDown) else null)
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
        val intent = screenIntent(this, act, bundle, flags)
        startActivityForResult(intent, requestCode, if (isAnimationRequired) screenTransition(this, isDown) else null)
    }


    fun navigateWithTag(tag: String?, `class`: Class<*>) {
        // An empty or null tag falls back to the log tag.
        if (!tag.isNullOrEmpty()) navigator.trackScreen(tag, `class`)
        else navigator.trackScreen(getLogTag(), `class`)
    }

    fun showProgress() {
        try {
            if (!progressDialog.isShowing) progressDialog.show()
        } catch (e: Exception) {
            e.message?.let { MatchDetailModule.logErrorTag(it) }
        }
    }

    fun hideProgress() {
        try {
            progressDialog.dismiss()
        } catch (e: Exception) {
            e.message?.let { MatchDetailModule.logErrorTag(it) }
        }
    }

    fun showInfoMessage(message: String) {
        showSnackbar(message, "#808080")
    }

    fun showErrorMessage(message: String) {
        showSnackbar(message, "#dd5a5a")
    }

    private fun showSnackbar(message: String, color: String) {
        val root = findViewById<View>(android.R.id.content)
        val snackbar = TopSnackbar.make(root, message, 0)
        snackbar.view?.setBackgroundColor(Color.parseColor(color))
        snackbar.show()
    }

    /** Goes back as the system back button does: pops a fragment, or closes the screen. */
    fun navigateBack() {
        onBackPressed()
    }

    /** Tells the user that KYC must be completed before going on. */
    fun showKycRequired() {
        AlertDialog.Builder(this)
            .setTitle(R.string.kyc_required_title)
            .setMessage(R.string.kyc_required_message)
            .setCancelable(true)
            .setPositiveButton(R.string.ok, null)
            .show()
    }

    /** Switches the app's language, keeps it for the next screens and starts, and rebuilds this screen in it. */
    fun changeLocale(locale: Locale) {
        sessionPreferences.editor.putString("74", locale.language).apply()
        setLocale(locale)
        recreate()
    }

    private fun setLocale(locale: Locale) {
        Locale.setDefault(locale)
        val config = Configuration(resources.configuration)
        config.setLocale(locale)
        @Suppress("DEPRECATION")
        resources.updateConfiguration(config, resources.displayMetrics)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases requests registered under this screen's name.
        apiRequestManager.clearSubscriptions(getScreenName())
    }
}

/** The intent that opens act from context, with the bundle's extras and each of flags added. */
internal fun screenIntent(context: Context?, act: Class<*>, bundle: Bundle?, flags: List<*>?): Intent {
    val intent = Intent(context, act)
    if (bundle != null) intent.putExtras(bundle)
    flags?.forEach { intent.addFlags(it as Int) }
    return intent
}

// isDown slides the new screen up from the bottom; otherwise it slides in sideways.
internal fun screenTransition(context: Context?, isDown: Boolean): Bundle? =
    if (isDown) ActivityOptions.makeCustomAnimation(context, R.anim.bottom_in, R.anim.fade_out).toBundle()
    else ActivityOptions.makeCustomAnimation(context, R.anim.slide_in, R.anim.slide_out).toBundle()
