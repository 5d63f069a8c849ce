package app.profile.api.views

/**
 * The change e-mail or mobile screen that ChangeEmailMobileCallback reports to.
 */
interface ChangeEmailMobileView {
    fun onChangeSuccess()
    fun onChangeError(errorMessage: String, requestCode: Int, type: Int)
}
