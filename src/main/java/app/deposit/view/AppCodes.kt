package app.deposit.view

/** Request codes of the deposit screen. */
object AppCodes {
    object PermissionCode {
        /** The location permission request made before the location check. */
        const val PERMISSION_RC = 1001
    }
}
