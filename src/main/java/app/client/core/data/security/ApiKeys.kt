package app.client.core.data.security

/**
 * Key material of the app's own services, which the first commit hides. None is kept here: both
 * arrays are empty, so the screens that decrypt with them (LiveMatchAct's YouTube developer key)
 * stop at the decryption.
 */
object ApiKeys {

    /** The AES key that decrypts [encryptedDeveloperKey]. */
    @JvmField
    val secretKey = ByteArray(0)

    /** The YouTube developer key, encrypted. */
    @JvmField
    val encryptedDeveloperKey = ByteArray(0)
}
